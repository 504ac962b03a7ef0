/*
 * Shows a list of Item objects in a RecyclerView. Each row is inflated from a layout id, and its
 * icon and title text are filled from the item. A tap on a row goes to an optional listener along
 * with the row's position. The list is kept as given, not copied.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class GridItemsAdapter extends RecyclerView.Adapter<GridItemsAdapter.ItemViewHolder> {

    private List<Item> items;
    /**
     * Layout resource inflated for every row. It must contain TextViews with the ids txt_icon and
     * txt_title, or binding the holder fails.
     */
    private int layout;
    /**
     * Null until setOnItemClickListener is called; while it is null, taps do nothing.
     */
    private OnItemClickListener itemClickListner;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public GridItemsAdapter(List<Item> items) {
        this.items = items;
        this.layout = R.layout.adapter_grid_item;
    }

    public GridItemsAdapter(List<Item> items, int layout) {
        this.items = items;
        this.layout = layout;
    }

    @Override
    public GridItemsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new GridItemsAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GridItemsAdapter.ItemViewHolder holder, final int position) {
        Item item = items.get(position);
        holder.icon.setText(item.getIcon());
        holder.title.setText(item.getTitle());
        // Color is applied only for a non-empty string. Color.parseColor accepts forms like
        // #RRGGBB and throws IllegalArgumentException for text it cannot parse.
        if (item.getColor() != null && !item.getColor().isEmpty()) {
            holder.icon.setTextColor(Color.parseColor(item.getColor()));
        }

        // A new listener replaces the one from the row's previous binding, so a tap reports the
        // position this row was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null)
                    itemClickListner.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_icon)
        TextView icon;
        @BindView(R.id.txt_title)
        TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the icon and title fields from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

}
