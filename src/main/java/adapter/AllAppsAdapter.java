/*
 * Shows installed apps in a grid, each row with an icon, a name and a check mark, and ties the
 * rows to a RecyclerView selection tracker. AppKeyProvider turns a position into a Long key and
 * back. AppDetailsLookup finds the position under a touch. onBindViewHolder asks the tracker
 * whether that position's key is selected. The tracker has to be handed in through
 * setSelectionTracker before any row can show as checked. After release, rows bind as unchecked.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.icons.BaseListAdapter;

import model.AppEntry;

import java.io.File;

/**
 * A grid of installed apps (icon <filesDir>/<package>.png and name) for the shortcut picker. The
 * selection key of an app is its adapter position; an app whose key the tracker holds is checked.
 */
public class AllAppsAdapter extends BaseListAdapter<AppEntry, RecyclerView.ViewHolder> {

    /**
     * May be null. Binding then treats every row as unselected rather than failing.
     */
    public SelectionTracker<Long> selectionTracker;

    public void setSelectionTracker(SelectionTracker<Long> tracker) {
        this.selectionTracker = tracker;
    }

    /**
     * Drops the tracker reference. Rows bound after this show no check until setSelectionTracker
     * is called again.
     */
    public void release() {
        selectionTracker = null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; attaching it
        // here as well would throw.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppEntry item = getItem(position);
        // With a null item or a holder of another type, the holder keeps whatever it showed for
        // its previous row.
        if (item != null && holder instanceof AppViewHolder) {
            // The key is the position widened to long, the same rule AppKeyProvider uses. For
            // example, the row at position 3 is checked when key 3L is selected, so a selection
            // follows the position, not the app, if the list changes.
            boolean selected = selectionTracker != null && selectionTracker.isSelected((long) position);
            ((AppViewHolder) holder).bind(item, selected);
        }
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final View checkView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iext_icon_img);
            titleView = itemView.findViewById(R.id.iext_subtitle);
            checkView = itemView.findViewById(R.id.iv_check);
        }

        public void bind(AppEntry item, boolean selected) {
            titleView.setText(item.appName);
            // GONE removes the check mark from layout entirely, so an unselected row takes no
            // space for it.
            checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
            // The activated state lets state-list backgrounds in the row layout show the selection
            // too.
            itemView.setActivated(selected);
            // The icon is looked up as <filesDir>/<packageName>.png. When that file is absent, the
            // default mipmap is loaded instead; both paths share the same caching and fitCenter
            // scaling.
            File file = new File(iconView.getContext().getFilesDir(), item.packageName + ".png");
            (file.exists() ? Glide.with(iconView.getContext()).load(file)
                    : Glide.with(iconView.getContext()).load(R.mipmap.default_top_list_img))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(iconView);
        }
    }

    /** Keys are adapter positions. */
    public static class AppKeyProvider extends ItemKeyProvider<Long> {
        public AppKeyProvider() {
            // SCOPE_MAPPED declares that a key can be resolved for every position, not only for
            // attached views, which range and band selection rely on.
            super(SCOPE_MAPPED);
        }

        @Override
        public Long getKey(int position) {
            return (long) position;
        }

        @Override
        public int getPosition(Long key) {
            // A null key maps to NO_POSITION; any other key is narrowed back to the int position
            // it came from.
            return key == null ? RecyclerView.NO_POSITION : key.intValue();
        }
    }

    /** The item under a touch: its adapter position, which is also its key. */
    public static class AppDetailsLookup extends ItemDetailsLookup<Long> {
        private final RecyclerView recyclerView;

        public AppDetailsLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetails<Long> getItemDetails(MotionEvent e) {
            // A touch between or outside children finds no view, which is treated like an unknown
            // position.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            int position = view == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(view);
            // Returning null tells the selection library that no item is under the touch. This
            // also covers a child whose adapter position is NO_POSITION, such as one being
            // removed.
            if (position == RecyclerView.NO_POSITION) {
                return null;
            }
            // The captured position serves as both the position and the key, keeping this lookup
            // consistent with AppKeyProvider.
            return new ItemDetails<Long>() {
                @Override
                public int getPosition() {
                    return position;
                }

                @Override
                public Long getSelectionKey() {
                    return (long) position;
                }
            };
        }
    }
}
