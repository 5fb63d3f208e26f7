/*
 * Shows app categories as a vertical list in which each row holds a title and a nested
 * seven-column grid of that category's apps. onCreateViewHolder gives each new CategoryViewHolder
 * the adapter's current listener, its watch-face flag and a view pool shared by all nested grids.
 * bind then filters the category's apps and feeds them to the row's AppGridAdapter. A tap in a
 * grid travels from AppGridAdapter through onAppSelected and dispatchAppClick to the
 * AppClickListener.
 */
package app.icons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppUtils;
import app.config.ConfigStore;

import models.AppCategory;
import models.AppInfo;

import com.az.launcherex.R;
import com.az.launcherex.utils.GridLayoutManagerWrapper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CategoryAdapter extends BaseListAdapter<AppCategory, RecyclerView.ViewHolder> {
    /**
     * Shared by every row's inner RecyclerView, so app item views scrolled out of one category can
     * be reused by another.
     */
    public final RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();
    public AppClickListener listener;
    /**
     * Only the holder created most recently is kept here, so release reaches only that one.
     */
    public CategoryViewHolder holder;
    /**
     * Each holder copies this flag and the listener when it is created, so set both before rows
     * are created; later changes do not reach existing holders.
     */
    public boolean includeWatchfaces = false;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < 0) return;
        AppCategory model = getItem(position);
        // Null items and holders of another type are left unbound and keep whatever they showed
        // before.
        if (model != null && holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(model);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        holder = new CategoryViewHolder(listener, view, recycledPool, includeWatchfaces);
        return holder;
    }

    public void setListener(AppClickListener listener) {
        this.listener = listener;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ConstraintLayout container;
        public final boolean includeWatchfaces;

        public AppClickListener listener;
        public AppGridAdapter appAdapter;

        public CategoryViewHolder(AppClickListener listener, @NonNull View itemView, RecyclerView.RecycledViewPool recycledPool, boolean includeWatchfaces) {
            super(itemView);
            this.includeWatchfaces = includeWatchfaces;
            this.listener = listener;
            titleView = itemView.findViewById(R.id.iext_subtitle);
            container = itemView.findViewById(R.id.icon_container);
            RecyclerView recyclerView = itemView.findViewById(R.id.rv_apps);
            recyclerView.setRecycledViewPool(recycledPool);

            appAdapter = appAdapter == null ? new AppGridAdapter() : appAdapter;
            // Seven spans with a span size of 1 put seven apps in each grid row. Because bind
            // passes at most seven apps, a category fills at most one row.
            GridLayoutManager layoutManager = new GridLayoutManagerWrapper(recyclerView.getContext(), 7, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(appAdapter);

            // Grid taps go through onAppSelected, which drops null apps, and then through
            // dispatchAppClick.
            appAdapter.setListener(app -> onAppSelected(app));
        }

        private void onAppSelected(AppInfo app) {
            if (app == null) return;
            dispatchAppClick(app);
        }

        /**
         * After recycle the holder has no listener and no grid adapter, so clicks are ignored and
         * later binds no longer pass apps to a grid.
         */
        public void recycle() {
            listener = null;
            if (appAdapter != null) {
                appAdapter.release();
                appAdapter = null;
            }
            if (container != null) {
                container.removeAllViews();
            }
        }

        // False when the package is one of the configured watch-face packages.
        public static boolean isNotWatchface(AppInfo app) {
            String packageName = AppUtils.getInstance().nullToEmpty(app.packageName);
            // A package counts as a watch face only on an exact, case-sensitive match with one of
            // these names.
            String[] packages = ConfigStore.getInstance().watchfacePackages;
            return !Arrays.stream(packages).anyMatch(p -> p.equals(packageName));
        }

        /**
         * Compares the package name with the launcher's own package name.
         */
        public static boolean isNotLauncher(AppInfo app) {
            String packageName = AppUtils.getInstance().nullToEmpty(app.packageName);
            return !packageName.equals("com.az.launcherex");
        }

        public static boolean isNotLauncherPackage(AppInfo app) {
            String packageName = AppUtils.getInstance().nullToEmpty(app.packageName);
            return !packageName.equals("com.az.launcherex");
        }

        public void bind(AppCategory model) {
            if (model == null) return;
            if (model.apps != null) {
                List<AppInfo> apps = model.apps;
                // The watch-face filter collects into a new list, so model.apps itself stays
                // unchanged.
                if (!includeWatchfaces) {
                    apps = apps.stream().filter(CategoryViewHolder::isNotWatchface).collect(Collectors.toList());
                }
                // Categories with more than seven apps only show the first seven.
                Stream<AppInfo> stream = model.apps.size() > 7 ? apps.stream().limit(7).filter(CategoryViewHolder::isNotLauncherPackage) :
                        apps.stream().filter(CategoryViewHolder::isNotLauncher);
                // The seven-app test uses model.apps before watch-face apps are removed, and the
                // launcher's own package is filtered after the limit. For example, nine apps with
                // the launcher among the first seven give six items.
                List<AppInfo> items = stream.collect(Collectors.toList());
                if (appAdapter != null) appAdapter.setItems(items);
            }
            // When the title fails isNotBlank, the row shows "Other".
            String title = AppUtils.getInstance().isNotBlank(model.title) ? model.title : "Other";
            if (titleView != null) titleView.setText(title);
        }

        /**
         * Does nothing when no listener is set, for example after recycle.
         */
        public void dispatchAppClick(AppInfo app) {
            if (listener != null) {
                listener.onAppClick(app);
            }
        }
    }

    public interface AppClickListener {
        void onAppClick(AppInfo app);
    }

    /**
     * Recycles the tracked holder and clears the adapter's listener; holders created earlier keep
     * the listener they copied.
     */
    public void release() {
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
        listener = null;
    }

    public void setIncludeWatchfaces(boolean includeWatchfaces) {
        this.includeWatchfaces = includeWatchfaces;
    }
}
