/*
 * Shows basket lines and turns each row's count selector changes into add or minus events carrying
 * the row position. The adapter compares the selector's new value with the CartModel's count to
 * pick the direction and never changes the model itself, so updating the count and rebinding are
 * left to the listener's owner. Trash taps are forwarded the same way, and any listener left unset
 * makes its event a no-op.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.CartModel;
import app.elab.view.CountSelector;

import java.util.List;

/**
 * Adapter for the lines of the regular basket (the twin of DiscountsBasketItemsAdapter): name, unit
 * price, line total, a count selector whose +/- report an add or a minus, and a trash button.
 */
public class BasketItemsAdapter extends RecyclerView.Adapter<BasketItemsAdapter.ViewHolder> {
    private Context context;
    private List<CartModel> items;
    private OnAddCountListener addCountListener;
    private OnMinusCountListener minusCountListener;
    private OnTrashClickListener trashClickListener;

    public BasketItemsAdapter(Context context, List<CartModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_basket, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CartModel item = items.get(position);
        // Prices are shown as the model's value, a space and the price unit string, so a unit
        // price of 12000 becomes "12000 " followed by the unit.
        String unit = " " + context.getString(R.string.price_unit);
        holder.title.setText(item.product != null ? item.product.nameFa : "");
        holder.price.setText(item.unitPrice + unit);
        holder.totalPrice.setText(item.totalPrice + unit);
        // The change listener is removed before setValue so that, if setValue notifies it, the
        // listener from the holder's previous item is not called; a fresh one for this item is
        // attached right after.
        holder.amount.setOnCountSelectorChange(null);
        holder.amount.setValue(item.count);
        holder.amount.setOnCountSelectorChange((view, value) -> {
            // With item.count 3, a selector value of 4 reports an add and 2 reports a minus, while
            // 3 reports nothing; as the model is not updated here, later changes are still
            // compared with 3 until the row is rebound.
            if (value > item.count) {
                if (addCountListener != null)
                    addCountListener.onAddClick(view, position);
            } else if (value < item.count) {
                if (minusCountListener != null)
                    minusCountListener.onMinusClick(view, position);
            }
        });
        holder.trash.setOnClickListener(v -> {
            if (trashClickListener != null)
                trashClickListener.onTrashClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnAddCountListener(OnAddCountListener listener) {
        this.addCountListener = listener;
    }

    public void setOnMinusCountListener(OnMinusCountListener listener) {
        this.minusCountListener = listener;
    }

    public void setOnTrashClickListener(OnTrashClickListener listener) {
        this.trashClickListener = listener;
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView price;
        TextView totalPrice;
        TextView trash;
        CountSelector amount;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.txt_title);
            price = v.findViewById(R.id.txt_price);
            totalPrice = v.findViewById(R.id.txt_total_price);
            trash = v.findViewById(R.id.txt_trash);
            amount = v.findViewById(R.id.cs_amount);
        }
    }

    public interface OnAddCountListener {
        void onAddClick(View view, int position);
    }

    public interface OnMinusCountListener {
        void onMinusClick(View view, int position);
    }

    public interface OnTrashClickListener {
        void onTrashClick(View view, int position);
    }
}
