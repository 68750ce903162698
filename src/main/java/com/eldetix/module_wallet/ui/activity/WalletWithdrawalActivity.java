/*
 * Runs the withdrawal screen, where a bank card must be picked before a verification code can be
 * requested. The card picker is opened for a result, and the chosen card comes back through
 * onActivityResult into showBankCard, which sets hasBankCard. A code request starts a countdown
 * driven by countDownHandler messages. The isSendingCode flag blocks further requests until the
 * countdown resets itself, and onDestroy drops any pending tick.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.ui.bean.MyBankCardBean;
import com.valsavan.base.BaseView;

/**
 * 提现
 */
@Route(path = "/wallet/walletWithdrawalActivity")
public class WalletWithdrawalActivity extends MBaseActivity<Object> implements BaseView {
    /**
     * 选择银行卡请求码
     */
    private final int selectCardRequestCode = 1;
    /**
     * Tags countdown Handler messages. It shares the value 1 with selectCardRequestCode, but one
     * is matched against message codes and the other against activity request codes.
     */
    private final int countDownMessage = 1;
    /**
     * Decremented before each display, so the first tick shows 59; it is set back to 60 when it
     * reaches 0.
     */
    private int countDownSeconds = 60;
    /**
     * Set from a code request until the countdown ends; while it is true, get-code taps do
     * nothing.
     */
    private boolean isSendingCode = false;
    /**
     * Becomes true only when the picker returns a card; until then a get-code tap shows a toast
     * instead.
     */
    private boolean hasBankCard = false;
    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;
    @BindView(R2.id.et_walletWithdrawal_amount)
    EditText mEtAmount;
    @BindView(R2.id.tv_walletWithdrawal_sendPhone)
    TextView mTvSendPhone;
    @BindView(R2.id.layout_walletWithdrawal_selectBankCard)
    LinearLayout mLayoutSelectBankCard;
    @BindView(R2.id.tv_walletWithdrawal_bankCardInfo)
    TextView mTvBankCardInfo;
    @BindView(R2.id.tv_walletWithdrawal_getVerifyCode)
    TextView mTvGetVerifyCode;

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.wallet_activity_wallet_withdrawal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        mTvTitle.setText(getResources().getString(R.string.wallet_withdrawal));
        setAmountHint(mEtAmount);
    }

    /**
     * The span covers the whole hint at 15dp, and because it lives on the hint string it does not
     * resize typed text.
     */
    private void setAmountHint(EditText editText) {
        SpannableString amountHint = new SpannableString(getResources().getString(R.string.wallet_input_withdrawal_amount_hint));
        // 15dp
        amountHint.setSpan(new AbsoluteSizeSpan(15, true), 0, amountHint.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(amountHint));
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The ids are distinct, so only one branch matches per click even without else. The picker
     * request carries intentType 2 and selectCardRequestCode, which onActivityResult checks before
     * calling showBankCard.
     */
    @OnClick({R2.id.iv_defaultTitle_exit, R2.id.layout_walletWithdrawal_selectBankCard, R2.id.tv_walletWithdrawal_getVerifyCode})
    protected void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_defaultTitle_exit) {
            finish();
        }
        if (id == R.id.layout_walletWithdrawal_selectBankCard) {
            ARouter.getInstance().build("/wallet/myBankCardActivity")
                    .withInt("intentType", 2)
                    .navigation(this, selectCardRequestCode);
        }
        if (id == R.id.tv_walletWithdrawal_getVerifyCode) {
            if (hasBankCard) {
                if (!isSendingCode) {
                    isSendingCode = true;
                    showSendPhone("13000000000", 1);
                    // The first tick is sent at once so the label switches immediately; later
                    // ticks reschedule themselves every 1000 ms.
                    countDownHandler.sendEmptyMessage(countDownMessage);
                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.wallet_toast_select_bank_card));
            }
        }
    }

    /**
     * A hasSendCode of 0 selects wallet_verify_code_send_phone_num, and any other value selects
     * wallet_verify_code_has_sent_phone_num; the phone fills the format.
     */
    private void showSendPhone(String phone, int hasSendCode) {
        String format = getResources().getString(R.string.wallet_verify_code_send_phone_num);
        if (hasSendCode != 0) {
            format = getResources().getString(R.string.wallet_verify_code_has_sent_phone_num);
        }
        mTvSendPhone.setText(String.format(format, phone));
    }

    private void showBankCard(Intent data) {
        // The picker must put a MyBankCardBean under the key cardInfo; if it is absent, nothing
        // changes.
        MyBankCardBean cardInfo = (MyBankCardBean) data.getSerializableExtra("cardInfo");
        if (cardInfo != null) {
            hasBankCard = true;
            showSendPhone("13000000000", 0);
            String backNum = cardInfo.getBankNum();
            // Keeps the last four characters, for example 6222020200001234 gives 1234, so the
            // label reads name + type + (1234).
            String showBackNum = backNum.substring(backNum.length() - 4);
            String cardInfoStr = cardInfo.getBankName() + cardInfo.getBankType() + "(" + showBackNum + ")";
            mTvBankCardInfo.setText(cardInfoStr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker fails this check and leaves the current card untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == selectCardRequestCode) {
                showBankCard(data);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownHandler.removeMessages(countDownMessage);
    }

    /**
     * Each tick removes one second and then either reschedules itself or, at 0, restores the label
     * and clears isSendingCode. With the immediate first tick showing 59, the label reaches 1
     * after 58 s and unlocks at 59 s.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == countDownMessage) {
                countDownSeconds--;
                if (countDownSeconds <= 0) {
                    String sendCode = getResources().getString(R.string.wallet_regist_send_check_code);
                    mTvGetVerifyCode.setText(sendCode);
                    isSendingCode = false;
                    countDownSeconds = 60;
                    countDownHandler.removeMessages(countDownMessage);
                } else {
                    String countDown = String.format(getResources().getString(R.string.wallet_sms_count_down), String.valueOf(countDownSeconds));
                    mTvGetVerifyCode.setText(countDown);
                    countDownHandler.sendEmptyMessageDelayed(countDownMessage, 1000);
                }
            }
        }
    };
}
