/*
 * Shows a goods-transport contract for one order and lets the user confirm it or view it. initData
 * reads the order ids, the contract URL, the user type and the quoted driver's details from the
 * launching intent, then asks OwnerOrderPresenter for the order detail. getOrderGoodsDetailSuccess
 * parses the reply, and showOrderDetail fills the page from both the parsed detail and the
 * intent's driver info. When EventBus delivers message type 8229, the page sends a sign-notice
 * request; its success posts two events and closes the page. The EventBus registration made in
 * initView is undone in onDestroy.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.ui.contract.CancelListView;
import com.eldetix.greetblessowner.ui.presenter.OwnerOrderPresenter;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.constants.GoodsDetailVo;
import com.eldetix.logisticsbase.constants.OfferDriverInfoBean;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName GoodsTransContractActivity
 * @Description  货物运输合同预览/确定页面
 */
@Route(path = "/driver/goodsTransContractActivity")
public class GoodsTransContractActivity extends MBaseActivity<OwnerOrderPresenter> implements CancelListView {

    @BindView(R.id.view_goodsTransContract_status)
    View mViewStatus;
    @BindView(R.id.tv_goodsTransContract_confirm)
    TextView mTvConfirm;

    @BindView(R.id.tv_goodsTransContract_orderNo)
    TextView mTvOrderNo;
    @BindView(R.id.tv_goodsTransContract_offerPrice)
    TextView mTvOfferPrice;
    @BindView(R.id.tv_goodsTransContract_otherPrice)
    TextView mTvOtherPrice;
    @BindView(R.id.tv_goodsTransContract_oilPrice)
    TextView mTvOilPrice;
    @BindView(R.id.tv_goodsTransContract_totalPrice)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_goodsTransContract_latestPay)
    TextView mTvLatestPay;

    @BindView(R.id.tv_goodsTransContract_loadAddress)
    TextView mTvLoadAddress;
    @BindView(R.id.tv_goodsTransContract_loadTime)
    TextView mTvLoadTime;
    @BindView(R.id.tv_goodsTransContract_unloadAddress)
    TextView mTvUnloadAddress;
    @BindView(R.id.tv_goodsTransContract_unloadTime)
    TextView mTvUnloadTime;
    @BindView(R.id.tv_goodsTransContract_loadType)
    TextView mTvLoadType;
    @BindView(R.id.tv_goodsTransContract_goodsName)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goodsTransContract_weight)
    TextView mTvGoodsWeight;

    @BindView(R.id.tv_goodsTransContract_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_goodsTransContract_userPhone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_goodsTransContract_carNo)
    TextView mTvCarNo;
    @BindView(R.id.tv_goodsTransContract_carLengthType)
    TextView mTvCarLengthType;

    /**
     * 0 selects the confirm flow, which sets the button text and sends the sign request; any other
     * value selects view-only, which opens the contract viewer instead. The value is read in
     * initData, so initView's label choice depends on initData having run first.
     */
    private int userType = 0;
    private String goodsId;
    private String priceId;
    private String contractUrl;
    /**
     * Comes from the intent as a Serializable. showOrderDetail and the call-phone button
     * dereference it without a null check, so the launcher must supply it.
     */
    private OfferDriverInfoBean offerDriverInfo;
    /**
     * Set only by getOrderGoodsDetailSuccess; showOrderDetail and showGoodsWeight read it, and
     * they run only after a non-null parse.
     */
    private GoodsDetailVo goodsDetail;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {

        return R.layout.activity_goods_trans_contract;
    }
    @Override
    public void initPresenter() {

        // The presenter is created and attached here and detached in onDestroy; its results come
        // back through the CancelListView callbacks below.
        mPresenter = new OwnerOrderPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    goodsId = getIntent().getStringExtra("goodsId");
    priceId = getIntent().getStringExtra("priceId");
    contractUrl = getIntent().getStringExtra("contractUrl");
    userType = getIntent().getIntExtra("userType",0);
    offerDriverInfo = (OfferDriverInfoBean) getIntent().getSerializableExtra("offerDriverInfo");
    // The result arrives asynchronously through getOrderGoodsDetailSuccess or
    // getOrderGoodsDetailError; goodsId is null if the intent lacked that extra.
    mPresenter.getOrderDetailRequest(goodsId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarHelper.setStatusBarHeight(mViewStatus);
        // EventBus throws if the same subscriber is registered twice, so this check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (userType == 0) {
            mTvConfirm.setText("确认合同");
        } else {
            mTvConfirm.setText("查看合同");
        }
    }

    @OnClick({R.id.iv_goodsTransContract_exit, R.id.tv_goodsTransContract_callPhone, R.id.tv_goodsTransContract_confirm, R.id.tv_goodsTransContract_preview})
    protected void onViewClicked(View view) {
        // All four clickable views share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_goodsTransContract_exit:
                finish();
                break;
            case R.id.tv_goodsTransContract_callPhone:
                //呼叫电话
                requestCallPhone(offerDriverInfo.getDriverPhone());
                break;
            case R.id.tv_goodsTransContract_confirm://确认合同
                // In confirm mode only the sign request is sent here; the page stays open until
                // exit or orderSignInformSuccess finishes it.
                if (userType == 0) {
                    //发送货主确认合同请求
                    mPresenter.extSignRequest(goodsId,priceId);
                } else {
                    //查看合同
                    ARouter.getInstance().build("/fdd/faceVerify")
                            .withString("webUrl", contractUrl)
                            .withInt("intentType", 3)//3：查看合同
                            .withString("goodsId", goodsId)
                            .navigation();
                }
                break;
            // Unlike the confirm button, preview opens the contract viewer whatever userType is,
            // with the same extras as the view-only branch.
            case R.id.tv_goodsTransContract_preview://预览合同
                //直接查看合同
                ARouter.getInstance().build("/fdd/faceVerify")
                        .withString("webUrl", contractUrl)
                        .withInt("intentType", 3)//3：查看合同
                        .withString("goodsId", goodsId)
                        .navigation();
                break;
            default:
                break;

        }
    }

    @Override
    public void getOrderGoodsDetailSuccess(String data) {
        // If parsing yields null, the page is left unfilled.
        goodsDetail = JSON.parseObject(data,GoodsDetailVo.class);
        if (goodsDetail != null){
            showOrderDetail();
        }
    }

    @Override
    public void getOrderGoodsDetailError() {
    }

    /**
     * 显示合同信息内容
     */
    private void showOrderDetail(){
        // The button is enabled only once the detail has arrived; whatever state the layout gives
        // it holds until then.
        mTvConfirm.setEnabled(true);//可点击
        mTvOrderNo.setText("运单号："+goodsDetail.getGoodsId());

        // The amounts arrive as strings, and parseFloat throws on null, empty or non-numeric text.
        // The float is printed by string concatenation, so "1000" shows as ¥1000.0 and "12.5" as
        // ¥12.5.
        float offerPrice = Float.parseFloat(offerDriverInfo.getAmount());
        float otherPrice = Float.parseFloat(offerDriverInfo.getOtherAmount());
        float oilPrice = Float.parseFloat(offerDriverInfo.getOilAmount());
        mTvOfferPrice.setText("¥" + offerPrice);
        mTvOtherPrice.setText("¥" + otherPrice);
        mTvOilPrice.setText("¥" + oilPrice);
        // The total is offer plus other, e.g. 1000 + 200 shows ¥1200.0; the oil amount is
        // displayed but not added. The sum is taken in decimal, so amounts with cents add up
        // without float rounding.
        double totalPrice = new BigDecimal(offerDriverInfo.getAmount().trim()).add(new BigDecimal(offerDriverInfo.getOtherAmount().trim())).doubleValue();
        mTvTotalPrice.setText("¥" + totalPrice);

        //最后一笔款付款时效说明
        String latestPayStr = "以货主和司机约定为准，不得晚于卸货后 <font color='#FA4336'>30</font>天";
        // Html.fromHtml renders the font tag, so only the 30 appears in red.
        mTvLatestPay.setText(Html.fromHtml(latestPayStr));

        mTvLoadAddress.setText(goodsDetail.getStartAddressDetail());
        mTvLoadTime.setText(goodsDetail.getLoadingTime());
        mTvUnloadAddress.setText(goodsDetail.getEndAddressDetail());
        mTvUnloadTime.setText(goodsDetail.getUnloadTime());

        //货物重量、体积
        showGoodsWeight();
        mTvLoadType.setText(goodsDetail.getHangdingModeDesc());
        mTvGoodsName.setText(goodsDetail.getGoodsName());

        mTvUserName.setText(offerDriverInfo.getDriverName());
        mTvUserPhone.setText(offerDriverInfo.getDriverPhone());
        mTvCarNo.setText(offerDriverInfo.getTruckNo());


        // Each comma list is rejoined with slashes: "A,B" becomes "/A/B", and substring(1) drops
        // the leading slash to give "A/B".
        String cartType = "";
        String cartLength = "";
        if (!StringUtils.isEmpty(offerDriverInfo.getCarModel())) {
            String[] types = offerDriverInfo.getCarModel().split(",");
            // A string made only of commas splits to an empty array. This length check then stops
            // substring(1) from running on an empty string, which would throw.
            if (types.length > 0) {
                for (String type : types) {
                    cartType += "/" + type;
                }
                cartType = cartType.substring(1);
            }
        }
        if (!StringUtils.isEmpty(offerDriverInfo.getTruckLength())) {
            String[] length = offerDriverInfo.getTruckLength().split(",");
            if (length.length > 0) {
                for (String len : length) {
                    cartLength += "/" + len;
                }
                // The metre suffix is added once after joining, so "9.6,13" shows as 9.6/13米.
                cartLength = cartLength.substring(1) + "米";
            }
        }
        // The separating space is always present, so a missing car model gives a label such as "
        // 9.6米".
        mTvCarLengthType.setText(cartType + " " + cartLength);

    }

    /**
     * 重量/体积
     */
    private void showGoodsWeight(){
        String weightStr = "";
        String volumStr = "";
        // A value counts only when it is non-empty and nonzero as a float, so "0" or "0.00" is
        // left out. A non-numeric value makes parseFloat throw.
        if (!TextUtils.isEmpty(goodsDetail.getCargoWeight())&&Float.parseFloat(goodsDetail.getCargoWeight()) != 0) {
            weightStr = goodsDetail.getCargoWeight() + "吨";
        }
        if (!TextUtils.isEmpty(goodsDetail.getCargoVolume())&&Float.parseFloat(goodsDetail.getCargoVolume()) != 0) {
            volumStr = goodsDetail.getCargoVolume() + "方";
        }

        // Weight 5 and volume 10 give "5吨/10方"; weight alone gives "5吨", volume alone gives "10方",
        // and neither gives an empty label.
        if (!StringUtils.isEmpty(weightStr)) {
            if (!StringUtils.isEmpty(volumStr)) {
                weightStr = weightStr + "/" + volumStr;
            }
        } else {
            weightStr = volumStr;
        }
        mTvGoodsWeight.setText(weightStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        if (baseEvent instanceof MessageEvent) {
            MessageEvent message = (MessageEvent) baseEvent;
            if (message.getMessageType() == 8229) {
                //发送签约通知请求
                mPresenter.orderSignInformRequest(goodsId,priceId);
            }
        }
    }

    /**
     * 签约通知成功，发送事件并关闭页面
     */
    @Override
    public void orderSignInformSuccess(String data) {
        // Types 8226 and 8231 are posted for other subscribers before the page closes; this page
        // only handles 8229, so it does not react to them itself.
        EventBus.getDefault().post(new MessageEvent<>(8226,null));
        EventBus.getDefault().post(new MessageEvent<>(8231,null));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so EventBus no longer holds the destroyed activity;
        // the presenter is detached after that.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }


    /**
     * RxPermission请求权限
     *
     * @param phone 手机号码
     */
    private void requestCallPhone(String phone) {
        // The permission result arrives as one Boolean. Granted opens a CallPhoneDialog for the
        // number, and denied shows a toast asking the user to allow calls. onError is empty, so a
        // failed request shows nothing.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            CallPhoneDialog dialog = new CallPhoneDialog(activity, phone);
                            dialog.show();
                        } else {
                            ToastUtils.showShort("请打开拨打手机的权限");
                            //申请权限拒绝的逻辑
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
