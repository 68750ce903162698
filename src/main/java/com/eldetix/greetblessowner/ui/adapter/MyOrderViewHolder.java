package com.eldetix.greetblessowner.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.network.vo.LoginVo;

/**
 * One row of item_my_order_list, shared by the wait-sign, in-transit and completed order lists.
 * bindOrder fills the order's data; the adapters then set the tag and the action buttons.
 */
public class MyOrderViewHolder extends BaseViewHolder {

    @BindView(R.id.layout_itemMyOrder_body)
    RelativeLayout mLayoutBody;
    @BindView(R.id.tv_itemMyOrder_loadAddress)
    TextView mTvLoadAddress;
    @BindView(R.id.tv_itemMyOrder_loadTime)
    TextView mTvLoadTime;
    @BindView(R.id.tv_itemMyOrder_unLoadAddress)
    TextView mTvUnloadAddress;
    @BindView(R.id.tv_itemMyOrder_unLoadTime)
    TextView mTvUnloadTime;
    @BindView(R.id.tv_itemMyOrder_tag)
    TextView mTvTag;
    @BindView(R.id.iv_itemMyOrder_avatar)
    QMUIRadiusImageView mIvAvatar;
    @BindView(R.id.tv_itemMyOrder_name)
    TextView mTvName;
    @BindView(R.id.tv_itemMyOrder_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_itemMyOrder_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_itemMyOrder_carType)
    TextView mTvCarType;
    @BindView(R.id.tv_itemMyOrder_carLength)
    TextView mTvCarLength;
    @BindView(R.id.tv_itemMyOrder_goodsName)
    TextView mTvGoodsName;
    @BindView(R.id.tv_itemMyOrder_createTime)
    TextView mTvCreateTime;
    @BindView(R.id.layout_itemMyOrder_operationBody)
    LinearLayout mLayoutOperationBody;
    @BindView(R.id.btn_itemMyOrder_no1)
    QMUIRoundButton mBtnNo1;
    @BindView(R.id.btn_itemMyOrder_no2)
    QMUIRoundButton mBtnNo2;
    @BindView(R.id.btn_itemMyOrder_no3)
    QMUIRoundButton mBtnNo3;

    public MyOrderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Fills addresses, times, counterpart, goods and car data. An order without portrait or
     * company name shows the logged-in company's picture, or "用户" plus the phone's last four
     * digits, as MyOrderCancelAdapter does.
     */
    void bindOrder(MyOrderBean item, LoginVo loginInfo) {
        mTvLoadAddress.setText(shortAddress(item.getStartAddress(), item.getStartCityName()));
        mTvUnloadAddress.setText(shortAddress(item.getEndAddress(), item.getEndCityName()));
        mTvLoadTime.setText(item.getLoadingTime());
        mTvUnloadTime.setText(item.getUnloadTime());
        if (TextUtils.isEmpty(item.getPortraitUrl())) {
            ImageLoader.loadCorner(loginInfo.getCompany().getUserPic(), mIvAvatar, R.mipmap.icon_default_avatar);
        } else {
            ImageLoader.loadCorner(item.getPortraitUrl(), mIvAvatar, R.mipmap.icon_default_avatar);
        }
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            mTvName.setText(item.getCompanyName());
        } else if (!TextUtils.isEmpty(item.getPhoneNumber())) {
            mTvName.setText("用户" + item.getPhoneNumber().substring(item.getPhoneNumber().length() - 4));
        } else {
            mTvName.setText(loginInfo.getCompany().getLegalPerson());
        }
        showAmount(mTvWeight, item.getCargoWeight(), "吨");
        showAmount(mTvVolume, item.getCargoVolume(), "方");
        // "A,B" is shown as "A/B"; lengths get "米" appended.
        showList(mTvCarType, item.getVehicleTypeDesc(), "");
        showList(mTvCarLength, item.getVehicleLengthDesc(), "米");
        mTvGoodsName.setText(item.getGoodsName());
        mTvCreateTime.setText(item.getPublishTime());
    }

    void setTag(String text, String color) {
        mTvTag.setVisibility(View.VISIBLE);
        mTvTag.setText(text);
        mTvTag.setBackgroundColor(Color.parseColor(color));
    }

    void hideTag() {
        mTvTag.setVisibility(View.GONE);
    }

    /**
     * Hides the whole button row.
     */
    void hideActions() {
        mLayoutOperationBody.setVisibility(View.GONE);
    }

    /**
     * Shows the button row with every button hidden; setAction then shows the ones in use.
     */
    void resetActions() {
        mLayoutOperationBody.setVisibility(View.VISIBLE);
        mBtnNo1.setVisibility(View.GONE);
        mBtnNo2.setVisibility(View.GONE);
        mBtnNo3.setVisibility(View.GONE);
    }

    void setAction(QMUIRoundButton button, String label, View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(label);
        button.setOnClickListener(listener);
    }

    /**
     * An empty or zero amount hides its view.
     */
    private static void showAmount(TextView view, String amount, String unit) {
        if (TextUtils.isEmpty(amount) || Float.parseFloat(amount) == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(amount + unit);
        }
    }

    private static void showList(TextView view, String commaList, String unit) {
        if (TextUtils.isEmpty(commaList)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(commaList.replace(",", "/") + unit);
        }
    }

    /**
     * "省-市-区" becomes " 市 区" (the first segment dropped; a "市辖区" second segment is replaced
     * by the first), taken from cityName when it is set, else from the address. Without a "-" the
     * full address is shown.
     */
    static String shortAddress(String address, String cityName) {
        String source = TextUtils.isEmpty(cityName) ? address : cityName;
        if (source == null || !source.contains("-")) {
            return address;
        }
        String[] parts = source.split("-");
        if (parts.length < 2) {
            return address;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            result.append(" ").append(i == 1 && "市辖区".equals(parts[i]) ? parts[0] : parts[i]);
        }
        return result.toString();
    }
}
