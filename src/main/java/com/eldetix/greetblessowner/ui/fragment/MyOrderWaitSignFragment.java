/*
 * Shows a paged, pull-to-refresh list of orders waiting to be signed and routes each per-item
 * action to a presenter request, a dialog, a phone call or another screen. initData sets up the
 * list and refresh layout once and asks OrderSignPresenter for page 1; getWaitSignListSuccess and
 * getWaitSignListError stop the indicators and replace or extend orderList, the list the adapter
 * was built with. pageIndex is shared paging state: refresh resets it to 1, load-more raises it
 * first, and empty or failed later pages step it back. Successful sign, cancel-sign, cancel-quote
 * and price-edit answers reload page 1 and close the dialog they belong to, and one EventBus
 * message type also triggers a reload.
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
import com.eldetix.greetblessowner.ui.adapter.MyOrderWaitSignAdapter;
import com.eldetix.greetblessowner.ui.contract.MyOrderWaitSignView;
import com.eldetix.greetblessowner.ui.presenter.OrderSignPresenter;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.constants.CancelSignReasonBean;
import com.eldetix.logisticsbase.dialog.CancelSignReasonDialog;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.dialog.ModifySignReasonDialog;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyOrderWaitSignFragment extends MBaseFragment<OrderSignPresenter> implements OrderActionListener, MyOrderWaitSignView {

    /**
     * Lazily created and cached, so every call to getInstance after the first returns the same
     * fragment and its list, page and dialog state.
     */
    public static MyOrderWaitSignFragment instance = null;

    public static MyOrderWaitSignFragment getInstance() {
        if (instance == null) {
            instance = new MyOrderWaitSignFragment();
        }
        return instance;
    }

    @BindView(R.id.srl_myOrderWaitSign_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_myOrderWaitSign_list)
    RecyclerView mRvList;
    private MyOrderWaitSignAdapter adapter;
    private View rootView;
    /**
     * The adapter is constructed with this list; it is only cleared and appended to in place,
     * followed by a notify.
     */
    private List<MyOrderBean> orderList = new ArrayList<>();
    private boolean isLoaded = false;
    /**
     * One-based number of the last page requested, read by the list handlers to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;
    private int selectedPosition = -1;
    /**
     * Set only elsewhere; editGoodsPriceSuccess closes it and clears it when present.
     */
    private ModifySignReasonDialog modifyDialog;
    /**
     * Kept as a field because its confirm button does not close it; cancelOrderPriceSuccess does
     * that once the request succeeds.
     */
    private ConfirmCancelDialog cancelDialog;


    @Override
    public void initPresenter() {
        mPresenter = new OrderSignPresenter(getContext());
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call so later calls reuse the same view and its bound
        // widgets.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_order_wait_sign, container, false);
        }
        return rootView;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Runs setup and the first request only once; the EventBus check avoids the exception
        // EventBus throws on a second registration.
        if (!isLoaded) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            isLoaded = true;

            setupRecyclerView();
            setupRefresh();
            // pageIndex is 1 here, so the first answer replaces the list.
            mPresenter.getWaitSignListRequest(pageIndex);
        }
    }

    private void setupRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyOrderWaitSignAdapter(R.layout.item_my_order_list, orderList);
        adapter.setIMyOrderCallback(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.phone_rv_empty_view, null);
        TextView emptyViewTips = emptyView.findViewById(R.id.tv_rvEmptyView_tips);
        // The adapter shows this view while orderList is empty.
        emptyViewTips.setText("暂无待签约订单");
        adapter.setEmptyView(emptyView);
        mRvList.setAdapter(adapter);
    }

    private void setupRefresh() {
        mRefreshLayout.setRefreshHeader(new MyClassicHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new MyClassicFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getWaitSignListSuccess clear and refill the list.
                pageIndex = 1;
                mPresenter.getWaitSignListRequest(pageIndex);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, e.g. from 2 to 3; an empty or failed page 3 brings it
                // back to 2.
                pageIndex++;
                mPresenter.getWaitSignListRequest(pageIndex);
            }
        });
    }

    @Override
    public void itemClick(MyOrderBean bean) {
        ARouter.getInstance().build("/driver/myOrderDetailActivity").withSerializable("orderInfo", bean).navigation();
    }

    @Override
    public void callPhone(MyOrderBean bean) {
        dialPhone(bean);
    }

    @Override
    public void callSign(MyOrderBean bean) {
        ToastUtils.showShort("通知签约");
    }

    @Override
    public void cancelSign(MyOrderBean orderBean) {
        // The reason dialog's confirm callback sends only the order's goodsId and priceId; the
        // answer arrives in cancelOrderSignInformSuccess.
        CancelSignReasonDialog cancelReason = new CancelSignReasonDialog(getContext());
        cancelReason.setCancelReasonCallback(new CancelSignReasonDialog.CancelReasonCallback() {
            @Override
            public void confirmCallback(CancelSignReasonBean itemBean, int selectedPosition) {
                mPresenter.cancelOrderSignInformRequest(orderBean.getGoodsId(), orderBean.getPriceId());
            }

            @Override
            public void cancelCallback() {

            }
        });
        cancelReason.show();
    }

    @Override
    public void confirmSign(MyOrderBean bean) {
        // Signing is sent at once with no confirmation dialog; orderSignInformSuccess reloads the
        // list.
        mPresenter.orderSignInformRequest(bean.getGoodsId(), bean.getPriceId());
    }

    @Override
    public void cancelQuoted(MyOrderBean orderBean) {
        cancelDialog = new ConfirmCancelDialog(getContext());
        cancelDialog.setConfirmButtonValue("确定");
        cancelDialog.setCancelButtonValue("取消");
        cancelDialog.bindViewData("撤销定价", "是否撤销当前订单的报价");
        cancelDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the request runs and is closed in
                // cancelOrderPriceSuccess.
                mPresenter.cancelOrderPriceRequest(orderBean.getGoodsId(), orderBean.getPriceId());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }

    @Override
    public void modifyQuoted(MyOrderBean bean) {
    }

    @Override
    public void feedback(MyOrderBean bean) {
        ToastUtils.showShort("异常反馈");
    }

    @Override
    public void confirmLoad(MyOrderBean bean) {
        ToastUtils.showShort("装货确认");
    }

    @Override
    public void confirmUnload(MyOrderBean bean) {
        ToastUtils.showShort("卸货确认");
    }

    @Override
    public void cancelOrder(MyOrderBean bean) {
        // Opens the cancel screen with the whole bean as a Serializable extra under "orderBean".
        ARouter.getInstance().build("/driver/cancelOrderActivity").withSerializable("orderBean", bean).navigation();
    }

    @Override
    public void orderSignInformSuccess(String msg) {
        ToastUtils.showShort("签约成功");

        // After signing, the order's state has changed, so the list reloads from page 1.
        pageIndex = 1;
        mPresenter.getWaitSignListRequest(pageIndex);
    }

    @Override
    public void orderSignInformError() {

    }

    @Override
    public void cancelOrderSignInformSuccess(String msg) {
        ToastUtils.showShort("撤销签约成功");
        pageIndex = 1;
        mPresenter.getWaitSignListRequest(pageIndex);
    }

    @Override
    public void cancelOrderSignInformError() {

    }

    @Override
    public void cancelOrderPriceSuccess(String msg) {
        ToastUtils.showShort("取消报价成功");
        pageIndex = 1;
        mPresenter.getWaitSignListRequest(pageIndex);
        // Closes the quote-cancel dialog that was left open during the request; the null check
        // covers a success with no dialog shown.
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
    }

    @Override
    public void cancelOrderPriceError() {
    }

    @Override
    public void getWaitSignListSuccess(String result) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        try {
            JSONObject jsonObj = new JSONObject(result);
            // A missing "records" key makes JSONObject.getString throw; the catch below leaves
            // orderList untouched, and the indicators are already stopped.
            List<MyOrderBean> pageDataList = JSON.parseObject(jsonObj.getString("records"), new TypeReference<List<MyOrderBean>>() {
            });
            // Page 1 replaces the list; later pages append, and an empty later page steps
            // pageIndex back so the next load-more asks for the same page.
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
    public void getWaitSignListError() {
        // A failed later page rolls pageIndex back so the next load-more requests it again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void editGoodsPriceSuccess() {
        ToastUtils.showShort("修改报价成功");
        pageIndex = 1;
        // Reloads page 1 after the price change, then closes and drops the price dialog if one is
        // held.
        mPresenter.getWaitSignListRequest(1);

        if (modifyDialog != null) {
            modifyDialog.dismiss();
            modifyDialog = null;
        }
    }

    private void dialPhone(MyOrderBean bean) {
        // Requests CALL_PHONE at runtime; when granted the call dialog opens with the order's
        // number, otherwise a toast asks for the permission.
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

    // Reloads the first page for the message type that affects the wait-sign list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Only MessageEvent instances with the one listed type trigger a reload; everything else
        // is ignored.
        if (event instanceof MessageEvent) {
            int messageType = ((MessageEvent) event).getMessageType();
            switch (messageType) {
                case 8224:
                    pageIndex = 1;
                    mPresenter.getWaitSignListRequest(pageIndex);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
