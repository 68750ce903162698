/*
 * Displays the outcome of a payment. The checkout screen reaches it with payType, payMethod and
 * isPaySuccess extras, but only isPaySuccess is read here. Its presenter is created and attached
 * in initPresenter, while the status-bar sizing happens in initData.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.WalletResources;
import com.eldetix.module_wallet.ui.pay.PayCallbackView;
import com.eldetix.module_wallet.ui.presenter.PayResultPresenter;

/**
 * Result screen reached through "/wallet/payResult". It sets the status-bar height, attaches
 * its presenter, and shows its title and whether the payment succeeded (isPaySuccess).
 */
@Route(path = "/wallet/payResult")
public class PayResultActivity extends MBaseActivity<PayResultPresenter> implements PayCallbackView {

    /**状态栏*/
    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;

    /**页面标题*/
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;

    @Override
    public void initPresenter() {
        mPresenter = new PayResultPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return WalletResources.layout.wallet_activity_pay_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText(getResources().getString(R.string.wallet_pay_result));
        // A missing extra defaults to false, so the screen shows failure unless success was passed
        // explicitly. The status TextView is not a bound field, so it is looked up with
        // findViewById.
        boolean isPaySuccess = getIntent().getBooleanExtra("isPaySuccess", false);
        ((TextView) findViewById(R.id.tv_payResult_status)).setText(getResources().getString(
                isPaySuccess ? R.string.wallet_pay_success : R.string.wallet_pay_failure));
    }
}
