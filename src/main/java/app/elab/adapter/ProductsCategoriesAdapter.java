/*
 * Shows CategoryModel names as chips in adapter_products_categories and highlights the single chip
 * whose position is held in selected. A tap moves the selection through setSelected, which rebinds
 * every chip so the old chip loses its highlight. The tapped position is then reported to the
 * listener.
 */
package app.elab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.CategoryModel;

import java.util.List;

/**
 * Adapter for a row of product category chips; the chosen chip is drawn highlighted and a tap
 * reports its position.
 */
public class ProductsCategoriesAdapter extends RecyclerView.Adapter<ProductsCategoriesAdapter.ViewHolder> {
    private List<CategoryModel> items;
    /**
     * Starts at 0, so the first chip is highlighted before any tap; callers can preset another
     * chip with setSelected.
     */
    private int selected = 0;
    private OnItemClickListener itemClickListener;

    public ProductsCategoriesAdapter(List<CategoryModel> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_products_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(items.get(position).name);
        // The selected state, background and text colour are all set on every bind, so a recycled
        // chip never keeps another chip's highlight.
        holder.title.setSelected(position == selected);
        holder.title.setBackgroundResource(position == selected ? R.color.colorPrimary : R.color.white);
        holder.title.setTextColor(holder.title.getResources().getColor(position == selected ? R.color.white : R.color.colorPrimary));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // selected is updated before the listener runs, so the listener is called after the
            // new position is already stored.
            setSelected(pos);
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, pos);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelected(int position) {
        selected = position;
        // notifyDataSetChanged rebinds all chips, which is what clears the previous highlight.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.txt_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
