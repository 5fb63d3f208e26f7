/*
 * Lists labeled items as rows with a title and a subtitle and reports taps to a SimpleRowListener.
 * Each holder copies the listener when it is created and keeps the last bound item, which
 * notifyItemClicked passes on. release recycles the most recent holder and clears the adapter's
 * listener.
 */
package app.icons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;

import app.config.AppUtils;
import app.config.DebouncedClickListener;

import models.LabeledItem;

public class SimpleRowAdapter extends BaseListAdapter<LabeledItem, RecyclerView.ViewHolder> {
    /**
     * Set this before rows are created, because holders copy it in their constructor and
     * setListener does not update them.
     */
    public SimpleRowListener listener;
    /**
     * Overwritten on each onCreateViewHolder call.
     */
    public SimpleRowViewHolder holder;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < 0) return;
        LabeledItem model = getItem(position);
        // Null items and holders of another type are skipped, so the row keeps its old text.
        if (model != null && holder instanceof SimpleRowViewHolder) {
            ((SimpleRowViewHolder) holder).bind(model);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_row, parent, false);
        holder = new SimpleRowViewHolder(listener, view);
        return holder;
    }

    public void setListener(SimpleRowListener listener) {
        this.listener = listener;
    }

    public static class SimpleRowViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;
        public final TextView titleView;
        public final TextView subtitleView;

        public SimpleRowListener listener;
        public LabeledItem item;

        public SimpleRowViewHolder(SimpleRowListener listener, @NonNull View itemView) {
            super(itemView);
            this.listener = listener;
            container = itemView.findViewById(R.id.icon_container);
            titleView = itemView.findViewById(R.id.iext_subtitle);
            subtitleView = itemView.findViewById(R.id.irow_subtitle);
            // Only single clicks are handled; rows have no long-press handler.
            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View v) {
                    notifyItemClicked();
                }
            });
        }

        public void recycle() {
            // After this, clicks reach no listener and the container loses its child views.
            listener = null;
            if (container != null) {
                container.removeAllViews();
            }
        }

        public void bind(LabeledItem model) {
            if (model == null) return;
            this.item = model;
            // Both texts are set on every bind, so a reused row never keeps the previous item's
            // text.
            if (titleView != null) titleView.setText(AppUtils.getInstance().nullToEmpty(model.title));
            if (subtitleView != null) subtitleView.setText(AppUtils.getInstance().nullToEmpty(model.subtitle));
        }

        public void notifyItemClicked() {
            // Before the first bind, item is null and is passed to the listener as null.
            if (listener != null) {
                listener.onItemClicked(item);
            }
        }
    }

    public void release() {
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
        listener = null;
    }

    public interface SimpleRowListener {
        void onItemClicked(LabeledItem item);
    }
}
