/*
 * Shows a list of VideoModel items in a RecyclerView, filling each row's thumbnail, title, view
 * count and description. Rows are inflated from a layout that can be chosen per adapter. The
 * thumbnail comes from the item's image URL through the shared ImageLoader, with memory and disk
 * caching. Without that URL but with a source URL, a frame is made from the video on a background
 * task. Otherwise a default drawable is shown. Row clicks pass the bound position to a listener
 * that may be left unset.
 */
package app.elab.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.helper.Utility;
import app.elab.model.VideoModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private Context context;
    private List<VideoModel> items;
    private OnItemClickListener itemClickListner;
    /**
     * Layout resource used for every row; the two-argument constructor sets it to
     * adapter_video_vr.
     */
    private int layout;

    public VideoAdapter(Context context, List<VideoModel> items) {
        this.context = context;
        this.items = items;

        layout = R.layout.adapter_video_vr;
    }

    public VideoAdapter(Context context, List<VideoModel> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_image)
        ImageView image;
        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.txt_seen)
        TextView seen;
        @BindView(R.id.txt_desc)
        TextView desc;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        final VideoModel item = items.get(position);
        // Clearing the tag on every bind means a frame task started for an earlier item finds a
        // different tag when it finishes and leaves the view alone, whichever branch runs below.
        holder.image.setTag(R.id.img_image, null);


        if (item.image != null && !item.image.isEmpty()) {
            String imageUrl = item.image;

            // The default drawable stands in while the image loads, so a reused row does not
            // briefly show the previous item's picture.
            DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();


            ImageLoader.getInstance().displayImage(imageUrl, holder.image, imgOptions);
        } else if (item.sourceUrl != null && !item.sourceUrl.isEmpty()) {

            // The task keeps a reference to this holder's view; the view is tagged with the input so
            // a frame is only shown if the row has not been rebound since.
            holder.image.setImageResource(R.drawable.img_default);
            GetThumbnailTask.Input input = new GetThumbnailTask.Input(item.sourceUrl, holder.image);
            holder.image.setTag(R.id.img_image, input);
            new GetThumbnailTask().execute(input);

        } else {
            holder.image.setImageResource(R.drawable.img_default);
        }

        holder.title.setText(Utility.subStr(item.title, 30));
        holder.seen.setText(String.valueOf(item.seenCount));
        holder.desc.setText(Utility.cleanHtml(Utility.subStr(item.description, 100)));

        // The listener is read at click time, so one set after binding still gets clicks; while
        // none is set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListner != null) {
                    itemClickListner.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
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

    // Builds a frame of the video in the background and shows it in the given image view.
    static private class GetThumbnailTask extends AsyncTask<GetThumbnailTask.Input, Bitmap, Integer> {
        /**
         * Set in doInBackground before publishProgress is called, so onProgressUpdate on the main
         * thread can reach the target view and compare tags.
         */
        Input input = null;

        @Override
        protected Integer doInBackground(Input... inputs) {
            if (inputs.length > 0) {
                input = inputs[0];
                // The frame is built off the main thread; if it comes back null, nothing is
                // published and the view keeps the default drawable.
                Bitmap bmp = Utility.CreateVideoThumbnail(input.url);
                if (bmp != null)
                    publishProgress(bmp);
            }
            // The result is not used, and onPostExecute does nothing; the frame is delivered only
            // through the progress update.
            return 0;
        }

        @Override
        protected void onProgressUpdate(Bitmap... progress) {
            // The check is by identity against the view's tag. The frame is shown only while the
            // tag is still this exact Input, meaning the row has not been rebound since the task
            // began.
            if (progress.length > 0 && progress[0] != null
                    && input.image.getTag(R.id.img_image) == input)
                input.image.setImageBitmap(progress[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
        }

        /**
         * Pairs the video URL with its target view; the instance itself serves as the view's tag.
         */
        static public class Input {
            public String url;
            public ImageView image;

            public Input(String url, ImageView image) {
                this.url = url;
                this.image = image;
            }
        }
    }
}
