/*
 * Lists city names in a RecyclerView with one item_selectedcity row per CityInfoBeanVo. A tap on a
 * name is reported to a CityOperateListener along with the row position and the sourceType given
 * at construction. setData replaces the whole list and redraws every row. The list must not be
 * null, since getItemCount reads its size.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hook.view.ViewHook;
import com.eldetix.greetblessowner.R;
import com.eldetix.network.vo.CityInfoBeanVo;

import java.util.List;

public class CityShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CityInfoBeanVo> cities;
    private Context context;
    private CityOperateListener listener;
    /**
     * Passed back unchanged with every tap, so a single listener can tell apart the adapters that
     * report to it.
     */
    private int sourceType;

    public CityShowAdapter(Context context, List<CityInfoBeanVo> cities, int sourceType) {
        this.context = context;
        this.cities = cities;
        this.sourceType = sourceType;
    }

    public void setData(List<CityInfoBeanVo> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }


    public void setListener(CityOperateListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_selectedcity, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewholder = (MyViewHolder) holder;
        viewholder.tvCity.setText(cities.get(position).getName());
        ViewHook.hookView(viewholder.tvCity);
        // The listener is read when the tap happens, so a listener set after binding still
        // receives taps, and with none set taps are ignored. The position reported is the one
        // captured when the row was bound.
        viewholder.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.operateCity(position,sourceType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCity)
        TextView tvCity;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is the tapped row's index in the list, and source is the adapter's sourceType.
     */
    public interface CityOperateListener {
        void operateCity(int position, int source);
    }
}
