/*
 * Shows the payment-password settings screen. Its first row reads as modify or set depending on
 * isPasswordSet, and the forget row is shown only when a password is set. A tap on either row
 * opens the identity-verification screen with a verifyType that tells the three entry points
 * apart: 2 from the setting row when a password is set, 0 from that row when none is, and 1 from
 * the forget row. Each launch uses request code 1.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.WalletResources;

@Route(path = "/wallet/paymentPwdSettingActivity")
public class PaymentPwdSettingActivity extends MBaseActivity<Object> {

    /**状态栏*/
    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;

    /**页面标题*/
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;

    /**设置支付密码*/
    @BindView(R2.id.layout_paymentPwdSetting_setting)
    RelativeLayout mLayoutSetting;

    /**忘记支付密码*/
    @BindView(R2.id.layout_paymentPwdSetting_forget)
    RelativeLayout mLayoutForget;

    @BindView(R2.id.tv_paymentPwdSetting_setting)
    TextView mTvSetting;

    /**
     * Only its initializer assigns it in this class, so refreshSettingView shows the modify label
     * and the visible forget row.
     */
    private boolean isPasswordSet = true;

    private final int pageMode = 1;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return WalletResources.layout.wallet_activity_payment_pwd_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        mTvTitle.setText(getResources().getString(WalletResources.string.wallet_payment_pwd_setting));
        refreshSettingView();
    }

    /**
     * Keeps the label and the forget row in step with isPasswordSet; call it again after that flag
     * changes.
     */
    private void refreshSettingView() {
        if (isPasswordSet){
            mTvSetting.setText(getResources().getString(WalletResources.string.wallet_modify_pwd));
            mLayoutForget.setVisibility(View.VISIBLE);
        }else {
            mTvSetting.setText(getResources().getString(WalletResources.string.wallet_set_pwd));
            mLayoutForget.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R2.id.iv_defaultTitle_exit, R2.id.layout_paymentPwdSetting_setting, R2.id.layout_paymentPwdSetting_forget})
    protected void onViewClicked(View view) {
        int id = view.getId();
        if (id == WalletResources.id.iv_defaultTitle_exit) {
            finish();
        }
        if (id == WalletResources.id.layout_paymentPwdSetting_setting){
            //跳转验证身份页面
            if (isPasswordSet){
                // Both branches open the same route and differ only in verifyType, so the target
                // screen decides the flow from that value.
                ARouter.getInstance().build("/wallet/verifyUserIdentityActivity")
                        .withInt("verifyType", 2)
                        .navigation(this, 1);
            }else {   //未设置支付密码
                ARouter.getInstance().build("/wallet/verifyUserIdentityActivity")
                        .withInt("verifyType", 0)
                        .navigation(this, 1);
            }
        }
        if (id == WalletResources.id.layout_paymentPwdSetting_forget){
            //跳转验证身份页面
            ARouter.getInstance().build("/wallet/verifyUserIdentityActivity")
                    .withInt("verifyType", 1)
                    .navigation(this, 1);
        }
    }

    /**
     * Nothing here reads the result of the request-code-1 launches beyond passing it to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
