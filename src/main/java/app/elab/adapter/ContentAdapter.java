/*
 * Turns a list of Content items into RecyclerView rows inflated from one layout chosen at
 * construction, filling whichever of the image, title, description and date views that layout
 * contains. onCreateViewHolder inflates a row and looks up its four views once; onBindViewHolder
 * fills them for the item at the given position and sets a click handler that forwards to the
 * listener given through setOnItemClickListener. The handler reads the listener field when the
 * click happens, so the listener can be set or replaced at any time.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.helper.Utility;
import app.elab.model.Content;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Binds content items (news, articles) into cards with an image, a title, a short description and
 * a date. Without a layout argument the rows use adapter_content_vr (the home news row).
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
    private Context context;
    private List<? extends Content> items;
    private OnItemClickListener itemClickListner;
    /**
     * Layout resource inflated for every row; it may leave out any of the four views, which then
     * stay null in the holder.
     */
    private int layout;

    public ContentAdapter(Context context, List<? extends Content> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_content_vr;
    }

    public ContentAdapter(Context context, List<? extends Content> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView desc;
        TextView date;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id the layout lacks, which is why each view is
            // checked for null in onBindViewHolder.
            image = itemView.findViewById(R.id.img_image);
            title = itemView.findViewById(R.id.txt_title);
            desc = itemView.findViewById(R.id.txt_desc);
            date = itemView.findViewById(R.id.txt_date);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, final int position) {
        final Content item = items.get(position);

        if (holder.image != null) {
            if (item.image != null && !item.image.isEmpty()) {
                DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.img_default)
                        .showImageOnFail(R.drawable.img_default)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                // ImageLoader's shared instance must already be initialised with a configuration,
                // or displayImage throws; img_default is shown while loading and after a failure,
                // and the picture is cached in memory and on disk.
                ImageLoader.getInstance().displayImage(item.image, holder.image, imgOptions);
            } else {
                // Reset so a recycled view does not keep the previous item's picture.
                holder.image.setImageResource(R.drawable.img_default);
            }
        }

        if (holder.title != null) {
            holder.title.setText(Utility.subStr(item.title, 40));
        }
        if (holder.desc != null) {
            // The description is cut before html is cleaned, so the visible text can be shorter.
            holder.desc.setText(Utility.cleanHtml(Utility.subStr(item.description, 100)));
        }
        if (holder.date != null) {
            // A null date becomes an empty string, so a recycled row never keeps the previous
            // item's date.
            holder.date.setText(item.date != null ? item.date : "");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListner != null) {
                    // The holder's live position is preferred because items may have moved since
                    // binding; for example, after one item is inserted above it, a row bound at 2
                    // reports 3. Only when this is NO_POSITION, for example while the row has no
                    // place in the data, does the bind-time position go to the listener.
                    int current = holder.getAdapterPosition();
                    itemClickListner.onItemClick(v, current != RecyclerView.NO_POSITION ? current : position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before its data exists.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
