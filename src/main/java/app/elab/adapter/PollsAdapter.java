/*
 * Lists polls by title, with the same icon text on every row, and reports a row tap to an optional
 * listener together with its position. The layout defaults to adapter_list_item. The second
 * constructor can replace it, as long as the new layout has the txt_icon and txt_title views.
 */
package app.elab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.PollModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class PollsAdapter extends RecyclerView.Adapter<PollsAdapter.ItemViewHolder> {

    private List<PollModel> items;
    private int layout;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListner;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public PollsAdapter(List<PollModel> items) {
        this.items = items;
        this.layout = R.layout.adapter_list_item;
    }

    public PollsAdapter(List<PollModel> items, int layout) {
        this.items = items;
        this.layout = layout;
    }

    @Override
    public PollsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new PollsAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PollsAdapter.ItemViewHolder holder, final int position) {
        PollModel item = items.get(position);
        // The same fixed icon string is set for every poll; no per-item icon is read.
        holder.icon.setText("{fa-comment}");
        holder.title.setText(item.title);
        // Replacing the listener on every bind ties a tap to the position this row was last bound
        // to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null)
                    itemClickListner.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Points items at a new empty list, so getItemCount becomes 0; the caller's list is not
     * modified.
     */
    public void clear() {
        items = new ArrayList<>();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_icon)
        TextView icon;
        @BindView(R.id.txt_title)
        TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

}
