/*
 * Shows the options of a poll and writes the user's answers back into the same PollItemModel list:
 * a rating for type 0 options and free text for any other type. getItems returns that list, so the
 * caller reads the answers from it. Because rows are reused, each bind detaches the row's previous
 * listeners before setting values, so filling a row does not write into another item.
 */
package app.elab.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.PollItemModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class PollItemsAdapter extends RecyclerView.Adapter<PollItemsAdapter.PollItemModelViewHolder> {
    private Context context;
    private List<PollItemModel> items;

    public PollItemsAdapter(Context context, List<PollItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PollItemModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_poll_option, parent, false);
        return new PollItemModelViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final PollItemModelViewHolder holder, final int position) {
        PollItemModel item = items.get(position);
        holder.title.setText(item.titleFa);
        // Only one input is visible per row: type 0 shows the rating bar, and every other type
        // value shows the text box.
        if (item.type == 0) {
            holder.rate.setVisibility(View.VISIBLE);
            holder.desc.setVisibility(View.GONE);
        }else {
            holder.rate.setVisibility(View.GONE);
            holder.desc.setVisibility(View.VISIBLE);
        }

        // The old listener is removed first; otherwise setRating would fire it and write this
        // item's rating into the item the row showed before.
        holder.rate.setOnRatingBarChangeListener(null);
        holder.rate.setRating(item.rate);
        holder.rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The float rating is cut to an int, so 3.5 stars is stored as 3.
                items.get(position).rate = (int) v;
            }
        });
        // The same applies to the text box: the previous item's watcher must be gone before
        // setText, or this text would overwrite the earlier item's message. The watcher is stored
        // on the holder so the next bind can remove it.
        if (holder.watcher != null) {
            holder.desc.removeTextChangedListener(holder.watcher);
        }
        holder.desc.setText(item.message);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole current text from the field instead of the callback's arguments,
                // so the model holds the full message after every edit.
                items.get(position).message = holder.desc.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.desc.addTextChangedListener(holder.watcher);
    }

    public class PollItemModelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.rb_rate)
        RatingBar rate;
        @BindView(R.id.edt_desc)
        EditText desc;
        /**
         * Watcher added by the last bind, or null before the first bind; onBindViewHolder uses it
         * to detach.
         */
        TextWatcher watcher;

        public PollItemModelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, which holds the rates and messages edited in the
     * rows.
     */
    public List<PollItemModel> getItems() {
        return items;
    }
}
