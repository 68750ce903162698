package com.valsavan.base.widget.y_recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * An adapter over a RecyclerItemBuilder. Each row's view type is its layout id, so rows of
 * different layouts can be mixed; the builder's listener for that layout binds the row.
 * The builder is read on every call, so after changing it call notifyDataSetChanged.
 */
public class Y_MultiRecyclerAdapter extends RecyclerView.Adapter<GeneralRecyclerViewHolder> {

    private final LayoutInflater inflater;
    private final RecyclerItemBuilder builder;

    public Y_MultiRecyclerAdapter(Context context, RecyclerItemBuilder builder) {
        this.inflater = LayoutInflater.from(context);
        this.builder = builder;
    }

    @Override
    public int getItemViewType(int position) {
        return builder.getLayoutId(position);
    }

    @NonNull
    @Override
    public GeneralRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        return new GeneralRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralRecyclerViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        ChildViewBindListener listener = builder.getBindListener(holder.getItemViewType());
        if (listener != null) {
            listener.onBindChildViewData(holder, builder.getItem(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return builder.getItemCount();
    }
}
