/*
 * Second-entry screen for a payment password. The caller passes the first entry as paymentPwd and
 * the flow type as verifyType, and this screen asks for the password again in a digit-code widget.
 * When every digit is entered, the trimmed input is compared with paymentPwd. A match shows the
 * success toast for create, reset or modify, returns RESULT_OK and finishes. A mismatch shows the
 * matching error toast and keeps the screen open. initView also sizes the digit boxes to the
 * screen width and focuses the input after 200 ms.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.WalletResources;
import com.eldetix.module_wallet.widget.PhoneVerifyCode;
import com.eldetix.module_wallet.widget.PhoneVerifyCodeListeners;

/**
 * 二次密码输入
 *
 */

@Route(path = "/wallet/confirmPwdActivity")
public class ConfirmPwdActivity extends MBaseActivity<Object> {

    // verifyType 0：创建支付密码时；1：重置密码时；2：修改密码时；
    private int verifyType = 0;
    /**
     * Stays empty when the extra is absent.
     */
    private String paymentPwd = "";

    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_setResetPwd_tip)
    TextView mTvTip;
    @BindView(R2.id.pvc_setResetPwd_verifyCode)
    PhoneVerifyCode mPhoneVerifyCode;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return WalletResources.layout.wallet_activity_set_reset_confirm_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Each extra is read only when present. Otherwise the defaults 0 and the empty string
        // stand, and a missing verifyType selects the create-password messages.
        if (intent.hasExtra("verifyType")) {
            verifyType = intent.getIntExtra("verifyType", 0);
        }
        if (intent.hasExtra("paymentPwd")) {
            paymentPwd = intent.getStringExtra("paymentPwd");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarHelper.setStatusBarHeight(mViewStatusBar);

        mTvTitle.setText(getResources().getString(WalletResources.string.wallet_confirm_pwd));
        mTvTip.setText(getResources().getString(WalletResources.string.wallet_confirm_pwd_tip_value));

        // 35 dp on each side; setCodeViewSize turns this into a box width.
        setCodeViewSize(35f, 35f);

        //延时弹出软件盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mPhoneVerifyCode.setEditTextFocus();
            }

        }, 200);

        setupVCodeListener();
    }

    private void setupVCodeListener() {
        // The widget calls vCodeComplete once every digit is entered. vCodeIncomplete does
        // nothing, so nothing is checked before the code is full.
        mPhoneVerifyCode.setOnVCodeCompleteListener(new PhoneVerifyCodeListeners.VCodeCompleteListener() {
            @Override
            public void vCodeComplete(String vCodeStr) {
                // The input is trimmed before comparing. trim is called on vCodeStr, so it must
                // not be null.
                if (StringUtils.equals(vCodeStr.trim(), paymentPwd)) {
                    // The toast depends on verifyType. Any value other than 0, 1 or 2 shows no
                    // toast but still returns RESULT_OK.
                    switch (verifyType) {
                        case 0:
                            //,设置支付密码成功
                            ToastUtils.showShort(getResources().getString(WalletResources.string.wallet_toast_set_pwd_success));
                            break;
                        case 1:
                            //,重置支付密码成功
                            ToastUtils.showShort(getResources().getString(WalletResources.string.wallet_toast_reset_pwd_success));
                            break;
                        case 2:
                            //,修改支付密码成功
                            ToastUtils.showShort(getResources().getString(WalletResources.string.wallet_toast_modify_pwd_success));
                            break;
                        default:
                            break;
                    }
                    // RESULT_OK carries no data; it tells the caller only that the two entries
                    // matched.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // On a mismatch the screen stays open, and nothing here clears the digits
                    // already entered.
                    switch (verifyType) {
                        case 0:
                            ToastUtils.showShort(getResources().getString(WalletResources.string.wallet_toast_set_pwd_error));
                            break;
                        case 1:
                            ToastUtils.showShort(getResources().getString(WalletResources.string.wallet_toast_reset_pwd_error));
                            break;
                        case 2:
                            ToastUtils.showShort(getResources().getString(WalletResources.string.wallet_toast_modify_pwd_error));
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void vCodeIncomplete(String vCodeStr) {

            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Only the exit icon is bound here. Finishing without setResult leaves the caller with the
     * default RESULT_CANCELED.
     */
    @OnClick(R2.id.iv_defaultTitle_exit)
    protected void onViewClicked(View view) {
        int id = view.getId();
        if (id == WalletResources.id.iv_defaultTitle_exit) {
            finish();
        }
    }


    /**
     * 设置纯数字验证码距离左右边距
     *
     * @param leftMarginDp  左边距
     * @param rightMarginDp 右边距
     */
    private void setCodeViewSize(float leftMarginDp, float rightMarginDp) {
        //得到屏幕的宽
        int screenWidth = ScreenUtils.getAppScreenWidth();
        //减去左右边距
        screenWidth = screenWidth - SizeUtils.dp2px(leftMarginDp + rightMarginDp);
        //编辑框所占的宽度
        int viewWidth = screenWidth;
        //编辑框的数量
        int codeLength = mPhoneVerifyCode.getCodeLength();
        //每个编辑框的宽
        int tvWidth = (viewWidth - SizeUtils.dp2px(8) * (codeLength - 1)) / codeLength;
        //设置TextView的宽度和高度
        mPhoneVerifyCode.setTvHeight(SizeUtils.px2dp(tvWidth));
        // Width and height get the same dp value, so each box is square. Example: a 1080 px screen
        // at density 3 loses 210 px to the 70 dp of margins, leaving 870 px. With a code length of
        // 6 and 24 px (8 dp) gaps, the box width is (870 - 120) / 6 = 125 px, about 42 dp.
        mPhoneVerifyCode.setTvWidth(SizeUtils.px2dp(tvWidth));
    }
}
