/*
 * Shows the items of a discount basket as one RecyclerView row each and forwards row gestures to
 * whichever listeners the caller has registered. onCreateViewHolder inflates the layout chosen at
 * construction, and its ViewHolder binds the row widgets. onBindViewHolder then fills them from
 * the DiscountsCartModel at that position and attaches click and count-change handlers. The
 * adapter never changes the basket itself: additions, removals and deletions are only reported
 * with the row position, and a gesture whose listener is unset does nothing.
 */
package app.elab.adapter.discounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.discounts.DiscountsCartModel;
import app.elab.view.CountSelector;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class DiscountsBasketItemsAdapter extends RecyclerView.Adapter<DiscountsBasketItemsAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference, so later edits the caller makes to it are what getItemCount
     * and onBindViewHolder see.
     */
    private List<DiscountsCartModel> items;
    private DiscountsBasketItemsAdapter.OnItemClickListener itemClickListner;
    private DiscountsBasketItemsAdapter.OnAddCountListener addCountListener;
    private DiscountsBasketItemsAdapter.OnMinusCountListener minusCountListener;
    private DiscountsBasketItemsAdapter.OnTrashClickListener trashClickListener;
    /**
     * Layout resource inflated for every row. The two-argument constructor uses
     * R.layout.adapter_discounts_basket; the three-argument one lets a caller supply another
     * layout, which must still contain all six ids the ViewHolder binds.
     */
    private int layout;

    public DiscountsBasketItemsAdapter(Context context, List<DiscountsCartModel> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_discounts_basket;
    }
    public DiscountsBasketItemsAdapter(Context context, List<DiscountsCartModel> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }
    @Override
    public DiscountsBasketItemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layout, parent, false);
        return new DiscountsBasketItemsAdapter.ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final DiscountsBasketItemsAdapter.ViewHolder holder, final int position) {
        DiscountsCartModel item = this.items.get(position);
        holder.title.setText(item.product.nameFa);
        // Each price is the raw model value followed by a space and the price_unit string, with no
        // number formatting; for example, a discountPrice of 1200 shows as "1200 " plus that unit.
        holder.price.setText(item.discountPrice + " " + this.context.getString(R.string.price_unit));
        holder.oldPrice.setText(item.product.price + " " + this.context.getString(R.string.price_unit));
        holder.totalPrice.setText(item.totalPrice + " " + this.context.getString(R.string.price_unit));
        holder.amount.setValue(item.count);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DiscountsBasketItemsAdapter.this.itemClickListner != null)
                    DiscountsBasketItemsAdapter.this.itemClickListner.onItemClick(v, position);
            }
        });
        // The selector reports its new value, and comparing it with item.count as it was at bind
        // time decides the gesture. With a count of 3, a value of 4 fires onAddClick, 2 fires
        // onMinusClick, and 3 fires nothing. The count is not updated here, so the next comparison
        // uses a new count only after the model changes and the row is bound again.
        holder.amount.setOnCountSelectorChange(new CountSelector.OnCountSelectorChange() {
            @Override
            public void onChangeCount(View view, int value) {
                if (value > item.count) {
                    if (DiscountsBasketItemsAdapter.this.addCountListener != null)
                        DiscountsBasketItemsAdapter.this.addCountListener.onAddClick(view, position);
                } else if (value < item.count) {
                    if (DiscountsBasketItemsAdapter.this.minusCountListener != null)
                        DiscountsBasketItemsAdapter.this.minusCountListener.onMinusClick(view, position);
                }
            }
        });
        holder.trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DiscountsBasketItemsAdapter.this.trashClickListener != null)
                    DiscountsBasketItemsAdapter.this.trashClickListener.onTrashClick(v, position);
            }
        });
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Replaces the list reference with a new empty one and leaves the caller's list untouched;
     * getItemCount then returns 0.
     */
    public void clear() {
        this.items = new ArrayList<>();
    }
    public void setOnItemClickListener(DiscountsBasketItemsAdapter.OnItemClickListener listener) {
        this.itemClickListner = listener;
    }
    public void setOnAddCountListener(DiscountsBasketItemsAdapter.OnAddCountListener listener) {
        this.addCountListener = listener;
    }
    public void setOnMinusCountListener(DiscountsBasketItemsAdapter.OnMinusCountListener listener) {
        this.minusCountListener = listener;
    }
    public void setOnTrashClickListener(DiscountsBasketItemsAdapter.OnTrashClickListener listener) {
        this.trashClickListener = listener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title) TextView title;
        @BindView(R.id.txt_price) TextView price;
        @BindView(R.id.txt_old_price) TextView oldPrice;
        @BindView(R.id.txt_total_price) TextView totalPrice;
        @BindView(R.id.txt_trash) TextView trash;
        @BindView(R.id.cs_amount) CountSelector amount;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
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
