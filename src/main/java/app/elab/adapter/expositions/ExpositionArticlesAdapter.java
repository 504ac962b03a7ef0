/*
 * Shows exposition articles in a RecyclerView, one row per model, with its title, short
 * description and tags. onCreateViewHolder inflates the article row, and the holder binds its
 * views by id. onBindViewHolder then copies one model's text into those views and installs a click
 * handler that passes the view and position to the listener registered through
 * setOnItemClickListener. The adapter keeps a reference to the caller's list, so later changes to
 * that list show up in the rows once the adapter is notified.
 */
package app.elab.adapter.expositions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.exposition.ExpositionArticleModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExpositionArticlesAdapter extends RecyclerView.Adapter<ExpositionArticlesAdapter.ComponyViewHolder> {


    private Context                                context;
    private List<ExpositionArticleModel>           items;
    /**
     * Stays null until setOnItemClickListener is called; until then, taps on rows do nothing.
     */
    private OnItemClickListener                    itemClickListner;

    public class ComponyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_title)             TextView title;
        @BindView(R.id.txt_short_description) TextView shortDescription;
        @BindView(R.id.txt_tags)              TextView tags;

        public ComponyViewHolder(View itemView) {

            super(itemView);


            // Fills title, shortDescription and tags from itemView; onBindViewHolder relies on
            // them being set.
            ButterKnife.bind(this, itemView);

        }

    }

    public ExpositionArticlesAdapter(Context context, List<ExpositionArticleModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ComponyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exposition_article, parent, false);
        return new ComponyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final ComponyViewHolder holder, final int position) {

        ExpositionArticleModel expositionArticleModel = items.get(position);

        holder.title.setText(expositionArticleModel.title);
        holder.shortDescription.setText(expositionArticleModel.shortDescription);
        holder.tags.setText(expositionArticleModel.tags);

        // Each bind installs a fresh handler, replacing the one from the item this recycled row
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                if (itemClickListner != null) {
                    itemClickListner.onItemClick(view,position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The list may be empty, giving zero rows, but it is not checked for null.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }


}
