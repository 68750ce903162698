/*
 * Renders cancel-order reasons with BaseQuickAdapter and styles each row by its bean's isSelect
 * flag. A selected row gets an orange icon, a 1dp stroke in the color_FA4336 resource and a white
 * fill. An unselected row gets a gray icon, no stroke and a light-gray fill, and both kinds use
 * corner radius 6. Each row's text is prefixed with its one-based position, and the index of the
 * selected row is recorded during binding and returned by getSelectPos.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.bean.CancelOrderReasonBean;

import java.util.List;

public class CancelOrderReasonAdapter
        extends BaseQuickAdapter<CancelOrderReasonBean,CancelOrderReasonAdapter.ReasonViewHolder> {

    private Context context;
    /**
     * Starts at -1. convert assigns it only while binding a row whose bean reports isSelect, and
     * nothing else here changes it.
     */
    private int selectedPosition = -1;
    public CancelOrderReasonAdapter(
            int layoutResId,Context context,List<CancelOrderReasonBean> data) {
        super(layoutResId,data);
        this.context = context;
    }

    public int getSelectPos() {
        return selectedPosition;
    }

    @Override
    protected void convert(CancelOrderReasonAdapter.ReasonViewHolder viewHolder,CancelOrderReasonBean cancelOrderReasonBean) {

        int position = viewHolder.getLayoutPosition();

        if (cancelOrderReasonBean.isSelect()) {
            selectedPosition = position;
            viewHolder.mIvIcon.setImageDrawable(context.getDrawable(
                    R.mipmap.icon_right_orange));
            // The cast requires the body's background to be a QMUIRoundButtonDrawable. Each branch
            // sets the stroke, fill and corner radius, so a reused holder carries no styling over
            // from its previous item.
            QMUIRoundButtonDrawable roundOL = (QMUIRoundButtonDrawable) viewHolder.mLayoutBody.getBackground();
            ColorStateList color = context.getResources().getColorStateList(R.color.color_FA4336);
            roundOL.setStrokeData( SizeUtils.dp2px(1),color);
            roundOL.setBgData(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            roundOL.setCornerRadius(6.0f);
        } else {
            viewHolder.mIvIcon.setImageDrawable(context.getDrawable(
                    R.mipmap.icon_unselect_gray));
            QMUIRoundButtonDrawable _roundOL = (QMUIRoundButtonDrawable) viewHolder.mLayoutBody.getBackground();
            _roundOL.setStrokeData(0, ColorStateList.valueOf(Color.TRANSPARENT));
            _roundOL.setBgData(ColorStateList.valueOf(Color.parseColor("#F7F7F7")));
            _roundOL.setCornerRadius(6.0f);
        }

        // position + 1 is computed before the string concatenation, so position 0 shows as "1."
        // followed by the reason.
        viewHolder.mTvReason.setText(position + 1 + "." + cancelOrderReasonBean.getReason());

    }


    /**
     * Binds its three views with ButterKnife at construction so that convert can use them
     * directly.
     */
    protected class ReasonViewHolder extends BaseViewHolder {


        @BindView(R.id.layout_itemCancelOrderReason_body)
        QMUIRoundLinearLayout mLayoutBody;
        @BindView(R.id.tv_itemCancelOrderReason_reason)
        TextView mTvReason;
        @BindView(R.id.iv_itemCancelOrderReason_icon)
        ImageView mIvIcon;

        public ReasonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


}
