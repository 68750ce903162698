/*
 * Fills each row of a driver contact list from a ContactDriverBean and sends taps on the row's
 * main button to a listener that places a phone call. convert hides the cost block and the second
 * button, relabels the first button, loads the avatar, and writes the name, truck number and
 * cooperation count. It also builds one line from the vehicle model and length. The listener must
 * be set through setIGoodsDetailOffer before any row's button is tapped, because the click handler
 * calls it directly.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.callback.OfferDriverListener;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.logisticsbase.bean.ContactDriverBean;

import java.util.List;

public class GoodsDetailContactAdapter extends BaseQuickAdapter<ContactDriverBean, GoodsDetailContactAdapter.ContactViewHolder> {
    /**
     * Receives callPhone with the tapped driver's phone number; it stays null until
     * setIGoodsDetailOffer is called.
     */
    private OfferDriverListener iGoodsDetailOffer;

    public void setIGoodsDetailOffer(OfferDriverListener iGoodsDetailOffer) {
        this.iGoodsDetailOffer = iGoodsDetailOffer;
    }


    public GoodsDetailContactAdapter(int layoutResId, List<ContactDriverBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ContactViewHolder helper, ContactDriverBean item) {
        // Every row hides the cost block and the second button and relabels the first button, so
        // the call button is the only action left in a contact row.
        helper.mLayoutCost.setVisibility(View.GONE);
        helper.mBtnCarry.setText("联系司机");
        helper.mBtnContact.setVisibility(View.GONE);
        //加载数据
        ImageLoader.loadCorner(item.getPapersUrl(),helper.mIvAvatar,R.mipmap.icon_default_avatar);
        helper.mTvName.setText(item.getRealName());
        helper.mTvCarNum.setText(item.getTruckNo());
        String cooperateNum = item.getCooperateNum();
        // StringUtils.isEmpty is true for null or "", so a missing count is shown as zero
        // cooperations instead of an empty number.
        if (StringUtils.isEmpty(cooperateNum)){
            helper.mTvTransTimes.setText("合作0次");
        }else {
            helper.mTvTransTimes.setText("合作" + cooperateNum + "次");
        }
        String carLengStr = "";
        String longthStr = "";
        if (!StringUtils.isEmpty(item.getCarModel())){
            // Comma-separated models are joined again with slashes. Each part gets a leading "/"
            // and substring(1) then drops the first one, e.g. "A,B" gives "/A/B" and then "A/B".
            String[] carModel = item.getCarModel().split(",");
            // A value made only of commas, such as ",", splits into an empty array. This check
            // skips that case, since substring(1) on "" would throw.
            if (carModel.length>0){
                for (String string : carModel) {
                    carLengStr = carLengStr+"/"+string;
                }
                carLengStr = carLengStr.substring(1);
            }
        }

        if (!StringUtils.isEmpty(item.getTruckLength())){
            String[] truckLength = item.getTruckLength().split(",");
            if (truckLength.length>0){
                for (String string : truckLength) {
                    longthStr = longthStr+"/"+string;
                }
                // This uses the same slash join for lengths and appends the metre unit, e.g.
                // "4.2,6.8" gives "4.2/6.8米".
                longthStr = longthStr.substring(1)+"米";
            }
        }

        // The line is hidden only when both parts are blank after trimming. Otherwise they are
        // joined with a space, so the text has a leading or trailing space when one part is empty.
        if (StringUtils.isEmpty(carLengStr.trim())&&StringUtils.isEmpty(longthStr.trim())){
            helper.mTvLengthType.setVisibility(View.GONE);
        }else {
            helper.mTvLengthType.setVisibility(View.VISIBLE);
            helper.mTvLengthType.setText(carLengStr+" "+longthStr);
        }

        // A new listener is set on every bind because recycled holders are rebound to other items.
        // The item captured here supplies the phone number when the button is tapped.
        helper.mBtnCarry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iGoodsDetailOffer.callPhone(item.getPhoneNumber());
            }
        });
    }

    /**
     * @name 车源货源的咨询Holder
     */
    protected class ContactViewHolder extends BaseViewHolder {
        @BindView(R.id.layout_itemGoodsDetailOffer_cost)
        LinearLayout mLayoutCost;
        @BindView(R.id.btn_itemGoodsDetailOffer_carry)
        QMUIRoundButton mBtnCarry;
        @BindView(R.id.btn_itemGoodsDetailOffer_contact)
        QMUIRoundButton mBtnContact;
        @BindView(R.id.tv_itemGoodsDetailOffer_sign)
        TextView mTvSign;
        @BindView(R.id.iv_itemGoodsDetailOffer_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_itemGoodsDetailOffer_name)
        TextView mTvName;
        @BindView(R.id.tv_itemGoodsDetailOffer_transTimes)
        TextView mTvTransTimes;
        @BindView(R.id.tv_itemGoodsDetailOffer_carNum)
        TextView mTvCarNum;
        @BindView(R.id.tv_itemGoodsDetailOffer_lengthType)
        TextView mTvLengthType;
        @BindView(R.id.tv_itemGoodsDetailOffer_quotePrice)
        TextView mTvQuotePrice;
        @BindView(R.id.tv_itemGoodsDetailOffer_otherPrice)
        TextView mTvOtherPrice;
        @BindView(R.id.tv_itemGoodsDetailOffer_totalPrice)
        TextView mTvTotalPrice;

        public ContactViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class, which throws if
            // the row view lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
