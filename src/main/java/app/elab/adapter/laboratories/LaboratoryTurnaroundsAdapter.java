/*
 * Lists laboratory turnaround records in a RecyclerView, with one row per list entry. Each row is
 * inflated from the chosen layout and its five text views are bound in RequirementViewHolder.
 * onBindViewHolder then copies the entry's id, laboratory name, province, city and date into them.
 * Row clicks go to the single listener set through setOnItemClickListener, which is looked up when
 * the click happens.
 */
package app.elab.adapter.laboratories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.laboratory.LaboratoryTurnaroundModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class LaboratoryTurnaroundsAdapter extends RecyclerView.Adapter<LaboratoryTurnaroundsAdapter.RequirementViewHolder> {

    private Context context;
    private List<LaboratoryTurnaroundModel> items;
    private int layout;

    private OnItemClickListener itemClickListner;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListner = listener;
    }

    public LaboratoryTurnaroundsAdapter(Context context, List<LaboratoryTurnaroundModel> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_laboratory_turnarounds;

    }

    /**
     * A custom layout must provide txt_id, txt_laboratory, txt_province, txt_city and txt_date, or
     * creating a row fails.
     */
    public LaboratoryTurnaroundsAdapter(Context context, List<LaboratoryTurnaroundModel> items, int layout) {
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

        final LaboratoryTurnaroundModel item = items.get(position);

        // The int id goes through Integer.toString because setText(int) would look it up as a
        // string resource. item.laboratory must not be null.
        holder.id.setText(Integer.toString(item.id));
        holder.laboratory.setText(item.laboratory.name);
        holder.province.setText(item.province);
        holder.city.setText(item.city);
        holder.date.setText(item.date);

        // Each bind replaces the listener a recycled row held, so a click reports the position
        // from the most recent bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListner != null) {
                    itemClickListner.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for an entry from it.
        if (this.items != null){
            return this.items.size();
        }
        return 0;
    }

    public class RequirementViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_id) TextView id;
        @BindView(R.id.txt_laboratory) TextView laboratory;
        @BindView(R.id.txt_province) TextView province;
        @BindView(R.id.txt_city) TextView city;
        @BindView(R.id.txt_date) TextView date;

        public RequirementViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
