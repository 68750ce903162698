/*
 * Shows the user's cancelled orders as a paged list with pull-to-refresh and load-more. On the
 * first initData it sets up the RecyclerView and refresh layout, then asks
 * CancelOrderListPresenter for page 1. The presenter answers through getCancelListSuccess or
 * getCancelListError. Success parses the response's "records" array into the orders list that the
 * adapter shares. pageIndex is moved forward before each load-more request and moved back when a
 * later page comes back empty or fails.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.view.CancelOrderListView;
import com.eldetix.greetblessowner.ui.adapter.MyOrderCancelAdapter;
import com.eldetix.greetblessowner.ui.presenter.CancelOrderListPresenter;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.widget.MyClassicFooter;
import com.eldetix.logisticsbase.widget.MyClassicHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.MBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyOrderCancelFragment extends MBaseFragment<CancelOrderListPresenter> implements CancelOrderListView {
    /**
     * Guards initData so the list setup, listeners and first request happen once per instance,
     * even if initData is called again.
     */
    private boolean isDataLoaded = false;
    /**
     * The inflated layout is cached, so createView returns the same view tree when the fragment's
     * view is recreated.
     */
    private View rootView;
    public static MyOrderCancelFragment instance;

    @BindView(R.id.srl_myOrderCancel_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_myOrderCancel_list)
    RecyclerView mRvList;

    private MyOrderCancelAdapter adapter;
    private List<MyOrderBean> orders = new ArrayList<>();
    private int pageIndex = 1;

    /**
     * Creates the fragment lazily and returns the same instance on every later call, held in the
     * public static field instance.
     */
    public static MyOrderCancelFragment getInstance() {
        if (instance == null) {
            instance = new MyOrderCancelFragment();
        }
        return instance;
    }

    @Override
    public void initPresenter() {
        // The presenter is attached with this fragment as its CancelOrderListView, which is how
        // the success and error callbacks below reach it.
        mPresenter = new CancelOrderListPresenter(getContext());
        ((CancelOrderListPresenter) mPresenter).attachView(this, activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_order_cancel, container, false);
        }
        return rootView;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (!isDataLoaded) {
            isDataLoaded = true;

            // initRecyclerView must run before the first request, because getCancelListSuccess
            // calls adapter.notifyDataSetChanged.
            initRecyclerView();
            initRefresh();

            mPresenter.getCancelListRequest(pageIndex);
        }
    }

    private void initRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed the orders list itself, so the clear and addAll calls below
        // followed by notifyDataSetChanged are what update the screen.
        adapter = new MyOrderCancelAdapter(R.layout.item_my_order_list, orders);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.phone_rv_empty_view, null);
        TextView tvRvEmptyViewTips = emptyView.findViewById(R.id.tv_rvEmptyView_tips);
        tvRvEmptyViewTips.setText("暂无取消订单");
        // The adapter shows this inflated tip view whenever orders is empty, including after a
        // refresh that returns no records.
        adapter.setEmptyView(emptyView);
        mRvList.setAdapter(adapter);
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new MyClassicHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new MyClassicFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to page 1, and the success handler then replaces the list
                // instead of appending to it.
                pageIndex = 1;
                mPresenter.getCancelListRequest(pageIndex);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is incremented before the request; the callbacks undo the step if the
                // page is empty or the request fails.
                pageIndex++;
                mPresenter.getCancelListRequest(pageIndex);
            }
        });
    }

    @Override
    public void getCancelListSuccess(String model) {
        // One callback serves both gestures, so both indicators are finished whichever one started
        // the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(model);
            // The response must be a JSON object whose "records" key holds an array; a missing key
            // or bad JSON throws, the catch only logs it, and orders is left unchanged.
            String jList = jsonObject.getString("records");
            List<MyOrderBean> list = JSON.parseObject(jList, new TypeReference<List<MyOrderBean>>() {
            });
            // Example: loading more from page 2 asks for page 3; if it returns 0 records,
            // pageIndex goes back to 2, so the next load-more asks for page 3 again.
            if (pageIndex == 1) {
                orders.clear();
                orders.addAll(list);
            } else {
                if (list.size() > 0) {
                    orders.addAll(list);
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
    public void getCancelListError() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The check keeps pageIndex at 1 when a refresh fails, and steps back a failed load-more
        // so it can be retried.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
