/*
 * Shows a list of plain strings with BaseQuickAdapter, building each row from the given layout id
 * and showing one string in its value text view. RequireViewHolder binds that view with
 * ButterKnife at construction, so convert only has to set the text.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.greetblessowner.R;

import java.util.List;

public class GoodsCarInfoAdapter
        extends BaseQuickAdapter<String,GoodsCarInfoAdapter.RequireViewHolder> {

    public GoodsCarInfoAdapter(int layoutResId,List<String> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(GoodsCarInfoAdapter.RequireViewHolder viewHolder,String llItemViewData) {

        viewHolder.mTvValue.setText(llItemViewData);

    }


    protected class RequireViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_itemAddGoodsCarInfo_value)
        TextView mTvValue;

        public RequireViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


}
