/*
 * Renders a list of invoices with the formatted amount and shipping cost, the payment and request
 * dates, and a pay button whose state depends on payment status. Two optional listeners receive
 * taps, both with the bound position: one for the whole row and one for the pay button. Each bind
 * first resets the pay controls and then applies the item's state.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.helper.Utility;
import app.elab.model.InvoiceModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class InvoicesAdapter extends RecyclerView.Adapter<InvoicesAdapter.ViewHolder> {

    private Context context;
    private List<InvoiceModel> items;
    private int layout;
    /**
     * Row-tap listener; while it is null, a tap on the row does nothing.
     */
    private OnItemClickListener itemClickListner;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
    /**
     * Kept apart from the row listener so the screen can tell a pay tap from a tap elsewhere on
     * the row.
     */
    private OnItemPaymentClickListener itemPaymentClickListener;

    public interface OnItemPaymentClickListener {
        void onItemClick(View itemView, int position);
    }

    public InvoicesAdapter(Context context, List<InvoiceModel> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_invoices;
    }

    public InvoicesAdapter(Context context, List<InvoiceModel> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public InvoicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new InvoicesAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final InvoicesAdapter.ViewHolder holder, final int position) {
        InvoiceModel item = items.get(position);
        // Joining the id with an empty string makes it text, so setText shows the id instead of
        // reading it as a resource id.
        holder.orderId.setText("" + item.id);
        // The amount goes through Utility.priceFormat and is followed by a space and the localized
        // price unit.
        holder.txtPrice.setText(Utility.priceFormat(item.amount) + " " + context.getString(R.string.price_unit));
        // A shipping cost of exactly 0.0 is shown as the free_price text instead of a formatted
        // zero.
        if (item.sendCost == 0.0) {
            holder.txtSendCost.setText(context.getString(R.string.free_price));
        } else {
            holder.txtSendCost.setText(Utility.priceFormat(item.sendCost) + " " + context.getString(R.string.price_unit));
        }
        // A recycled row may come from a paid or unpayable invoice: start from a payable row.
        holder.btnPay.setEnabled(true);
        holder.btnPay.setVisibility(View.VISIBLE);
        holder.txtPayMessage.setVisibility(View.GONE);
        // No effect date means the invoice is unpaid: the payment date shows not_paied and the pay
        // button normally stays visible. The only exception is type 1 with canPay false, where the
        // button is hidden and disabled and txtPayMessage is shown. For example, type 1 with
        // canPay false gives the message and no button, while type 2 with canPay false still shows
        // the button.
        if (item.effectDate == null) {
            holder.txtPaymentDate.setText(R.string.not_paied);
            if (item.type == 1 && !item.canPay) {
                holder.btnPay.setEnabled(false);
                holder.btnPay.setVisibility(View.GONE);
                holder.txtPayMessage.setVisibility(View.VISIBLE);
            }
        } else {
            // A paid invoice shows its effect date and hides the pay button; the pay message stays
            // hidden from the reset above.
            holder.txtPaymentDate.setText(item.effectDate);
            holder.btnPay.setEnabled(false);
            holder.btnPay.setVisibility(View.GONE);
        }
        holder.txtRequestDate.setText(item.requestDate);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null)
                    itemClickListner.onItemClick(view, position);
            }
        });

        // A disabled or gone button receives no clicks, so the payment listener is reached only
        // from rows left payable above.
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemPaymentClickListener != null)
                    itemPaymentClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Points items at a new empty list, so getItemCount returns 0 afterwards; the caller's list is
     * not changed.
     */
    public void clear() {
        items = new ArrayList<>();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_order_id)
        TextView orderId;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_send_cost)
        TextView txtSendCost;
        @BindView(R.id.txt_payment_date)
        TextView txtPaymentDate;
        @BindView(R.id.txt_request_date)
        TextView txtRequestDate;
        @BindView(R.id.btn_pay)
        Button btnPay;
        @BindView(R.id.txt_pay_message)
        TextView txtPayMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public void setOnItemPaymentClickListener(OnItemPaymentClickListener itemPaymentClickListener) {
        this.itemPaymentClickListener = itemPaymentClickListener;
    }

}
