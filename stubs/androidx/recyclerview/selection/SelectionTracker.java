// Stand-in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection is not served
// here). A single tap on an item of the RecyclerView selects its key, or deselects it when it is
// selected, as far as the selection predicate allows; observers hear of every change and the
// adapter rebinds the items whose state changed.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {

    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return selection.size() > 0;
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return selection.keys.contains(key);
    }

    /** Sets each key's state where the predicate allows it; true when any key changed. */
    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            changed |= setState(key, selected);
        }
        if (changed) {
            notifySelectionChanged();
        }
        return changed;
    }

    public boolean clearSelection() {
        if (!hasSelection()) {
            return false;
        }
        List<K> keys = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : keys) {
            notifyItemChanged(key);
        }
        notifySelectionChanged();
        return true;
    }

    private boolean setState(K key, boolean selected) {
        // Only canSetStateForKey is consulted here; canSelectMultiple and canSetStateAtPosition
        // are never called, so unlike the library a predicate that forbids multiple selection does
        // not clear the key selected before.
        if (key == null || isSelected(key) == selected || !predicate.canSetStateForKey(key, selected)) {
            return false;
        }
        if (selected) {
            selection.keys.add(key);
        } else {
            selection.keys.remove(key);
        }
        notifyItemChanged(key);
        return true;
    }

    private void onItemTapped(ItemDetailsLookup.ItemDetails<K> details) {
        K key = details.getSelectionKey();
        if (key != null && setState(key, !isSelected(key))) {
            notifySelectionChanged();
        }
    }

    private void notifyItemChanged(K key) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int position = keyProvider.getPosition(key);
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    public abstract static class SelectionObserver<K> {
        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /**
         * selectionId and storage are ignored, so unlike the library this tracker keeps no
         * selection across saved instance state.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        /** Builds the tracker and starts listening for taps on the RecyclerView's items. */
        public SelectionTracker<K> build() {
            SelectionTracker<K> tracker = new SelectionTracker<>(recyclerView, keyProvider, predicate);
            GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                            if (details == null) {
                                return false;
                            }
                            tracker.onItemTapped(details);
                            return true;
                        }
                    });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    detector.onTouchEvent(e);
                    return false;
                }
            });
            return tracker;
        }
    }
}
