/*
 * Shows shortcut icons without titles and forwards taps and long presses on each tile to an
 * IconListener. bind stores the model on its IconViewHolder and chooses a local PNG, a default
 * image or a remote URL as the icon source. It then applies one shared set of Glide options to all
 * three. setListener has to run before holders are created, since each holder copies the listener
 * in its constructor.
 */
package app.icons;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import models.IconItem;

import com.az.launcherex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.config.AppUtils;
import app.config.DebouncedClickListener;
import app.config.ConfigStore;

import image.ImageUrlHelper;

import java.io.File;

public class ShortcutIconAdapter extends BaseListAdapter<IconItem, RecyclerView.ViewHolder> {

    /**
     * Points only at the latest holder; release recycles that one.
     */
    public IconViewHolder holder;

    public IconListener listener;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < 0) return;
        IconItem model = getItem(position);
        // Null items and holders of another type are left unbound.
        if (model != null && holder instanceof IconViewHolder) {
            ((IconViewHolder) holder).bind(model);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon2, parent, false);
        holder = new IconViewHolder(listener, view);
        return holder;
    }

    public void setListener(IconListener listener) {
        this.listener = listener;
    }

    public interface IconListener {
        void onItemClicked(IconItem item);
        void onItemLongClicked(IconItem item);
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;
        public final ImageView iconView;
        public IconListener listener;
        public IconItem item;

        public IconViewHolder(IconListener listener, @NonNull View itemView) {
            super(itemView);
            this.listener = listener;
            container = itemView.findViewById(R.id.icon_container);
            iconView = itemView.findViewById(R.id.iext_icon_img);
            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View v) {
                    notifyItemClicked();
                }
            });
            container.setOnLongClickListener(v -> onLongClick(v));
        }

        private boolean onLongClick(View v) {
            notifyItemLongClicked();
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        public void recycle() {
            // Without a listener, both notify methods do nothing.
            listener = null;
            if (container != null) {
                container.removeAllViews();
            }
        }

        public void bind(IconItem model) {
            if (model == null) return;
            this.item = model;
            RequestBuilder<Drawable> requestBuilder;
            // Items whose package name fails isNotBlank load a PNG from local storage and fall
            // back to the default shortcut image.
            if (!AppUtils.getInstance().isNotBlank(model.packageName)) {
                // For fileName "notes" the path is <filesDir>/notes.png.
                File iconFile = new File(iconView.getContext().getFilesDir().getAbsolutePath() + File.separator + item.fileName + ".png");
                requestBuilder = iconFile.exists() ?
                        Glide.with(iconView.getContext()).load(iconFile) :
                        Glide.with(iconView.getContext()).load(R.mipmap.default_shortcut);
            } else {
                String packageName = model.packageName;
                String dcrUrl = ConfigStore.getInstance().getDcrUrl();
                // buildUrl combines the package name with the base URL from ConfigStore.
                String url = ImageUrlHelper.getInstance().buildUrl(packageName, dcrUrl);
                // The suffix differs from the one RecentAppsAdapter uses, so Glide caches the same
                // package icon separately for each adapter.
                requestBuilder = Glide.with(iconView.getContext())
                        .load(url + "?rand=3");
            }
            // All three sources share these options; unlike in RecentAppsAdapter, local PNGs get
            // no crop or rounded corners here.
            requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(iconView);
        }

        /**
         * Passes the model from the latest bind, or null if no bind has happened yet.
         */
        public void notifyItemClicked() {
            if (listener != null) {
                listener.onItemClicked(item);
            }
        }

        public void notifyItemLongClicked() {
            if (listener != null) {
                listener.onItemLongClicked(item);
            }
        }
    }

    public void release() {
        // Holders created before the latest one keep their listeners.
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
        listener = null;
    }
}
