/*
 * Lists VoteModel items as cards showing title, date and start and end times. Tapping a card
 * reports the bound position to a listener set through setOnItemClickListener. getItems exposes
 * the list given to the constructor, so callers can map a reported position back to its vote.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.VoteModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class VotesAdapter extends RecyclerView.Adapter<VotesAdapter.VoteModelViewHolder> {
    private Context context;
    private List<VoteModel> items;
    private OnItemClickListener itemClickListner;

    public VotesAdapter(Context context, List<VoteModel> items) {
        this.context = context;
        this.items = items;
    }

    public class VoteModelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView card;
        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.txt_date)
        TextView date;
        @BindView(R.id.txt_start_time)
        TextView startTime;
        @BindView(R.id.txt_end_time)
        TextView endTime;

        public VoteModelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public VoteModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vote, parent, false);
        return new VoteModelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VoteModelViewHolder holder, final int position) {
        final VoteModel item = items.get(position);

        holder.title.setText(item.titleFa);
        holder.date.setText(item.date);
        holder.startTime.setText(item.startTime);
        holder.endTime.setText(item.endTime);

        final LinearLayout.LayoutParams itemPraams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemPraams.setMargins(5, 5, 5, 5);
        // The listener is called without a null check, so it must be set before any card can be
        // tapped.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListner.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list fails here.
        return items.size();
    }

    /**
     * Returns the list instance given to the constructor, so a position from onItemClick indexes
     * it directly.
     */
    public List<VoteModel> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
