/*
 * Lists the lines of an invoice. Each row shows the product name, the unit price and the total
 * with the localized price unit appended, and the count. The Context is used to read that unit
 * string. The list is used as given, and clear swaps in a new empty one.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.InvoiceDetailModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailsAdapter extends RecyclerView.Adapter<InvoiceDetailsAdapter.ViewHolder> {

    private Context context;
    private List<InvoiceDetailModel> items;
    private int layout;
    private OnItemClickListener itemClickListner;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public InvoiceDetailsAdapter(Context context, List<InvoiceDetailModel> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_invoice_details;
    }

    public InvoiceDetailsAdapter(Context context, List<InvoiceDetailModel> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public InvoiceDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new InvoiceDetailsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final InvoiceDetailsAdapter.ViewHolder holder, final int position) {
        InvoiceDetailModel item = items.get(position);
        holder.txtTitle.setText(item.productName);
        // The price's own string form is joined with a space and the price_unit string; no number
        // formatting is applied here, unlike in InvoicesAdapter.
        holder.txtPrice.setText(item.unitPrice + " " + context.getString(R.string.price_unit));
        // The count is turned into text first so setText shows the number itself, rather than
        // treating an int as a string resource id.
        holder.txtCount.setText(String.valueOf(item.count));
        holder.txtTotalPrice.setText(item.totalPrice + " " + context.getString(R.string.price_unit));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference with a new empty list, so getItemCount then returns 0. The list
     * passed to the constructor is not emptied.
     */
    public void clear() {
        items = new ArrayList<>();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_count)
        TextView txtCount;
        @BindView(R.id.txt_total_price)
        TextView txtTotalPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four TextView fields from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

}
