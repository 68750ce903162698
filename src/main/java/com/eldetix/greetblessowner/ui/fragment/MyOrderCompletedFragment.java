/*
 * Shows the user's completed orders as a paged list with pull-to-refresh and load-more, and
 * handles the actions fired from each list row. Paging follows the same cycle as the
 * cancelled-orders list: the first initData builds the list and requests page 1 from
 * OrderFinishListPresenter. getCompleteListSuccess then fills or extends the orders list that the
 * adapter shares, and pageIndex is rolled back when a later page is empty or the request fails.
 * Row actions reach this fragment because it registers itself as the adapter's
 * OrderActionListener. Those actions mostly open ARouter routes or a dialog built from the tapped
 * MyOrderBean.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.callback.OrderActionListener;
import com.eldetix.greetblessowner.ui.view.MyOrderCompleteView;
import com.eldetix.greetblessowner.ui.adapter.MyOrderCompleteAdapter;
import com.eldetix.greetblessowner.ui.presenter.OrderFinishListPresenter;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.dialog.ModifySignReasonDialog;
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

/**
 * Acts both as the presenter's MyOrderCompleteView, for list results, and as the adapter's
 * OrderActionListener, for row actions.
 */
public class MyOrderCompletedFragment extends MBaseFragment<OrderFinishListPresenter> implements OrderActionListener, MyOrderCompleteView{
    /**
     * Guards initData so the setup and the first page request run once per instance.
     */
    private boolean isDataLoaded = false;
    private View rootView;
    public static MyOrderCompletedFragment instance;
    /**
     * The ids bound here come from the fragment_my_order_all layout that createView inflates.
     */
    @BindView(R.id.srl_myOrderAll_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_myOrderAll_list)
    RecyclerView mRvList;

    public MyOrderCompleteAdapter adapter;
    private List<MyOrderBean> orders = new ArrayList<>();
    private int pageIndex = 1;

    /**
     * Creates the fragment lazily and returns the same instance on every later call, held in the
     * public static field instance.
     */
    public static MyOrderCompletedFragment getInstance() {
        if (instance == null) {
            instance = new MyOrderCompletedFragment();
        }
        return instance;
    }

    @Override
    public void initPresenter() {
        mPresenter = new OrderFinishListPresenter(getContext());
        ((OrderFinishListPresenter) mPresenter).attachView(this, activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the first inflated view, so a recreated fragment view keeps the same RecyclerView
        // and refresh layout.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_order_all, container, false);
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

            initRecyclerView();
            initRefresh();

            // The first request always asks for page 1, since pageIndex starts at 1.
            mPresenter.getCompleteListRequest(pageIndex);
        }
    }

    private void initRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyOrderCompleteAdapter(R.layout.item_my_order_list, orders);
        // Registering this fragment as the adapter's callback is what routes row taps to itemClick
        // and the other action methods below.
        adapter.setIMyOrderCallback(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.phone_rv_empty_view, null);
        TextView tvRvEmptyViewTips = emptyView.findViewById(R.id.tv_rvEmptyView_tips);
        tvRvEmptyViewTips.setText("暂无相关订单");
        // The tip view is shown by the adapter whenever orders is empty.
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
                // rather than appending to it.
                pageIndex = 1;
                mPresenter.getCompleteListRequest(pageIndex);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is incremented before the request; an empty page or an error steps it
                // back.
                pageIndex++;
                mPresenter.getCompleteListRequest(pageIndex);
            }
        });
    }

    @Override
    public void itemClick(MyOrderBean bean) {
        //跳转详情
        ARouter.getInstance()
                .build("/driver/myOrderDetailActivity")
                .withSerializable("orderInfo", bean)
                .navigation();
    }

    @Override
    public void callPhone(MyOrderBean bean) {
        ToastUtils.showShort("联系货主");
    }

    @Override
    public void cancelOrder(MyOrderBean bean) {
    }

    @Override
    public void callSign(MyOrderBean bean) {
        ToastUtils.showShort("通知签约");
    }

    @Override
    public void confirmSign(MyOrderBean bean) {
        ToastUtils.showShort("确认签约");
    }

    @Override
    public void cancelSign(MyOrderBean bean) {
    }

    @Override
    public void cancelQuoted(MyOrderBean bean) {
        ToastUtils.showShort("撤销报价");
    }

    @Override
    public void modifyQuoted(MyOrderBean bean) {
        // The edit dialog is given the tapped bean, so it works on that order's data.
        new ModifySignReasonDialog(getContext(), bean).show();
    }

    @Override
    public void feedback(MyOrderBean bean) {
        // The feedback route is opened with no extras; the tapped bean is not passed.
        ARouter.getInstance()
                .build("/driver/myOrderFeedbackActivity")
                .navigation();
    }

    @Override
    public void confirmLoad(MyOrderBean bean) {
        // confirmLoad and confirmUnload open the same route and differ only in loadType, 0 here
        // and 1 below. intentType is 1 in both; each passes its side's address and times.
        ARouter.getInstance()
                .build("/driver/orderLoadUnloadDetailActivity")
                .withInt("loadType", 0)
                .withInt("intentType", 1)
                .withString("goodsId", bean.getGoodsId())
                .withString("timeValue", bean.getLoadingTime())
                .withString("addressValue", bean.getStartAddressDetail())
                .withString("finishTimeValue", bean.getConfirmShipmentTime())
                .navigation();
    }

    @Override
    public void confirmUnload(MyOrderBean bean) {
        ARouter.getInstance()
                .build("/driver/orderLoadUnloadDetailActivity")
                .withInt("loadType", 1)
                .withInt("intentType", 1)
                .withString("goodsId", bean.getGoodsId())
                .withString("timeValue", bean.getUnloadTime())
                .withString("addressValue", bean.getEndAddressDetail())
                .withString("finishTimeValue", bean.getConfirmUnloadTime())
                .navigation();
    }

    @Override
    public void getCompleteListSuccess(String model) {
        // Both indicators are finished because this callback answers both refresh and load-more
        // requests.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(model);
            // The response must be a JSON object with a "records" array; a missing key or bad JSON
            // throws, is only logged, and leaves orders unchanged.
            String jList = jsonObject.getString("records");
            List<MyOrderBean> list = JSON.parseObject(jList, new TypeReference<List<MyOrderBean>>() {
            });
            // Example: a refresh sets page 1, so the list is replaced even if it is empty; a
            // load-more for page 4 that returns 0 records sets pageIndex back to 3.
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
    public void getCompleteListError() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Only a failed load-more is rolled back; a failed refresh leaves pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
