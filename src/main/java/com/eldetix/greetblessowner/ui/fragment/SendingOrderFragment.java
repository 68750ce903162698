/*
 * Shows the owner's active goods sources as a paged list with pull-to-refresh and load-more. Row
 * buttons either call the presenter (delete, copy) or open ARouter routes (edit, detail,
 * navigation). A delete records the row's goods id by position; when the presenter confirms
 * through cacelGoodsSrc, the row with that id is removed. The publish button fetches owner
 * details, and only audit status "2" opens the add-goods screen directly. The fragment registers
 * with EventBus in initViews, unregisters in onDestroy, and reloads on two specific message types.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.AuthChecker;
import com.eldetix.greetblessowner.ui.adapter.SendingOrderAdapter;
import com.eldetix.greetblessowner.ui.contract.OwnerGoodsView;
import com.eldetix.greetblessowner.ui.presenter.OwnerGoodsSrcPresenter;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.SendingOrdersVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.app.App;
import com.valsavan.base.util.Logger;
import com.valsavan.base.widget.EmptyRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendingOrderFragment extends MBaseFragment<OwnerGoodsSrcPresenter> implements OwnerGoodsView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    private SendingOrderAdapter adapter;
    private boolean firstLoad = true;
    /**
     * Last list response received; it is overwritten on every successful callback.
     */
    private SendingOrdersVo ordersVo;
    /**
     * The 1-based page last requested; page 1 replaces orders, and a failed load-more decrements
     * it.
     */
    private int pageNo = 1;
    /**
     * The row list given to SendingOrderAdapter. Every change here is followed by a notify call on
     * the adapter.
     */
    private List<SendingOrdersVo.RecordsBean> orders = new ArrayList<>();
    /**
     * Maps the position clicked for delete to that row's goods id until the presenter confirms.
     * The id, not the position, then finds the row, so a list that shifted in between still loses
     * the right entry.
     */
    private final SparseArray<String> pendingDeletes = new SparseArray<>();
    public boolean enabled = true;
    private OwnerDetailVo ownerDetail;
    private View rootView;

    public static SendingOrderFragment newInstance(Bundle bundle) {
        SendingOrderFragment fragment = new SendingOrderFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new OwnerGoodsSrcPresenter(getContext());
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root view is reused on every later call.
        if (rootView == null) { // inflate once, then reuse the same view
            rootView = inflater.inflate(R.layout.fragment_sending_order, container, false);
        }
        return rootView;
    }

    @Override
    protected void initData() {
        if (firstLoad) {
            initViews();
            firstLoad = !firstLoad;
        }
    }

    private void initViews() {

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        rcView.setLayoutManager(layoutManager);
        adapter = new SendingOrderAdapter(R.layout.item_sending_order, orders);
        adapter.setSendingOrderClick(new SendingOrderAdapter.OnSendingOrderClickListener() {

            @Override
            public void deleteClick(int position) {
                // The goods id is captured now, because by the time the cancel is confirmed, the
                // position may point at another row.
                String goodsId = orders.get(position).getGoodsId();
                pendingDeletes.put(position, goodsId);
                mPresenter.cancelGoodsSrc(goodsId, position);
            }

            @Override
            public void editClick(int position) {
                // The whole record is passed as a Serializable extra, so RecordsBean must
                // implement Serializable or this cast fails.
                ARouter.getInstance().build("/owner/AddGoodsSrcActivity")
                        .withSerializable("goodsBean", (Serializable) orders.get(position))
                        .navigation();
            }

            @Override
            public void copyClick(int position) {
                mPresenter.copyGoodsSrc(orders.get(position).getGoodsId());
            }

            @Override
            public void itemClick(int position) {
                ARouter.getInstance().build("/driver/goodsDetailActivity").withString("goodsId", orders.get(position).getGoodsId()).navigation();

            }

            @Override
            public void naverCarClick(int position) {
                // Opens navigation with type "0" and the order's start-address latitude, longitude
                // and detail text.
                ARouter.getInstance().build("/driver/NaverCarActivity").withString("naverType", "0")
                        .withString("latitude", orders.get(position).getStartAddressLatitude())
                        .withString("longitude", orders.get(position).getStartAddressLongitude())
                        .withString("startCountyAddr", orders.get(position).getStartAddressDetail())
                        .navigation();
            }
        });
        rcView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.btnSendOrder)
    public void onViewClicked() {
        // Only requests the owner's details; whether to open the add screen is decided in
        // getPersonDetail.
        mPresenter.getInfo();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        mPresenter.getOrderList(pageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears any no-more-data state and re-enables load-more, which an earlier empty page may
        // have turned off.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        pageNo = 1;
        mPresenter.getOrderList(pageNo);
    }

    @Override
    public void getOrderList(SendingOrdersVo ordersVo) {
        // The empty view is attached only once a result arrives, so it does not show during the
        // first load.
        rcView.setEmptyView(llEmpty);
        if (pageNo == 1) {
            this.orders.clear();
        }
        if (ordersVo != null && ordersVo.getRecords() != null) {
            this.orders.addAll(ordersVo.getRecords());
        }

        this.ordersVo = ordersVo;
        if (null != this.ordersVo && null != this.ordersVo.getRecords() && this.ordersVo.getRecords().size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishRefresh(true);
            if (pageNo == 1) {
                this.orders.clear();
            }
            // For an empty page, shown rows mean the footer reports no more data. An empty first
            // page disables load-more instead, leaving only the empty view.
            if (adapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderListFailure() {
        rcView.setEmptyView(llEmpty);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Rolls back a failed load-more so the same page is requested next time. For example, a
        // failure on page 4 returns pageNo to 3.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void cacelGoodsSrc(int position) {
        // Looks up the row by the goods id recorded when delete was clicked.
        String goodsId = pendingDeletes.get(position);
        // The pending entry is dropped before the search, so each confirmation consumes its entry
        // once.
        pendingDeletes.remove(position);
        int index = -1;
        // With no pending entry, goodsId is null and the loop never runs, so nothing is removed,
        // though the toast still shows. For example, delete clicked at position 4 for id X after
        // the list shifted X to index 2 removes index 2.
        for (int i = 0; goodsId != null && i < orders.size(); i++) {
            if (goodsId.equals(orders.get(i).getGoodsId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            orders.remove(index);
            adapter.notifyItemRemoved(index);
            // The full notify follows the removal notice so every row is rebound after the indexes
            // shift.
            adapter.notifyDataSetChanged();
        }
        Logger.info("temp", "position:" + position);
        showToast("删除货源成功");
    }

    @Override
    public void copayGoodsSrc() {
        showToast("货源复制成功");
        refreshLayout.autoRefresh();
    }

    @Override
    public void getPersonDetail(OwnerDetailVo ownerDetailVo) {
        ownerDetail = ownerDetailVo;
        // Audit status "2" goes straight to the add-goods screen. Any other status, or "0" when no
        // detail arrived, goes to AuthChecker, whose isNotAuth callback opens the person screen.
        if (ownerDetailVo != null && "2".equals(ownerDetailVo.getAuditStatus())) {
            ARouter.getInstance().build("/owner/AddGoodsSrcActivity").navigation();
        } else {
            String isAuth ="0";
            if (ownerDetailVo != null) {
                isAuth =String.valueOf(ownerDetailVo.getAuditStatus());
            }
            if (!com.blankj.utilcode.util.StringUtils.equals(isAuth, "2")) {
                new AuthChecker(getContext(),isAuth).check(new AuthChecker.AuthCallback() {
                    @Override
                    public void isNotAuth() {
                        ARouter.getInstance().build("/owner/PersonActivity").navigation();
                    }

                    @Override
                    public void isAuth() {

                    }
                });
            }
        }
    }

    /**
     * Null-checked so the parent tab can call it before the views are bound.
     */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initViews, so this fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Only MessageEvent types 8197 and 8198 trigger a reload. refreshLayout is checked because
        // events can arrive when the views are not bound.
        if (event instanceof MessageEvent) {
            switch (((MessageEvent) event).getMessageType()) {
                case 8197:
                case 8198:
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root view so the next createView can add it to a new container.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

}
