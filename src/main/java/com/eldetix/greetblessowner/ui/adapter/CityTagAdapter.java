/*
 * Shows cities as selectable tags in a flow layout: each CityInfoBeanVo becomes an inflated
 * item_tag TextView with the city name, and the selection callbacks restyle that tag. getCount and
 * getItem read the adapter's own list reference. setData swaps that reference and asks the layout
 * to redraw. dataClear empties the current list in place and sends no notification.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldetix.greetblessowner.R;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class CityTagAdapter extends TagAdapter<CityInfoBeanVo> {

    /**
     * getCount and getItem read this reference rather than the list given to super, so after
     * setData the tags come from the new list.
     */
    private List<CityInfoBeanVo> cities;
    private Context context;
    public CityTagAdapter(List<CityInfoBeanVo> datas, Context context) {
        super(datas);
        this.cities = datas;
        this.context = context;
    }

    /**
     * Replaces the list and calls notifyDataChanged so the flow layout rebuilds its tags from the
     * new data.
     */
    public void setData(List<CityInfoBeanVo> datas){
        this.cities = datas;
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CityInfoBeanVo getItem(int position) {
        return cities.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, CityInfoBeanVo cityInfoBeanVo) {
        // Inflated with a null parent, so layout_ attributes on the item_tag root are not applied;
        // the cast assumes that root is a TextView.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag,
                null);
        tv.setText(cityInfoBeanVo.getName());
        return tv;
    }

    /**
     * Clears the current list in place, which can be the caller's own list, and does not notify;
     * the layout keeps its old tags until notifyDataChanged or setData runs.
     */
    public void dataClear(){
        cities.clear();
    }

    @Override
    public void onSelected(int i, View view) {
        // Finds tv_tag inside the selected tag view and gives it the filled selected background
        // with white text; unSelected reverts both.
        view.findViewById(R.id.tv_tag).setBackgroundResource(R.drawable.shape_btn_add_bg4);
        ((TextView)view.findViewById(R.id.tv_tag)).setTextColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public void unSelected(int i, View view) {
        // Restores the unselected look: the light rounded background and the dark #343434-style
        // text color resource.
        view.findViewById(R.id.tv_tag).setBackgroundResource(R.drawable.shape_f3f3f3_et8);
        ((TextView)view.findViewById(R.id.tv_tag)).setTextColor(context.getResources().getColor(R.color.color_343434));
    }
}
