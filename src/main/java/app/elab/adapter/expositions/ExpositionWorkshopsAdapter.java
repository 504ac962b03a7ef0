/*
 * Shows workshop models in a RecyclerView, one row per workshop, with a short code built from its
 * id, the title, the date and the start and end times. onCreateViewHolder inflates the workshop
 * row, and the holder's constructor has ButterKnife fill its fields. onBindViewHolder writes the
 * item's values into them and attaches a click handler that reports the view and position to the
 * listener set through setOnItemClickListener.
 */
package app.elab.adapter.expositions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.exposition.ExpositionWorkshopModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExpositionWorkshopsAdapter extends RecyclerView.Adapter<ExpositionWorkshopsAdapter.ComponyViewHolder> {

    private OnItemClickListener itemClickListner;
    private Context context;
    private List<ExpositionWorkshopModel> items;

    public ExpositionWorkshopsAdapter(Context context, List<ExpositionWorkshopModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ComponyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The speeches adapter inflates this same layout and hides its code area. Here the code is
        // shown, so layout changes affect both lists.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exposition_workshop, parent, false);
        return new ComponyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ComponyViewHolder holder, final int position) {
        ExpositionWorkshopModel item = items.get(position);
        // The code is the letter W followed by the numeric id; for example, id 12 is shown as W12.
        holder.code.setText("W" + String.valueOf(item.id));
        holder.title.setText(item.titleFa);
        holder.date.setText(item.date);
        holder.satrtTime.setText(item.startTime);
        holder.endTime.setText(item.endTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the click is dropped instead of throwing.
                if (itemClickListner != null) {
                    itemClickListner.onItemClick(view, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // The count is the size of the list held from the constructor; an empty list shows no
        // rows.
        return items.size();
    }

    public class ComponyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_code) TextView code;
        @BindView(R.id.txt_title) TextView title;
        @BindView(R.id.txt_date) TextView date;
        @BindView(R.id.txt_start_time) TextView satrtTime;
        @BindView(R.id.txt_end_time) TextView endTime;

        public ComponyViewHolder(View itemView) {
            super(itemView);
            // Fills code, title, date and both time fields before onBindViewHolder writes to them.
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
