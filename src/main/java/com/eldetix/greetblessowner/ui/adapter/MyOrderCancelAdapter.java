/*
 * Fills each list row from a MyOrderBean: convert hides the operation area, sets a tag from the
 * cancel code, then writes the addresses through fillAddresses, along with the times, avatar,
 * name, cargo and vehicle details. The logged-in user's data is read from preferences in the
 * constructor and used when an order lacks a portrait or a name. The holder saves the tag's layout
 * background when it is built, and convert restores it on each bind so a recycled row does not
 * keep a color set for an earlier item.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.network.vo.LoginVo;

import java.util.List;

/**
 * BaseQuickAdapter builds holders of the second type argument, so each row gets an
 * OrderCancelViewHolder with its bound fields.
 */
public class MyOrderCancelAdapter extends BaseQuickAdapter<MyOrderBean, MyOrderCancelAdapter.OrderCancelViewHolder> {
    /**
     * Logged-in user's data, parsed once; it supplies the avatar and name when an order lacks
     * them.
     */
    private LoginVo loginInfo;

    public MyOrderCancelAdapter(int layoutResId, List<MyOrderBean> list) {
        super(layoutResId, list);
        // Read only at construction, so an existing adapter does not see a later change to the
        // stored login.
        loginInfo = JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class);
    }

    /**
     * Runs for each bind, including recycled rows, so every view whose state varies is set on
     * every path.
     */
    @Override
    protected void convert(OrderCancelViewHolder viewHolder, MyOrderBean item) {
        viewHolder.mLayoutOperationBody.setVisibility(View.GONE);
        // The default text and the layout background apply to any cancel code other than "01" and
        // "02"; the background is rebuilt from the saved state because setBackgroundColor on an
        // earlier item replaced it on this reused view.
        viewHolder.mTvTag.setText("自动下架");
        viewHolder.mTvTag.setBackground(viewHolder.mTagBackgroundState == null ? null : viewHolder.mTagBackgroundState.newDrawable());
        // Switching on a String throws NullPointerException when getCancelObject returns null.
        switch (item.getCancelObject()){
            case "01":
                viewHolder.mTvTag.setText("货主取消");
                viewHolder.mTvTag.setBackgroundColor(Color.parseColor("#9871FF"));
                break;
            case "02":
                viewHolder.mTvTag.setText("司机取消");
                viewHolder.mTvTag.setBackgroundColor(Color.parseColor("#C1C1C1"));
                break;
        }
        fillAddresses(viewHolder,item);
        viewHolder.mTvLoadTime.setText(item.getLoadingTime());
        // Orders without a portrait show the logged-in company's picture;
        // R.mipmap.icon_default_avatar is passed as the placeholder.
        if (StringUtils.isEmpty(item.getPortraitUrl())){
            ImageLoader.loadCorner(loginInfo.getCompany().getUserPic(),viewHolder.mIvAvatar,R.mipmap.icon_default_avatar);
        }else {
            ImageLoader.loadCorner(item.getPortraitUrl(),viewHolder.mIvAvatar,R.mipmap.icon_default_avatar);
        }
        // Name order: the company name; else "用户" plus the last four characters of the phone, e.g.
        // a number ending 5678 shows 用户5678; else the logged-in company's legal person. A phone
        // shorter than four characters makes substring throw.
        if (StringUtils.isEmpty(item.getCompanyName())){
            if (!StringUtils.isEmpty(item.getPhoneNumber())){
                viewHolder.mTvName.setText("用户"+item.getPhoneNumber().substring(item.getPhoneNumber().length() - 4));
            }else {
                viewHolder.mTvName.setText(loginInfo.getCompany().getLegalPerson());
            }
        }else {
            viewHolder.mTvName.setText(item.getCompanyName());
        }
        // Shown only when non-empty and non-zero, e.g. "2.5" gives "2.5吨" while "0" hides it; a
        // non-numeric value makes parseFloat throw NumberFormatException. Volume below follows the
        // same rule.
        if (!TextUtils.isEmpty(item.getCargoWeight())&&Float.parseFloat(item.getCargoWeight())!=0){
            viewHolder.mTvWeight.setVisibility(View.VISIBLE);
            viewHolder.mTvWeight.setText(item.getCargoWeight()+"吨");
        }else {
            viewHolder.mTvWeight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getCargoVolume())&&Float.parseFloat(item.getCargoVolume())!=0){
            viewHolder.mTvVolume.setVisibility(View.VISIBLE);
            viewHolder.mTvVolume.setText(item.getCargoVolume()+"方");
        }else {
            viewHolder.mTvVolume.setVisibility(View.GONE);
        }
        // The comma list is rejoined with slashes: "A,B" builds "/A/B", and substring(1) drops the
        // leading slash to give "A/B".
        String[] vehicleTypeNames = item.getVehicleTypeDesc().split(",");
        if (vehicleTypeNames.length>0){
            viewHolder.mTvCarType.setVisibility(View.VISIBLE);
            String vehicleTypeName = "";
            for (String type : vehicleTypeNames) {
                vehicleTypeName+="/"+type;
            }
            viewHolder.mTvCarType.setText(vehicleTypeName.substring(1));
        }else {
            viewHolder.mTvCarType.setVisibility(View.GONE);
        }
        // Lengths are rejoined the same way and get 米 appended, e.g. "4.2,6.8" shows "4.2/6.8米".
        String[] vehicleLengthNames = item.getVehicleLengthDesc().split(",");
        if (vehicleLengthNames.length>0){
            viewHolder.mTvCarLength.setVisibility(View.VISIBLE);
            String vehicleLengthName = "";
            for (String length : vehicleLengthNames) {
                vehicleLengthName+="/"+length;
            }
            viewHolder.mTvCarLength.setText(vehicleLengthName.substring(1)+"米");
        }else {
            viewHolder.mTvCarLength.setVisibility(View.GONE);
        }
        viewHolder.mTvGoodsName.setText(item.getGoodsName());
        viewHolder.mTvCreateTime.setText(item.getPublishTime());
        viewHolder.mTvUnloadTime.setText(item.getUnloadTime());
    }

    // Shows addresses without their first segment; a "市辖区" second segment is replaced by the first one.
    private void fillAddresses(OrderCancelViewHolder viewHolder, MyOrderBean item) {
        // The full addresses are shown first; the trimmed text below overwrites them only when its
        // source contains "-" and splits into more than one part.
        String originAddress = item.getStartAddress();
        String destinationAddress = item.getEndAddress();
        viewHolder.mTvLoadAddress.setText(originAddress);
        viewHolder.mTvUnloadAddress.setText(destinationAddress);
        // A non-empty start city name is used instead of the start address as the source for the
        // trimmed text.
        if (StringUtils.isEmpty(item.getStartCityName())){
            if (originAddress.contains("-")){
                String[] adds = originAddress.split("-");
                if (adds.length>1){
                    String tempAdd = "";
                    for (int j = 1; j < adds.length; j++) {
                        // Only position 1 is checked, e.g. "A-市辖区-C" gives " A C" and "A-B-C"
                        // gives " B C"; every part is prefixed by a space, so the result starts
                        // with one.
                        if (StringUtils.equals(adds[j],"市辖区")&&j==1){
                            tempAdd+=" "+adds[0];
                        }else {
                            tempAdd+=" "+adds[j];
                        }
                    }
                    viewHolder.mTvLoadAddress.setText(tempAdd);
                }
            }
        }else {
            String address = item.getStartCityName();
            if (address.contains("-")){
                String[] adds = address.split("-");
                if (adds.length>1){
                    String tempAdd = "";
                    for (int j = 1; j < adds.length; j++) {
                        if (StringUtils.equals(adds[j],"市辖区")&&j==1){
                            tempAdd+=" "+adds[0];
                        }else {
                            tempAdd+=" "+adds[j];
                        }
                    }
                    viewHolder.mTvLoadAddress.setText(tempAdd);
                }
            }
        }
        // The destination follows the same rules, with the end city name preferred over the end
        // address.
        if (StringUtils.isEmpty(item.getEndCityName())){
            if (destinationAddress.contains("-")){
                String[] adds = destinationAddress.split("-");
                if (adds.length>1){
                    String tempAdd = "";
                    for (int j = 1; j < adds.length; j++) {
                        if (StringUtils.equals(adds[j],"市辖区")&&j==1){
                            tempAdd+=" "+adds[0];
                        }else {
                            tempAdd+=" "+adds[j];
                        }
                    }
                    viewHolder.mTvUnloadAddress.setText(tempAdd);
                }
            }
        }else {
            String address = item.getEndCityName();
            if (address.contains("-")){
                String[] adds = address.split("-");
                if (adds.length>1){
                    String tempAdd = "";
                    for (int j = 1; j < adds.length; j++) {
                        if (StringUtils.equals(adds[j],"市辖区")&&j==1){
                            tempAdd+=" "+adds[0];
                        }else {
                            tempAdd+=" "+adds[j];
                        }
                    }
                    viewHolder.mTvUnloadAddress.setText(tempAdd);
                }
            }
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class, and each one must exist in the item layout.
     */
    protected class OrderCancelViewHolder extends BaseViewHolder {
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
        /**
         * The tag's background as defined in the layout, kept so convert can rebuild it after an
         * earlier row set a solid color.
         */
        Drawable.ConstantState mTagBackgroundState;

        public OrderCancelViewHolder(View itemView) {
            super(itemView);
            // Must run before mTvTag is read on the next line, since the field is still null until
            // then.
            ButterKnife.bind(this, itemView);
            // Keeping the ConstantState instead of the Drawable lets convert create a new drawable
            // on each bind rather than share one instance.
            mTagBackgroundState = mTvTag.getBackground() == null ? null : mTvTag.getBackground().getConstantState();
        }
    }
}
