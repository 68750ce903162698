/*
 * Drives the wallet screens, mostly starting from the me tab: the wallet home and its lists, bank
 * cards and binding, the payment password, recharge and withdrawal, and the down payment with its
 * result page. Each test resets the shared backend; openWallet logs in, taps the me tab and the
 * wallet row, and openBankCards and openDownPayment build on it. Pages started for a result are
 * built from their captured intents, and returnResult passes a finished page's result code and
 * intent to the page that started it. Timed behaviour, such as countdowns, refresh indicators, the
 * fifteen-minute payment limit and payment polling, is driven by idling the main looper for a
 * chosen Duration. A WeChat payment reply is sent through the WeChat SDK to WXPayEntryActivity,
 * which forwards it to the pay screen.
 */
package com.eldetix.module_wallet;

import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static com.eldetix.greetblessowner.AppTestSupport.logInToMain;
import static com.eldetix.greetblessowner.AppTestSupport.nextStarted;
import static com.eldetix.greetblessowner.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.greetblessowner.MainActivity;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.ui.activity.SplashActivity;
import com.eldetix.greetblessowner.wxapi.WXPayEntryActivity;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.module_wallet.dialog.PaymentInputPwdDialog;
import com.eldetix.module_wallet.dialog.PaymentSelectBankCardDialog;
import com.eldetix.module_wallet.ui.activity.BindingBankCardActivity;
import com.eldetix.module_wallet.ui.activity.ConfirmPwdActivity;
import com.eldetix.module_wallet.ui.activity.MyBankCardActivity;
import com.eldetix.module_wallet.ui.activity.MyBankCardDetailActivity;
import com.eldetix.module_wallet.ui.activity.MyWalletActivity;
import com.eldetix.module_wallet.ui.activity.PayDownPaymentActivity;
import com.eldetix.module_wallet.ui.activity.PayResultActivity;
import com.eldetix.module_wallet.ui.activity.PaymentPwdSettingActivity;
import com.eldetix.module_wallet.ui.activity.SetResetPwdActivity;
import com.eldetix.module_wallet.ui.activity.VerifyUserIdentityActivity;
import com.eldetix.module_wallet.ui.activity.WalletRechargeActivity;
import com.eldetix.module_wallet.ui.activity.WalletWithdrawalActivity;
import com.eldetix.module_wallet.ui.bean.MyBankCardBean;
import com.eldetix.module_wallet.widget.BandCardEditText;
import com.eldetix.module_wallet.widget.PhoneVerifyCode;
import com.eldetix.network.vo.LoginVo;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.eldetix.greetblessowner.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wallet, from the me tab: its home, bank cards, binding a card, the payment password,
 * recharge and withdrawal, the down payment by WeChat or card, and the pay result.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        // Resetting first keeps lists, cards and pay orders from an earlier test out of this one.
        backend().reset();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void walletHomeListsTheFlowsAndOpensEachRow() {
        // The controller is kept so the activity can be taken through pause, stop and destroy at
        // the end.
        ActivityController<MyWalletActivity> home = openWallet();
        MyWalletActivity wallet = home.get();
        SlidingTabLayout tabs = wallet.findViewById(R.id.stl_myWallet_tabLayout);
        assertEquals("收入明细", tabs.getTitleView(0).getText().toString());
        assertEquals("支出明细", tabs.getTitleView(1).getText().toString());
        List<String> types = new ArrayList<>();
        // Each tab page's type argument is read in fragment order: 0 for income and 1 for
        // spending.
        for (Fragment page : wallet.getSupportFragmentManager().getFragments()) {
            types.add(page.getArguments().getString("type"));
        }
        assertEquals(Arrays.asList("0", "1"), types);

        View income = wallet.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = income.findViewById(R.id.rv_myWalletFlowDetail_list);
        // The first page of income flow holds 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        ViewGroup refresh = income.findViewById(R.id.srl_myWalletFlowDetail_refresh);
        // The refresh layout's first child is its header and its last child is its footer.
        View header = refresh.getChildAt(0);
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        // Dragging down from 0 to 300 pulls the header into view and starts a refresh.
        drag(refresh, 0, 300);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Two seconds of looper time let the refresh end and the header hide.
        idleFor(Duration.ofSeconds(2));
        assertEquals("the refresh ends", View.GONE, header.getVisibility());
        // Scrolling far past the end leaves the list at its bottom, so the upward drag starts
        // loading more instead of being taken by the list.
        list.scrollBy(0, 100000);
        drag(refresh, 300, 0);
        assertEquals(View.VISIBLE, footer.getVisibility());
        idleFor(Duration.ofSeconds(2));
        assertEquals("loading more ends", View.GONE, footer.getVisibility());

        // Rows and screens are paired by index, and waitForStart takes each start before the next
        // row is tapped.
        int[] rows = {R.id.layout_myWallet_bankCard, R.id.layout_myWallet_recharge, R.id.layout_myWallet_withdrawal,
                R.id.tv_myWallet_assets, R.id.iv_myWallet_setting};
        List<Class<? extends Activity>> screens = Arrays.asList(MyBankCardActivity.class, WalletRechargeActivity.class,
                WalletWithdrawalActivity.class, PayDownPaymentActivity.class, PaymentPwdSettingActivity.class);
        for (int k = 0; k < rows.length; k++) {
            click(wallet.findViewById(rows[k]));
            waitForStart(screens.get(k));
        }
        // Exit finishes the activity, and the controller then completes its lifecycle.
        click(wallet.findViewById(R.id.iv_myWallet_exit));
        assertTrue(wallet.isFinishing());
        home.pause().stop().destroy();
    }

    @Test
    public void bankCardsOpenTheirDetailAndTheAddRow() {
        MyBankCardActivity cards = openBankCards();
        RecyclerView list = cards.findViewById(R.id.rv_myBankCard_list);
        // The add row is last, at position 3, after the three cards.
        assertEquals("3 cards and the add row", 4, list.getAdapter().getItemCount());
        assertEquals("招商银行", text(row(list, 1), R.id.tv_itemBankCard_bankName));
        // Only the last four digits are shown: the card number 1234456778910001 appears as 0001.
        assertEquals("0001", text(row(list, 1), R.id.tv_itemBankCard_cardNum));
        click(row(list, 1));
        // The detail page receives the whole card under cardInfo.
        MyBankCardBean card = (MyBankCardBean) waitForStart(MyBankCardDetailActivity.class).getSerializableExtra("cardInfo");
        assertEquals("1234456778910001", card.getBankNum());
        // The click handler is on the card view inside the add row, not on the row itself.
        click(row(list, 3).findViewById(R.id.cardView_myBankCard_addNew));
        waitForStart(BindingBankCardActivity.class);
    }

    /**
     * At xxhdpi the density is 3, so a height scaled by density would differ clearly from the real
     * one.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void cardDetailSwapsToTheCodePanelAndBackLeavesIt() {
        click(row(openBankCards().findViewById(R.id.rv_myBankCard_list), 2));
        MyBankCardDetailActivity detail = launchNext(MyBankCardDetailActivity.class);
        assertEquals("0002", text(detail.getWindow().getDecorView(), R.id.tv_itemBankCard_cardNum));
        View unbind = detail.findViewById(R.id.layout_myBankCardDetail_unbindBody);
        View verify = detail.findViewById(R.id.layout_myBankCardDetail_verifyBody);
        // One second lets any opening animation settle; the code panel starts with a height of 0.
        idleFor(Duration.ofSeconds(1));
        assertEquals("the code panel starts closed", 0, verify.getLayoutParams().height);

        // Unbinding swaps the panels: after a second the code panel is visible and the unbind
        // panel invisible.
        click(detail.findViewById(R.id.qbtn_myBankCardDetail_unbind));
        idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, verify.getVisibility());
        assertEquals(View.INVISIBLE, unbind.getVisibility());
        // opened to its own height, not that height times the screen density
        verify.measure(View.MeasureSpec.makeMeasureSpec(verify.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(verify.getMeasuredHeight(), verify.getLayoutParams().height, 2);

        // The first back press is consumed: it swaps back to the unbind panel without finishing
        // the page.
        assertTrue(detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, unbind.getVisibility());
        assertFalse(detail.isFinishing());
        // With the code panel already closed, the second back press finishes the page.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bindingACardNamesTheBankAndCountsDown() {
        click(row(openBankCards().findViewById(R.id.rv_myBankCard_list), 3).findViewById(R.id.cardView_myBankCard_addNew));
        BindingBankCardActivity bind = launchNext(BindingBankCardActivity.class);
        EditText number = bind.findViewById(R.id.et_bindingBankCard_carNum);
        // Digits are appended one at a time so the formatting runs on every change; 16 digits end
        // up as four groups of four.
        for (char digit : "6225880012345678".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        assertEquals("6225 8800 1234 5678", number.getText().toString());
        // The bank name and logo come from the card number's prefix.
        assertEquals("招商银行", text(bind.getWindow().getDecorView(), R.id.tv_bindingBankCard_bankName));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.iv_bindingBankCard_bankLogo).getVisibility());

        TextView getCode = bind.findViewById(R.id.tv_bindingBankCard_getVerifyCode);
        // The countdown starts at 59 seconds at once; after 60 seconds of looper time the label
        // returns to its send text.
        click(getCode);
        assertEquals("59秒后重发", getCode.getText().toString());
        idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", getCode.getText().toString());
    }

    @Test
    public void changingThePaymentPasswordConfirmsIt() {
        click(openWallet().get().findViewById(R.id.iv_myWallet_setting));
        PaymentPwdSettingActivity settings = launchNext(PaymentPwdSettingActivity.class);
        assertEquals("修改支付密码", text(settings.getWindow().getDecorView(), R.id.tv_paymentPwdSetting_setting));
        // The setting row opens identity verification first.
        click(settings.findViewById(R.id.layout_paymentPwdSetting_setting));
        VerifyUserIdentityActivity verify = launchNext(VerifyUserIdentityActivity.class);
        TextView getCode = verify.findViewById(R.id.tv_verifyUserIdentity_getCode);
        click(getCode);
        assertEquals("59秒后重发", getCode.getText().toString());
        // After a code is requested, next finishes the verify page and starts the set-password
        // page.
        click(verify.findViewById(R.id.btn_verifyUserIdentity_next));
        assertTrue(verify.isFinishing());

        SetResetPwdActivity set = launchNext(SetResetPwdActivity.class);
        assertEquals("修改支付密码", text(set.getWindow().getDecorView(), R.id.tv_defaultTitle_title));
        // Six digits in the code view move on to the confirm page without any button.
        type(set.findViewById(R.id.pvc_setResetPwd_verifyCode), "246810");
        ConfirmPwdActivity confirm = launchNext(ConfirmPwdActivity.class);
        // The same six digits again complete the change and show the success toast.
        type(confirm.findViewById(R.id.pvc_setResetPwd_verifyCode), "246810");
        assertEquals("支付密码修改成功", lastToast());
        // The confirm page's result goes back to the set page, which then finishes.
        returnResult(confirm, set);
        assertTrue(set.isFinishing());
    }

    @Test
    public void rechargeAndWithdrawalSendACodeOnlyOnceACardIsChosen() {
        // One wallet serves both screens; the recharge screen is never finished before the
        // withdrawal row is tapped.
        MyWalletActivity wallet = openWallet().get();
        click(wallet.findViewById(R.id.layout_myWallet_recharge));
        pickCardThenGetCode(launchNext(WalletRechargeActivity.class), R.id.et_walletRecharge_amount,
                R.id.layout_walletRecharge_selectBankCard, R.id.tv_walletRecharge_bankCardInfo,
                R.id.tv_walletRecharge_sendPhone, R.id.tv_walletRecharge_getVerifyCode);
        click(wallet.findViewById(R.id.layout_myWallet_withdrawal));
        pickCardThenGetCode(launchNext(WalletWithdrawalActivity.class), R.id.et_walletWithdrawal_amount,
                R.id.layout_walletWithdrawal_selectBankCard, R.id.tv_walletWithdrawal_bankCardInfo,
                R.id.tv_walletWithdrawal_sendPhone, R.id.tv_walletWithdrawal_getVerifyCode);
    }

    /**
     * Recharge and withdrawal share this flow, differing only in their view ids.
     */
    private void pickCardThenGetCode(Activity screen, int amount, int select, int cardInfo, int sendPhone, int getCode) {
        ((EditText) screen.findViewById(amount)).setText("500");
        // With an amount but no card, asking for a code only shows a toast and starts no
        // countdown.
        click(screen.findViewById(getCode));
        assertEquals("请选择银行卡", lastToast());
        assertEquals("no countdown without a card", "发送验证码", text(screen.getWindow().getDecorView(), getCode));

        click(screen.findViewById(select));
        Intent pick = waitForStart(MyBankCardActivity.class);
        // The card list is started with intentType 2; built from that intent, a row tap finishes
        // the list with the card rather than opening the detail page.
        assertEquals(2, pick.getIntExtra("intentType", 0));
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class, pick).setup().get();
        click(row(cards.findViewById(R.id.rv_myBankCard_list), 2));
        returnResult(cards, screen);
        // The chosen card at position 2 is shown with its bank, card type and last four digits,
        // 0002.
        assertEquals("招商银行储蓄卡(0002)", text(screen.getWindow().getDecorView(), cardInfo));

        click(screen.findViewById(getCode));
        // Once a card is chosen, the code is sent and the label names the phone number it went to.
        assertEquals("验证码已发送至13000000000", text(screen.getWindow().getDecorView(), sendPhone));
        assertEquals("59秒后重发", text(screen.getWindow().getDecorView(), getCode));
    }

    @Test
    public void weChatDownPaymentIsCheckedWithTheBackendAndShowsTheResult() {
        ActivityController<PayDownPaymentActivity> pay = openDownPayment();
        View screen = pay.get().getWindow().getDecorView();
        assertEquals("共需支付200元", text(screen, R.id.tv_payDownPayment_totalPay));
        idleFor(Duration.ofSeconds(1));
        // The fifteen-minute limit counts down; any second within 14:5x is accepted, so the exact
        // tick timing does not matter.
        assertTrue(text(screen, R.id.tv_payDownPayment_time).matches("14:5\\d"));

        JsonObject order = payByWeChat(pay);
        // The pay order must carry the logged-in user's id, read from the stored loginVo.
        String userId = JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class).getSysUser().getUserId();
        assertEquals(userId, order.get("userId").getAsString());

        // The order is marked paid while holding the backend's monitor, the same lock any code
        // that synchronizes on the backend uses.
        synchronized (backend()) {
            backend().payOrder(order.get("out_trade_no").getAsString()).addProperty("paid", true);
        }
        // WeChat's reply arrives as a new intent on the existing pay screen; the screen then asks
        // the backend and, finding the order paid, opens the success page.
        pay.newIntent(weChatCallsBack(0));
        PayResultActivity result = launchResult(true);
        assertTrue(pay.get().isFinishing());
        assertEquals("支付结果", text(result.getWindow().getDecorView(), R.id.tv_defaultTitle_title));
        assertEquals("支付成功", text(result.getWindow().getDecorView(), R.id.tv_payResult_status));
    }

    @Test
    public void cardDownPaymentPicksACardThenAsksForThePassword() {
        PayDownPaymentActivity pay = openDownPayment().get();
        RecyclerView methods = pay.findViewById(R.id.rv_payDownPayment_payList);
        // Row 1 of the payment methods is the card; tapping it moves the select icon off row 0.
        click(row(methods, 1));
        assertEquals(View.VISIBLE, row(methods, 1).findViewById(R.id.iv_itemPaymentMethod_select).getVisibility());
        assertEquals(View.INVISIBLE, row(methods, 0).findViewById(R.id.iv_itemPaymentMethod_select).getVisibility());

        // Confirming with the card method opens the card dialog; its close button dismisses it.
        click(pay.findViewById(R.id.tv_payDownPayment_confirmPay));
        Dialog cards = ShadowDialog.getLatestDialog();
        assertTrue(cards instanceof PaymentSelectBankCardDialog);
        click(cards.findViewById(R.id.iv_paymentSelectBankCard_close));
        assertFalse(cards.isShowing());
        click(pay.findViewById(R.id.tv_payDownPayment_confirmPay));
        // The dialog's add row starts card binding.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_paymentSelectBankCard_addNew));
        waitForStart(BindingBankCardActivity.class);

        click(pay.findViewById(R.id.tv_payDownPayment_confirmPay));
        cards = ShadowDialog.getLatestDialog();
        RecyclerView list = cards.findViewById(R.id.rv_paymentSelectBankCard_list);
        // The dialog lists 5 cards with the first checked; tapping row 3 moves the check to it.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_itemPaySelectBankCard_check).getVisibility());
        click(row(list, 3));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_itemPaySelectBankCard_check).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_itemPaySelectBankCard_check).getVisibility());
        // Confirming the card closes this dialog and opens the password dialog for the same
        // amount.
        click(cards.findViewById(R.id.tv_paymentSelectBankCard_confirm));
        assertFalse(cards.isShowing());

        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof PaymentInputPwdDialog);
        assertEquals("¥200", text(password.getWindow().getDecorView(), R.id.tv_paymentInputPwd_amount));
        // Six digits close the password dialog.
        type(password.findViewById(R.id.pvc_paymentInputPwd_code), "135790");
        assertFalse(password.isShowing());
    }

    @Test
    public void theDownPaymentFailsWhenItsFifteenMinutesRunOut() {
        ActivityController<PayDownPaymentActivity> pay = openDownPayment();
        // Fifteen minutes of looper time run the countdown out, which fails the payment and opens
        // the result page.
        idleFor(Duration.ofMinutes(15));
        PayResultActivity result = launchResult(false);
        assertTrue(pay.get().isFinishing());
        assertEquals("支付结果", text(result.getWindow().getDecorView(), R.id.tv_defaultTitle_title));
        assertEquals("支付失败", text(result.getWindow().getDecorView(), R.id.tv_payResult_status));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void anUnpaidOrderIsAskedTenMoreTimesThenFails() {
        ActivityController<PayDownPaymentActivity> pay = openDownPayment();
        payByWeChat(pay);
        // WeChat reports success, but the order was never marked paid, so the screen keeps asking
        // the backend.
        pay.newIntent(weChatCallsBack(0));
        long start = SystemClock.uptimeMillis();
        Intent[] next = new Intent[1];
        // Each poll idles 100 ms and then takes the next started intent, so the loop stops at the
        // first page started.
        idleUntil("the result page", () -> {
            idleFor(Duration.ofMillis(100));
            next[0] = nextStarted();
            return next[0] != null;
        });
        assertEquals(PayResultActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(next[0].getBooleanExtra("isPaySuccess", true));
        // Ten unpaid answers, a second apart, must pass before the failure page opens, so at least
        // 10,000 ms of uptime elapse.
        assertTrue("ten retries, a second apart", SystemClock.uptimeMillis() - start >= 10_000);
    }

    @Test
    public void theCardPrefixNamesTheBank() {
        List<String> heard = new ArrayList<>();
        // The widget is made on its own, with no activity, and reports each text change to the
        // listener.
        BandCardEditText number = new BandCardEditText(RuntimeEnvironment.getApplication());
        number.setBankCardListener(new BandCardEditText.BankCardListener() {
            @Override
            public void success(String bankName) {
                heard.add(bankName);
            }

            @Override
            public void failure() {
                heard.add("?");
            }
        });
        // Five digits name no bank, so failure is reported.
        number.setText("62284");
        number.setText("622848123456789012345");
        // 21 digits are grouped in fours with the remainder last: five groups of 4, 4, 4, 4 and 3.
        assertEquals("6228 4812 3456 7890 123", number.getText().toString());
        number.setText("6217001234");
        number.setText("9999991234");
        // One report per setText call: failure, two banks, then failure for an unknown prefix.
        assertEquals(Arrays.asList("?", "中国农业银行", "中国建设银行", "?"), heard);
    }

    @Test
    public void theSecondEntryMustMatchTheFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // With firstRun stored as false, the app is started from its launcher intent before the
        // confirm page is reached by route.
        PreferenceStore.putBooleanValue("firstRun", false);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // verifyType 0 with paymentPwd set to the first entry that the second entry must match.
        ARouter.getInstance().build("/wallet/confirmPwdActivity")
                .withInt("verifyType", 0).withString("paymentPwd", "112233").navigation();
        ConfirmPwdActivity confirm = launchNext(ConfirmPwdActivity.class);
        PhoneVerifyCode code = confirm.findViewById(R.id.pvc_setResetPwd_verifyCode);
        // A mismatch shows the failure toast and keeps the page open.
        type(code, "112234");
        assertEquals("支付密码设置失败", lastToast());
        assertFalse(confirm.isFinishing());
        // Clearing the view lets the next six digits start a fresh entry.
        code.clearView();
        type(code, "112233");
        assertEquals("支付密码设置成功", lastToast());
        // A matching entry finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }

    // ---------------------------------------------------------------- helpers

    /** From the start to the me tab, then the wallet row. */
    private static ActivityController<MyWalletActivity> openWallet() {
        MainActivity main = logInToMain();
        CommonTabLayout tabs = main.findViewById(R.id.ctl_main_bottomTab);
        // The tab layout's first child holds the tab views; index 3 is the me tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        // The me tab's view appears only after the tab switch has run, so its wallet row is polled
        // for.
        idleUntil("the me tab", () -> main.findViewById(R.id.layout_me_enterWallet) != null);
        View wallet = main.findViewById(R.id.layout_me_enterWallet);
        assertTrue(wallet.isShown());
        click(wallet);
        // The wallet is built from the captured start intent and returned as a controller, so
        // callers can drive its lifecycle.
        return Robolectric.buildActivity(MyWalletActivity.class, waitForStart(MyWalletActivity.class)).setup();
    }

    private static MyBankCardActivity openBankCards() {
        click(openWallet().get().findViewById(R.id.layout_myWallet_bankCard));
        return launchNext(MyBankCardActivity.class);
    }

    private static ActivityController<PayDownPaymentActivity> openDownPayment() {
        click(openWallet().get().findViewById(R.id.tv_myWallet_assets));
        return Robolectric.buildActivity(PayDownPaymentActivity.class, waitForStart(PayDownPaymentActivity.class)).setup();
    }

    /** Confirms the selected WeChat method; returns the order that the stand-in made. */
    private static JsonObject payByWeChat(ActivityController<PayDownPaymentActivity> pay) {
        click(pay.get().findViewById(R.id.tv_payDownPayment_confirmPay));
        // The pay order is made asynchronously; this waits for the backend to record it.
        idleUntil("the pay order", () -> backend().lastPayOrder() != null);
        JsonObject order = backend().lastPayOrder();
        // The order sent to the backend carries amount 1, whatever total the screen shows.
        assertEquals("1", order.get("amount").getAsString());
        // Waiting for the SDK's failure log makes sure its pay call has ended before the test goes
        // on.
        idleUntil("the SDK to report that WeChat is missing", () -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.contains("pay fail")));
        return order;
    }

    /**
     * WeChat's side after a payment: it opens the app's wxapi.WXPayEntryActivity with the result,
     * which hands it to the pay screen. Returns the intent that the pay screen gets.
     */
    private static Intent weChatCallsBack(int errCode) {
        // The reply is built as the SDK builds one: the PayResp is written into a bundle, with the
        // token key added.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The target is the app's own wxapi.WXPayEntryActivity, in the app's package.
        args.targetPkgName = app;
        args.targetClassName = app + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The entry activity forwards the reply and finishes itself straight away.
        assertTrue(launchNext(WXPayEntryActivity.class).isFinishing());
        Intent back = waitForStart(PayDownPaymentActivity.class);
        // The forwarded intent is single-top, so it reaches the open pay screen through newIntent
        // rather than starting a second one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        return back;
    }

    private static PayResultActivity launchResult(boolean success) {
        Intent result = waitForStart(PayResultActivity.class);
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(success, result.getBooleanExtra("isPaySuccess", !success));
        // Both outcome tests reach this page from the WeChat method, so the pay method must be
        // WeChat.
        assertEquals("微信", result.getStringExtra("payMethod"));
        return Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
    }

    /** Types a code digit by digit into a PhoneVerifyCode's input. */
    private static void type(PhoneVerifyCode code, String digits) {
        // The input is the code view's last child; each digit is appended on its own so the view
        // reacts per digit.
        EditText input = (EditText) code.getChildAt(code.getChildCount() - 1);
        for (char digit : digits.toCharArray()) {
            input.append(String.valueOf(digit));
        }
        idle();
    }

    /** Hands the result that `from` finished with to `to`, as the system does when `from` closes. */
    private static void returnResult(Activity from, Activity to) {
        // Only a page that has finished has a final result to hand on.
        assertTrue(from.isFinishing());
        // The finished page's own intent serves as the request that the receiver matches.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // The list is laid out only when the holder is missing, so rows that are already bound are
        // left as they are.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drawn up or down the view, from one height to another. */
    private static void drag(View view, int fromY, int toY) {
        // One down event, four moves 20 ms apart at quarter steps, then up at 100 ms; dragging
        // from 0 to 300 moves through 75, 150, 225 and 300.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * step / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idling lets the view's reaction to the gesture run before the caller checks it.
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due within
     * it.
     */
    private static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
