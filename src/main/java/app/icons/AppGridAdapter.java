/*
 * Shows app icons in a RecyclerView, one inflated cell per AppInfo, and reports a tap on a cell to
 * whichever AppListener is set at that moment.
 */
package app.icons;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;

import models.AppInfo;

/**
 * App cells of a seven-column grid: the installed app's icon, or the default image for a package
 * that is not installed; a tap reports the app.
 */
public class AppGridAdapter extends BaseListAdapter<AppInfo, RecyclerView.ViewHolder> {
    public AppListener listener;

    public interface AppListener {
        void onAppClick(AppInfo app);
    }

    public void setListener(AppListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon2, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppInfo app = getItem(position);
        // A position outside the list yields null, so the recycled cell keeps showing its previous
        // icon.
        if (app != null && holder instanceof AppViewHolder) {
            ((AppViewHolder) holder).bind(app);
        }
    }

    public void release() {
        listener = null;
    }

    /**
     * Inner rather than static, so the click handler reads the adapter's current listener;
     * setListener and release affect cells already created.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public AppInfo item;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iext_icon_img);
            itemView.findViewById(R.id.icon_container).setOnClickListener(v -> {
                // item is null until bind runs, so a tap before binding reports null.
                if (listener != null) listener.onAppClick(item);
            });
        }

        public void bind(AppInfo app) {
            item = app;
            try {
                // A package that is not found throws NameNotFoundException and falls back to the
                // default image; a null packageName is looked up as the text "null".
                iconView.setImageDrawable(iconView.getContext().getPackageManager().getApplicationIcon(String.valueOf(app.packageName)));
            } catch (PackageManager.NameNotFoundException e) {
                iconView.setImageResource(R.mipmap.default_shortcut);
            }
        }
    }
}
