/*
 * Binds each shortcut item's title and icon into a row view, loading the icon with Glide from
 * app-private storage. onCreateViewHolder builds holders with no listener, and bind records the
 * item's position along with its data. release recycles only the holder created most recently.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.config.DebouncedClickListener;

import entity.ShortcutAppItem;

import java.io.File;

/**
 * Shows the picked shortcut apps as an icon and title; the icon is a PNG saved under the app's file
 * name, or a default image.
 */
public class IconTitleAdapter extends BaseListAdapter<ShortcutAppItem, RecyclerView.ViewHolder> {

    /**
     * Replaced on each onCreateViewHolder call, so it points only at the latest holder.
     */
    public IconTitleViewHolder holder;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < 0) return;
        ShortcutAppItem model = getItem(position);
        // Null items and holders of another type are skipped.
        if (model != null && holder instanceof IconTitleViewHolder) {
            ((IconTitleViewHolder) holder).bind(model, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_title, parent, false);
        holder = new IconTitleViewHolder(null, view);
        return holder;
    }

    public void release() {
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
    }

    public interface IconTitleListener {}

    public static class IconTitleViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;
        public final ImageView iconView;
        public final TextView titleView;

        public int position;

        public IconTitleViewHolder(IconTitleListener listener, @NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.icon_container);
            iconView = itemView.findViewById(R.id.iext_icon_img);
            titleView = itemView.findViewById(R.id.iext_subtitle);
            // Clicks on the container are routed to notifyItemClicked.
            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View v) {
                    notifyItemClicked();
                }
            });
        }

        public void notifyItemClicked() {}

        public void recycle() {
            if (container != null) {
                container.removeAllViews();
            }
        }

        public void bind(ShortcutAppItem model, int position) {
            if (model == null) return;
            // Kept so the holder knows which adapter position it last showed.
            this.position = position;
            if (titleView != null) titleView.setText(model.title);
            if (iconView != null) {
                // For fileName "mail" the path is <filesDir>/mail.png; a null fileName becomes
                // "null.png" through string concatenation.
                File iconFile = new File(iconView.getContext().getFilesDir().getAbsolutePath() + File.separator + model.fileName + ".png");
                // Both requests get the same disk caching and fitCenter scaling below.
                RequestBuilder<Drawable> requestBuilder = iconFile.exists() ?
                        Glide.with(iconView.getContext()).load(iconFile) : Glide.with(iconView.getContext())
                        .load(R.mipmap.default_top_list_img);
                // ALL lets Glide keep the resized result on disk, so rebinding the same icon can
                // reuse it.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(iconView);
            }
        }
    }
}
