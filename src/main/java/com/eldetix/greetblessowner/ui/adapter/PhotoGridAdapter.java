/*
 * Shows a list of image strings as a grid cell by cell, and the list stays owned by the caller.
 * The adapter keeps the caller's List object, counts every entry (the add slot included) as a row,
 * and removes deleted photos from that same list, so the caller sees each removal and hears of it
 * through onChange. onBindViewHolder decides for each position whether to draw the add cell or a
 * photo cell. It sets the image, listener and delete visibility every time because holders are
 * reused.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.ImageLoader;

import java.util.List;

/**
 * The photo grid of the order feedback and loading/unloading screens (item_feedback_photo). When
 * editable, entry 0 of the list is the "add" cell, which calls onAdd, and each photo after it has
 * a delete mark that removes it and calls onChange; otherwise it only shows the photos.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {

    /**
     * The caller's list itself; when editable, index 0 is never loaded as a photo, so an empty
     * list shows no add cell at all.
     */
    private final List<String> photos;
    private final boolean editable;
    private final Runnable onAdd;
    private final Runnable onChange;

    public PhotoGridAdapter(List<String> photos, boolean editable, Runnable onAdd, Runnable onChange) {
        this.photos = photos;
        this.editable = editable;
        this.onAdd = onAdd;
        this.onChange = onChange;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        if (editable && position == 0) {
            holder.ivPhoto.setImageResource(R.mipmap.icon_add_photo);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(v -> onAdd.run());
        } else {
            ImageLoader.load(photos.get(position), holder.ivPhoto);
            // Clears the add listener that a recycled holder may still carry from position 0.
            holder.ivPhoto.setOnClickListener(null);
            holder.ivDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
            holder.ivDelete.setOnClickListener(v -> {
                // Takes the position at click time rather than the bound one, so after earlier
                // removals the row now shown is the one removed.
                photos.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
                onChange.run();
            });
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;

        PhotoHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_itemFeedbackPhoto_photo);
            ivDelete = view.findViewById(R.id.iv_itemFeedbackPhoto_delete);
        }
    }
}
