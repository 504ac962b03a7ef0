/*
 * Shows a list of speech models in a RecyclerView, one row per item, using the same row layout as
 * the workshop list. onCreateViewHolder inflates a row, and the holder's constructor has
 * ButterKnife fill its view fields. onBindViewHolder copies the item's title, date and start and
 * end times into those fields and attaches a click handler. The handler reads the listener field
 * only when the row is clicked, so setOnItemClickListener can be called before or after rows are
 * bound.
 */
package app.elab.adapter.expositions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.exposition.ExpositionSpeechModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExpositionSpeechesAdapter extends RecyclerView.Adapter<ExpositionSpeechesAdapter.ComponyViewHolder> {

    private ExpositionSpeechesAdapter.OnItemClickListener itemClickListner;
    private Context context;
    private List<ExpositionSpeechModel> items;

    public ExpositionSpeechesAdapter(Context context, List<ExpositionSpeechModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ExpositionSpeechesAdapter.ComponyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row root's layout parameters take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exposition_workshop, parent, false);
        return new ExpositionSpeechesAdapter.ComponyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ExpositionSpeechesAdapter.ComponyViewHolder holder, final int position) {
        ExpositionSpeechModel item = items.get(position);
        // The shared layout has a code area that speeches do not use. It is hidden on every bind,
        // so recycled holders stay hidden too.
        holder.lytCode.setVisibility(View.GONE);
        holder.title.setText(item.titleFa);
        holder.date.setText(item.date);
        holder.satrtTime.setText(item.startTime);
        holder.endTime.setText(item.endTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, clicks are ignored instead of failing.
                if (itemClickListner != null) {
                    itemClickListner.onItemClick(view, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, which is kept by reference.
        // Changes to that list appear only after the adapter is notified.
        return items.size();
    }

    public class ComponyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lyt_code) LinearLayout lytCode;
        @BindView(R.id.txt_title) TextView title;
        @BindView(R.id.txt_date) TextView date;
        @BindView(R.id.txt_start_time) TextView satrtTime;
        @BindView(R.id.txt_end_time) TextView endTime;

        public ComponyViewHolder(View itemView) {
            super(itemView);
            // Binds the @BindView fields from itemView. onBindViewHolder relies on them being
            // non-null, so holders must come from this constructor.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ExpositionSpeechesAdapter.OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
