/*
 * Presents discount invoices in a RecyclerView and lets the caller react to a tap on a row or on
 * its pay button. onBindViewHolder formats the amount and the shipping cost through
 * Utility.priceFormat and shows dates as the model gives them. Whether effectDate is present
 * decides if an invoice still needs paying. Row taps and pay-button taps go to two separately set
 * listeners, and each receives the bound position.
 */
package app.elab.adapter.discounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.helper.Utility;
import app.elab.model.discounts.DiscountsInvoiceModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class DiscountsInvoicesAdapter extends RecyclerView.Adapter<DiscountsInvoicesAdapter.ViewHolder> {
    private Context context;
    private List<DiscountsInvoiceModel> items;
    private OnItemClickListener itemClickListner;
    private OnItemPaymentClickListener itemPaymentClickListener;
    private int layout;
    public DiscountsInvoicesAdapter(Context context, List<DiscountsInvoiceModel> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_invoices;
    }
    public DiscountsInvoicesAdapter(Context context, List<DiscountsInvoiceModel> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public DiscountsInvoicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layout, parent, false);
        return new DiscountsInvoicesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DiscountsInvoicesAdapter.ViewHolder holder, final int position) {
        DiscountsInvoiceModel item = this.items.get(position);
        // Appending "" turns the id into its String form before it is passed to setText.
        holder.orderId.setText(item.id + "");
        holder.txtPrice.setText(Utility.priceFormat(item.amount) + " " + this.context.getString(R.string.price_unit));
        // A send cost of exactly 0 shows the free_price text instead of an amount; any other value
        // is formatted and followed by the unit.
        if (item.sendCost == 0) {
            holder.txtSendCost.setText(this.context.getString(R.string.free_price));
        } else {
            holder.txtSendCost.setText(Utility.priceFormat(item.sendCost) + " " + this.context.getString(R.string.price_unit));
        }
        // A null effectDate marks an unpaid invoice: the row shows not_paied and an enabled,
        // visible pay button. Otherwise the row shows the date, and the button is disabled and
        // GONE. Both branches set both properties because a recycled holder keeps whatever state
        // it had for the row it showed before.
        if (item.effectDate == null) {
            holder.txtPaymentDate.setText(R.string.not_paied);
            holder.btnPay.setEnabled(true);
            holder.btnPay.setVisibility(View.VISIBLE);
        } else {
            holder.txtPaymentDate.setText(item.effectDate);
            holder.btnPay.setEnabled(false);
            holder.btnPay.setVisibility(View.GONE);
        }
        holder.txtRequestDate.setText(item.requestDate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DiscountsInvoicesAdapter.this.itemClickListner != null)
                    DiscountsInvoicesAdapter.this.itemClickListner.onItemClick(v, position);
            }
        });
        // The pay button reports through OnItemPaymentClickListener, a listener separate from the
        // one that receives row taps.
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DiscountsInvoicesAdapter.this.itemPaymentClickListener != null)
                    DiscountsInvoicesAdapter.this.itemPaymentClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Replaces the list reference with an empty one; the caller's list is not emptied.
     */
    public void clear() {
        this.items = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListner = listener;
    }

    public void setOnItemPaymentClickListener(OnItemPaymentClickListener listener) {
        this.itemPaymentClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_order_id) TextView orderId;
        @BindView(R.id.txt_price) TextView txtPrice;
        @BindView(R.id.txt_send_cost) TextView txtSendCost;
        @BindView(R.id.txt_payment_date) TextView txtPaymentDate;
        @BindView(R.id.txt_request_date) TextView txtRequestDate;
        @BindView(R.id.btn_pay) Button btnPay;
        @BindView(R.id.txt_pay_message) TextView txtPayMessage;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Its single method shares the name onItemClick with OnItemClickListener, but the two are
     * distinct types with separate setters.
     */
    public interface OnItemPaymentClickListener {
        void onItemClick(View view, int position);
    }
}
