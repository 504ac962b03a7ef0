/*
 * Binds company rows into a layout chosen by the caller, so the logo and price-list views are
 * optional: each is looked up by id and skipped when that layout lacks it. Logos load through
 * Universal Image Loader with memory and disk caching, with the default image shown while loading.
 * Row and price-list taps report holder.getAdapterPosition() to their listeners, either of which
 * may be unset.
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
import app.elab.model.CompanyModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adapter for company rows: logo and name, and in adapter_company a price list button. The row
 * layout is given by the caller; a row without a logo (the "all" row of the company picker) shows
 * the default image.
 */
public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {
    private Context context;
    private List<CompanyModel> items;
    /**
     * The layout resource inflated for every row; it decides which of the optional views exist.
     */
    private int layout;
    private OnItemClickListener itemClickListener;
    private OnItemClickListener priceListClickListener;

    public CompanyAdapter(Context context, List<CompanyModel> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CompanyModel item = items.get(position);
        holder.title.setText(item.name);
        if (holder.logo != null) {
            if (item.logoImage != null && item.logoImage.length() > 0) {
                // The options are built on each bind; caching in memory and on disk lets a
                // recycled row show the same logo again without another download.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.img_default)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                ImageLoader.getInstance().displayImage(item.logoImage, holder.logo, options);
            } else {
                // Rows without a logo URL get the default image set explicitly, or a recycled view
                // would keep the previous company's logo.
                holder.logo.setImageResource(R.drawable.img_default);
            }
        }
        if (holder.priceList != null) {
            // The price list button is shown only for a company that has one.
            holder.priceList.setVisibility(item.priceList != null && item.priceList.length() > 0 ? View.VISIBLE : View.GONE);
            holder.priceList.setOnClickListener(v -> {
                if (priceListClickListener != null)
                    priceListClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
            });
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPriceListClickListener(OnItemClickListener listener) {
        this.priceListClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null when the chosen layout has no img_logo; the same holds for btn_price_list below,
         * which is why onBindViewHolder checks both.
         */
        ImageView logo;
        TextView title;
        View priceList;

        public ViewHolder(View v) {
            super(v);
            logo = v.findViewById(R.id.img_logo);
            title = v.findViewById(R.id.txt_title);
            priceList = v.findViewById(R.id.btn_price_list);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
