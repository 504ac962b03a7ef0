/*
 * Renders Item objects as text rows with an icon text, a title and, when the item has one, an icon
 * colour parsed from the item. onCreateViewHolder inflates the layout fixed at construction.
 * onBindViewHolder fills the row and sets two separate handlers: one on the whole row, and one on
 * the delete view when the layout has one. Both listener fields are read at click time, so they
 * can be set before or after the adapter is attached.
 */
package app.elab.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.Item;

import java.util.List;

/**
 * Shows items as list rows with an icon text and a title. With the adapter_list_item_with_delete
 * layout each row also has a delete view (txt_trash) reported through its own listener.
 */
public class ListItemsAdapter extends RecyclerView.Adapter<ListItemsAdapter.ItemViewHolder> {

    private List<Item> items;
    private int layout;
    /**
     * Receives taps on the row itself.
     */
    private OnItemClickListener itemClickListner;
    /**
     * Receives taps on the delete view only; because that view handles its own clicks, a tap on it
     * does not also reach the row listener.
     */
    private OnItemDeleteClickListener itemDeleteClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position);
    }

    /**
     * Uses the default adapter_list_item layout. Any layout passed to the other constructor must
     * contain txt_icon and txt_title.
     */
    public ListItemsAdapter(List<Item> items) {
        this.items = items;
        this.layout = R.layout.adapter_list_item;
    }

    public ListItemsAdapter(List<Item> items, int layout) {
        this.items = items;
        this.layout = layout;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        Item item = items.get(position);
        // A null icon is shown as an empty string, so a recycled row does not keep the previous
        // icon.
        holder.icon.setText(item.getIcon() != null ? item.getIcon() : "");
        holder.title.setText(item.getTitle());
        // Keeps the layout's colour when the item has none.
        if (item.getColor() != null && !item.getColor().isEmpty()) {
            try {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; a value like #12
                // throws IllegalArgumentException, and the catch then leaves the current colour in
                // place.
                holder.icon.setTextColor(Color.parseColor(item.getColor()));
            } catch (IllegalArgumentException e) {
                // an unreadable colour keeps the layout's colour
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null) {
                    int current = holder.getAdapterPosition();
                    // Live position first and bind-time position only on NO_POSITION, so the
                    // listener gets the row's index in the data as it is now.
                    itemClickListner.onItemClick(view, current != RecyclerView.NO_POSITION ? current : position);
                }
            }
        });

        // Only layouts that contain txt_trash get a delete handler.
        if (holder.delete != null) {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemDeleteClickListener != null) {
                        int current = holder.getAdapterPosition();
                        // Same position rule as the row tap, reported through the delete listener
                        // instead.
                        itemDeleteClickListener.onItemDeleteClick(view, current != RecyclerView.NO_POSITION ? current : position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener itemDeleteClickListener) {
        this.itemDeleteClickListener = itemDeleteClickListener;
    }

    /**
     * Holds the row's views; delete is null in layouts without txt_trash.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView icon;
        TextView title;
        View delete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.txt_icon);
            title = itemView.findViewById(R.id.txt_title);
            delete = itemView.findViewById(R.id.txt_trash);
        }
    }
}
