/*
 * Turns a list of IconEntry values into icon tiles and picks one of four holder classes for each
 * row from the entry's IconType. getItemViewType hands the type's id to RecyclerView.
 * onCreateViewHolder maps that id back to a type and builds the matching holder around a freshly
 * inflated icon_item view. onBindViewHolder checks both the type and the holder class before
 * binding. Each holder takes the adapter's current listener when it is built and forwards
 * debounced taps and long presses to it with the bound IconItem, while images come through Glide
 * from a PNG in the app's files directory, a URL built from the item path, or bundled drawables.
 */
package app.icons;

import android.graphics.Color;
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.R;
import app.config.AppUtils;
import app.config.DebouncedClickListener;
import app.config.ConfigStore;
import image.ImageUrlHelper;
import models.IconEntry;
import models.IconItem;
import types.IconType;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.util.Arrays;

/**
 * Every row inflates the same icon_item layout, so the view type decides only which holder class
 * wraps it and how its images are filled.
 */
public class IconAdapter extends BaseListAdapter<IconEntry, RecyclerView.ViewHolder> {

    /**
     * Read only in onCreateViewHolder, so each holder keeps the value this field had when the
     * holder was built; assigning a new listener later does not reach holders already created.
     */
    public IconClickListener listener;

    /**
     * Each field is overwritten whenever a holder of that kind is created, so it refers to the
     * most recent one, and release unbinds only these four.
     */
    public OriginalIconViewHolder originalHolder;
    public ColorBgIconViewHolder colorBgHolder;
    public WhiteBgIconViewHolder whiteBgHolder;
    public PlainIconViewHolder plainHolder;

    public IconAdapter() {}

    /**
     * Unbinds the remembered holder of each kind, which clears its listener, child views and item,
     * then drops the adapter's listener so any holder created afterwards gets null and ignores
     * taps.
     */
    public void release() {
        if (originalHolder != null) {
            originalHolder.unbind();
            originalHolder = null;
        }

        if (colorBgHolder != null) {
            colorBgHolder.unbind();
            colorBgHolder = null;
        }

        if (whiteBgHolder != null) {
            whiteBgHolder.unbind();
            whiteBgHolder = null;
        }

        if (plainHolder != null) {
            plainHolder.unbind();
            plainHolder = null;
        }

        listener = null;
    }

    /**
     * Call this before the RecyclerView starts creating holders, because the value is copied into
     * each holder at construction.
     */
    public void setListener(IconClickListener listener) {
        this.listener = listener;
    }

