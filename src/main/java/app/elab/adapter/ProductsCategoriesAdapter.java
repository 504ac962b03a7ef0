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
 * Adapter for a row of product category chips; the screens that hold one declare it only.
 */
public class ProductsCategoriesAdapter extends RecyclerView.Adapter<ProductsCategoriesAdapter.ViewHolder> {
    private List<CategoryModel> items;

    public ProductsCategoriesAdapter(List<CategoryModel> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_products_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.txt_title);
        }
    }
}
