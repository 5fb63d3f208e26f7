/*
 * Shows ChannelModel items as selectable_item tiles whose image is the item's local PNG, or the
 * hotline drawable when that file is absent. The adapter hands its selectionTracker and listener
 * to each holder as the holder is created, so both have to be set before the RecyclerView builds
 * holders. Each holder owns a PositionItemDetails whose position is updated on every bind and also
 * serves as the Long selection key, and bind ends by asking the tracker about that key. Taps go
 * through a debounced listener to onItemClick with the bound ChannelModel.
 */
package app.icons;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.R;
import app.config.DebouncedClickListener;
import models.ChannelModel;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;

import java.io.File;

public class SelectableAdapter extends BaseListAdapter<ChannelModel, RecyclerView.ViewHolder> {

    /**
     * Overwritten on every onCreateViewHolder call; release unbinds only this last holder.
     */
    public SelectableViewHolder holder;

    public ItemClickListener listener;

    /**
     * Read only when a holder is created; a tracker assigned afterwards is not seen by holders
     * already built.
     */
    @Nullable
    public SelectionTracker<Long> selectionTracker;

    public SelectableAdapter() {}

    /**
     * Clears the last holder and the listener, but leaves selectionTracker set.
     */
    public void release() {
        if (holder != null) {
            holder.unbind();
            holder = null;
        }

        listener = null;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (position < 0) {
            return;
        }

        ChannelModel item = getItem(position);
        if (item == null) {
            return;
        }

        if (viewHolder instanceof SelectableViewHolder) {
            ((SelectableViewHolder) viewHolder).bind(item, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selectable_item, parent, false);
        holder = new SelectableViewHolder(selectionTracker, listener, view);
        return holder;
    }

    public interface ItemClickListener {
        void onItemClick(@Nullable ChannelModel item);
    }

    public static class SelectableViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container; // icon_container
        public final ImageView icon;             // image

        /**
         * Created in the constructor; its position matches the value passed to the latest bind
         * that had a non-null model and an image view.
         */
        @Nullable
        public final PositionItemDetails itemDetails;
        @Nullable
        public final SelectionTracker<Long> selectionTracker;

        @Nullable
        public ItemClickListener clickListener;

        @Nullable
        public ChannelModel item;

        public SelectableViewHolder(@Nullable SelectionTracker<Long> tracker,
                                    @Nullable ItemClickListener listener,
                                    @NonNull View itemView) {
            super(itemView);

            selectionTracker = tracker;
            clickListener = listener;

            container = itemView.findViewById(R.id.icon_container);
            icon = itemView.findViewById(R.id.image);
            itemDetails = new PositionItemDetails();

            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View view) {
                    dispatchClick();
                }
            });
        }

        public final void syncSelection() {
            if (icon == null || selectionTracker == null) {
                return;
            }

            // Passes the key from getSelectionKey(), which is the adapter position boxed as a Long.
            selectionTracker.isSelected(itemDetails.getSelectionKey());
        }

        public void unbind() {
            clickListener = null;

            if (container != null) {
                container.removeAllViews();
            }
        }

        /**
         * A missing image view returns before item or position change, and a null model changes
         * nothing at all.
         */
        public void bind(@Nullable ChannelModel model, int adapterPosition) {
            if (icon == null) {
                return;
            }

            if (model != null) {
                item = model;

                if (itemDetails != null) {
                    itemDetails.position = adapterPosition;
                }

                // The path follows the same rule as the other adapters; for example, iconName
                // "news" gives ".../files/news.png", and the hotline drawable is used when that
                // file is missing.
                String localPath = container.getContext().getFilesDir().getAbsolutePath()
                        + File.separator + model.iconName + ".png";
                File localFile = new File(localPath);

                (localFile.exists()
                        ? Glide.with(container.getContext()).load(localFile)
                        : Glide.with(container.getContext()).load(R.drawable.hotline))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(icon);

                // Runs after the image request is queued, so the key it uses is the position just
                // stored in itemDetails.
                if (selectionTracker != null) {
                    syncSelection();
                }
            }
        }

        public void dispatchClick() {
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
        }
    }

    /**
     * Because keys are adapter positions, after items are inserted, removed or moved, the same key
     * refers to whichever ChannelModel now sits at that position.
     */
    public static class PositionItemDetails extends ItemDetailsLookup.ItemDetails<Long> {
        public long position;

        @Override
        public int getPosition() {
            // bind sets position from an int adapter position, so this cast loses nothing;
            // position 7 gives getPosition() == 7 and getSelectionKey() == 7L.
            return (int) position;
        }

        /**
         * Returning true for any event makes the whole row count as both drag region and selection
         * hotspot.
         */
        @Override
        public boolean inDragRegion(@NonNull MotionEvent event) {
            return true;
        }

        @Override
        public boolean inSelectionHotspot(@NonNull MotionEvent event) {
            return true;
        }

        /**
         * Boxes the long position into the Long key type that SelectionTracker<Long> uses.
         */
        @Override
        public Long getSelectionKey() {
            return position;
        }
    }
}
