/*
 * Lists laboratory models in a RecyclerView, inflating one layout per row (adapter_laboratory
 * unless another is given) into a ProductViewHolder. Binding loads the logo URL into the image
 * through the shared Universal Image Loader instance and sets the name and city text. Row taps
 * reach the single listener given to setOnItemClickListener, with the position captured at bind
 * time.
 */
package app.elab.adapter.laboratories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.laboratory.LaboratoryModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LaboratoriesAdapter   extends RecyclerView.Adapter<LaboratoriesAdapter.ProductViewHolder>{

    private Context             context;
    private List<LaboratoryModel> items;

    /**
     * Read in onCreateViewHolder, so changing it only affects holders created afterwards.
     */
    public int layout;

    private OnItemClickListener itemClickListner;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public LaboratoriesAdapter(Context context, List<LaboratoryModel> items) {
        this.context = context;
        this.items   = items;
        this.layout  = R.layout.adapter_laboratory;
    }

    public LaboratoriesAdapter(Context context, List<LaboratoryModel> items, int layout) {
        this.context = context;
        this.items   = items;
        this.layout  = layout;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, viewGroup, false);
        return new ProductViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {

        LaboratoryModel model = items.get(position);

        String photo = model.logo;
        // Rebuilt on each bind. img_default shows while the logo loads, and the memory and disk
        // caches let a row scrolled back into view show its logo without fetching it again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Loads asynchronously and sets the result on holder.image once it arrives.
        ImageLoader.getInstance()
                .displayImage(photo, holder.image, options);

        holder.title.setText(model.name);
        holder.city.setText(model.city);

        // Re-set on each bind so a recycled row reports its current position; the listener field
        // is read only when the row is tapped.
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
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{



        @BindView(R.id.img_image)
        ImageView image;

        @BindView(R.id.txt_title)
        TextView title;

        @BindView(R.id.txt_city)
        TextView city;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.itemClickListner = mItemClickListener;
    }
}
