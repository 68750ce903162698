/*
 * Shows wallet flow entries in a RecyclerView inside a SmartRefreshLayout. createView inflates the
 * root once and returns it on later calls, while onDestroyView detaches it so the same view can
 * join a new container. initView fills the list and wires the refresh header and footer.
 * Pull-to-refresh and load-more only adjust pageIndex and end their animations at once; neither
 * changes flowList.
 */
package com.eldetix.module_wallet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldetix.logisticsbase.widget.MyClassicFooter;
import com.eldetix.logisticsbase.widget.MyClassicHeader;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.ui.adapter.MyWalletFlowDetailsAdapter;
import com.eldetix.module_wallet.ui.bean.MyWalletFlowDetailsBean;
import com.eldetix.module_wallet.ui.pay.PayView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.MBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyWalletFlowDetailsFragment extends MBaseFragment<Object> implements PayView {
    @BindView(R2.id.srl_myWalletFlowDetail_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.rv_myWalletFlowDetail_list)
    RecyclerView mRvList;
    private View rootView;
    private String flowType = "0";
    private List<MyWalletFlowDetailsBean> flowList = new ArrayList<>();
    private MyWalletFlowDetailsAdapter flowAdapter;
    /**
     * This is a 0-based page counter: a refresh sets it to 0 and each load-more adds 1, so two
     * load-mores after a refresh leave it at 2.
     */
    private int pageIndex = 0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 复用已创建的根布局
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.wallet_fragment_my_wallet_flow_details, container, false);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        initList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    private void initList() {
        MyWalletFlowDetailsBean data = new MyWalletFlowDetailsBean();
        // Adds one bean instance ten times, so every row refers to the same object and a change to
        // it shows in all rows.
        for (int i = 0; i < 10; i++) {
            flowList.add(data);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvList.setLayoutManager(layoutManager);
        flowAdapter = new MyWalletFlowDetailsAdapter(R.layout.wallet_item_my_wallet_flow_details, flowList);
        mRvList.setAdapter(flowAdapter);
        // 刷新布局
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new MyClassicHeader(getContext()));
        // Load-more has to be enabled for the footer and onLoadMore to react to upward drags.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new MyClassicFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                // Ends the header animation right away; no data is reloaded before it.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is cached and reused by createView. Detaching it from the old container
        // lets it be added to a new one, since a view can have only one parent.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
