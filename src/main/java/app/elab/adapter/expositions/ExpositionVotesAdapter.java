/*
 * Lists vote models in a RecyclerView as single-line rows that show only each item's title. Rows
 * are inflated from a generic list-item layout, and the holder's constructor has ButterKnife fill
 * in its view field. Binding sets the text and attaches a click handler that reports the view and
 * position to whatever listener was set by then.
 */
package app.elab.adapter.expositions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.VoteModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExpositionVotesAdapter extends RecyclerView.Adapter<ExpositionVotesAdapter.ItemViewHolder> {

    private ExpositionVotesAdapter.OnItemClickListener itemClickListner;
    private Context context;
    private List<VoteModel> items;

    public ExpositionVotesAdapter(Context context, List<VoteModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ExpositionVotesAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent still
        // supplies the row's layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_item, parent, false);
        return new ExpositionVotesAdapter.ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ExpositionVotesAdapter.ItemViewHolder holder, final int position) {
        VoteModel item = items.get(position);

        // Only titleFa is shown; the other vote fields are not read here.
        holder.title.setText(item.titleFa);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until a listener is set.
                if (itemClickListner != null) {
                    itemClickListner.onItemClick(view, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // The size of the list given to the constructor, read on each call. An empty list shows no
        // rows.
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title) TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills title from itemView before any bind can read it.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ExpositionVotesAdapter.OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
