/*
 * Shows a paged, pull-to-refresh list of rescinded offers for one goods id. initData reads the
 * goods id from the fragment arguments. On the first lazyLoad, the adapter and refresh layout are
 * set up and an automatic refresh fires, whose listener asks the presenter for page 1, while
 * load-more asks for the next page. The presenter answers through getCancelListSuccess or
 * getCancelListError, which stop the refresh indicators and adjust records and pageIndex to match.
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
import com.eldetix.greetblessowner.ui.contract.CancelListView;
import com.eldetix.greetblessowner.ui.adapter.GoodsDetailRescindedAdapter;
import com.eldetix.greetblessowner.ui.presenter.OwnerOrderPresenter;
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

public class GoodsOfferRescindedFragment extends MBaseFragment<OwnerOrderPresenter> implements CancelListView {

    @BindView(R.id.rv_goodsOfferRescinded_list)
    RecyclerView mRvRescinded;
    @BindView(R.id.srl_goodsOfferRescinded_refresh)
    SmartRefreshLayout mRefreshLayout;

    public static GoodsOfferRescindedFragment instance;

    /**
     * Creates the fragment on the first call and returns that same object afterwards, so every
     * caller shares one instance and whatever arguments it already holds.
     */
    public static GoodsOfferRescindedFragment getInstance() {
        if(instance == null) {
            instance = new GoodsOfferRescindedFragment();
        }
        return instance;
    }

    private View rootView;

    private GoodsDetailRescindedAdapter adapter;
    /**
     * Filled in place by getCancelListSuccess and handed to the adapter in initRecyclerView; the
     * adapter is told to redraw after each change.
     */
    private List<MyOrderBean> records = new ArrayList<>();

    private boolean loaded = false;

    /**
     * Last page requested; it stays 0 until the first refresh sets it to 1.
     */
    private int pageIndex = 0;
    private String goodsId = "";

    @Override
    public void initPresenter()
    {
        mPresenter = new OwnerOrderPresenter(getContext());
        mPresenter.attachView(this,activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later createView calls return the same view; onDestroyView detaches it from its old
        // parent so it can be attached again.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_goods_offer_rescinded, container, false);
        }
        return rootView;
    }

    @Override
    protected void initData() {
        goodsId = getArguments().getString("goodsId");
    }

    // Sets up the list and refresh layout only the first time.
    @Override
    protected void lazyLoad() {
        if (!loaded) {
            loaded = true;
            initRecyclerView();
            initRefreshLayout();
            // Triggers the refresh listener below, which sends the first request for page 1.
            mRefreshLayout.autoRefresh();
        }
    }

    private void initRecyclerView() {
        mRvRescinded.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodsDetailRescindedAdapter(R.layout.item_goods_detail_offer,records);
        // Shown by the adapter in place of rows while records is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.phone_rv_empty_view, null);
        TextView tvEmptyTips = emptyView.findViewById(R.id.tv_rvEmptyView_tips);
        tvEmptyTips.setText("暂无撤销报价");
        adapter.setEmptyView(emptyView);
        mRvRescinded.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new MyClassicHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new MyClassicFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                mPresenter.getCancelListRequest(pageIndex, goodsId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                mPresenter.getCancelListRequest(pageIndex, goodsId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void getCancelListSuccess(String result) {
        // Both indicators are stopped first, whichever one started the request, so neither keeps
        // spinning if parsing below throws.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        try {
            JSONObject jsonObj = new JSONObject(result);
            String subObj = jsonObj.getString("records");
            List<MyOrderBean> list = JSON.parseObject(subObj, new TypeReference<List<MyOrderBean>>(){});
            // Page 1 replaces the list and a non-empty later page is appended. An empty later page
            // means there is nothing more, so pageIndex steps back: if page 3 returns empty it
            // goes back to 2, and the next load-more asks for page 3 again.
            if (pageIndex == 1) {
                records.clear();
                records.addAll(list);
            } else if (list.size() > 0) {
                records.addAll(list);
            } else {
                pageIndex--;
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
        // A failed load-more is rolled back so the next attempt asks for the same page, e.g.
        // failing on page 4 leaves pageIndex at 3; page 1 and 0 are left unchanged.
        if (pageIndex > 1) {
            pageIndex--;
        }

    }
}
