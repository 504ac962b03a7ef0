/*
 * Lists exposition posters in a RecyclerView, reusing the workshop row layout. On every bind it
 * hides that layout's code area. onCreateViewHolder inflates the workshop row, and the holder
 * binds the code container plus four text views. onBindViewHolder hides the code container, fills
 * the title, date and times from the poster model, and installs a click handler that forwards the
 * view and position to the listener registered through setOnItemClickListener.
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
import app.elab.model.exposition.ExpositionPosterModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExpositionPostersAdapter extends RecyclerView.Adapter<ExpositionPostersAdapter.ComponyViewHolder> {


    private Context                        context;
    private List<ExpositionPosterModel> items;
    /**
     * Null until setOnItemClickListener is called; while null, clicks are ignored.
     */
    private OnItemClickListener            itemClickListner;

    public class ComponyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.lyt_code)        LinearLayout lytCode;
        @BindView(R.id.txt_title)       TextView     title;
        @BindView(R.id.txt_date)        TextView     date;
        @BindView(R.id.txt_start_time)  TextView     satrtTime;
        @BindView(R.id.txt_end_time)    TextView     endTime;

        public ComponyViewHolder(View itemView) {

            super(itemView);


            ButterKnife.bind(this, itemView);

        }

    }

    public ExpositionPostersAdapter(Context context, List<ExpositionPosterModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ComponyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Shares adapter_exposition_workshop with the pivots adapter, which is why lyt_code is
        // present here even though posters never show a code.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exposition_workshop, parent, false);
        return new ComponyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final ComponyViewHolder holder, final int position) {

        ExpositionPosterModel poster = items.get(position);

        // Hidden on every bind rather than once, so the code area stays gone whatever state a
        // recycled row had. GONE also frees the area's space in the row.
        holder.lytCode.setVisibility(View.GONE);

        // The title comes from titleFa, and the date and times are shown as stored.
        holder.title.setText(poster.titleFa);
        holder.date.setText(poster.date);
        holder.satrtTime.setText(poster.startTime);
        holder.endTime.setText(poster.endTime);

        // Each bind replaces the row's click handler, so a recycled row reports the position of
        // the poster it now shows.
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
        // The list is not checked for null; an empty list gives zero rows.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }


}
