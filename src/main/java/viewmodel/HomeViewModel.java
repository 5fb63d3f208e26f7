package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The settings menu's view model (HomeFragment); the menu reads no data from it.
 */
public class HomeViewModel extends AndroidViewModel {
    public HomeViewModel(Application application) {
        super(application);
    }
}
