/*
 * Displays discounted products as RecyclerView rows, each showing the first image, the name, the
 * discounted and original prices, the discount percent and the stock. Rows are inflated from the
 * layout chosen at construction and bound by ProductViewHolder. onBindViewHolder fills each row
 * and starts its image load through the shared ImageLoader instance. A row tap is passed with its
 * position to the listener set by setOnItemClickListener, if one is set.
 */
package app.elab.adapter.discounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.helper.Utility;
import app.elab.model.discounts.DiscountsProductModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DiscountsProductsAdapter extends RecyclerView.Adapter<DiscountsProductsAdapter.ProductViewHolder> {
    private Context context;
    private List<DiscountsProductModel> items;
    private DiscountsProductsAdapter.OnItemClickListener itemClickListner;
    private int layout;
    public DiscountsProductsAdapter(Context context, List<DiscountsProductModel> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_discounts_product;
    }
    public DiscountsProductsAdapter(Context context, List<DiscountsProductModel> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }
    @Override
    public DiscountsProductsAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layout, parent, false);
        return new DiscountsProductsAdapter.ProductViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final DiscountsProductsAdapter.ProductViewHolder holder, final int position) {
        DiscountsProductModel item = this.items.get(position);
        // With no images, no load is started and the view is reset to the default image.
        // images must not be null.
        if (item.images.size() > 0) {
            // Only the first image in the list is shown. The options show img_default while
            // loading and keep the fetched image both in memory and on disk for reuse.
            String imageUrl = item.images.get(0);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(imageUrl, holder.image, options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.img_default);
        }
        // The product name goes through Utility.subStr with a limit of 40 before it is shown.
        holder.title.setText(Utility.subStr(item.nameFa, 40));
        // Prices are the raw values with the price_unit string appended; no Utility.priceFormat is
        // applied here, unlike in the invoices adapter.
        holder.price.setText(item.discountPrice + " " + this.context.getString(R.string.price_unit));
        holder.oldPrice.setText(item.price + " " + this.context.getString(R.string.price_unit));
        // With a discountPercent of 15, the label reads "15 % " followed by the discount string.
        holder.offLabel.setText(String.valueOf(item.discountPercent) + " % " + this.context.getString(R.string.discount));
        // Two spaces separate the stock label from the number; for example, the stock string is
        // followed by "  7".
        holder.sellsCount.setText(this.context.getString(R.string.stock) + "  " + String.valueOf(item.stock));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DiscountsProductsAdapter.this.itemClickListner != null)
                    DiscountsProductsAdapter.this.itemClickListner.onItemClick(v, position);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing, and
        // onBindViewHolder is never reached with a null list.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }
    public void setOnItemClickListener(DiscountsProductsAdapter.OnItemClickListener listener) {
        this.itemClickListner = listener;
    }
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_image) ImageView image;
        @BindView(R.id.txt_title) TextView title;
        @BindView(R.id.txt_price) TextView price;
        @BindView(R.id.txt_old_price) TextView oldPrice;
        @BindView(R.id.txt_off_label) TextView offLabel;
        @BindView(R.id.txt_sells_count) TextView sellsCount;
        public ProductViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
