/*
 * Binds HomeMenuItem rows into the settings list and forwards row taps to a single listener. Each
 * bind sets the title and subtitle, shows the switch only for the LOCK_THE_SCREEN type, copies
 * item.checked into it, and installs a fresh debounced click handler that captures that row's
 * item. release clears both the listener and the items.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;

import app.config.DebouncedClickListener;
import app.icons.BaseListAdapter;
import enums.MenuType;
import menu.HomeMenuItem;

/**
 * The settings menu: one row per HomeMenuItem with its title and subtitle; the lock row also shows
 * a switch. A tap on a row goes to the click listener.
 */
public class MenuAdapter extends BaseListAdapter<HomeMenuItem, RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(HomeMenuItem item);
    }

    /**
     * Read when a tap happens, not when a row is bound. A listener set later still receives taps,
     * and after release taps do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        setItems(null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HomeMenuItem item = getItem(position);
        // A null item or a foreign holder type leaves the recycled row showing its previous
        // content.
        if (item == null || !(viewHolder instanceof MenuViewHolder)) return;
        MenuViewHolder holder = (MenuViewHolder) viewHolder;
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        holder.toggle.setVisibility(item.type == MenuType.LOCK_THE_SCREEN ? View.VISIBLE : View.GONE);
        // The switch state is set on every bind, even when the switch is hidden, so a recycled
        // holder never carries over another row's checked state.
        holder.toggle.setChecked(item.checked);
        // A new handler per bind captures this row's item. Because the 500 ms debounce is kept per
        // listener, rebinding a row starts a fresh window.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) listener.onItemClick(item);
            }
        });
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final SwitchCompat toggle;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_title);
            subtitle = itemView.findViewById(R.id.menu_subtitle);
            toggle = itemView.findViewById(R.id.menu_switch);
        }
    }
}
