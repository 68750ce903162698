/*
 * Shows the detail screen for one order, starting from the MyOrderBean passed in the "orderInfo"
 * extra and then from the goods detail the presenter fetches, which is parsed into goodsDetail and
 * redrawn by bindGoodsDetail. Status strings on the two beans decide the status text and the
 * labels of the action buttons. onPrimaryButtonClicked and onSecondaryButtonClicked repeat the
 * same branch tests to choose what each button does, so a label change needs a matching action
 * change. Actions open confirmation dialogs or ARouter routes, presenter success callbacks toast,
 * refetch or finish and post EventBus MessageEvents, and incoming MessageEvents refetch or close
 * the screen.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.callback.OrderActionListener;
import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.dialog.OrderDetailPriceOwnerInfoDialog;
import com.eldetix.greetblessowner.ui.contract.OrderActionView;
import com.eldetix.greetblessowner.ui.presenter.OrderPresenter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.bean.OrderOfferDetailBean;
import com.eldetix.logisticsbase.constants.CancelSignReasonBean;
import com.eldetix.logisticsbase.dialog.CancelSignReasonDialog;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.dialog.ModifySignReasonDialog;
import com.eldetix.logisticsbase.dialog.bean.OrderGoodsDetailBean;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/driver/myOrderDetailActivity")
public class MyOrderDetailActivity extends MBaseActivity<OrderPresenter> implements OrderActionListener, OrderActionView {
    /**
     * Resized to the status bar height in initView.
     */
    @BindView(R.id.view_myOrderDetail_status)
    View mViewStatus;
    @BindView(R.id.tv_myOrderDetail_waybillNo)
    TextView mTvWaybillNo;
    @BindView(R.id.tv_myOrderDetail_loadAddress)
    TextView mTvLoadAddress;
    @BindView(R.id.tv_myOrderDetail_loadTime)
    TextView mTvLoadTime;
    @BindView(R.id.tv_myOrderDetail_unloadAddress)
    TextView mTvUnloadAddress;
    @BindView(R.id.tv_myOrderDetail_unloadTime)
    TextView mTvUnloadTime;
    @BindView(R.id.tv_myOrderDetail_status)
    TextView mTvStatus;
    @BindView(R.id.tv_myOrderDetail_time)
    TextView mTvTime;
    /**
     * Shown or hidden as a whole by the two status methods; the button texts they set only matter
     * while this row is visible.
     */
    @BindView(R.id.layout_myOrderDetail_clickBody)
    LinearLayout mLayoutClickBody;
    @BindView(R.id.btn_myOrderDetail_click1)
    QMUIRoundButton mBtnClick1;
    @BindView(R.id.btn_myOrderDetail_click2)
    QMUIRoundButton mBtnClick2;
    /**
     * Made visible only in the branch where cancelStatus is "1" and cancelObject is "02", and its
     * clicks go to refuseOrderCancel.
     */
    @BindView(R.id.btn_myOrderDetail_click3)
    QMUIRoundButton mBtnClick3;
    /**
     * Toggled only by updateGoodsStatusViews, visible in the exception branch and gone in the
     * plain status branch.
     */
    @BindView(R.id.layout_myOrderDetail_exceptionBody)
    LinearLayout mLayoutExceptionBody;
    @BindView(R.id.tv_myOrderDetail_exceptionType)
    TextView mTvExceptionType;
    @BindView(R.id.tv_myOrderDetail_exceptionUsername)
    TextView mTvExceptionUsername;
    @BindView(R.id.tv_myOrderDetail_exceptionCreateTime)
    TextView mTvExceptionCreateTime;
    @BindView(R.id.layout_myOrderDetail_goodsInfo)
    LinearLayout mLayoutGoodsInfo;
    @BindView(R.id.tv_myOrderDetail_consignee)
    TextView mTvConsignee;
    @BindView(R.id.tv_myOrderDetail_driver)
    TextView mTvDriverInfo;

    /**
     * Order from the launching intent. Its ids key every request, and its cancel fields drive the
     * first branch of both status methods even after goodsDetail arrives.
     */
    private MyOrderBean order;
    /**
     * Null until getOrderGoodsDetailSuccess parses the first detail response, and replaced on each
     * later response. Code that reads it from a click checks for null first.
     */
    private OrderGoodsDetailBean goodsDetail;

    /**
     * The presenter's results come back through the OrderActionView methods further down, such as
     * getOrderGoodsDetailSuccess.
     */
    @Override
    public void initPresenter() {
        mPresenter = new OrderPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no "orderInfo" extra, order is null and the next line throws a
        // NullPointerException.
        order = (MyOrderBean) getIntent().getSerializableExtra("orderInfo");

        // Starts the first detail fetch. The screen is drawn from the intent bean until the parsed
        // response replaces the header and status texts.
        mPresenter.getOrderDetailRequest(order.getGoodsId());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The later updateOrderStatusViews call reads order, so order must already hold the intent
        // extra when this runs.
        StatusBarHelper.setStatusBarHeight(mViewStatus);
        //根据状态控制显示/隐藏
        updateOrderStatusViews();

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check matters because EventBus throws if the same subscriber
            // registers twice.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Draws status and button labels from the intent bean alone. A pending cancel takes
     * precedence, then an exception while status is "3" or "4", then the plain status switch. For
     * example, cancelStatus "1" with cancelObject "02" shows the row plus the third button, and
     * cancelStatus "1" with any other object hides the row. A status outside "1" to "5" changes
     * nothing.
     */
    private void updateOrderStatusViews() {
        if (StringUtils.equals(order.getCancelStatus(), "1")) {//取消申请处理中
            if (StringUtils.equals(order.getCancelObject(), "02")) {
                mLayoutClickBody.setVisibility(View.VISIBLE);
                mBtnClick3.setVisibility(View.VISIBLE);
                mTvStatus.setText("处理中");
                mBtnClick1.setText("查看原因");
                mBtnClick2.setText("同意取消");
            } else {
                mLayoutClickBody.setVisibility(View.GONE);
                mTvStatus.setText("处理中");
            }
        } else if (StringUtils.equals(order.getExceptionStatus(), "1") && (StringUtils.equals(order.getStatus(), "3") || StringUtils.equals(order.getStatus(), "4"))) {//如果货源异常 （已签约和已装车可以添加异常）
            // This branch changes only texts and leaves the row's visibility as it was.
            mTvStatus.setText("异常");
            mBtnClick1.setText("联系货主");
            mBtnClick2.setText("撤销异常");
        } else {
            switch (order.getStatus()) {
                case "1"://发起签约
                    mLayoutClickBody.setVisibility(View.VISIBLE);
                    mTvStatus.setText("待货主签约");
                    mBtnClick1.setText("取消订单");
                    mBtnClick2.setText("发起签约");
                    break;
                case "2"://等待司机签约
                    mLayoutClickBody.setVisibility(View.VISIBLE);
                    mTvStatus.setText("待司机签约");
                    mBtnClick1.setText("撤销签约");
                    mBtnClick2.setText("联系司机");
                    break;
                case "3":
                    mLayoutClickBody.setVisibility(View.VISIBLE);
                    mTvStatus.setText("待装货");
                    mBtnClick1.setText("取消订单");
                    mBtnClick2.setText("联系司机");
                    break;
                case "4":
                    mLayoutClickBody.setVisibility(View.VISIBLE);
                    mTvStatus.setText("运输中");
                    mBtnClick1.setText("联系货主");
                    mBtnClick2.setText("联系司机");
                    break;
                case "5":
                    mTvStatus.setText("已完成");
                    mLayoutClickBody.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same precedence as updateOrderStatusViews, but the exception and status tests read
     * goodsDetail while the cancel test still reads order. It also toggles the exception block.
     * Status "4" labels the first button 取消订单 here, matching the cancelOrder call in
     * onPrimaryButtonClicked. Called only from bindGoodsDetail, so goodsDetail is non-null.
     */
    private void updateGoodsStatusViews() {
        if (StringUtils.equals(order.getCancelStatus(), "1")) {//取消申请处理中
            if (StringUtils.equals(order.getCancelObject(), "02")) {
                mLayoutClickBody.setVisibility(View.VISIBLE);
                mBtnClick3.setVisibility(View.VISIBLE);
                mTvStatus.setText("处理中");
                mBtnClick1.setText("查看原因");
                mBtnClick2.setText("同意取消");
            } else {
                mLayoutClickBody.setVisibility(View.GONE);
                mTvStatus.setText("处理中");
            }
        } else if (StringUtils.equals(goodsDetail.getExceptionStatus(), "1") && (StringUtils.equals(goodsDetail.getStatus(), "3") || StringUtils.equals(goodsDetail.getStatus(), "4"))) {//如果货源异常 （已签约和已装车可以添加异常）
            mLayoutClickBody.setVisibility(View.VISIBLE);
            mTvStatus.setText("异常");
            mBtnClick1.setText("联系货主");
            mBtnClick2.setText("撤销异常");
            mLayoutExceptionBody.setVisibility(View.VISIBLE);
        } else {
            mLayoutExceptionBody.setVisibility(View.GONE);
            // A null status throws a NullPointerException in the switch. An unlisted value leaves
            // the row and labels as they were.
            switch (goodsDetail.getStatus()) {
                case "1"://待签约
                    mLayoutClickBody.setVisibility(View.VISIBLE);
                    mTvStatus.setText("待货主签约");
                    mBtnClick1.setText("取消订单");
                    mBtnClick2.setText("发起签约");
                    break;
                case "2"://待司机签约
                    mLayoutClickBody.setVisibility(View.VISIBLE);
                    mTvStatus.setText("待司机签约");
                    mBtnClick1.setText("撤销签约");
                    mBtnClick2.setText("联系司机");
                    break;
                case "3"://已签约
                    mLayoutClickBody.setVisibility(View.VISIBLE);
                    mTvStatus.setText("待装货");
                    mBtnClick1.setText("取消订单");
                    mBtnClick2.setText("联系司机");
                    break;
                case "4"://已装货
                    mLayoutClickBody.setVisibility(View.VISIBLE);
                    mTvStatus.setText("运输中");
                    mBtnClick1.setText("取消订单");
                    mBtnClick2.setText("联系司机");
                    break;
                case "5"://已卸货
                    mTvStatus.setText("已完成");
                    mLayoutClickBody.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Routes every bound click. The three action buttons are delegated so their meaning follows
     * the same status tests that set their labels.
     */
    @OnClick({R.id.iv_myOrderDetail_exit,
            R.id.layout_myOrderDetail_contract,
            R.id.layout_myOrderDetail_ownerInfo,
            R.id.layout_myOrderDetail_priceInfo,
            R.id.layout_myOrderDetail_loadDetail,
            R.id.layout_myOrderDetail_unloadDetail,
            R.id.layout_myOrderDetail_exceptionImg,
            R.id.layout_myOrderDetail_goodsInfo,
            R.id.btn_myOrderDetail_click1,
            R.id.btn_myOrderDetail_click2,
            R.id.btn_myOrderDetail_click3,})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_myOrderDetail_exit://退出
                finish();
                break;
            case R.id.layout_myOrderDetail_loadDetail://装货详情
                // Load side: loadType 0 with load time, start address, confirmed shipment time and
                // start coordinates. intentType 0 separates this viewing path from confirmLoad,
                // which sends 1.
                ARouter.getInstance().build("/driver/orderLoadUnloadDetailActivity")
                        .withInt("loadType", 0)
                        .withInt("intentType", 0)
                        .withString("goodsId", order.getGoodsId())
                        .withString("priceId", order.getPriceId())
                        .withString("timeValue", order.getLoadingTime())
                        .withString("addressValue", order.getStartAddressDetail())
                        .withString("finishTimeValue", order.getConfirmShipmentTime())
                        .withString("latitude", order.getStartAddressLatitude())
                        .withString("longitude", order.getStartAddressLongitude())
                        .navigation();
                break;
            case R.id.layout_myOrderDetail_unloadDetail://卸货详情
                // Unload side: loadType 1 with the unload time, end address, confirmed unload time
                // and end coordinates.
                ARouter.getInstance().build("/driver/orderLoadUnloadDetailActivity")
                        .withInt("loadType", 1)
                        .withInt("intentType", 0)
                        .withString("goodsId", order.getGoodsId())
                        .withString("priceId", order.getPriceId())
                        .withString("timeValue", order.getUnloadTime())
                        .withString("addressValue", order.getEndAddressDetail())
                        .withString("finishTimeValue", order.getConfirmUnloadTime())
                        .withString("latitude", order.getEndAddressLatitude())
                        .withString("longitude", order.getEndAddressLongitude())
                        .navigation();
                break;
            case R.id.layout_myOrderDetail_contract://查看合同详情
                // Reads goodsDetail, so the click is ignored until the detail response has arrived.
                if (goodsDetail != null) {
                    ARouter.getInstance().build("/fdd/faceVerify")
                            .withString("webUrl", goodsDetail.getPdfUrl())
                            .withInt("intentType", 4)
                            .withString("goodsId", order.getGoodsId())
                            .navigation();
                }
                break;
            case R.id.layout_myOrderDetail_ownerInfo://货主信息
                // Mode 1 builds the owner-info form of the dialog. getGoodsPriceDetailSuccess uses
                // mode 0 for the price form.
                OrderDetailPriceOwnerInfoDialog dialog = new OrderDetailPriceOwnerInfoDialog(this, 1);
                dialog.setListener(new OrderDetailPriceOwnerInfoDialog.OnPhoneListener() {
                    @Override
                    public void onPhone(String ownerPhone) {
                        // The number handed to onPhone is not used. dialOwnerPhone reads
                        // getPhoneNumber from the order bean instead.
                        dialOwnerPhone(order);
                    }
                });
                dialog.initOwnerInfoView(order);
                dialog.show();
                break;
            case R.id.layout_myOrderDetail_priceInfo://我的报价
                // Fetched on every click rather than cached. getGoodsPriceDetailSuccess parses the
                // response and shows it in a new dialog.
                mPresenter.getGoodesPriceDetailRequest(order.getGoodsId(), order.getPriceId());
                break;
            case R.id.layout_myOrderDetail_exceptionImg://我的异常照片
                ARouter.getInstance().build("/driver/orderExceptionImgActivity")
                        .withString("goodsId", order.getGoodsId())
                        .navigation();
                break;
            case R.id.layout_myOrderDetail_goodsInfo:
                // Passes only the name, weight and volume strings, so the target screen needs no
                // other detail field.
                if (goodsDetail != null) {
                    ARouter.getInstance().build("/driver/orderGoodsInfoActivity")
                            .withString("goodsName", goodsDetail.getGoodsName())
                            .withString("goodsWeight", goodsDetail.getCargoWeight())
                            .withString("goodsVolume", goodsDetail.getCargoVolume())
                            .navigation();
                }
                break;
            case R.id.btn_myOrderDetail_click1:
                onPrimaryButtonClicked();
                break;
            case R.id.btn_myOrderDetail_click2:
                onSecondaryButtonClicked();
                break;
            case R.id.btn_myOrderDetail_click3:
                refuseOrderCancel(order);
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors updateGoodsStatusViews branch for branch, so each label maps to one action. For
     * example, status "2" labelled 撤销签约 calls cancelSign, and status "3" labelled 取消订单 calls
     * cancelOrder. A pending cancel with any object other than "02", status "5" or an unlisted
     * status does nothing.
     */
    private void onPrimaryButtonClicked() {
        if (StringUtils.equals(order.getCancelStatus(), "1")) {//取消申请处理中
            if (StringUtils.equals(order.getCancelObject(), "02")) {
                orderCancelReason(order);
            }
        } else if (goodsDetail == null) {
            // The detail has not arrived yet, so there is no action.
        } else if (StringUtils.equals(goodsDetail.getExceptionStatus(), "1") && (StringUtils.equals(goodsDetail.getStatus(), "3") || StringUtils.equals(goodsDetail.getStatus(), "4"))) {//如果货源异常 （已签约和已装车可以添加异常）
            callPhone(order);
        } else {
            switch (goodsDetail.getStatus()) {
                case "1"://待签约：按钮为取消订单
                    cancelSign(order);
                    break;
                case "2"://待司机签约：按钮为撤销签约
                    cancelSign(order);
                    break;
                case "3"://已签约：按钮为取消订单
                    cancelOrder(order);
                    break;
                case "4"://已装货：按钮为取消订单
                    cancelOrder(order);
                    break;
            }
        }

    }

    /**
     * Same branch order as onPrimaryButtonClicked. "02" cancel agrees to it, the exception branch
     * undoes the exception, status "1" confirms signing and statuses "2" to "4" dial. Status "5"
     * and unlisted values fall through with no action.
     */
    private void onSecondaryButtonClicked() {
        if (StringUtils.equals(order.getCancelStatus(), "1")) {//取消申请处理中
            if (StringUtils.equals(order.getCancelObject(), "02")) {
                agreeOrderCancel(order);
            }
        } else if (goodsDetail == null) {
            // The detail has not arrived yet, so there is no action.
        } else if (StringUtils.equals(goodsDetail.getExceptionStatus(), "1") && (StringUtils.equals(goodsDetail.getStatus(), "3") || StringUtils.equals(goodsDetail.getStatus(), "4"))) {//如果货源异常 （已签约和已装车可以添加异常）
            cancelException(order);
        } else {
            switch (goodsDetail.getStatus()) {
                case "1"://待签约：按钮为发起签约
                    confirmSign(order);
                    break;
                case "2"://待司机签约：按钮为联系司机
                    callPhone(order);
                    break;
                case "3"://已签约：按钮为联系司机
                    callPhone(order);
                    break;
                case "4"://已装货：按钮为联系司机
                    callPhone(order);
                    break;
            }
        }
    }

    /**
     * callSign and feedback are OrderActionListener members whose bodies are empty on this screen.
     */
    @Override
    public void callSign(MyOrderBean orderBean) {

    }

    @Override
    public void feedback(MyOrderBean orderBean) {

    }

    /**
     * Every 联系 label on this screen ends here, so they all dial the number getPhoneNumber returns
     * for the given bean.
     */
    @Override
    public void callPhone(MyOrderBean orderBean) {
        dialOwnerPhone(orderBean);
    }

    @Override
    public void cancelSign(final MyOrderBean order) {
        CancelSignReasonDialog dialog = new CancelSignReasonDialog(this);
        dialog.setCancelReasonCallback(new CancelSignReasonDialog.CancelReasonCallback() {
            @Override
            public void confirmCallback(CancelSignReasonBean selectCancelSignReason, int type) {
                mPresenter.cancelOrderSignInformRequest(order.getGoodsId(), order.getPriceId());
            }

            @Override
            public void cancelCallback() {

            }
        });
        dialog.show();
    }

    @Override
    public void confirmSign(final MyOrderBean orderBean) {
        final ConfirmCancelDialog confirmDialog = new ConfirmCancelDialog(this);
        confirmDialog.bindViewData("确认签约", "是否同意签约");
        confirmDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                mPresenter.orderSignInformRequest(orderBean.getGoodsId(), orderBean.getPriceId());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void cancelQuoted(MyOrderBean orderBean) {
        ToastUtils.showShort("撤销报价");
    }

    @Override
    public void modifyQuoted(final MyOrderBean orderBean) {
        ModifySignReasonDialog dialog = new ModifySignReasonDialog(this, orderBean);
        dialog.show();
    }

    @Override
    public void confirmLoad(MyOrderBean orderBean) {
        ARouter.getInstance().build("/driver/orderLoadUnloadDetailActivity")
                .withInt("loadType", 0)
                .withInt("intentType", 1)
                .withString("goodsId", orderBean.getGoodsId())
                .withString("priceId", orderBean.getPriceId())
                .withString("timeValue", order.getLoadingTime())
                .withString("addressValue", order.getStartAddressDetail())
                .withString("finishTimeValue", "")
                .withString("latitude", order.getStartAddressLatitude())
                .withString("longitude", order.getStartAddressLongitude())
                .navigation();
    }

    @Override
    public void confirmUnload(MyOrderBean orderBean) {
        ARouter.getInstance().build("/driver/orderLoadUnloadDetailActivity")
                .withInt("loadType", 1)
                .withInt("intentType", 1)
                .withString("goodsId", orderBean.getGoodsId())
                .withString("priceId", orderBean.getPriceId())
                .withString("timeValue", order.getUnloadTime())
                .withString("addressValue", order.getEndAddressDetail())
                .withString("finishTimeValue", "")
                .withString("latitude", order.getEndAddressLatitude())
                .withString("longitude", order.getEndAddressLongitude())
                .navigation();
    }

    @Override
    public void cancelOrder(MyOrderBean orderBean) {
        ARouter.getInstance().build("/driver/cancelOrderActivity")
                .withSerializable("orderBean", orderBean)
                .navigation();
    }

    @Override
    public void orderCancelReason(MyOrderBean orderBean) {
        ARouter.getInstance().build("/driver/cancelOrderReasonActivity")
                .withSerializable("orderBean", orderBean)
                .navigation();
    }

    @Override
    public void refuseOrderCancel(final MyOrderBean orderBean) {
        final ConfirmCancelDialog confirmDialog = new ConfirmCancelDialog(this);
        confirmDialog.bindViewData("拒绝取消", "是否拒绝司机取消订单的申请");
        confirmDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                mPresenter.acceptCancelReasonRequest(orderBean.getGoodsId(), "3");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void agreeOrderCancel(final MyOrderBean orderBean) {
        final ConfirmCancelDialog confirmDialog = new ConfirmCancelDialog(this);
        confirmDialog.bindViewData("同意取消", "是否同意司机取消订单的申请");
        confirmDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                mPresenter.acceptCancelReasonRequest(orderBean.getGoodsId(), "2");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void cancelException(final MyOrderBean orderBean) {
        final ConfirmCancelDialog confirmDialog = new ConfirmCancelDialog(this);
        confirmDialog.bindViewData("撤销异常", "是否撤销订单异常状态");
        confirmDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                mPresenter.cancelOrderExceptionRequest(orderBean.getGoodsId());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void getOrderGoodsDetailSuccess(String resultInfo) {
        goodsDetail = JSON.parseObject(resultInfo, OrderGoodsDetailBean.class);
        bindGoodsDetail();
    }

    @Override
    public void getGoodsPriceDetailSuccess(String resultInfo) {
        // Parsed locally and handed only to the dialog; nothing on the screen keeps the price
        // detail.
        OrderOfferDetailBean orderOfferDetailBean = JSON.parseObject(resultInfo, OrderOfferDetailBean.class);
        OrderDetailPriceOwnerInfoDialog dialog = new OrderDetailPriceOwnerInfoDialog(this, 0);
        dialog.initOfferPriceView(orderOfferDetailBean);
        dialog.show();
    }

    @Override
    public void orderSignInformSuccess(String resultInfo) {
        ToastUtils.showShort("签约成功");
        mPresenter.getOrderDetailRequest(order.getGoodsId());
        EventBus.getDefault().post(new MessageEvent<>(8224, null));
    }

    @Override
    public void orderSignInformError() {

    }

    @Override
    public void cancelOrderSignInformSuccess(String resultInfo) {
        ToastUtils.showShort("撤销签约成功");
        finish();
        EventBus.getDefault().post(new MessageEvent<>(8224, null));
    }

    @Override
    public void cancelOrderExceptionSuccess(String resultInfo) {
        mPresenter.getOrderDetailRequest(order.getGoodsId());
    }

    @Override
    public void cancelOrderSignInformError() {

    }

    @Override
    public void cancelOrderExceptionError() {

    }

    @Override
    public void acceptCancelOrderSuccess(String resultInfo) {
        ToastUtils.showShort("已同意取消订单");
        finish();
        EventBus.getDefault().post(new MessageEvent<>(8227, null));
    }

    @Override
    public void refuseCancelOrderSuccess(String resultInfo) {
        ToastUtils.showShort("已拒绝取消订单");
        finish();
        EventBus.getDefault().post(new MessageEvent<>(8227, null));
    }

    @Override
    public void itemClick(MyOrderBean goodsBean) {

    }

    /**
     * The header and status come from goodsDetail, but the publish time still comes from order.
     * The waybill line shows goodsId. Status views are set before the exception texts, and the
     * texts are filled even while their block is hidden.
     */
    private void bindGoodsDetail() {
        mTvWaybillNo.setText("运单号：" + goodsDetail.getGoodsId());
        mTvLoadAddress.setText(goodsDetail.getStartAddressDetail());
        mTvLoadTime.setText(goodsDetail.getLoadingTime());
        mTvUnloadAddress.setText(goodsDetail.getEndAddressDetail());
        mTvUnloadTime.setText(goodsDetail.getUnloadTime());

        updateGoodsStatusViews();

        mTvExceptionType.setText(goodsDetail.getExceptionType());
        mTvExceptionUsername.setText(goodsDetail.getExceptionUesrName());
        mTvExceptionCreateTime.setText(goodsDetail.getExceptionCreateTime());

        mTvTime.setText(order.getPublishTime());

    }

    /**
     * Each call makes a new RxPermissions for this activity. A granted CALL_PHONE permission emits
     * true and opens the call dialog with the bean's number, and a refusal shows a toast. Errors
     * are ignored.
     */
    private void dialOwnerPhone(final MyOrderBean orderBean) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            CallPhoneDialog dialog = new CallPhoneDialog(activity, orderBean.getPhoneNumber());
                            dialog.show();
                        } else {
                            ToastUtils.showShort("请打开拨打手机的权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 订阅EventBus
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        // Only MessageEvent types 8225, 8228 and 8232 act. 8225 refetches and 8228 closes. 8232
        // first sets cancelStatus "1" and cancelObject "01", so the redraw takes the cancel branch
        // with an object other than "02". That hides the button row, shows 处理中, and makes both
        // button handlers do nothing.
        if (baseEvent instanceof MessageEvent) {
            switch (((MessageEvent) baseEvent).getMessageType()) {
                case 8225:
                    mPresenter.getOrderDetailRequest(order.getGoodsId());
                    break;
                case 8228:
                    finish();
                    break;
                case 8232:
                    order.setCancelStatus("1");
                    order.setCancelObject("01");
                    mPresenter.getOrderDetailRequest(order.getGoodsId());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so EventBus drops its reference once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
