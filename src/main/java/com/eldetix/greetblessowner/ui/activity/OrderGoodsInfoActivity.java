/*
 * Shows an order's goods as a two-row list. initView builds a heading bean and a data bean from
 * the intent extras and gives both to OrderGoodsInfoAdapter on a vertical RecyclerView. Nothing is
 * fetched, so the screen needs no presenter.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.adapter.OrderGoodsInfoAdapter;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.bean.OrderGoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's goods (extras "goodsName", "goodsWeight", "goodsVolume") as a table: the grey
 * heading row first, then the goods.
 */
@Route(path = "/driver/orderGoodsInfoActivity")
public class OrderGoodsInfoActivity extends MBaseActivity<Object> {

    /**
     * Left empty because all the data comes from the intent, so no presenter is created.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_goods_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(findViewById(R.id.view_includeDefaultTitle_statusBar));
        ((TextView) findViewById(R.id.tv_includeDefaultTitle_title)).setText("货物信息");
        findViewById(R.id.iv_includeDefaultTitle_exit).setOnClickListener(v -> finish());

        List<OrderGoodsInfoBean> rows = new ArrayList<>();
        // The heading is an ordinary bean, so the adapter draws it with the same item layout as
        // the goods row, and it stays at position 0.
        rows.add(row("货物名称", "重量(吨)", "体积(方)"));
        // A missing extra comes back null from getStringExtra and reaches the bean as null.
        rows.add(row(getIntent().getStringExtra("goodsName"), getIntent().getStringExtra("goodsWeight"),
                getIntent().getStringExtra("goodsVolume")));
        RecyclerView rvList = findViewById(R.id.rv_orderGoodsInfo_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new OrderGoodsInfoAdapter(R.layout.item_order_goods_info, rows));
    }

    /**
     * Builds one row; it is static because it uses no activity state.
     */
    private static OrderGoodsInfoBean row(String name, String weight, String volume) {
        OrderGoodsInfoBean bean = new OrderGoodsInfoBean();
        bean.setGoodsName(name);
        bean.setGoodsWeight(weight);
        bean.setGoodsVolume(volume);
        return bean;
    }
}
