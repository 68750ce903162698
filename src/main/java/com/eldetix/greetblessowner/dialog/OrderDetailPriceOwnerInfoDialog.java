/*
 * Shows a full-width bottom sheet with either an order's freight breakdown or its driver's
 * details, chosen by the mode given at construction. The constructor sizes the window, makes it
 * non-cancellable and shows one section. The caller then fills that section with
 * initOfferPriceView or initOwnerInfoView. Tapping the phone icon passes the number to the
 * listener set with setListener, and the exit view dismisses the dialog.
 */
package com.eldetix.greetblessowner.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.bean.OrderOfferDetailBean;
import com.eldetix.logisticsbase.dialog.BaseDialog;

/**
 * Description:
 * 订单详情--报价、司机信息dialog
 */
public class OrderDetailPriceOwnerInfoDialog extends BaseDialog {


    @BindView(R.id.tv_priceOwnerInfo_title)
    TextView mTvTitle;
    @BindView(R.id.layout_priceOwnerInfo_priceBody)
    LinearLayout mLayoutPriceBody;
    @BindView(R.id.tv_priceOwnerInfo_quotedPrice)
    TextView mTvQuotedPrice;
    @BindView(R.id.tv_priceOwnerInfo_otherPrice)
    TextView mTvOtherPrice;
    @BindView(R.id.tv_priceOwnerInfo_totalPrice)
    TextView mTvTotalPrice;
    @BindView(R.id.layout_priceOwnerInfo_ownerInfo)
    RelativeLayout mLayoutOwnerInfo;
    @BindView(R.id.iv_priceOwnerInfo_avatar)
    QMUIRadiusImageView mIvAvatar;
    @BindView(R.id.layout_priceOwnerInfo_name)
    TextView mOwnerName;
    @BindView(R.id.tv_priceOwnerInfo_phone)
    TextView mTvOwnerPhone;
    @BindView(R.id.iv_priceOwnerInfo_phone)
    ImageView mIvPhone;
    /**
     * 0 selects the price section; any other value selects the driver section.
     */
    private int mode = 0;

    public OrderDetailPriceOwnerInfoDialog(Context context, int mode) {
        super(context, R.layout.dialog_goods_detail_price_owner_info);
        this.mode = mode;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setCancel(false);
        // applyMode reads the bound views, so it stays after the super call that receives the
        // layout.
        applyMode();
    }

    /**
     * Must be set before the phone icon is tapped, since the click handler set in
     * initOwnerInfoView calls it directly.
     */
    private OnPhoneListener listener;

    public void setListener(OnPhoneListener listener) {
        this.listener = listener;
    }

    /**
     * 报价view
     */
    public void initOfferPriceView(OrderOfferDetailBean bean) {
        // parseFloat throws on a null or non-numeric amount. The parsed floats print with a
        // decimal part, so "100" shows as "100.0元".
        float quotedPrice = Float.parseFloat(bean.getAmount());
        float otherPrice = Float.parseFloat(bean.getOtherAmount());
        float oilPrice = Float.parseFloat(bean.getOilAmount());

        mTvQuotedPrice.setText(quotedPrice + "元");
        mTvOtherPrice.setText(otherPrice + "元");
        // The total adds the quoted and other amounts only; the oil amount is shown as a part of
        // it, not added. For example, "100", "20" and "5" give "120.0元(包含油卡5.0)元". The sum
        // is taken in decimal, so amounts with cents add up without float rounding.
        double totalPrice = new BigDecimal(bean.getAmount().trim()).add(new BigDecimal(bean.getOtherAmount().trim())).doubleValue();
        mTvTotalPrice.setText(totalPrice + "元(包含油卡" + oilPrice + ")元");
    }

    /**
     * 应用模式
     */
    private void applyMode() {
        // Exactly one section is visible. The other is GONE, so it takes no space in the sheet.
        if (mode == 0) {
            mLayoutPriceBody.setVisibility(View.VISIBLE);
            mLayoutOwnerInfo.setVisibility(View.GONE);
            mTvTitle.setText("运费详情");
        } else {
            mLayoutOwnerInfo.setVisibility(View.VISIBLE);
            mLayoutPriceBody.setVisibility(View.GONE);
            mTvTitle.setText("司机详情");
        }
    }

    /**
     * 司机信息
     */
    public void initOwnerInfoView(MyOrderBean bean) {
        ImageLoader.loadCorner(bean.getPortraitUrl(), mIvAvatar, R.mipmap.icon_default_avatar);
        mOwnerName.setText(bean.getCompanyName());
        mTvOwnerPhone.setText(bean.getPhoneNumber());
        // The lambda captures bean, so the number passed is the one from this call, even if the
        // text view changes later.
        mIvPhone.setOnClickListener(v -> listener.onPhone(bean.getPhoneNumber()));
    }

    @OnClick({R.id.tv_priceOwnerInfo_exit})
    public void onViewClicked(View view) {
        // Only the exit view is handled here; it closes the dialog.
        switch (view.getId()) {
            case R.id.tv_priceOwnerInfo_exit:
                this.dismiss();
                break;
        }
    }

    public interface OnPhoneListener {
        void onPhone(String phoneNumber);
    }
}
