/*
 * Lists online lab-answer models in a RecyclerView, one inflated row per item
 * (adapter_laboratory_answers_online unless another layout is passed). Each bind writes the
 * laboratory's name, the reception number, name, reception date and doctor into the holder's
 * TextViews. A single row-tap listener receives the position captured when the row was bound.
 */
package app.elab.adapter.laboratories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.laboratory.LaboratoryAnswerOnlineModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class LaboratoryAnswersOnlineAdapter  extends RecyclerView.Adapter<LaboratoryAnswersOnlineAdapter.RequirementViewHolder>{

    private Context             context;
    private List<LaboratoryAnswerOnlineModel> items;

    /**
     * Inflated for every row in onCreateViewHolder; it must contain all five ids the holder
     * requires.
     */
    private int layout;

    private OnItemClickListener itemClickListner;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public LaboratoryAnswersOnlineAdapter(Context context, List<LaboratoryAnswerOnlineModel> items) {
        this.context = context;
        this.items   = items;
        this.layout  = R.layout.adapter_laboratory_answers_online;
    }

    public LaboratoryAnswersOnlineAdapter(Context context, List<LaboratoryAnswerOnlineModel> items, int layout) {
        this.context = context;
        this.items   = items;
        this.layout  = layout;
    }

    @Override
    public RequirementViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, viewGroup, false);
        return new RequirementViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RequirementViewHolder holder, final int position) {

        LaboratoryAnswerOnlineModel model = items.get(position);

        // Reads the nested laboratory, so each model needs its laboratory set.
        holder.laboratory.setText(model.laboratory.name);
        // Converted to text because setText(int) would treat the number as a string resource id;
        // 1024, for example, shows as "1024".
        holder.receptionNumber.setText(Integer.toString(model.receptionNumber));
        holder.name.setText(model.name);
        holder.receptionDate.setText(model.receptionDate);
        holder.doctor.setText(model.doctor);

        // The listener field is read at click time, so setting it after binding still takes
        // effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null) {
                    itemClickListner.onItemClick(view, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    public class RequirementViewHolder extends RecyclerView.ViewHolder{



        @BindView(R.id.txt_laboratory)
        TextView laboratory;

        @BindView(R.id.txt_reception_number)
        TextView receptionNumber;

        @BindView(R.id.txt_name)
        TextView name;

        @BindView(R.id.txt_reception_date)
        TextView receptionDate;

        @BindView(R.id.txt_doctor)
        TextView doctor;

        public RequirementViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.itemClickListner = mItemClickListener;
    }
}
