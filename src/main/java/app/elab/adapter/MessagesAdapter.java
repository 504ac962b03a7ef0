/*
 * Shows MessageModel items as adapter_user_message rows with a title, a date and a background that
 * marks whether each message was seen. The row views are found through ButterKnife in the holder's
 * constructor. Each tap goes to the listener set with setOnItemClickListener, which is read at
 * click time.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.MessageModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * Lists the user's messages by title and date; a message not yet seen gets the unseen background.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {

    private Context context;
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    private List<MessageModel> items;
    private OnItemClickListener itemClickListner;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MessagesAdapter(Context context, List<MessageModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MessagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_message, parent, false);
        return new MessagesAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MessagesAdapter.ViewHolder holder, final int position) {
        MessageModel item = items.get(position);
        holder.txtTitle.setText(item.title);
        holder.txtDate.setText(item.date);
        // The background is set on every bind, in both cases, so a recycled row never shows a seen
        // message as unseen or the reverse.
        holder.itemView.setBackgroundResource(item.seen ? R.drawable.item_bg : R.drawable.item_unseen_bg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null)
                    itemClickListner.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Holds the title and date views of one message row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_date)
        TextView txtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the class named after this holder with _ViewBinding appended,
            // MessagesAdapter$ViewHolder_ViewBinding, which fills txtTitle and txtDate from
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
