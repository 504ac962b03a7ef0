/*
 * Shows a list of job models in a RecyclerView, inflating one row layout per item (adapter_jobs
 * unless another is passed) into a RequirementViewHolder that ButterKnife fills. onBindViewHolder
 * copies each model's text into the row and picks a blue or green styling by typeId. It shows the
 * delete area only for models whose mine flag is set. Row taps and delete taps go to two separate
 * listeners installed by the setters, and a tap with no listener set does nothing. The position
 * handed to a listener is the one captured when the row was bound.
 */
package app.elab.adapter.hire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.hire.JobModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.annotation.Nullable;

public class JobsAdapter  extends RecyclerView.Adapter<JobsAdapter.RequirementViewHolder>{

    /**
     * Used to resolve the colors and drawables applied in onBindViewHolder.
     */
    private Context             context;
    /**
     * Read by position; a null list yields a count of zero, so no row is ever bound.
     */
    private List<JobModel> items;

    /**
     * Resource inflated for every row; it must contain every view the holder requires.
     */
    private int layout;

    /**
     * Receives taps on the whole row; while null, row taps are ignored.
     */
    private OnItemClickListener itemClickListner;
    /**
     * Receives taps on btnDelete; while null, delete taps are ignored.
     */
    private OnItemClickListener itemDeleteClickListner;

    /**
     * Callback type shared by row and delete taps; position is the adapter position at bind time.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public JobsAdapter(Context context, List<JobModel> items) {
        this.context = context;
        this.items   = items;
        this.layout  = R.layout.adapter_jobs;
    }

    public JobsAdapter(Context context, List<JobModel> items, int layout) {
        this.context = context;
        this.items   = items;
        this.layout  = layout;
    }

    @Override
    public RequirementViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent is
        // still passed so the row's layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, viewGroup, false);
        return new RequirementViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RequirementViewHolder holder, final int position) {

        JobModel model = items.get(position);

        holder.name.setText(model.name);
        holder.sex.setText(model.sex);
        holder.degree.setText(model.degree);
        holder.major.setText(model.major);
        holder.telephone.setText(model.telephone);
        holder.province.setText(model.province);
        holder.date.setText(model.date);
        holder.type.setText(model.type);

        // typeId 0 shows the name row and its line, colors the texts blue and uses square_blue for
        // the type badge. Any other value, for example 1 or -1, hides them and uses green. Both
        // branches set the same properties, so a recycled row never keeps the previous item's
        // styling.
        if(model.typeId == 0){

            holder.lytName.setVisibility(View.VISIBLE);
            holder.viewLineName.setVisibility(View.VISIBLE);

            holder.name.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_blue));
            holder.sex.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_blue));
            holder.degree.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_blue));
            holder.major.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_blue));
            holder.telephone.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_blue));
            holder.province.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_blue));
            holder.date.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_blue));
            holder.type.setBackground(ContextCompat.getDrawable(context, R.drawable.square_blue));
        }
        else{

            holder.lytName.setVisibility(View.GONE);
            holder.viewLineName.setVisibility(View.GONE);

            holder.name.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_green));
            holder.sex.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_green));
            holder.degree.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_green));
            holder.major.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_green));
            holder.telephone.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_green));
            holder.province.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_green));
            holder.date.setTextColor(ContextCompat.getColor(context, R.color.job_seaker_adapter_color_green));
            holder.type.setBackground(ContextCompat.getDrawable(context, R.drawable.square_green));
        }

        // Replaces the listener from the holder's previous item. itemClickListner is read at click
        // time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null) {
                    itemClickListner.onItemClick(view, position);
                }
            }
        });

        // btnDelete is optional in the layout, so it is only wired on layouts that contain
        // btn_delete.
        if (holder.btnDelete != null) {
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemDeleteClickListner != null) {
                        itemDeleteClickListner.onItemClick(view, position);
                    }
                }
            });
        }

        // The delete area is shown only when model.mine is true.
        if(model.mine){
            holder.lytDelete.setVisibility(View.VISIBLE);
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemDeleteClickListner != null) {
                        itemDeleteClickListner.onItemClick(view, position);
                    }
                }
            });
        }
        else if (holder.lytDelete != null) {
            // Hiding it on every other bind resets rows recycled from a mine item.
            holder.lytDelete.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Fields are package-visible so the generated binding class can assign them. The two Nullable
     * fields stay null when the row layout lacks those ids.
     */
    public class RequirementViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.lyt_name)
        View        lytName;

        @BindView(R.id.view_line_name)
        View        viewLineName;

        @BindView(R.id.txt_name)
        TextView name;

        @BindView(R.id.txt_sex)
        TextView sex;

        @BindView(R.id.txt_degree)
        TextView degree;

        @BindView(R.id.txt_major)
        TextView major;

        @BindView(R.id.txt_telephone)
        TextView telephone;

        @BindView(R.id.txt_province)
        TextView province;

        @BindView(R.id.txt_date)
        TextView date;

        @BindView(R.id.txt_type)
        TextView type;

        @Nullable
        @BindView(R.id.lyt_delete)
        View        lytDelete;

        @Nullable
        @BindView(R.id.btn_delete)
        Button      btnDelete;

        public RequirementViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView through the matching generated binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one listener; a later call replaces it, and null turns row taps off.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.itemClickListner = mItemClickListener;
    }
    /**
     * Separate from the row listener, but it uses the same callback type.
     */
    public void setOnItemDeleteClickListener(final OnItemClickListener mItemClickListener) {
        this.itemDeleteClickListner = mItemClickListener;
    }
}
