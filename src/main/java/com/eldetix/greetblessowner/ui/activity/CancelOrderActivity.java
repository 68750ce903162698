/*
 * Shows a fixed list of cancel reasons, lets the owner pick one, and sends it with the order's
 * goods and price ids through ApplyCancelOrderPresenter. initData must run before initView,
 * because the adapter is built over the reasons list that initData fills, and the submit handler
 * reads the order that initData loaded. A row click rewrites the select flag of every reason and
 * refreshes the adapter. Submit reads the chosen row back from the adapter. On success the
 * presenter calls applyCancelOrderSuccess, which posts two bus events and closes the screen.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.adapter.CancelOrderReasonAdapter;
import com.eldetix.greetblessowner.ui.contract.ApplyCancelOrderView;
import com.eldetix.greetblessowner.ui.presenter.ApplyCancelOrderPresenter;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.bean.CancelOrderReasonBean;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner cancels a signed order (extra "orderBean"): one reason from the list, then the cancel
 * request. The driver answers it; until then the order shows as pending.
 */
@Route(path = "/driver/cancelOrderActivity")
public class CancelOrderActivity extends MBaseActivity<ApplyCancelOrderPresenter> implements ApplyCancelOrderView {
    /**
     * Labels in list order. The chosen label's own text is what the request carries as the reason,
     * so editing a string changes what the server receives.
     */
    private static final String[] REASONS = {"货物不运了", "时间有变化", "地址有变动", "司机无法按时装货", "其他原因"};

    private MyOrderBean order;
    /**
     * Shared by reference with the adapter. The click handler changes these beans in place, and
     * the submit handler indexes this same list with the adapter's selected position.
     */
    private List<CancelOrderReasonBean> reasons = new ArrayList<>();
    private CancelOrderReasonAdapter adapter;

    @Override
    public void initPresenter() {
        mPresenter = new ApplyCancelOrderPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cancel_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read once here. The submit handler dereferences it, so the caller must pass this extra.
        order = (MyOrderBean) getIntent().getSerializableExtra("orderBean");
        for (String value : REASONS) {
            CancelOrderReasonBean reason = new CancelOrderReasonBean();
            reason.setReason(value);
            reasons.add(reason);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(findViewById(R.id.view_includeDefaultTitle_statusBar));
        ((TextView) findViewById(R.id.tv_includeDefaultTitle_title)).setText("取消订单");
        findViewById(R.id.iv_includeDefaultTitle_exit).setOnClickListener(v -> finish());

        RecyclerView rvReason = findViewById(R.id.rv_cancelOrder_reason);
        rvReason.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CancelOrderReasonAdapter(R.layout.item_cancel_order_reason, this, reasons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // One reason at a time; the adapter records the selected row as it binds it.
                for (int i = 0; i < reasons.size(); i++) {
                    // Clicking row 2 leaves only reasons[2] selected, even if row 2 was already
                    // chosen, so a choice can be moved but never cleared.
                    reasons.get(i).setSelect(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        rvReason.setAdapter(adapter);

        findViewById(R.id.btn_cancelOrder_submit).setOnClickListener(v -> {
            // A negative position means the adapter reports no chosen row, and no request is sent.
            if (adapter.getSelectPos() < 0) {
                showToast("请选择取消原因");
                return;
            }
            // Sends the chosen row's label text; for example, picking the third row sends
            // REASONS[2].
            mPresenter.applyCancelOrderRequest(order.getGoodsId(), order.getPriceId(),
                    reasons.get(adapter.getSelectPos()).getReason());
        });
    }

    /**
     * Called by the presenter after a successful request; data is not read.
     */
    @Override
    public void applyCancelOrderSuccess(String data) {
        showToast("已提交取消申请");
        // 8217 reloads the in-transit list, 8232 marks an open order detail as pending.
        EventBus.getDefault().post(new MessageEvent<>(8217, null));
        EventBus.getDefault().post(new MessageEvent<>(8232, null));
        finish();
    }
}
