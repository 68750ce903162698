/*
 * Shows the exception reported for one order. initView sets up the title bar and asks
 * OrderPresenter for the detail by the "goodsId" extra, and the presenter answers through
 * getExceptionDetailSuccess with a JSON string. That callback fills the type, explanation and time
 * views, then hands the photo urls to the banner through ImageAdapter.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.adapter.ImageAdapter;
import com.eldetix.greetblessowner.ui.contract.OrderActionView;
import com.eldetix.greetblessowner.ui.presenter.OrderPresenter;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.youth.banner.Banner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The exception reported on an order (extra "goodsId"): its photos in a banner, its type,
 * explanation and time.
 */
@Route(path = "/driver/orderExceptionImgActivity")
public class OrderExceptionImgActivity extends MBaseActivity<OrderPresenter> implements OrderActionView {

    @Override
    public void initPresenter() {
        // initView sends the detail request through mPresenter, so it has to be created and
        // attached here first.
        mPresenter = new OrderPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_exception_img;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(findViewById(R.id.view_includeDefaultTitle_statusBar));
        ((TextView) findViewById(R.id.tv_includeDefaultTitle_title)).setText("异常照片");
        findViewById(R.id.iv_includeDefaultTitle_exit).setOnClickListener(v -> finish());
        mPresenter.getExceptionDetailRequest(getIntent().getStringExtra("goodsId"));
    }

    @Override
    public void getExceptionDetailSuccess(String resultInfo) {
        try {
            // optString returns "" for a missing key, so an absent field leaves its view empty
            // instead of failing.
            JSONObject detail = new JSONObject(resultInfo);
            ((TextView) findViewById(R.id.tv_orderExceptionImg_type)).setText(detail.optString("exceptionType"));
            ((TextView) findViewById(R.id.tv_orderExceptionImg_explain)).setText(detail.optString("exceptionExplain"));
            ((TextView) findViewById(R.id.tv_orderExceptionImg_time)).setText(detail.optString("exceptionCreateTime"));
            List<String> urls = new ArrayList<>();
            JSONArray images = detail.optJSONArray("images");
            // A missing "images" array gives an empty list, so the banner gets an adapter with no
            // pages. Two entries give two urls, in their array order.
            for (int i = 0; images != null && i < images.length(); i++) {
                urls.add(images.getJSONObject(i).optString("url"));
            }
            Banner banner = findViewById(R.id.banner_orderExceptionImg_photos);
            banner.setAdapter(new ImageAdapter(urls));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
