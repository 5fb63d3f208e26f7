package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The hide-apps picker's grid: the same selectable app grid as AllAppsAdapter, keyed by position.
 */
public class CardAdapter extends AllAppsAdapter {

    public static class CardKeyProvider extends AppKeyProvider {
    }

    public static class CardDetailsLookup extends AppDetailsLookup {
        public CardDetailsLookup(RecyclerView recyclerView) {
            super(recyclerView);
        }
    }
}
