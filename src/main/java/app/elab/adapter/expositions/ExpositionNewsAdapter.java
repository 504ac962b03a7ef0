/*
 * Shows exposition news in a RecyclerView, with the row layout chosen at construction.
 * onCreateViewHolder inflates that layout, and the holder binds the image, title, date and
 * description views. onBindViewHolder loads the news image through the shared ImageLoader, or
 * shows img_default when there is no URL. It also shortens the title and description with Utility
 * helpers and installs a click handler that forwards the view and position to the registered
 * listener. A null list is treated as an empty one.
 */
package app.elab.adapter.expositions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.helper.Utility;
import app.elab.model.exposition.ExpositionNewsModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExpositionNewsAdapter extends RecyclerView.Adapter<ExpositionNewsAdapter.NewsViewHolder> {


    private Context                       context;
    private List<ExpositionNewsModel>     items;
    private OnItemClickListener           itemClickListner;
    /**
     * Layout resource inflated for every row. It is adapter_exposition_news unless the
     * three-argument constructor supplies another one, which must still contain the four ids the
     * holder binds.
     */
    private int                           layout;

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_image)       ImageView    image;
        @BindView(R.id.txt_title)       TextView     title;
        @BindView(R.id.txt_date)        TextView     date;
        @BindView(R.id.txt_description) TextView     description;


        public NewsViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

        }

    }

    public ExpositionNewsAdapter(Context context, List<ExpositionNewsModel> items) {

        this.context = context;
        this.items = items;

        layout = R.layout.adapter_exposition_news;

    }

    /**
     * Lets the same binding logic drive a differently styled news row; a layout without the four
     * ids fails when the holder binds.
     */
    public ExpositionNewsAdapter(Context context, List<ExpositionNewsModel> items, int layout) {

        this.context = context;
        this.items = items;

        this.layout = layout;

    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new NewsViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final NewsViewHolder holder, final int position) {

        ExpositionNewsModel news = items.get(position);

        // Null or empty image URLs skip loading, and the recycled ImageView shows the default
        // image instead.
        if (!TextUtils.isEmpty(news.image)) {

            String Image = news.image;


            // Shows img_default while the image loads and caches the result in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

            ImageLoader.getInstance().displayImage(Image, holder.image,options);

        } else {

            // Cancels first so that a pending load from the previous item in this recycled row
            // cannot replace the default set on the next line.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.img_default);

        }

        // The title passes through Utility.subStr with 30 before it is shown; the date is shown
        // unchanged.
        holder.title.setText(Utility.subStr(news.title, 30));
        holder.date.setText(news.date);
        // subStr runs before cleanHtml, so the 30 is applied to the raw description, markup
        // included, and only then is the result cleaned.
        holder.description.setText(Utility.cleanHtml(Utility.subStr(news.description, 30)));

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

        // A null list gives zero rows instead of throwing, unlike the other adapters in this
        // package. onBindViewHolder still calls items.get, so it is only reached when the list is
        // non-null.
        if (items != null) {
            return items.size();
        }

        return 0;

    }

    /**
     * Replaces any earlier listener; passing null turns click handling off.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }


}
