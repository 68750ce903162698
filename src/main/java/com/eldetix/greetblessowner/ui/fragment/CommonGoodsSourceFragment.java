/*
 * Shows a paged, pull-to-refresh list of common goods sources. The refresh layout's refresh and
 * load-more callbacks ask GoodsSrcPresenter2 for a page, and the presenter answers through
 * getOrderList or getOrderListFailure. The shared pageNo field links each request to its reply:
 * page 1 clears the item builder before rows are added, and later pages append. Each row is bound
 * by passing its holder and RecordsBean back to the presenter's setList. After a successful delete
 * or copy, the presenter's callbacks call refresh, which triggers autoRefresh and so reloads from
 * page 1.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.CommonGoodsSourceView;
import com.eldetix.greetblessowner.ui.presenter.GoodsSrcPresenter2;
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
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.RecyclerItemBuilder;

import java.util.List;

/**
 * 常用货源
 */

public class CommonGoodsSourceFragment extends MBaseFragment<GoodsSrcPresenter2> implements CommonGoodsSourceView, OnLoadMoreListener,
        OnRefreshListener {

    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    private View rootView;
    /**
     * Guards setupViews so the adapter and listeners are built once, even if initData runs again
     * for the retained root view.
     */
    private boolean needInit = true;//是否初始化
    /**
     * The current page is 1-based. Load-more raises it before the request, and a failed reply
     * lowers it again, so a retry asks for the same page.
     */
    private int pageNo = 1;//页码
    private Y_MultiRecyclerAdapter adapter;
    /**
     * Holds the row items and their bind listeners for the adapter; additions and clears here show
     * up only after notifyDataSetChanged.
     */
    private RecyclerItemBuilder dataBuilder = new RecyclerItemBuilder();
    public static CommonGoodsSourceFragment newInstance(Bundle bundle) {
        CommonGoodsSourceFragment fragment = new CommonGoodsSourceFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new GoodsSrcPresenter2();
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the inflated view when the fragment's view is recreated; onDestroyView detaches
        // it from its old parent so it can be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_always, container, false);
        }
        return rootView;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (needInit) {
            setupViews();
            needInit = false;
        }
    }


    /**
     * 初始化视图
     */
    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        rcView.setLayoutManager(layoutManager);
        adapter = new Y_MultiRecyclerAdapter(activity, dataBuilder);
        rcView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh, which sends the page 1 request, so no separate first load
        // is made.
        refreshLayout.autoRefresh();
    }

    private SendingOrdersVo sendingOrders;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after pages 1 and 2 are shown, pageNo becomes 3 before the request;
        // getOrderListFailure turns it back to 2.
        pageNo += 1;
        mPresenter.getOrderList(pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //解决上拉刷新出现"没有更多数据"问题
        refreshLayout.resetNoMoreData();
        // Load-more is re-enabled here because an empty first page turns it off in getOrderList.
        refreshLayout.setEnableLoadMore(true);
        pageNo = 1;
        mPresenter.getOrderList(pageNo);
    }


    @Override
    public void getOrderList(SendingOrdersVo recordsVo) {
        // The empty view is attached only when a reply arrives, so the empty layout does not
        // appear before the first answer.
        rcView.setEmptyView(llEmpty);
        if (pageNo == 1) {
            dataBuilder.clear();
        }
        sendingOrders = recordsVo;
        // A page with at least one record stops both spinners and appends the records under the
        // item_always_source layout, with a bind listener that defers to the presenter.
        if (null != recordsVo && recordsVo.getRecords() != null && recordsVo.getRecords().size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            dataBuilder.addItems(R.layout.item_always_source, recordsVo.getRecords())
                    .addOnBind(R.layout.item_always_source, new ChildViewBindListener() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder itemHolder, Object data, int position,
                                                                     List<Object> payload) {
                            mPresenter.setList(itemHolder, (SendingOrdersVo.RecordsBean) data, position, payload);
                        }
                    });
        } else {
            refreshLayout.finishRefresh(true);
            if (pageNo == 1) {
                dataBuilder.clear();
            }
            // On an empty page, if rows are already shown, the footer switches to no-more-data. If
            // nothing is shown at all, load-more is switched off until the next refresh turns it
            // back on.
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
        // Only pages above 1 are stepped back, so a failed refresh leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }

    @Override
    public void deleteCommonGoodsSrc() {
        showToast("常用货源删除成功");
        refresh();
    }

    @Override
    public void copayGoodsSrc() {
        showToast("常用货源复制成功");
        refresh();
    }

    public boolean enabled = true;

    /**
     * refreshLayout is null until the views are bound, so a call made before binding does nothing.
     */
    public void refresh() {
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the retained rootView from its container so createView can return it again
        // without it already having a parent.
        if (rootView != null && rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }
}
