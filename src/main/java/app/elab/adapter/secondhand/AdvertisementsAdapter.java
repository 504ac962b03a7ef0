/*
 * Lists second-hand advertisements in a RecyclerView, one row per entry, each with a picture,
 * device name, price, province and date. Rows are inflated from the chosen layout and bound
 * through RequirementViewHolder. onBindViewHolder fills them and sends row clicks and
 * delete-button clicks to two listeners that are read at click time. Delete controls appear only
 * for entries marked mine, and the layout may leave them out when no such entry is listed.
 * Pictures come from the Universal Image Loader singleton, which must be initialised before the
 * first row binds.
 */
package app.elab.adapter.secondhand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.secondhand.AdvertisingModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.annotation.Nullable;

public class AdvertisementsAdapter extends RecyclerView.Adapter<AdvertisementsAdapter.RequirementViewHolder> {

    private Context context;
    private List<AdvertisingModel> items;
    private int layout;

    private OnItemClickListener itemClickListner;
    private OnItemClickListener itemDeleteClickListner;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListner = listener;
    }
    public void setOnItemDeleteClickListener(OnItemClickListener listener) {
        this.itemDeleteClickListner = listener;
    }

    public AdvertisementsAdapter(Context context, List<AdvertisingModel> items) {
        this.context = context;
        this.items = items;
        this.layout = R.layout.adapter_advertisements;

    }

    /**
     * A custom layout needs img_image, txt_title, txt_price, txt_location and txt_time. lyt_delete
     * and btn_delete may be left out as long as no entry has mine set.
     */
    public AdvertisementsAdapter(Context context, List<AdvertisingModel> items, int layout) {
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

        final AdvertisingModel item = items.get(position);

        // Only the first image in the list is shown. With a null or empty list, the default
        // drawable is set directly, which also replaces any picture a recycled row was still
        // showing.
        if(item.images != null && item.images.size() > 0){
            String uri = item.images.get(0).path;
            // These options show the default drawable while loading and keep the result in both
            // the memory and disk caches, so a row that is seen again can be filled from the
            // cache.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // displayImage loads the picture in the background and sets it on holder.image when it
            // arrives.
            ImageLoader.getInstance().displayImage(uri, holder.image, options);
        }else{
            holder.image.setImageResource(R.drawable.img_default);
        }

        holder.title.setText(item.deviceName);
        holder.price.setText(item.price);
        holder.location.setText(item.province);
        holder.time.setText(item.date);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListner != null) {
                    itemClickListner.onItemClick(v, position);
                }
            }
        });

        // lytDelete is hidden for rows that are not the user's own, so a recycled row does not keep
        // the visibility it was last given. When item.mine is true, the layout must contain both
        // optional views, or this throws.
        if(item.mine){
            holder.lytDelete.setVisibility(View.VISIBLE);

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemDeleteClickListner != null) {
                        itemDeleteClickListner.onItemClick(v, position);
                    }
                }
            });
        }else{
            if(holder.lytDelete != null){
                holder.lytDelete.setVisibility(View.GONE);
            }
            if(holder.btnDelete != null){
                // Removing the listener stops a recycled row from still reporting deletes for an
                // entry it no longer shows.
                holder.btnDelete.setOnClickListener(null);
            }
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

        @BindView(R.id.lyt_delete) @Nullable View lytDelete;
        @BindView(R.id.btn_delete) @Nullable Button btnDelete;
        @BindView(R.id.img_image) ImageView image;
        @BindView(R.id.txt_title) TextView title;
        @BindView(R.id.txt_price) TextView price;
        @BindView(R.id.txt_location) TextView location;
        @BindView(R.id.txt_time) TextView time;

        public RequirementViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
