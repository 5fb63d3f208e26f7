/*
 * Shows AppInfo items as store_item tiles that hold only an image. Each image is loaded from the
 * item's iconUrl, then cropped and rounded with the icon_radius dimension. Each holder copies the
 * adapter's listener when it is created and passes its bound AppInfo to onItemClick on a debounced
 * tap.
 */
package app.icons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.R;
import app.config.DebouncedClickListener;
import models.AppInfo;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Arrays;

public class ListAdapter extends BaseListAdapter<AppInfo, RecyclerView.ViewHolder> {

    /**
     * Points at the most recently created holder, and release unbinds only that one.
     */
    public ListViewHolder holder;
    public ListClickListener listener;

    public ListAdapter() {}

    public void release() {
        if (holder != null) {
            holder.unbind();
            holder = null;
        }

        listener = null;
    }

    /**
     * Must run before holders are created, since each holder keeps the listener it was constructed
     * with.
     */
    public void setListener(ListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // A negative position, such as RecyclerView.NO_POSITION (-1), or a null item leaves the
        // holder as it was.
        if (position < 0) {
            return;
        }

        AppInfo item = getItem(position);
        if (item == null) {
            return;
        }

        if (viewHolder instanceof ListViewHolder) {
            ((ListViewHolder) viewHolder).bind(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_item, parent, false);
        holder = new ListViewHolder(listener, view);
        return holder;
    }

    /**
     * The item is null if the tapped holder has never been bound.
     */
    public interface ListClickListener {
        void onItemClick(@Nullable AppInfo item);
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container; // icon_container
        public final ImageView icon;             // thumbnail

        @Nullable
        public ListClickListener clickListener;

        public AppInfo item;

        public ListViewHolder(@Nullable ListClickListener listener,
                              @NonNull View itemView) {
            super(itemView);

            clickListener = listener;
            container = itemView.findViewById(R.id.icon_container);
            icon = itemView.findViewById(R.id.thumbnail);

            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View view) {
                    dispatchClick();
                }
            });
        }

        /**
         * item is kept here, so a tap after unbind still finds the item but no listener, and
         * nothing is reported.
         */
        public void unbind() {
            clickListener = null;

            if (container != null) {
                container.removeAllViews();
            }
        }

        /**
         * icon is used without a null check, so the store_item layout has to contain a view with
         * id thumbnail.
         */
        public void bind(@Nullable AppInfo model) {
            if (model == null) {
                return;
            }

            item = model;

            // iconUrl goes to Glide as it stands; CenterCrop fills the view first, then
            // RoundedCorners cuts corners whose radius getDimensionPixelOffset truncates to whole
            // pixels, so for example 6.5 px becomes 6.
            Glide.with(icon.getContext())
                    .load(item.iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .transform(new MultiTransformation<>(Arrays.asList(new BitmapTransformation[]{
                            new CenterCrop(),
                            new RoundedCorners(icon.getResources().getDimensionPixelOffset(R.dimen.icon_radius))
                    })))
                    .into(icon);
        }

        public void dispatchClick() {
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
        }
    }
}
