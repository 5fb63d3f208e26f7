/*
 * Binds HideAppItem rows to wallpaper_item views that show a title and a thumbnail. The thumbnail
 * is a PNG named after the item in the app's files directory, or the bundled wallpaper_1 drawable
 * when that file is absent. onCreateViewHolder builds each holder and keeps the newest one in the
 * holder field, and release clears only that one.
 */
package app.icons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.R;
import app.config.DebouncedClickListener;
import model.HideAppItem;

import java.io.File;

/**
 * Shows HideAppItem rows from the wallpaper_item layout; every holder is built with a null
 * listener, so clicks end in the empty dispatchClick.
 */
public class ImageAdapter extends BaseListAdapter<HideAppItem, RecyclerView.ViewHolder> {

    /**
     * Overwritten on every onCreateViewHolder call, so it refers to the last holder built.
     */
    public ImageViewHolder holder;

    public ImageAdapter() {}

    /**
     * clear removes the container's child views; the field is then set to null, so a second
     * release does nothing.
     */
    public void release() {
        if (holder != null) {
            holder.clear();
            holder = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), and null items leave the
        // holder unchanged.
        if (position < 0) {
            return;
        }

        HideAppItem model = getItem(position);
        if (model != null && viewHolder instanceof ImageViewHolder) {
            ((ImageViewHolder) viewHolder).bind(model, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallpaper_item, parent, false);
        holder = new ImageViewHolder(null, view);
        return holder;
    }

    /**
     * Giao diện rỗng; holder không lưu và không gọi listener.
     */
    public interface ImageClickListener {
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;   // icon_container
        public final ImageView thumbnail;          // thumbnail
        public final TextView titleView;           // title

        /**
         * Holds the adapter position from the latest bind with a non-null model, and 0 before the
         * first such bind.
         */
        public int position;

        public ImageViewHolder(@Nullable ImageClickListener listener,
                               @NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.icon_container);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            titleView = itemView.findViewById(R.id.title);

            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View view) {
                    dispatchClick();
                }
            });
        }

        public void clear() {
            if (container != null) {
                container.removeAllViews();
            }
        }

        /**
         * A null model returns before the position is stored, so the holder keeps its previous
         * position, title and thumbnail.
         */
        public void bind(@Nullable HideAppItem model, int adapterPosition) {
            if (model == null) {
                return;
            }

            position = adapterPosition;

            if (titleView != null) {
                titleView.setText(model.title);
            }

            if (thumbnail != null) {
                // <filesDir>/<iconName>.png is the file checked here; for example, iconName "sky"
                // gives ".../files/sky.png", and a missing file shows wallpaper_1. Both branches
                // of the conditional below give a Glide request builder, so one chain sets caching
                // and fitCenter for either source.
                String localPath = thumbnail.getContext().getFilesDir().getAbsolutePath()
                        + File.separator + model.iconName + ".png";
                File localFile = new File(localPath);

                (localFile.exists()
                        ? Glide.with(thumbnail.getContext()).load(localFile)
                        : Glide.with(thumbnail.getContext()).load(R.drawable.wallpaper_1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(thumbnail);
            }
        }

        public void dispatchClick() {
            // Không làm gì.
        }
    }
}