    /**
     * The returned id becomes the view type that onCreateViewHolder turns back into an IconType
     * with IconType.fromId, so getId and fromId have to map onto each other for the right holder
     * class to be built.
     */
    @Override
    public int getItemViewType(int position) {
        IconEntry entry = getItem(position);
        return entry.type.getId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // A negative position, such as RecyclerView.NO_POSITION (-1), binds nothing, and so does a
        // null entry below; the holder keeps whatever it showed before.
        if (position < 0) {
            return;
        }

        IconEntry entry = getItem(position);
        if (entry == null) {
            return;
        }

        IconItem icon = entry.item;
        IconType iconType = entry.type;

        // Each branch binds only when the holder class matches the entry type; a mismatched pair,
        // such as a PlainIconViewHolder given an ICO_ORIGINAL entry, returns without touching the
        // holder.
        if (iconType == IconType.ICO_ORIGINAL) {
            if (viewHolder instanceof OriginalIconViewHolder) {
                ((OriginalIconViewHolder) viewHolder).bind(icon);
            }
            return;
        }

        if (iconType == IconType.ICO_ORIGINAL_WITH_BG_COLOR) {
            if (viewHolder instanceof ColorBgIconViewHolder) {
                ((ColorBgIconViewHolder) viewHolder).bind(icon, entry.color);
            }
            return;
        }

        if (iconType == IconType.ICO_SPECIAL_WHITE_WITH_BG_COLOR) {
            if (viewHolder instanceof WhiteBgIconViewHolder) {
                ((WhiteBgIconViewHolder) viewHolder).bind(icon, entry.color);
            }
            return;
        }

        // Any type other than the three above is shown by PlainIconViewHolder, which loads from
        // the item path rather than from a local file.
        if (viewHolder instanceof PlainIconViewHolder) {
            ((PlainIconViewHolder) viewHolder).bind(icon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType; whatever fromId returns for the id, a value that is not one of
        // the three special types falls through to the plain holder at the end.
        IconType iconType = IconType.fromId(viewType);

        if (iconType == IconType.ICO_ORIGINAL) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.icon_item, parent, false);
            originalHolder = new OriginalIconViewHolder(listener, view);
            return originalHolder;
        }

        if (iconType == IconType.ICO_ORIGINAL_WITH_BG_COLOR) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.icon_item, parent, false);
            colorBgHolder = new ColorBgIconViewHolder(listener, view);
            return colorBgHolder;
        }

        if (iconType == IconType.ICO_SPECIAL_WHITE_WITH_BG_COLOR) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.icon_item, parent, false);
            whiteBgHolder = new WhiteBgIconViewHolder(listener, view);
            return whiteBgHolder;
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icon_item, parent, false);
        plainHolder = new PlainIconViewHolder(listener, view);
        return plainHolder;
    }

    /**
     * Each call receives the IconItem last bound to the tapped holder, which is null if that
     * holder was never bound or has been unbound.
     */
    public interface IconClickListener {
        void onLongClick(IconItem item);
        void onClick(IconItem item);
    }

    /**
     * Shows the label and the item's local PNG, or the wallpaper_1 drawable when that file does
     * not exist.
     */
    public static class OriginalIconViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;   // icon_container
        public final ImageView icon;               // icon
        public final TextView titleView;           // title

        @Nullable
        public IconClickListener clickListener;

        public IconItem item;

        public OriginalIconViewHolder(@Nullable IconClickListener listener,
                                      @NonNull View itemView) {
            super(itemView);

            clickListener = listener;
            container = itemView.findViewById(R.id.icon_container);
            icon = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);

            // The debounced listener reports taps through onViewClick; dispatchClick reads
            // clickListener and item at tap time, so the latest bind or unbind decides what is
            // reported.
            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View view) {
                    dispatchClick();
                }
            });

            container.setOnLongClickListener(this::onLongClick);
        }

        /**
         * Returning true consumes the long press, so the container's click listener does not also
         * fire when the finger lifts.
         */
        private boolean onLongClick(View view) {
            dispatchLongClick();
            return true;
        }

        /**
         * Clearing clickListener turns later dispatches into no-ops, and removeAllViews detaches
         * whatever child views the container holds.
         */
        public void unbind() {
            clickListener = null;

            if (container != null) {
                container.removeAllViews();
            }

            item = null;
        }

        /**
         * A null model returns before anything changes, so the previous label, image and item stay
         * in place.
         */
        public void bind(@Nullable IconItem model) {
            if (model == null) {
                return;
            }

            item = model;

            if (titleView != null) {
                titleView.setText(model.label);
            }

            loadImage(item);
        }

        /**
         * Returns without loading when the layout has no view with id icon.
         */
        public void loadImage(IconItem model) {
            if (icon == null) {
                return;
            }

            // Local file <filesDir>/<iconName>.png, e.g. "moon" gives ".../files/moon.png"; a null
            // iconName yields "null.png". The wallpaper_1 fallback is loaded without the transform,
            // so icon_corner_radius only takes part for local files.
            String localPath = icon.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + model.iconName + ".png";
            File localFile = new File(localPath);

            // The file check runs on the calling thread on every bind; with DiskCacheStrategy.ALL,
            // Glide keeps both the source file data and the cropped, rounded result in its disk
            // cache.
            if (localFile.exists()) {
                Glide.with(icon.getContext())
                        .load(localFile)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .transform(new MultiTransformation<>(Arrays.asList(new BitmapTransformation[]{
                                new CenterCrop(),
                                new RoundedCorners(icon.getResources().getDimensionPixelOffset(R.dimen.icon_corner_radius))
                        })))
                        .into(icon);
            } else {
                Glide.with(icon.getContext())
                        .load(R.drawable.wallpaper_1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(icon);
            }
        }

        /**
         * Sends the current item, which is null after unbind, and does nothing when no listener
         * was given; dispatchClick below follows the same rule.
         */
        public void dispatchLongClick() {
            if (clickListener != null) {
                clickListener.onLongClick(item);
            }
        }

        public void dispatchClick() {
            if (clickListener != null) {
                clickListener.onClick(item);
            }
        }
    }

    /**
     * Loads the local PNG, or wallpaper_1, into icon_bg, and draws icon_error in the icon view,
     * tinted with the entry's colour.
     */
    public static class ColorBgIconViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;   // icon_container
        public final ImageView icon;               // icon
        public final ImageView iconBg;             // icon_bg
        public final TextView titleView;           // title

        @Nullable
        public IconClickListener clickListener;

        public IconItem item;

        public ColorBgIconViewHolder(@Nullable IconClickListener listener,
                                     @NonNull View itemView) {
            super(itemView);

            clickListener = listener;
            container = itemView.findViewById(R.id.icon_container);
            icon = itemView.findViewById(R.id.icon);
            iconBg = itemView.findViewById(R.id.icon_bg);
            titleView = itemView.findViewById(R.id.title);

            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View view) {
                    dispatchClick();
                }
            });

            container.setOnLongClickListener(this::onLongClick);
        }

        private boolean onLongClick(View view) {
            dispatchLongClick();
            return true;
        }

        public void unbind() {
            clickListener = null;

            if (container != null) {
                container.removeAllViews();
            }

            item = null;
        }

        /**
         * bgColor comes from IconEntry.color; the title is set before applyColor runs, so a colour
         * string that fails to parse still leaves the new label showing.
         */
        public void bind(@Nullable IconItem model, @Nullable String bgColor) {
            if (model == null) {
                return;
            }

            item = model;

            if (titleView != null) {
                titleView.setText(model.label);
            }

            applyColor(item, bgColor);
        }

        public void applyColor(IconItem model, @Nullable String bgColor) {
            // bgColor must be blank, which leaves the icon untinted, or a form Color.parseColor
            // accepts, such as "#FF5722" or "#80FF5722". Anything else throws
            // IllegalArgumentException here, before either image is loaded.
            int color = AppUtils.getInstance().isNotBlank(bgColor) ? Color.parseColor(bgColor) : Color.TRANSPARENT;

            // setColorFilter with a single int uses SRC_ATOP mode, so every visible pixel of
            // icon_error takes the colour while keeping its own alpha; the filter is set before
            // the load and stays on the view for later images.
            if (icon != null) {
                icon.setColorFilter(color);

                Glide.with(icon.getContext())
                        .load(R.drawable.icon_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new MultiTransformation<>(Arrays.asList(new BitmapTransformation[]{
                                new CenterCrop(),
                                new RoundedCorners(icon.getResources().getDimensionPixelOffset(R.dimen.icon_corner_radius))
                        })))
                        .into(icon);
            }

            // Skipped when the layout has no icon_bg view, in which case only the tinted
            // icon_error is shown.
            if (iconBg != null) {
                // Same local-file rule as in OriginalIconViewHolder: <filesDir>/<iconName>.png,
                // falling back to wallpaper_1 without the transform.
                String localPath = iconBg.getContext().getFilesDir().getAbsolutePath()
                        + File.separator + model.iconName + ".png";
                File localFile = new File(localPath);

                if (localFile.exists()) {
                    Glide.with(iconBg.getContext())
                            .load(localFile)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .transform(new MultiTransformation<>(Arrays.asList(new BitmapTransformation[]{
                                    new CenterCrop(),
                                    new RoundedCorners(iconBg.getResources().getDimensionPixelOffset(R.dimen.icon_corner_radius))
                            })))
                            .into(iconBg);
                } else {
                    Glide.with(iconBg.getContext())
                            .load(R.drawable.wallpaper_1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .into(iconBg);
                }
            }
        }

        public void dispatchLongClick() {
            if (clickListener != null) {
                clickListener.onLongClick(item);
            }
        }

        public void dispatchClick() {
            if (clickListener != null) {
                clickListener.onClick(item);
            }
        }
    }

    /**
     * Uses the same tinted icon_error as ColorBgIconViewHolder for the icon view, but fetches the
     * background image from a URL built from the item path instead of a local file.
     */
    public static class WhiteBgIconViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;   // icon_container
        public final ImageView icon;               // icon
        public final ImageView iconBg;             // icon_bg
        public final TextView titleView;           // title

        @Nullable
        public IconClickListener clickListener;

        public IconItem item;

        public WhiteBgIconViewHolder(@Nullable IconClickListener listener,
                                     @NonNull View itemView) {
            super(itemView);

            clickListener = listener;
            container = itemView.findViewById(R.id.icon_container);
            icon = itemView.findViewById(R.id.icon);
            iconBg = itemView.findViewById(R.id.icon_bg);
            titleView = itemView.findViewById(R.id.title);

            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View view) {
                    dispatchClick();
                }
            });

            container.setOnLongClickListener(this::onLongClick);
        }

        private boolean onLongClick(View view) {
            dispatchLongClick();
            return true;
        }

        public void unbind() {
            clickListener = null;

            if (container != null) {
                container.removeAllViews();
            }

            item = null;
        }

        public void bind(@Nullable IconItem model, @Nullable String bgColor) {
            if (model == null) {
                return;
            }

            item = model;

            if (titleView != null) {
                titleView.setText(model.label);
            }

            applyColor(item, bgColor);
        }

        /**
         * Parses bgColor under the same rule as ColorBgIconViewHolder.applyColor, so a non-blank
         * value that does not parse throws before any image is loaded.
         */
        public void applyColor(IconItem model, @Nullable String bgColor) {
            int color = AppUtils.getInstance().isNotBlank(bgColor) ? Color.parseColor(bgColor) : Color.TRANSPARENT;

            if (icon != null) {
                icon.setColorFilter(color);

                Glide.with(icon.getContext())
                        .load(R.drawable.icon_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new MultiTransformation<>(Arrays.asList(new BitmapTransformation[]{
                                new CenterCrop(),
                                new RoundedCorners(icon.getResources().getDimensionPixelOffset(R.dimen.icon_corner_radius))
                        })))
                        .into(icon);
            }

            if (iconBg != null) {
                // buildUrl combines model.path with the value of ConfigStore.getDcrUrl; both are
                // singletons, so the URL reflects whatever ConfigStore holds at bind time.
                String iconUrl = ImageUrlHelper.getInstance().buildUrl(model.path, ConfigStore.getInstance().getDcrUrl());

                // The literal "?rand=1" is appended as it stands, so the loaded URL, and with it
                // Glide's cache key, ends with that suffix; only fitCenter is applied, so this
                // image is neither cropped nor rounded.
                Glide.with(iconBg.getContext())
                        .load(iconUrl + "?rand=1")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(iconBg);
            }
        }

        public void dispatchLongClick() {
            if (clickListener != null) {
                clickListener.onLongClick(item);
            }
        }

        public void dispatchClick() {
            if (clickListener != null) {
                clickListener.onClick(item);
            }
        }
    }

    /**
     * Shows the label and an image fetched from the URL built from the item path, with no
     * local-file lookup and no tint.
     */
    public static class PlainIconViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;   // icon_container
        public final ImageView icon;               // icon
        public final TextView titleView;           // title

        @Nullable
        public IconClickListener clickListener;

        public IconItem item;

        public PlainIconViewHolder(@Nullable IconClickListener listener,
                                   @NonNull View itemView) {
            super(itemView);

            clickListener = listener;
            container = itemView.findViewById(R.id.icon_container);
            icon = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);

            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View view) {
                    dispatchClick();
                }
            });

            container.setOnLongClickListener(this::onLongClick);
        }

        private boolean onLongClick(View view) {
            dispatchLongClick();
            return true;
        }

        public void unbind() {
            clickListener = null;

            if (container != null) {
                container.removeAllViews();
            }

            item = null;
        }

        public void bind(@Nullable IconItem model) {
            if (model == null) {
                return;
            }

            item = model;

            if (titleView != null) {
                titleView.setText(model.label);
            }

            loadImage(item);
        }

        /**
         * Returns early when the layout has no icon view, so the URL is never built in that case.
         */
        public void loadImage(IconItem model) {
            if (icon == null) {
                return;
            }

            String iconUrl = ImageUrlHelper.getInstance().buildUrl(model.path, ConfigStore.getInstance().getDcrUrl());

            // Loaded the same way as the white-background image, with the "?rand=1" suffix and
            // fitCenter only.
            Glide.with(icon.getContext())
                    .load(iconUrl + "?rand=1")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(icon);
        }

        public void dispatchLongClick() {
            if (clickListener != null) {
                clickListener.onLongClick(item);
            }
        }

        public void dispatchClick() {
            if (clickListener != null) {
                clickListener.onClick(item);
            }
        }
    }
}
