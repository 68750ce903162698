/*
 * Feeds a banner with images. Each string in the list becomes one page whose holder is a full-size
 * ImageView built in code, and binding hands that string to ImageLoader.loadOnly to fill the view.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.greetblessowner.helper.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.ImageViewHolder> {

    public ImageAdapter(List<String> data) {
        super(data);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image over the whole page on both axes, so its aspect ratio is not
        // kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, String data, int position, int size) {
        ImageLoader.loadOnly(data, holder.imageView);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as a typed reference so onBindView needs no cast of itemView.
         */
        ImageView imageView;
        public ImageViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView ;
        }
    }
}
