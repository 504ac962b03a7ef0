/*
 * Lists exposition booths in a RecyclerView, each row showing the company logo, the booth title
 * and the company name. Rows are inflated from the booth layout, and their views are bound by the
 * holder. onBindViewHolder either loads the company's logo through the shared ImageLoader instance
 * or clears the logo and name when the booth has no company. Each row's click passes its view and
 * position to the listener set through setOnItemClickListener.
 */
package app.elab.adapter.expositions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.exposition.ExpositionBoothModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExpositionBoothsAdapter extends RecyclerView.Adapter<ExpositionBoothsAdapter.ComponyViewHolder> {


    private Context                        context;
    private List<ExpositionBoothModel> items;
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener            itemClickListner;


    public class ComponyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_logo)        ImageView logo;
        @BindView(R.id.txt_title)       TextView  title;
        @BindView(R.id.txt_company)     TextView  company;

        public ComponyViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

        }

    }

    public ExpositionBoothsAdapter(Context context, List<ExpositionBoothModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ComponyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exposition_booth, parent, false);
        return new ComponyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final ComponyViewHolder holder, final int position) {

        ExpositionBoothModel booth = items.get(position);

        // With no company, logo and company text are cleared, so a recycled row does not
        // show the previous booth's company.
        if (booth.company != null) {

            // The logo URL is taken from the company's logoImage and passed to the loader as is.
            String Image = booth.company.logoImage;

            // Shows img_default while the logo loads and caches the result in memory and on disk,
            // so scrolling back to the row can reuse it without another download.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

            // The load is tied to holder.logo, which is what lets cancelDisplayTask in the other
            // branch stop it for this view.
            ImageLoader.getInstance().displayImage(Image, holder.logo,options);

            holder.company.setText(booth.company.name);

        } else {

            // Stops a load still pending from the previous booth shown in this row. Without this,
            // it could finish after the clear below and bring the old logo back.
            ImageLoader.getInstance().cancelDisplayTask(holder.logo);
            holder.logo.setImageDrawable(null);
            holder.company.setText("");

        }

        // The title is set on every bind from titleFa, whether or not the booth has a company.
        holder.title.setText(booth.titleFa);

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
