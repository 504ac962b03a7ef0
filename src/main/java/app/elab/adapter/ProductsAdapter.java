/*
 * Turns ProductModel items into product cards that show the first image, a name, the price with
 * its unit and the company. The card layout defaults to adapter_product. The three-argument
 * constructor chains to the two-argument one and then replaces the layout, and any replacement
 * must hold the same four ids because the holder uses them without null checks. Taps go to the
 * listener set by setOnItemClickListener.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.helper.Utility;
import app.elab.model.ProductModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adapter for product cards: first image, Persian name, price and company.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {
    private Context context;
    private List<ProductModel> items;
    private ProductsAdapter.OnItemClickListener itemClickListner;
    /**
     * Default card layout, kept unless the three-argument constructor overrides it.
     */
    private int layout = R.layout.adapter_product;

    public ProductsAdapter(Context context, List<ProductModel> items) {
        this.context = context;
        this.items = items;
    }

    /** With another card layout of the same ids, e.g. adapter_product_fix_size for a horizontal row. */
    public ProductsAdapter(Context context, List<ProductModel> items, int layout) {
        // Chaining first sets context and items, so only the layout differs between the two
        // constructors.
        this(context, items);
        this.layout = layout;
    }

    @Override
    public ProductsAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ProductsAdapter.ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ProductsAdapter.ProductViewHolder holder, final int position) {
        ProductModel item = this.items.get(position);
        // Only the first URL in images is shown; a null or empty list gets img_default, so a
        // recycled card drops the previous product's picture.
        if (item.images != null && item.images.size() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // The shared ImageLoader must be initialised first; img_default is shown while
            // loading, and the picture is cached in memory and on disk.
            ImageLoader.getInstance().displayImage(item.images.get(0), holder.image, options);
        } else {
            holder.image.setImageResource(R.drawable.img_default);
        }
        holder.title.setText(Utility.subStr(item.nameFa, 40));
        // The text is the price, a space and the price_unit string; for example, a price of 1500
        // gives "1500 " followed by the unit.
        holder.price.setText(item.price + " " + this.context.getString(R.string.price_unit));
        holder.company.setText(item.company);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProductsAdapter.this.itemClickListner != null)
                    ProductsAdapter.this.itemClickListner.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no cards.
        return this.items == null ? 0 : this.items.size();
    }

    public void setOnItemClickListener(ProductsAdapter.OnItemClickListener listener) {
        this.itemClickListner = listener;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView price;
        TextView company;

        public ProductViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.img_image);
            title = v.findViewById(R.id.txt_title);
            price = v.findViewById(R.id.txt_price);
            company = v.findViewById(R.id.txt_company);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
