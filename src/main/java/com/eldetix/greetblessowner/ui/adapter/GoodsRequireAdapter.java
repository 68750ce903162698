/*
 * Shows a list of strings, one per row, by writing each string into the row's value TextView. Rows
 * use the layout id passed to the constructor, and that layout must contain that TextView.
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

public class GoodsRequireAdapter extends BaseQuickAdapter<String, GoodsRequireAdapter.RequireViewHolder> {

    public GoodsRequireAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RequireViewHolder helper, String item) {
        // Runs for every position a holder is bound to, including recycled holders, so this text
        // always replaces what the row showed before.
        helper.mTvValue.setText(item);
    }

    protected class RequireViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_itemAddGoodsRequire_value)
        TextView mTvValue;

        public RequireViewHolder(View view) {
            super(view);
            // Fills mTvValue once, when the holder is created, so convert only has to set its
            // text.
            ButterKnife.bind(this, view);

        }
    }
}
