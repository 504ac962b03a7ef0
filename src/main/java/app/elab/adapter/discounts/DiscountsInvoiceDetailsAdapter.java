/*
 * Lists the lines of a discount invoice in a RecyclerView, with one read-only row per
 * DiscountsInvoiceDetailModel. Rows are inflated from the layout given at construction and bound
 * by the ViewHolder. onBindViewHolder then fills each row with the product name, unit price, count
 * and line total.
 */
package app.elab.adapter.discounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.discounts.DiscountsInvoiceDetailModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class DiscountsInvoiceDetailsAdapter extends RecyclerView.Adapter<DiscountsInvoiceDetailsAdapter.ViewHolder> {
    private Context context;
    private List<DiscountsInvoiceDetailModel> items;
    private OnItemClickListener itemClickListner;
    private int layout;
    public DiscountsInvoiceDetailsAdapter(Context context, List<DiscountsInvoiceDetailModel> items) {
        this.context = context;
        this.items = items;
        // Default row layout; the three-argument constructor accepts any layout that carries the
        // four ids the ViewHolder needs.
        this.layout = R.layout.adapter_invoice_details;
    }
    public DiscountsInvoiceDetailsAdapter(Context context, List<DiscountsInvoiceDetailModel> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }
    @Override
    public DiscountsInvoiceDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layout, parent, false);
        return new DiscountsInvoiceDetailsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DiscountsInvoiceDetailsAdapter.ViewHolder holder, final int position) {
        DiscountsInvoiceDetailModel item = this.items.get(position);
        holder.txtTitle.setText(item.productName);
        // Each price gets the price_unit string after a space, so a unitPrice of 500 shows as "500
        // " followed by the unit; the count is shown bare.
        holder.txtPrice.setText(item.unitPrice + " " + this.context.getString(R.string.price_unit));
        holder.txtCount.setText(String.valueOf(item.count));
        holder.txtTotalPrice.setText(item.totalPrice + " " + this.context.getString(R.string.price_unit));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Swaps in a new empty list instead of emptying the caller's list, so later size queries
     * return 0 while the original list keeps its items.
     */
    public void clear() {
        this.items = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListner = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title) TextView txtTitle;
        @BindView(R.id.txt_price) TextView txtPrice;
        @BindView(R.id.txt_count) TextView txtCount;
        @BindView(R.id.txt_total_price) TextView txtTotalPrice;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
