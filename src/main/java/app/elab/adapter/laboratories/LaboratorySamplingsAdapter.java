/*
 * Shows laboratory sampling records in a RecyclerView, with one inflated row per list entry.
 * onCreateViewHolder inflates the chosen layout and binds its views through RequirementViewHolder.
 * onBindViewHolder fills those views from the entry at the given position and attaches click
 * handlers that pass the view and position to the listeners set by the two setters. A pay button
 * appears only for entries whose status is 0. Each click reads the listener field when it fires,
 * so a listener can be set or replaced at any time.
 */
package app.elab.adapter.laboratories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.laboratory.LaboratorySamplingModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class LaboratorySamplingsAdapter extends RecyclerView.Adapter<LaboratorySamplingsAdapter.RequirementViewHolder> {

    private Context context;
    private List<LaboratorySamplingModel> items;
    private int layout;

    /**
     * itemClickListner receives clicks on the whole row, and itemPayClickListner receives only
     * pay-button clicks; both are null until set.
     */
    private OnItemClickListener itemClickListner;
    private OnItemClickListener itemPayClickListner;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListner = listener;
    }
    public void setOnItemPayClickListener(OnItemClickListener listener) {
        this.itemPayClickListner = listener;
    }

    public LaboratorySamplingsAdapter(Context context, List<LaboratorySamplingModel> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_laboratory_samplings;

    }

    /**
     * A layout passed here must still contain every id that RequirementViewHolder binds, from
     * txt_id to btn_pay, or binding fails when the row is created.
     */
    public LaboratorySamplingsAdapter(Context context, List<LaboratorySamplingModel> items, int layout) {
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

        // RecyclerView asks only for positions below getItemCount, so items is non-null here.
        // item.laboratory must be non-null or the lines below throw.
        final LaboratorySamplingModel item = items.get(position);

        // id is an int, so it is turned into a string first; setText(int) would treat it as a
        // string resource id.
        holder.id.setText(Integer.toString(item.id));
        holder.laboratory.setText(item.laboratory.name);
        holder.province.setText(item.province);
        holder.city.setText(item.city);
        holder.date.setText(item.date);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListner != null) {
                    itemClickListner.onItemClick(v, position);
                }
            }
        });

        // Status 0 shows the pay button. Any other value hides it with GONE, so a recycled row
        // that last showed it does not keep it; a GONE button takes no presses, so its old handler
        // is never reached.
        if(item.status == 0){
            holder.btnPay.setVisibility(View.VISIBLE);

            holder.btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemPayClickListner != null) {
                        itemPayClickListner.onItemClick(v, position);
                    }
                }
            });
        }else{
            holder.btnPay.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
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
        @BindView(R.id.btn_pay) Button btnPay;

        public RequirementViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
