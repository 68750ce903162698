/*
 * Shows a paged, pull-to-refresh list of in-transit orders and routes each per-item action from
 * the adapter to another screen, a confirmation dialog, a phone-call dialog or a presenter
 * request. initData sets up the list and refresh layout once and asks the presenter for page 1.
 * The presenter answers through getTransListSuccess or getTransListError, which stop the refresh
 * indicators and either replace or extend orderList, the list the adapter was built with.
 * pageIndex is the shared paging state: refresh resets it to 1, load-more raises it before
 * requesting, and an empty or failed later page steps it back. Successful exception or
 * cancellation actions and some EventBus messages reload from page 1.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.callback.OrderActionListener;
import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.ui.adapter.MyOrderInTransitAdapter;
import com.eldetix.greetblessowner.ui.contract.MyOrderInTransitView;
import com.eldetix.greetblessowner.ui.presenter.OrderExceptionPresenter;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.widget.MyClassicFooter;
import com.eldetix.logisticsbase.widget.MyClassicHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyOrderInTransitFragment extends MBaseFragment<OrderExceptionPresenter> implements OrderActionListener, MyOrderInTransitView {

    /**
     * Lazily created and cached, so every call to getInstance after the first returns the same
     * fragment, and its list, page and loaded state are shared by all callers.
     */
    public static MyOrderInTransitFragment instance = null;

    public static MyOrderInTransitFragment getInstance() {
        if (instance == null) {
            instance = new MyOrderInTransitFragment();
        }
        return instance;
    }

    @BindView(R.id.srl_myOrderInTransit_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_myOrderInTransit_list)
    RecyclerView mRvList;
    private MyOrderInTransitAdapter adapter;
    /**
     * Kept so that createView can hand back the same inflated view, with its bound list and
     * refresh layout, on later calls.
     */
    private View rootView;

    /**
     * Guards initData so that setup, EventBus registration and the first request happen only once
     * per fragment object.
     */
    private boolean isLoaded = false;
    /**
     * The adapter is constructed with this list, and the code only clears and appends to it in
     * place before notifying the adapter, so the two stay in step.
     */
    private List<MyOrderBean> orderList = new ArrayList<>();
    /**
     * One-based number of the last page requested; success and error handlers read it to decide
     * between replacing and appending.
     */
    private int pageIndex = 1;


    @Override
    public void initPresenter() {
        mPresenter = new OrderExceptionPresenter(getContext());
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the cached view instead of a fresh
        // one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_order_in_transit, container, false);
        }

        return rootView;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (!isLoaded) {
            isLoaded = true;

            // EventBus throws if the same subscriber is registered twice, so registration is
            // skipped when it is already in place.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            setupRecyclerView();
            setupRefresh();
            // pageIndex is still 1 here, so getTransListSuccess treats the answer as a replacement
            // of the whole list.
            mPresenter.getTransListRequest(1);
        }
    }

    private void setupRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyOrderInTransitAdapter(R.layout.item_my_order_list, orderList);
        adapter.setIMyOrderCallback(this);
        // Inflated without a parent and handed to the adapter as its empty view, shown while
        // orderList holds no items.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.phone_rv_empty_view, null);
        TextView emptyViewTips = emptyView.findViewById(R.id.tv_rvEmptyView_tips);
        emptyViewTips.setText("暂无运输中订单");
        adapter.setEmptyView(emptyView);
        mRvList.setAdapter(adapter);
    }

    private void setupRefresh() {
        mRefreshLayout.setRefreshHeader(new MyClassicHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new MyClassicFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getTransListSuccess clear the list and fill it with the
                // fresh first page.
                pageIndex = 1;
                mPresenter.getTransListRequest(pageIndex);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request: with pages 1 and 2 shown, pageIndex goes from 2 to 3
                // and page 3 is asked for; an empty or failed answer brings it back to 2.
                pageIndex++;
                mPresenter.getTransListRequest(pageIndex);
            }
        });
    }

    @Override
    public void itemClick(MyOrderBean bean) {
        // The whole bean travels as a Serializable extra under "orderInfo"; feedback uses the same
        // key for its screen.
        ARouter.getInstance().build("/driver/myOrderDetailActivity").withSerializable("orderInfo", bean).navigation();
    }

    @Override
    public void callPhone(MyOrderBean bean) {
        dialPhone(bean);
    }

    @Override
    public void callSign(MyOrderBean bean) {
        // In this list the sign and quote actions only show a toast.
        ToastUtils.showShort("通知签约");
    }

    @Override
    public void cancelSign(MyOrderBean bean) {
        ToastUtils.showShort("取消签约");
    }

    @Override
    public void confirmSign(MyOrderBean bean) {
        ToastUtils.showShort("确认签约");
    }

    @Override
    public void cancelQuoted(MyOrderBean bean) {
        ToastUtils.showShort("撤销报价");
    }

    @Override
    public void modifyQuoted(MyOrderBean bean) {
        ToastUtils.showShort("修改报价");
    }

    @Override
    public void feedback(MyOrderBean bean) {
        ARouter.getInstance().build("/driver/myOrderFeedbackActivity").withSerializable("orderInfo", bean).navigation();
    }

    @Override
    public void confirmLoad(MyOrderBean bean) {
        // Load confirmation uses loadType 0 with the start address, its coordinates and the
        // loading time; confirmUnload sends the same screen loadType 1 with the end address and
        // unload time. Both pass an empty finishTimeValue.
        ARouter.getInstance().build("/driver/orderLoadUnloadDetailActivity")
                .withInt("loadType", 0)
                .withInt("intentType", 0)
                .withString("goodsId", bean.getGoodsId())
                .withString("priceId", bean.getPriceId())
                .withString("timeValue", bean.getLoadingTime())
                .withString("addressValue", bean.getStartAddressDetail())
                .withString("finishTimeValue", "")
                .withString("latitude", bean.getStartAddressLatitude())
                .withString("longitude", bean.getStartAddressLongitude())
                .navigation();
    }

    @Override
    public void confirmUnload(MyOrderBean bean) {
        ARouter.getInstance().build("/driver/orderLoadUnloadDetailActivity")
                .withInt("loadType", 1)
                .withInt("intentType", 0)
                .withString("goodsId", bean.getGoodsId())
                .withString("priceId", bean.getPriceId())
                .withString("timeValue", bean.getUnloadTime())
                .withString("addressValue", bean.getEndAddressDetail())
                .withString("finishTimeValue", "")
                .withString("latitude", bean.getEndAddressLatitude())
                .withString("longitude", bean.getEndAddressLongitude())
                .navigation();
    }

    @Override
    public void cancelOrder(MyOrderBean bean) {
        ARouter.getInstance().build("/driver/cancelOrderActivity").withSerializable("orderBean", bean).navigation();
    }

    @Override
    public void cancelException(MyOrderBean bean) {
        // A new dialog is built on each tap; its confirm button closes it and asks the presenter
        // to clear the exception for this goodsId, and the answer arrives in
        // cancelOrderExceptionSuccess.
        ConfirmCancelDialog cancelExceptionDialog = new ConfirmCancelDialog(getContext());
        cancelExceptionDialog.bindViewData("撤销异常", "是否撤销订单异常状态");
        cancelExceptionDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelExceptionDialog.dismiss();
                mPresenter.cancelOrderExceptionRequest(bean.getGoodsId());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelExceptionDialog.dismiss();
            }
        });
        cancelExceptionDialog.show();
    }

    @Override
    public void orderCancelReason(MyOrderBean bean) {
        ARouter.getInstance().build("/driver/cancelOrderReasonActivity").withSerializable("orderBean", bean).navigation();
    }

    @Override
    public void refuseOrderCancel(MyOrderBean bean) {
        ConfirmCancelDialog cancelOrderDialog = new ConfirmCancelDialog(getContext());
        cancelOrderDialog.bindViewData("拒绝取消", "是否拒绝司机取消订单的申请");
        cancelOrderDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderDialog.dismiss();
                // Refusing and agreeing share one presenter request and differ only in the second
                // argument: "3" here, "2" in agreeOrderCancel.
                mPresenter.acceptCancelReasonRequest(bean.getGoodsId(), "3");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.show();
    }

    @Override
    public void agreeOrderCancel(MyOrderBean bean) {
        ConfirmCancelDialog cancelOrderDialog = new ConfirmCancelDialog(getContext());
        cancelOrderDialog.bindViewData("同意取消", "是否同意司机取消订单的申请");
        cancelOrderDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderDialog.dismiss();
                mPresenter.acceptCancelReasonRequest(bean.getGoodsId(), "2");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.show();
    }

    @Override
    public void getTransListSuccess(String result) {
        // The indicators are stopped before parsing, so they stop even when the body cannot be
        // parsed.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        try {
            JSONObject jsonObj = new JSONObject(result);
            // The order list is read from the "records" field; if that key is missing,
            // JSONObject.getString throws, the catch below swallows it and orderList stays as it
            // was.
            List<MyOrderBean> pageDataList = JSON.parseObject(jsonObj.getString("records"), new TypeReference<List<MyOrderBean>>() {
            });
            // Page 1 replaces the list; a later page is appended, and an empty later page steps
            // pageIndex back, e.g. an empty page 4 leaves pageIndex at 3 so the next load-more
            // asks for 4 again.
            if (pageIndex == 1) {
                orderList.clear();
                orderList.addAll(pageDataList);
            } else {
                if (pageDataList.size() > 0) {
                    orderList.addAll(pageDataList);
                } else {
                    pageIndex--;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getTransListError() {
        // The indicators are stopped, and a failed later page steps pageIndex back so the next
        // load-more asks for the same page again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void cancelOrderExceptionSuccess(String message) {
        ToastUtils.showShort("撤销异常成功");
        // The exception state has changed on the server side, so the list reloads from the first
        // page.
        pageIndex = 1;
        mPresenter.getTransListRequest(pageIndex);
    }

    @Override
    public void cancelOrderExceptionError() {

    }

    @Override
    public void acceptCancelOrderSuccess(String message) {
        // Agreeing reloads the list without a toast, while refuseCancelOrderSuccess also shows
        // one.
        Logger.i("temp", "acceptCancelOrderSuccess");
        pageIndex = 1;
        mPresenter.getTransListRequest(pageIndex);
    }

    @Override
    public void refuseCancelOrderSuccess(String message) {
        Logger.i("temp", "refuseCancelOrderSuccess");
        ToastUtils.showShort("拒绝取消订单成功");
        pageIndex = 1;
        mPresenter.getTransListRequest(pageIndex);
    }


    private void dialPhone(MyOrderBean bean) {
        // Asks for CALL_PHONE at runtime; a grant opens the call dialog with the order's phone
        // number, a refusal shows a toast asking the user to allow calls.
        new RxPermissions(getActivity()).request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean isGranted) {
                if (isGranted) {
                    new CallPhoneDialog(activity, bean.getPhoneNumber()).show();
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

    // Reloads the first page for the message types that affect the in-transit list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Only MessageEvent instances are looked at; other BaseEvent types and any message type
        // not listed below cause no action.
        if (event instanceof MessageEvent) {
            int messageType = ((MessageEvent) event).getMessageType();
            switch (messageType) {
                case 8215:
                case 8216:
                case 8217:
                case 8227:
                    pageIndex = 1;
                    mPresenter.getTransListRequest(pageIndex);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
