/*
 * Shows the owner's past orders as a paged list with pull-to-refresh and load-more. A refresh
 * requests page 1 and load-more requests the next page. The presenter answers through
 * getOrderHistoryList or getOrderHistoryListFailure. Rows are bound by the presenter's setList
 * through a multi-layout adapter fed from dataList. A successful copy or save as a common goods
 * source shows a toast and reloads from page 1.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.OrderHistoryView;
import com.eldetix.greetblessowner.ui.presenter.SendOrderHistoryPresenter;
import com.eldetix.network.vo.SendingOrdersVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.app.App;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.ChildViewBindListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.RecyclerItemBuilder;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;

import java.util.List;

public class SendOrderHistoryFragment extends MBaseFragment<SendOrderHistoryPresenter> implements OrderHistoryView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    private Y_MultiRecyclerAdapter orderAdapter;
    private boolean firstLoad = true;
    /**
     * The 1-based page last requested. A response for page 1 replaces the rows, later pages
     * append, and a failed load-more rolls it back.
     */
    private int pageNo = 1;
    /**
     * Items the adapter renders; pages are appended here and page 1 clears it.
     */
    private RecyclerItemBuilder dataList = new RecyclerItemBuilder();
    public boolean enabled = true;
    private View rootView;

    public static SendOrderHistoryFragment newInstance(Bundle bundle) {
        SendOrderHistoryFragment fragment = new SendOrderHistoryFragment();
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
        mPresenter = new SendOrderHistoryPresenter();
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused on later createView calls; onDestroyView is not
        // overridden here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_send_order_history, container, false);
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        rcView.setLayoutManager(layoutManager);
        orderAdapter = new Y_MultiRecyclerAdapter(activity, dataList);
        rcView.setAdapter(orderAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh, so the first page is requested as soon as the views are set
        // up.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        mPresenter.getOrderList(pageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Undoes the no-more-data footer and the disabled load-more left by an earlier empty
        // result, so a fresh list can page again.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        pageNo = 1;
        mPresenter.getOrderList(pageNo);
    }

    @Override
    public void getOrderHistoryList(SendingOrdersVo sendingOrdersVo) {
        // The empty view is attached only once a result arrives, so it does not show before the
        // first load.
        rcView.setEmptyView(llEmpty);
        if (pageNo == 1) {
            dataList.clear();
        }
        if (null != sendingOrdersVo && null != sendingOrdersVo.getRecords() && sendingOrdersVo.getRecords().size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            // Each row with this layout is handed to the presenter's setList with its RecordsBean
            // and position.
            dataList.addItems(R.layout.item_send_order_history, sendingOrdersVo.getRecords()).addOnBind(R.layout.item_send_order_history, new ChildViewBindListener() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads) {
                    mPresenter.setList(holder, (SendingOrdersVo.RecordsBean) item, position, payloads);
                }
            });
        } else {
            refreshLayout.finishRefresh(true);
            if (pageNo == 1) {
                dataList.clear();
            }
            // An empty page either ends paging or turns it off. If rows are already shown (for
            // example, page 3 returns nothing after 40 rows), the footer shows no more data. If
            // page 1 came back empty, load-more is disabled and only the empty view remains.
            if (orderAdapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderHistoryListFailure() {
        // A failed load-more undoes its increment. For example, a failure fetching page 3 puts
        // pageNo back to 2, so the next pull asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
        }
        rcView.setEmptyView(llEmpty);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void copayGoodsSrc() {
        showToast("货源复制成功");
        refreshLayout.autoRefresh();
    }

    @Override
    public void addGoodCollection() {
        showToast("存为常用货源成功");
        refreshLayout.autoRefresh();
    }

    /**
     * Null-checked because the parent tab can call this before the views are bound.
     */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

}
