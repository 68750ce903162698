/*
 * Runs the down-payment checkout screen: it lists WeChat Pay and bank-card payment, shows a fixed
 * total, and runs a 15-minute countdown that sends the user to the result screen as failed when it
 * expires. Choosing WeChat asks the presenter to create an order, and createWxOrderSuccess keeps
 * out_trade_no and launches the WeChat SDK request signed with the returned v3_key. When a new
 * intent arrives with isPaySuccess, the screen asks the presenter for the order status.
 * queryWxPayStatusSuccess then either routes to the success result or polls again once a second,
 * up to maxQueryRetries times, before routing to failure. Choosing bank card opens a card picker
 * and then a password dialog.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.sign.PaySignUtils;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.WalletResources;
import com.eldetix.module_wallet.dialog.PaymentInputPwdDialog;
import com.eldetix.module_wallet.dialog.PaymentSelectBankCardDialog;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.module_wallet.ui.adapter.PaymentMethodAdapter;
import com.eldetix.module_wallet.ui.bean.PayBankCardListBean;
import com.eldetix.module_wallet.ui.bean.PayDownPaymentBean;
import com.eldetix.module_wallet.ui.pay.WxPayView;
import com.eldetix.module_wallet.ui.presenter.PayDownPaymentPresenter;
import com.eldetix.network.vo.LoginVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

@Route(path = "/wallet/payDownPaymentActivity")
public class PayDownPaymentActivity extends MBaseActivity<PayDownPaymentPresenter> implements WxPayView {

    /**状态栏*/
    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;

    /**页面标题*/
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;

    /**支付方式列表*/
    @BindView(R2.id.rv_payDownPayment_payList)
    RecyclerView mRvPayList;

    /**支付方式适配器*/
    private PaymentMethodAdapter paymentAdapter;

    /**支付方式*/
    private List<PayDownPaymentBean> payDownPaymentList = new ArrayList<>();

    /**总支付金额*/
    @BindView(R2.id.tv_payDownPayment_totalPay)
    TextView mTvTotalPay;

    /**登录数据*/
    private LoginVo loginVo;

    /**用户信息*/
    private LoginVo.SysUserBean sysUser;

    /**银行卡信息*/
    private List<PayBankCardListBean> bankCardList = new ArrayList<>();

    /**
     * Shows the remaining time from countDownTimer, as formatted by formatCountDown.
     */
    @BindView(R2.id.tv_payDownPayment_time)
    TextView mTvCountDownTime;
    /**
     * Created and started from initData and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**统一下单调用成功才能获取生成的 交易单号 out_trade_no */
    private String outTradeNo = "";

    /**
     * Caps the delayed re-queries after a non-success status: one initial query plus up to 10
     * retries about one second apart, before the payment counts as failed.
     */
    private int maxQueryRetries = 10;
    /**
     * Counts the re-queries made so far; it is reset to 0 only when a query returns "200".
     */
    private int queryRetryCount = 0;

    /**
     * Any message it receives triggers a status query for outTradeNo; queryWxPayStatusSuccess
     * posts what=1 with a one-second delay, and onDestroy removes pending what=1 messages.
     */
    private Handler queryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPresenter.wxQueryPayOrderStatus(outTradeNo);
            //查询订单是否支付成功
        }
    };

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return WalletResources.layout.wallet_activity_pay_down_payment;
    }


    @Override
    public void initPresenter() {
        mPresenter = new PayDownPaymentPresenter(this);
        mPresenter.attachView(this, this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the saved login JSON under "loginVo"; its sysUser supplies the user id that is
        // passed to createOrderRequest when WeChat Pay is confirmed.
        loginVo = JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class);
        sysUser = loginVo.getSysUser();
        startCountDown();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        mTvTitle.setText(getResources().getString(WalletResources.string.wallet_pay_down_payment));

        initPayList();
        // The total shown is fixed at 200, the same amount that is passed as text to the password
        // dialog.
        setTotalPayText(200);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //wx payStatus query
        boolean isPaySuccess = intent.getBooleanExtra("isPaySuccess", false);
        // Without a stored outTradeNo, because no order has been created yet, the flag is ignored.
        if (isPaySuccess) {
            //支付成功 确认支付状态
            if(!StringUtils.isEmpty(outTradeNo))
                mPresenter.wxQueryPayOrderStatus(outTradeNo);
        }
    }

    //if countDown time to zero , back to payResultActivity with payFailure
    private void startCountDown(){
        // Runs 900000 ms in total (15 × 60 × 1000), with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(15 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 899500 ms left becomes 899 s, which shows as
                // "14:59".
                String stringForTime = formatCountDown((int) (millisUntilFinished / 1000));
                mTvCountDownTime.setText(stringForTime);
            }

            @Override
            public void onFinish() {
                // When the timer expires, it reports a failed WeChat payment (payType 0) to the
                // result screen and closes this one.
                ARouter.getInstance().build("/wallet/payResult")
                        .withInt("payType", 0)
                        .withBoolean("isPaySuccess", false)
                        .withString("payMethod", "微信")
                        .navigation();
                finish();
            }
        };
        countDownTimer.start();
    }

    private void initPayList() {
        // Must run before the adapter is built; list index 0 is WeChat and index 1 is bank card,
        // which the switch in onConfirmPay relies on.
        initPayMethods();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvPayList.setLayoutManager(linearLayoutManager);
        paymentAdapter = new PaymentMethodAdapter(
                WalletResources.layout.wallet_item_payment_method,
                payDownPaymentList);
        paymentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择了支付方式
                int selectItem = paymentAdapter.getSelectItem();
                // Tapping the row that is already selected does nothing. Otherwise the adapter
                // index and both beans' flags move together, and only the two affected rows
                // redraw; for example, tapping 1 while 0 is selected clears 0 and marks 1.
                if (selectItem != position){
                    paymentAdapter.setSelectItem(position);
                    payDownPaymentList.get(selectItem).setIsSelect(false);
                    payDownPaymentList.get(position).setIsSelect(true);
                    paymentAdapter.notifyItemChanged(selectItem);
                    paymentAdapter.notifyItemChanged(position);
                }
            }
        });
        mRvPayList.setAdapter(paymentAdapter);
    }

    /**
     * Appends the two methods in the order onConfirmPay expects; calling it again would append
     * duplicate rows.
     */
    private void initPayMethods() {
        PayDownPaymentBean wxPay = new PayDownPaymentBean();
        wxPay.setPayType(0);
        wxPay.setPayName(getResources().getString(WalletResources.string.wallet_wx_pay));
        wxPay.setPaySubName(getResources().getString(WalletResources.string.wallet_wx_pay_sub));
        wxPay.setIsSelect(true);

        PayDownPaymentBean bankCardPay = new PayDownPaymentBean();
        bankCardPay.setPayType(1);
        bankCardPay.setPayName(getResources().getString(WalletResources.string.wallet_bank_card_pay));
        bankCardPay.setPaySubName(getResources().getString(WalletResources.string.wallet_bank_card_pay_sub));
        bankCardPay.setIsSelect(false);

        payDownPaymentList.add(wxPay);
        payDownPaymentList.add(bankCardPay);
    }

    /**
     * Formats the amount into the wallet_total_payment string and colors the characters from index
     * 4 up to, but not including, the last one; for example, a 9-character result colors indices 4
     * to 7. The formatted text needs at least 5 characters, or setSpan receives an end before its
     * start.
     */
    private void setTotalPayText(int payDownPayment) {
        String string = String.format(getResources().getString(WalletResources.string.wallet_total_payment),
                String.valueOf(payDownPayment));
        int textLength = string.length();
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF433D")),
                4, textLength - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTotalPay.setText(style, TextView.BufferType.SPANNABLE);
    }

    @OnClick({R2.id.iv_defaultTitle_exit, R2.id.tv_payDownPayment_confirmPay})
    protected void onViewClicked(View view) {
        int id = view.getId();
        // Both branches are tested independently, and the ids come from WalletResources while the
        // annotation uses R2.
        if (id == WalletResources.id.iv_defaultTitle_exit) {
            finish();
        }
        if (id == WalletResources.id.tv_payDownPayment_confirmPay) {
            onConfirmPay();
        }
    }

    private void onConfirmPay() {
        // The adapter's selected position picks the method: 0 starts a WeChat order through the
        // presenter, 1 opens the bank-card picker, and any other value does nothing.
        int selectItem = paymentAdapter.getSelectItem();
        switch (selectItem) {
            case 0:
                    //选择微信支付
                    mPresenter.createOrderRequest(sysUser.getUserId());
                break;
            case 1:
                //选择银行卡支付
                showBankCardDialog();
                break;
        }
    }

    private void loadBankCards() {
        // Cleared first because the dialog can be opened repeatedly and each opening rebuilds the
        // five entries; the first card is pre-checked.
        bankCardList.clear();
        for (int i = 0; i < 5; i++) {
            PayBankCardListBean bankCard = new PayBankCardListBean();
            bankCard.setBankName("招商银行");
            bankCard.setBankType("储蓄卡");
            bankCard.setBankNum("123445677891000" + i);
            bankCardList.add(bankCard);
        }
        bankCardList.get(0).setChecked(true);
    }

    private void showBankCardDialog() {
        // The list is refilled before the dialog receives it, so the dialog's selectPosition
        // indexes the same list that showPasswordDialog reads.
        loadBankCards();
        PaymentSelectBankCardDialog dialog = new PaymentSelectBankCardDialog(PayDownPaymentActivity.this,
                bankCardList, new PaymentSelectBankCardDialog.BankCardSelectListener() {
            @Override
            public void confirmClick(int selectPosition) {
                showPasswordDialog(selectPosition);
            }

            @Override
            public void addNewCard() {
                //添加银行卡
                ARouter.getInstance().build("/wallet/bindingBankCard").navigation();
            }

            @Override
            public void cancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * selectCardPosition must be a valid index into bankCardList as filled by loadBankCards.
     */
    private void showPasswordDialog(int selectCardPosition) {
        PayBankCardListBean bankCardListBean = bankCardList.get(selectCardPosition);
        PaymentInputPwdDialog dialog = new PaymentInputPwdDialog(PayDownPaymentActivity.this,
                "200", new PaymentInputPwdDialog.PasswordListener() {
            @Override
            public void onFinish(String psw) {
            }
        });
        dialog.show();
    }

    @Override
    public void createWxOrderSuccess(Object result) {
        // The result is turned into text with String.valueOf and parsed as JSON; only code "200"
        // goes on, and data is read as a nested JSON string.
        JSONObject responseBase = JSONObject.parseObject(String.valueOf(result));
        String code = responseBase.getString("code");
        if (code.equals("200")) {
            JSONObject data = JSONObject.parseObject(responseBase.getString("data"));
            String v3Key = data.getString("v3_key");
            String prepayId = data.getString("prepay_id");
            // Stored so that onNewIntent and the retry handler can query this order's status.
            outTradeNo = data.getString("out_trade_no");
            sendWxPayRequest(prepayId, v3Key);
        }
    }

    @Override
    public void queryWxPayStatusSuccess(String payStatus) {
        // A status of "200" means paid; any other value is polled again or ends as failure.
        if ("200".equals(payStatus)) {
            queryRetryCount = 0;
            //pay success , transfer stat to payResultActivity
            ARouter.getInstance().build("/wallet/payResult")
                    .withInt("payType", 0)
                    .withBoolean("isPaySuccess", true)
                    .withString("payMethod", "微信")
                    .navigation();
            finish();
        } else {
            if (queryRetryCount < maxQueryRetries) {
                ++queryRetryCount;
                // Re-queries after 1000 ms through queryHandler. With a status that stays non-200,
                // the count goes from 1 to 10, and the eleventh non-200 result routes to failure.
                queryHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                //查询件数达到最大值 仍然返回失败则认定本次微信支付失败
                ARouter.getInstance().build("/wallet/payResult")
                        .withInt("payType", 0)
                        .withBoolean("isPaySuccess", false)
                        .withString("payMethod", "微信")
                        .navigation();
                finish();
            }
        }
    }

    @Override
    public void createWxOrderFailure() {

    }

    @Override
    public void queryWxPayStatusFailure() {

    }

    /**
     * The signature covers this nonce and timestamp, so the exact same values must go on the
     * request. The timestamp is in seconds, as WeChat expects.
     */
    private void sendWxPayRequest(String prepayId, String v3Key) {
        // The app id, partner id, prepayId and the fixed package "Sign=WXPay" are signed with
        // v3Key and then set unchanged on the request.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        String nonceStr = randomNonceStr();
        // The milliseconds are divided by 1000, so for example 12345678 ms gives "12345".
        String timeStamp = String.valueOf(TimeUtils.getNowMills() / 1000);
        String sign = PaySignUtils.getSign("YOUR_WECHAT_APP_ID", "YOUR_PARTNER_ID", prepayId, "Sign=WXPay",
                nonceStr, timeStamp, v3Key);
        PayReq wxPayReq = new PayReq();
        wxPayReq.appId = "YOUR_WECHAT_APP_ID";
        wxPayReq.partnerId = "YOUR_PARTNER_ID";
        wxPayReq.prepayId = prepayId;
        wxPayReq.nonceStr = nonceStr;
        wxPayReq.timeStamp = timeStamp;
        wxPayReq.packageValue = "Sign=WXPay";
        wxPayReq.sign = sign;
        wxapi.sendReq(wxPayReq);
    }

    /**
     * Sixteen random bytes give a 32-character lowercase hex string. Masking with 0xff turns each
     * signed byte into 0–255, so -1 becomes 255 and prints "ff", and Locale.US keeps the digits
     * ASCII.
     */
    private String randomNonceStr() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder nonce = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            nonce.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return nonce.toString();
    }

    /**
     * Splits seconds into hours, minutes and seconds: 900 gives "15:00", 65 gives "01:05" and 3725
     * gives "1:02:05". Hours appear only when at least 3600 seconds remain, which the 15-minute
     * timer never reaches.
     */
    private String formatCountDown(int seconds) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int remainderSeconds = seconds % 60;
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format(
                "%d:%02d:%02d", hours, minutes, remainderSeconds).toString()
                : mFormatter.format("%02d:%02d", minutes, remainderSeconds).toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued re-queries so no status call runs after destruction, and cancels the timer
        // so its onFinish cannot open the result screen.
        queryHandler.removeMessages(1);
        countDownTimer.cancel();
    }
}
