package remote;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's access to remote config: values by key and a fetch that activates what it gets.
 */
public class RemoteConfig {
    public static volatile RemoteConfig instance;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public Task<Boolean> fetch() {
        return FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }
}
