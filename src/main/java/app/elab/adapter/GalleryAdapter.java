/*
 * Binds a list of GalleryModel pictures into RecyclerView cells inflated from a layout the caller
 * chooses. Each cell's ImageView is loaded from the item's image URL, or set to img_default when
 * there is none. Taps go to the listener set through setOnItemClickListener, which is read when
 * the click happens.
 */
package app.elab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.GalleryModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows gallery pictures (e.g. brand logos) in a grid; the layout must contain an ImageView with
 * the id image.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private List<GalleryModel> items;
    private int layout;
    private OnItemClickListener itemClickListner;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public GalleryAdapter(List<GalleryModel> items, int layout) {
        this.items = items;
        this.layout = layout;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new GalleryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position) {
        GalleryModel item = items.get(position);

        if (item.image != null && !item.image.isEmpty()) {
            DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .showImageOnFail(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // ImageLoader's shared instance must be initialised beforehand; img_default stands in
            // while loading and after a failure, and the picture is cached in memory and on disk
            // so scrolling back does not fetch it again.
            ImageLoader.getInstance().displayImage(item.image, holder.image, imgOptions);
        } else {
            // Reset so a recycled view does not keep the previous item's picture.
            holder.image.setImageResource(R.drawable.img_default);
        }
        // The title becomes the image's content description, which screen readers announce because
        // the cell shows no text.
        holder.image.setContentDescription(item.title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null) {
                    // Uses the live position when the holder has one and falls back to the
                    // bind-time position only on NO_POSITION, so a tap after insertions or
                    // removals still names the item now in that row.
                    int current = holder.getAdapterPosition();
                    itemClickListner.onItemClick(view, current != RecyclerView.NO_POSITION ? current : position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
