/*
 * Shows recent apps as icon-and-label tiles and reports taps and long presses to a
 * RecentAppListener. Each ShortcutViewHolder stores the model it last bound, so click callbacks
 * pass that model on. bind picks the icon source from the package name. Items without one use a
 * PNG saved in app-private storage or a default image. Items with one load a remote icon whose URL
 * is built from the package and the configured base URL.
 */
package app.icons;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.config.AppUtils;
import app.config.DebouncedClickListener;
import app.config.ConfigStore;

import models.RecentAppModel;

import image.ImageUrlHelper;

import java.io.File;
import java.util.Arrays;

public class RecentAppsAdapter extends BaseListAdapter<RecentAppModel, RecyclerView.ViewHolder> {
    /**
     * Holders copy the listener in their constructor, so setListener must run before rows are
     * created to reach them.
     */
    public RecentAppListener listener;
    /**
     * Holds only the holder created most recently; release recycles just that one.
     */
    public ShortcutViewHolder holder;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < 0) return;
        RecentAppModel model = getItem(position);
        if (model != null && holder instanceof ShortcutViewHolder) {
            ((ShortcutViewHolder) holder).bind(model);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shortcut, parent, false);
        holder = new ShortcutViewHolder(listener, view);
        return holder;
    }

    public void setListener(RecentAppListener listener) {
        this.listener = listener;
    }

    public interface RecentAppListener {
        void onItemClicked(RecentAppModel item);
        void onItemLongClicked(RecentAppModel item);

    }

    public static class ShortcutViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;
        public final ImageView iconView;
        public final TextView titleView;
        public RecentAppListener listener;
        public RecentAppModel item;

        public ShortcutViewHolder(RecentAppListener listener, @NonNull View itemView) {
            super(itemView);
            this.listener = listener;
            container = itemView.findViewById(R.id.icon_container);
            iconView = itemView.findViewById(R.id.iext_icon_img);
            titleView = itemView.findViewById(R.id.iext_subtitle);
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
            // Returning true marks the long press as consumed, so Android does not also deliver a
            // click for it.
            return true;
        }

        public void recycle() {
            // With the listener cleared, both notify methods do nothing from now on.
            listener = null;
            if (container != null) {
                container.removeAllViews();
            }
        }

        public void bind(RecentAppModel model) {
            if (model == null) return;
            this.item = model;
            RequestBuilder<Drawable> requestBuilder;
            // Items whose package name fails isNotBlank take their icon from local storage; all
            // others load it from the remote URL.
            if (!AppUtils.getInstance().isNotBlank(model.packageName)) {
                File iconFile = new File(iconView.getContext().getFilesDir().getAbsolutePath() + File.separator + item.fileName + ".png");
                // For fileName "maps" the file is <filesDir>/maps.png. Only this file gets a
                // center crop and rounded corners sized by the shortcut_corner_radius dimension.
                if (iconFile.exists()) {
                    requestBuilder = Glide.with(iconView.getContext()).load(iconFile)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .transform(new MultiTransformation<>(Arrays.asList(
                                    new CenterCrop(),
                                    new RoundedCorners(iconView.getResources().getDimensionPixelOffset(R.dimen.shortcut_corner_radius))
                            )));
                } else {
                    // The default image gets no crop or corner rounding.
                    requestBuilder = Glide.with(iconView.getContext())
                            .load(R.mipmap.default_shortcut)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter();
                }
            } else {
                String packageName = model.packageName;
                String dcrUrl = ConfigStore.getInstance().getDcrUrl();
                // With a built URL U, the request loads U?rand=2. The fixed suffix is part of the
                // string Glide caches by, so these icons are kept apart from loads of U with other
                // suffixes.
                String url = ImageUrlHelper.getInstance().buildUrl(packageName, dcrUrl);
                requestBuilder = Glide.with(iconView.getContext())
                        .load(url + "?rand=2")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter();
            }
            requestBuilder.into(iconView);
            if (titleView != null) titleView.setText(AppUtils.getInstance().nullToEmpty(model.label));
        }

        /**
         * item is the model from the latest bind; before any bind it is null and is passed on as
         * null.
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
        // Holders created earlier keep their own copy of the listener after release.
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
        listener = null;
    }
}
