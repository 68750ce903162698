/*
 * A recharge screen. The user picks a bank card on another screen, then asks for an SMS code,
 * which starts a 60-second Handler countdown like the identity screen's. Card picking goes through
 * ARouter with intentType 2 and bankCardRequestCode. A RESULT_OK reply with a serializable
 * "cardInfo" sets hasBankCard, shows the "will send" phone text, and shows the bank name, card
 * type and last four digits. A code request gets a toast until a card is chosen, and is ignored
 * while isCounting is true.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.ui.bean.MyBankCardBean;
import com.valsavan.base.BaseView;

@Route(path = "/wallet/walletRechargeActivity")
public class WalletRechargeActivity extends MBaseActivity<Object> implements BaseView {

    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;
    @BindView(R2.id.et_walletRecharge_amount)
    EditText mEtAmount;
    @BindView(R2.id.tv_walletRecharge_sendPhone)
    TextView mTvSendPhone;
    @BindView(R2.id.layout_walletRecharge_selectBankCard)
    LinearLayout mLayoutSelectBankCard;
    @BindView(R2.id.tv_walletRecharge_bankCardInfo)
    TextView mTvBankCardInfo;
    @BindView(R2.id.tv_walletRecharge_getVerifyCode)
    TextView mTvGetVerifyCode;

    private final int defaultType = 1;
    /**
     * Must equal the code passed when opening the card picker, because onActivityResult matches
     * replies by it.
     */
    private final int bankCardRequestCode = 1; //选择银行卡请求码
    private int countDown = 60;
    private boolean isCounting = false;           //是否处于倒计时状态
    /**
     * Set only when a card result is not null and never cleared, so once a card is chosen, code
     * requests stay allowed.
     */
    private boolean hasBankCard = false;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.wallet_activity_wallet_recharge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        mTvTitle.setText(getResources().getString(R.string.wallet_recharge));
        //定义hint字体样式
        setAmountHint(mEtAmount);
    }

    //设置金额输入框hint
    private void setAmountHint(EditText amountEt) {
        String hintStr = getResources().getString(R.string.wallet_input_recharge_amount_hint);

        SpannableString editHint = new SpannableString(hintStr);
        //创建一个新的AbsoluteSizeSpan对象并设置参数
        //int size 字体大小，boolean dip 为true表示字体大小以dip为单位
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        //参数依次为跨度、起始位置、结束位置和标志
        editHint.setSpan(ass, 0, editHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置hint
        amountEt.setHint(new SpannableString(editHint));
    }

    @OnClick({R2.id.iv_defaultTitle_exit,
            R2.id.layout_walletRecharge_selectBankCard,
            R2.id.tv_walletRecharge_getVerifyCode})
    protected void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_defaultTitle_exit) {
            finish();
        }
        if (id == R.id.layout_walletRecharge_selectBankCard) {
            // The reply comes back through onActivityResult under bankCardRequestCode.
            ARouter.getInstance().build("/wallet/myBankCardActivity")
                    .withInt("intentType", 2)
                    .navigation(this, bankCardRequestCode);
        }
        if (id == R.id.tv_walletRecharge_getVerifyCode) {
            if (hasBankCard) {
                //如果当前正在倒计时，点击无效
                if (!isCounting) {
                    isCounting = true;
                    // Type 1 switches to the "has been sent" text at the moment the countdown
                    // starts.
                    setSendPhoneText("13000000000", 1);
                    countDownHandler.sendEmptyMessage(1);
                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.wallet_toast_select_bank_card));
            }
        }
    }

    /**
     * 设置提示发送验证码到本机号码的文本
     *
     * @param phoneNum 本机号码
     * @param type     0表示尚未请求验证码，1表示已发送验证码
     */
    private void setSendPhoneText(String phoneNum, int type) {
        String str = getResources().getString(R.string.wallet_verify_code_send_phone_num);
        // Any nonzero type picks the "sent" wording, not just 1.
        if (type != 0) {
            str = getResources().getString(R.string.wallet_verify_code_has_sent_phone_num);
        }
        String format = String.format(str, phoneNum);
        mTvSendPhone.setText(format);
    }

    private void handleBankCardResult(Intent data) {
        MyBankCardBean selectBankCard = (MyBankCardBean) data.getSerializableExtra("cardInfo");
        if (selectBankCard != null) {
            hasBankCard = true;
            setSendPhoneText("13000000000", 0);
            //显示卡号后四位
            String bankNum = selectBankCard.getBankNum();
            // Example: a card number "12345678" gives "5678".
            String display = bankNum.substring(bankNum.length() - 4);
            // The parts are joined with no separators, for example name + type + "(5678)".
            mTvBankCardInfo.setText(selectBankCard.getBankName() + selectBankCard.getBankType()
                    + "(" + display + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed replies are ignored, so any card already shown stays on screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == bankCardRequestCode) {
                handleBankCardResult(data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //防止内存泄露
        countDownHandler.removeMessages(1);
    }

    //倒计时Handler
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The tick logic matches the identity screen. The first tick shows 59, and the
                // label reverts on the 60th tick.
                countDown--;
                if (countDown <= 0) {
                    //文本恢复为“发送验证码”
                    String checkCode = getResources().getString(R.string.wallet_regist_send_check_code);
                    mTvGetVerifyCode.setText(checkCode);
                    //设置为不是倒计时，这样可以重复获得验证码
                    isCounting = false;
                    //下次倒计时重新从60开始
                    countDown = 60;
                    //移除handler里所有的信息
                    countDownHandler.removeMessages(1);
                } else {
                    //设置文本显示倒计时
                    //将int转为string
                    String downStr = String.valueOf(countDown);
                    String format = getResources().getString(R.string.wallet_sms_count_down);
                    // The count is passed as a String, so the format's placeholder must accept a
                    // string.
                    String secondStr = String.format(format, downStr);
                    mTvGetVerifyCode.setText(secondStr);
                    //一秒后继续倒计时
                    countDownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };
}
