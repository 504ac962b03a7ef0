/*
 * Lists exposition pivots in a RecyclerView, using the workshop row layout. onCreateViewHolder
 * inflates that layout, and the holder binds five text views. onBindViewHolder fills them with a
 * code built from the pivot id, the Persian title, the date and the start and end times, and
 * installs a click handler. That handler forwards the clicked view and its position to the
 * listener set through setOnItemClickListener, if one is set.
 */
package app.elab.adapter.expositions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.exposition.ExpositionPivotModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExpositionPivotsAdapter extends RecyclerView.Adapter<ExpositionPivotsAdapter.ComponyViewHolder> {


    private Context                       context;
    private List<ExpositionPivotModel> items;
    /**
     * Null until setOnItemClickListener is called; clicks do nothing until then.
     */
    private OnItemClickListener           itemClickListner;

    public class ComponyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_code)        TextView code;
        @BindView(R.id.txt_title)       TextView title;
        @BindView(R.id.txt_date)        TextView date;
        @BindView(R.id.txt_start_time)  TextView satrtTime;
        @BindView(R.id.txt_end_time)    TextView endTime;

        public ComponyViewHolder(View itemView) {

            super(itemView);


            ButterKnife.bind(this, itemView);

        }

    }

    public ExpositionPivotsAdapter(Context context, List<ExpositionPivotModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ComponyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the same adapter_exposition_workshop layout as the posters adapter; this adapter
        // keeps the code area visible and fills it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exposition_workshop, parent, false);
        return new ComponyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final ComponyViewHolder holder, final int position) {

        ExpositionPivotModel pivot = items.get(position);

        // The displayed code is the letter P followed by the id, so a pivot with id 12 shows P12.
        holder.code.setText("P" + String.valueOf(pivot.id));
        holder.title.setText(pivot.titleFa);
        holder.date.setText(pivot.date);
        // Start and end times are shown exactly as stored on the model, with no formatting.
        holder.satrtTime.setText(pivot.startTime);
        holder.endTime.setText(pivot.endTime);

        // A new handler is set on every bind, replacing the one left from the previous item in
        // this recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListner != null) {
                    itemClickListner.onItemClick(view,position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is not checked for null; an empty list yields zero rows.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }


}
