/*
 * Shows a workshop's speakers in a RecyclerView, one row per speaker entry, with the speaker's
 * name and start and end times. Rows use a dedicated speaker layout; ButterKnife fills the
 * holder's fields when each holder is constructed. Each bind also sets a click handler that passes
 * the view and position to the listener current at click time.
 */
package app.elab.adapter.expositions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.exposition.ExpositionWorkshopSpeakerModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExpositionWorkshopSpeakersAdapter extends RecyclerView.Adapter<ExpositionWorkshopSpeakersAdapter.ComponyViewHolder> {

    private OnItemClickListener itemClickListner;
    private Context context;
    private List<ExpositionWorkshopSpeakerModel> items;

    public ExpositionWorkshopSpeakersAdapter(Context context, List<ExpositionWorkshopSpeakerModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ComponyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies its layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exposition_workshop_speaker, parent, false);
        return new ComponyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ComponyViewHolder holder, final int position) {
        ExpositionWorkshopSpeakerModel item = items.get(position);

        // The name comes from the nested speaker object, so each item needs a non-null speaker or
        // binding throws a NullPointerException. The times come from the entry itself, not from
        // the speaker.
        holder.title.setText(item.speaker.nameFa);
        holder.satrtTime.setText(item.startTime);
        holder.endTime.setText(item.endTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored while no listener is set.
                if (itemClickListner != null) {
                    itemClickListner.onItemClick(view, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // The count comes from the constructor's list, which is held by reference.
        return items.size();
    }

    public class ComponyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title) TextView title;
        @BindView(R.id.txt_start_time) TextView satrtTime;
        @BindView(R.id.txt_end_time) TextView endTime;

        public ComponyViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields that onBindViewHolder writes to.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
