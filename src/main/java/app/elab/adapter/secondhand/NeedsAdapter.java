/*
 * Lists second-hand needs in a RecyclerView, one row per entry, showing the device name, price,
 * category and date. Rows come from the chosen layout and are bound through RequirementViewHolder.
 * onBindViewHolder fills them and sends row clicks and delete-button clicks to two listeners that
 * are read when the click fires. Delete controls appear only on entries marked mine, and the
 * layout may leave them out when no such entry is listed.
 */
package app.elab.adapter.secondhand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.secondhand.NeedModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.annotation.Nullable;

public class NeedsAdapter extends RecyclerView.Adapter<NeedsAdapter.RequirementViewHolder> {

    private Context context;
    private List<NeedModel> items;
    private int layout;

    private OnItemClickListener itemClickListner;
    /**
     * This listener is separate from itemClickListner, so a delete press is reported here alone;
     * while it is unset, the press does nothing.
     */
    private OnItemClickListener itemDeleteClickListner;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListner = listener;
    }
    public void setOnItemDeleteClickListener(OnItemClickListener listener) {
        this.itemDeleteClickListner = listener;
    }

    public NeedsAdapter(Context context, List<NeedModel> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_needs;

    }

    /**
     * Any custom layout must include txt_title, txt_price, txt_category and txt_time. The two
     * delete ids are optional unless an entry has mine set.
     */
    public NeedsAdapter(Context context, List<NeedModel> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    @NonNull
    @Override
    public RequirementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new RequirementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RequirementViewHolder holder, final int position) {

        final NeedModel item = items.get(position);

        // Every bind overwrites all four texts, so no text from a recycled row's earlier entry
        // remains.
        holder.title.setText(item.deviceName);
        holder.price.setText(item.price);
        holder.category.setText(item.category);
        holder.time.setText(item.date);

        // A fresh listener per bind captures this position. It looks up itemClickListner only when
        // clicked, so a listener set after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListner != null) {
                    itemClickListner.onItemClick(v, position);
                }
            }
        });

        // lytDelete is shown for the user's own entries and hidden otherwise, since rows are
        // recycled. When item.mine is true, both delete views must exist.
        if(item.mine){
            holder.lytDelete.setVisibility(View.VISIBLE);

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemDeleteClickListner != null) {
                        itemDeleteClickListner.onItemClick(v, position);
                    }
                }
            });
        } else {
            if(holder.lytDelete != null) {
                holder.lytDelete.setVisibility(View.GONE);
            }
            if(holder.btnDelete != null) {
                // Clearing the delete listener keeps a reused row from reporting deletes for an
                // entry that is not the user's.
                holder.btnDelete.setOnClickListener(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        if (this.items != null){
            return this.items.size();
        }
        return 0;
    }

    public class RequirementViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lyt_delete) @Nullable View lytDelete;
        @BindView(R.id.btn_delete) @Nullable Button btnDelete;
        @BindView(R.id.txt_title) TextView title;
        @BindView(R.id.txt_price) TextView price;
        @BindView(R.id.txt_category) TextView category;
        @BindView(R.id.txt_time) TextView time;

        public RequirementViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
