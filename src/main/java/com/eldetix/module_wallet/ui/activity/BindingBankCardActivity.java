/*
 * Screen for binding a bank card. It shows the card-number field, and it reveals the bank logo and
 * name once the field's listener reports a non-empty bank name. It also runs a verification-code
 * countdown on a Handler created with the activity. Clicking the get-code label sets
 * isCountingDown and posts message 1. Each handled message decrements countDownTotal, updates the
 * label and reposts itself one second later until the total reaches zero, which restores the label
 * and resets the state. onDestroy removes pending messages so the loop stops with the screen.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.WalletResources;
import com.eldetix.module_wallet.widget.BandCardEditText;
import com.valsavan.base.BaseView;
import com.valsavan.base.MBaseActivity;

/**
 * 绑定银行卡
 */

@Route(path = "/wallet/bindingBankCard")
public class BindingBankCardActivity extends MBaseActivity<Object> implements BaseView {

    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;
    @BindView(R2.id.iv_defaultTitle_exit)
    ImageView mIvExit;
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;
    @BindView(R2.id.et_bindingBankCard_carNum)
    BandCardEditText mEtBankNum;
    @BindView(R2.id.iv_bindingBankCard_bankLogo)
    QMUIRadiusImageView mIvBankLogo;
    @BindView(R2.id.tv_bindingBankCard_bankName)
    TextView mTvBankName;
    @BindView(R2.id.tv_bindingBankCard_getVerifyCode)
    TextView mTvGetVerifyCode;


    /**
     * Delay between ticks in seconds; it is multiplied by 1000 when reposting, so ticks are one
     * second apart.
     */
    private final int countDownSeconds = 1;
    /**
     * Ticks left. It is decremented before display, so the first message shows 59 and the label
     * shows 59 down to 1. The 60th message, which brings it to 0, restores the label and sets it
     * back to 60.
     */
    private int countDownTotal = 60;
    /**
     * 是否正在倒计时
     */
    private boolean isCountingDown = false;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return WalletResources.layout.wallet_activity_binding_bank_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);

        mTvTitle.setText(getResources().getString(WalletResources.string.wallet_binding_bank_card));

        // Only a non-empty bank name shows the logo and name. failure() does nothing, so anything
        // shown earlier stays on screen.
        mEtBankNum.setBankCardListener(new BandCardEditText.BankCardListener() {
            @Override
            public void success(String bankName) {
                if (!StringUtils.isEmpty(bankName)) {
                    mIvBankLogo.setVisibility(View.VISIBLE);
                    mTvBankName.setText(bankName);
                }
            }

            @Override
            public void failure() {

            }
        });
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public boolean restartApp() {
        return false;
    }

    @OnClick({R2.id.iv_defaultTitle_exit, R2.id.tv_bindingBankCard_getVerifyCode})
    protected void onViewClicked(View view) {
        int id = view.getId();
        // The two checks are independent, and a click matches at most one of the ids.
        if (id == WalletResources.id.iv_defaultTitle_exit) {
            finish();
        }
        if (id == WalletResources.id.tv_bindingBankCard_getVerifyCode) {
            // The flag stops a second message chain from starting while one runs; two chains would
            // decrement the count twice per second.
            if (!isCountingDown) {
                isCountingDown = true;
                countDownHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 倒计时handler
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 drives the countdown; messages with any other what value are ignored.
            if (msg.what == 1) {
                countDownTotal--;
                if (countDownTotal <= 0) {
                    //验证码倒计时结束后还原初始状态
                    String getCheckCode = getResources().getString(WalletResources.string.wallet_regist_send_check_code);
                    mTvGetVerifyCode.setText(getCheckCode);

                    isCountingDown = false;
                    countDownTotal = 60;
                    // Drops any queued tick so the chain cannot go on after the reset.
                    countDownHandler.removeMessages(1);
                } else {
                    //count down
                    String tvCountDown = String.format(getResources().getString(WalletResources.string.wallet_sms_count_down),
                            String.valueOf(countDownTotal));
                    mTvGetVerifyCode.setText(tvCountDown);
                    // Reposts the same message, so the chain keeps going until countDownTotal
                    // reaches zero.
                    countDownHandler.sendEmptyMessageDelayed(1, countDownSeconds * 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued ticks so no message touches the views after the activity is destroyed.
        countDownHandler.removeMessages(1);
    }
}
