/*
 * Fills each row of a list of driver quotes on a goods detail screen from an OfferDriverInfoBean,
 * and forwards button taps to an OfferDriverListener. convert runs for every row shown. It styles
 * the row by the bean's status string, writes the driver, price and vehicle text, and attaches
 * click listeners whose action also depends on that status. Rows are reused, so any view property
 * changed for one status must be set again on the paths of the other statuses; that is why
 * applyActiveStyle and applyDisabledStyle both set colours, enabled state and the contact button's
 * visibility. The listener must be supplied through setIGoodsDetailOffer before any tap reaches
 * it.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.callback.OfferDriverListener;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.logisticsbase.constants.OfferDriverInfoBean;

import java.util.List;

public class GoodsDetailQuotedAdapter extends BaseQuickAdapter<OfferDriverInfoBean, GoodsDetailQuotedAdapter.QuotedViewHolder> {
    /**
     * Receiver of the sign, cancel and call actions; it stays null until setIGoodsDetailOffer is
     * called, and a tap that reaches it while null throws.
     */
    private OfferDriverListener offerCallback;
    /**
     * Used only to read colours and colour lists from resources.
     */
    private Context context;

    public GoodsDetailQuotedAdapter(int layoutResId, List<OfferDriverInfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setIGoodsDetailOffer(OfferDriverListener offerCallback) {
        this.offerCallback = offerCallback;
    }

    @Override
    protected void convert(QuotedViewHolder holder, OfferDriverInfoBean bean) {
        holder.getLayoutPosition();
        holder.mLayoutCost.setVisibility(View.VISIBLE);
        // Default text for the carry button; status 8 keeps it, since applyDisabledStyle sets
        // colours but no text.
        holder.mBtnCarry.setText("发起签约");
        //加载头像
        ImageLoader.loadCorner(bean.getPapersUrl(), holder.mIvAvatar, R.mipmap.icon_default_avatar);
        // The status must not be null, as a switch on a null String throws NullPointerException.
        // Each case calls a style method before its own changes, so that those changes win.
        switch (bean.getStatus()) {
            case "1"://已签约
                holder.mBtnCarry.setText("联系车主");
                // applyActiveStyle gives the contact button a red border, so the grey border set
                // further down must come after this call.
                applyActiveStyle(holder,bean);
                holder.mTvSign.setVisibility(View.VISIBLE);
                // Restores the layout's original sign text, since a reused row may still show the
                // text set for status 2.
                holder.mTvSign.setText(holder.mSignText);
                holder.mBtnContact.setText("撤销签约");
                holder.mBtnContact.setTextColor(context.getResources().getColor(R.color.default_text_value_color));
                QMUIRoundButtonDrawable bg_3 = (QMUIRoundButtonDrawable)holder.mBtnContact.getBackground();
                ColorStateList borderColors_3 = context.getResources().getColorStateList(R.color.color_ADADAD);
                bg_3.setStrokeData(SizeUtils.dp2px(0.5f), borderColors_3);
                break;
            case "8"://置灰，不可操作
                applyDisabledStyle(holder,bean);
                break;
            case "2"://已完成
                applyActiveStyle(holder,bean);
                holder.mTvSign.setVisibility(View.VISIBLE);
                holder.mTvSign.setText("完成签约");
                // INVISIBLE keeps the button's space in the row; applyActiveStyle and
                // applyDisabledStyle make it VISIBLE again when the row is reused for another
                // status.
                holder.mBtnContact.setVisibility(View.INVISIBLE);
                holder.mBtnCarry.setText("联系车主");
                break;
            default://其他状态：可发起签约
                applyActiveStyle(holder,bean);
                // Hidden here and in applyDisabledStyle, so only statuses 1 and 2 show the sign
                // label.
                holder.mTvSign.setVisibility(View.GONE);
                holder.mBtnCarry.setText("发起签约");
                holder.mBtnContact.setText("联系司机");
                holder.mBtnContact.setTextColor(context.getResources().getColor(R.color.color_FA4336));
                QMUIRoundButtonDrawable bg = (QMUIRoundButtonDrawable)holder.mBtnContact.getBackground();
                ColorStateList borderColors = context.getResources().getColorStateList(R.color.color_FA4336);
                bg.setStrokeData(SizeUtils.dp2px(0.5f), borderColors);
                break;

        }
        holder.mTvName.setText(bean.getUserName());
        holder.mTvCarNum.setText(bean.getTruckNo());

        // Each amount must be a numeric string: null makes parseFloat throw NullPointerException,
        // and other text throws NumberFormatException, which fails the whole row.
        float amount = Float.parseFloat(bean.getAmount());
        float otherAmount = Float.parseFloat(bean.getOtherAmount());
        float oilAmount = Float.parseFloat(bean.getOilAmount());
        // Converting a float to a String always adds a decimal part, so "1200" shows as "1200.0元".
        holder.mTvQuotePrice.setText(amount + "元");
        holder.mTvOtherPrice.setText(otherAmount + "元");
        // The oil card amount is only shown in brackets and is not added to the total. For
        // example, 1200, 300.5 and 100 give "1500.5元(包含油卡100.0元)". The sum is taken in
        // decimal, so amounts with cents add up without float rounding.
        double totalAmount = new BigDecimal(bean.getAmount().trim()).add(new BigDecimal(bean.getOtherAmount().trim())).doubleValue();
        holder.mTvTotalPrice.setText(totalAmount + "元(包含油卡" + oilAmount + "元)");

        String cooperateNum = bean.getCooperateNum();
        // A null or empty count is shown as zero.
        if (StringUtils.isEmpty(cooperateNum)) {
            holder.mTvTransTimes.setText("合作0次");
        } else {
            holder.mTvTransTimes.setText("合作" + cooperateNum + "次");
        }

        String carModels = "", carLength = "";

        // Joins the comma-separated models with slashes: "A,B" builds "/A/B", and substring(1)
        // removes the leading slash to give "A/B".
        if (!StringUtils.isEmpty(bean.getCarModel())) {
            String[] carModelArr = bean.getCarModel().split(",");
            // This length check matters: a value such as "," splits into no elements, which would
            // leave an empty string on which substring(1) throws.
            if (carModelArr.length > 0) {
                for (String carModel1 : carModelArr) {
                    carModels = carModels + "/" + carModel1;
                }
                carModels = carModels.substring(1);
            }
        }
        if (!StringUtils.isEmpty(bean.getTruckLength())) {
            String[] carLengthArr = bean.getTruckLength().split(",");
            if (carLengthArr.length > 0) {
                for (String carStr : carLengthArr) {
                    carLength = carLength + "/" + carStr;
                }
                // For example, "4.2,6.8" becomes "4.2/6.8米"; the unit is appended only when at
                // least one element was found.
                carLength = carLength.substring(1) + "米";
            }
        }

        // The line is hidden only when both parts are empty; when only one is present, the text
        // keeps the separating space, as in " 4.2/6.8米".
        if (StringUtils.isEmpty(carModels.trim()) && StringUtils.isEmpty(carLength.trim())) {
            holder.mTvLengthType.setVisibility(View.GONE);
        } else {
            holder.mTvLengthType.setVisibility(View.VISIBLE);
            holder.mTvLengthType.setText(carModels + " " + carLength);
        }
        // Listeners are replaced on every bind and capture this row's bean, so a reused row never
        // acts on an older item. Status 1 and 2 call the driver, status 8 does nothing, and any
        // other status starts signing.
        holder.mBtnCarry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (bean.getStatus()){
                    case "1":
                    case "2":
                        offerCallback.callPhone(bean);
                        break;
                    case "8":
                        //啥也不干
                        break;
                    default:
                        offerCallback.callSign(bean);
                        break;
                }
            }
        });
        // Status 1 cancels the signing, 2 and 8 do nothing, and any other status calls the driver.
        // For status 8 both buttons are also disabled by applyDisabledStyle.
        holder.mBtnContact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (bean.getStatus()){
                    case "1":
                        offerCallback.cancelSign(bean);
                        break;
                    case "2":
                    case "8":
                        //啥也不干
                        break;
                    default:
                        offerCallback.callPhone(bean);
                        break;
                }
            }
        });
    }

    /**
     * Gives a row its usable look: dark text, an orange count, red car number and type, a
     * red-bordered contact button, a red carry button with white text, both buttons enabled and
     * the contact button visible. The colours, enabled state and contact visibility that
     * applyDisabledStyle changes are all set back here, which a row reused after status 8 depends
     * on.
     */
    private void applyActiveStyle(QuotedViewHolder holder, OfferDriverInfoBean bean) {
        holder.mBtnContact.setVisibility(View.VISIBLE);
        holder.mTvName.setTextColor(Color.parseColor("#343434"));
        holder.mTvTransTimes.setTextColor(Color.parseColor("#F39800"));
        holder.mTvQuotePrice.setTextColor(Color.parseColor("#343434"));
        holder.mTvOtherPrice.setTextColor(Color.parseColor("#343434"));
        holder.mTvTotalPrice.setTextColor(Color.parseColor("#343434"));
        holder.mTvCarNum.setTextColor(Color.parseColor("#FA4336"));
        holder.mTvLengthType.setTextColor(Color.parseColor("#FA4336"));
        
        // 联系按钮样式
        QMUIRoundButtonDrawable bg = (QMUIRoundButtonDrawable) holder.mBtnContact.getBackground();
        ColorStateList borderColors = context.getResources().getColorStateList(R.color.color_FA4336);
        bg.setStrokeData(SizeUtils.dp2px(0.5f), borderColors);
        holder.mBtnContact.setTextColor(Color.parseColor("#FA4336"));
        
        // 签约按钮样式
        QMUIRoundButtonDrawable carryBg = (QMUIRoundButtonDrawable) holder.mBtnCarry.getBackground();
        ColorStateList carryBgColors = context.getResources().getColorStateList(R.color.color_FA4336);
        carryBg.setBgData(carryBgColors);
        holder.mBtnCarry.setTextColor(Color.parseColor("#FFFFFF"));
        
        // 启用按钮
        holder.mBtnContact.setEnabled(true);
        holder.mBtnCarry.setEnabled(true);
    }

    /**
     * Greys out a row for status 8: it hides the sign label, greys all text, gives the contact
     * button a grey border and the carry button a grey fill, and disables both buttons. The
     * contact button is made visible because a reused status-2 row may have left it invisible.
     */
    private void applyDisabledStyle(QuotedViewHolder holder, OfferDriverInfoBean bean) {
        holder.mTvSign.setVisibility(View.GONE);
        holder.mBtnContact.setVisibility(View.VISIBLE);
        
        // 文字颜色改为灰色
        holder.mTvName.setTextColor(Color.parseColor("#A5A5A5"));
        holder.mTvTransTimes.setTextColor(Color.parseColor("#BCBCBC"));
        holder.mTvQuotePrice.setTextColor(Color.parseColor("#9E9E9E"));
        holder.mTvOtherPrice.setTextColor(Color.parseColor("#9E9E9E"));
        holder.mTvTotalPrice.setTextColor(Color.parseColor("#9E9E9E"));
        holder.mTvCarNum.setTextColor(Color.parseColor("#C0C0C0"));
        holder.mTvLengthType.setTextColor(Color.parseColor("#C0C0C0"));
        
        // 联系按钮样式 - 灰色边框和文字
        QMUIRoundButtonDrawable bg = (QMUIRoundButtonDrawable) holder.mBtnContact.getBackground();
        ColorStateList borderColors = context.getResources().getColorStateList(R.color.color_BFBFBF);
        bg.setStrokeData(SizeUtils.dp2px(0.5f), borderColors);
        holder.mBtnContact.setTextColor(Color.parseColor("#A6A6A6"));
        
        // 签约按钮样式 - 灰色背景和白色文字
        QMUIRoundButtonDrawable carryBg = (QMUIRoundButtonDrawable) holder.mBtnCarry.getBackground();
        ColorStateList carryBgColors = context.getResources().getColorStateList(R.color.color_D7D7D7);
        carryBg.setBgData(carryBgColors);
        holder.mBtnCarry.setTextColor(Color.parseColor("#FFFFFF"));
        
        // 禁用按钮
        holder.mBtnContact.setEnabled(false);
        holder.mBtnCarry.setEnabled(false);
    }

    protected class QuotedViewHolder extends BaseViewHolder{
        @BindView(R.id.layout_itemGoodsDetailOffer_cost) LinearLayout mLayoutCost;
        @BindView(R.id.btn_itemGoodsDetailOffer_carry) QMUIRoundButton mBtnCarry;
        @BindView(R.id.btn_itemGoodsDetailOffer_contact) QMUIRoundButton mBtnContact;
        @BindView(R.id.tv_itemGoodsDetailOffer_sign) TextView mTvSign;
        @BindView(R.id.iv_itemGoodsDetailOffer_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_itemGoodsDetailOffer_name) TextView mTvName;
        @BindView(R.id.tv_itemGoodsDetailOffer_transTimes) TextView mTvTransTimes;
        @BindView(R.id.tv_itemGoodsDetailOffer_carNum) TextView mTvCarNum;
        @BindView(R.id.tv_itemGoodsDetailOffer_lengthType) TextView mTvLengthType;
        @BindView(R.id.tv_itemGoodsDetailOffer_quotePrice) TextView mTvQuotePrice;
        @BindView(R.id.tv_itemGoodsDetailOffer_otherPrice) TextView mTvOtherPrice;
        @BindView(R.id.tv_itemGoodsDetailOffer_totalPrice) TextView mTvTotalPrice;
        // The sign label text as set in the item layout, shown for signed rows.
        CharSequence mSignText;

        /**
         * Binds the views first, because mSignText is read from mTvSign, which is null before
         * ButterKnife.bind runs. Reading it here, before any convert call, captures the layout's
         * text rather than a value left by a reused row.
         */
        public QuotedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mSignText = mTvSign.getText();
        }
    }

}
