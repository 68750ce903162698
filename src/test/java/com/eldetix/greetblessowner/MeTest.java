package com.eldetix.greetblessowner;

import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static com.eldetix.greetblessowner.AppTestSupport.logInToMain;
import static com.eldetix.greetblessowner.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.dialog.CommonTipDialog;
import com.eldetix.greetblessowner.dialog.ShareDialog;
import com.eldetix.greetblessowner.helper.CommonDialog;
import com.eldetix.greetblessowner.ui.activity.AboutUsActivity;
import com.eldetix.greetblessowner.ui.activity.FeedBackActivity;
import com.eldetix.greetblessowner.ui.activity.InviteCodeActivity;
import com.eldetix.greetblessowner.ui.activity.LoginActivity;
import com.eldetix.greetblessowner.ui.fragment.MeFragment;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.dialog.ShareFriendsDialog;
import com.eldetix.logisticsbase.widget.FJEditTextCount;
import com.eldetix.module_wallet.ui.activity.MyWalletActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The me tab and the screens it opens, from the program's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private MainActivity main;
    private MeFragment me;

    @Before
    public void openMeTab() {
        backend().reset();
        main = logInToMain();
        me = meTab(main);
    }

    static MeFragment meTab(MainActivity main) {
        // Keeps every tab's view: the goods tab's onDestroyView fails on the AndroidX fragment
        // library (its view is detached first), which is the goods area's to mend.
        ((ViewPager) main.findViewById(R.id.vp_main_body)).setOffscreenPageLimit(3);
        CommonTabLayout tabs = main.findViewById(R.id.ctl_main_bottomTab);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        MeFragment[] me = new MeFragment[1];
        idleUntil("the me tab", () -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFragment && f.getView() != null) me[0] = (MeFragment) f;
            }
            return me[0] != null;
        });
        return me[0];
    }

    private void tap(int id) {
        click(me.getView().findViewById(id));
    }

    private String text(int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return type.cast(dialog);
    }

    @Test
    public void profileShowsTheCompanyItsAuditStateAndTheVersion() {
        idleUntil("the company", () -> text(R.id.tvStatus).equals("已认证"));
        assertEquals("林先生", text(R.id.tvName));
        assertEquals("查看资料", text(R.id.tvEdit));
        assertEquals("1.0", text(R.id.tvVersonName));
        tap(R.id.layout_me_enterWallet);
        waitForStart(MyWalletActivity.class);
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        tap(R.id.linearFeedBack);
        FeedBackActivity feedback = launchNext(FeedBackActivity.class);
        click(feedback.findViewById(R.id.tvSubmit));
        assertEquals("请输入反馈内容", lastToast());
        ((FJEditTextCount) feedback.findViewById(R.id.fjEditSuggestion)).setContentText("希望增加夜间模式");
        click(feedback.findViewById(R.id.tvSubmit));
        idleUntil("the server's answer", () -> "反馈成功".equals(lastToast()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void inviteCodesShowCopyAndShare() {
        tap(R.id.rlInviteCodeOwner);
        assertEquals("货主端邀请", ((TextView) launchNext(InviteCodeActivity.class).findViewById(R.id.tv_inviteCode_title)).getText());
        tap(R.id.rlInviteCode);
        InviteCodeActivity invite = launchNext(InviteCodeActivity.class);
        assertEquals("司机端邀请", ((TextView) invite.findViewById(R.id.tv_inviteCode_title)).getText());
        assertEquals("138000", ((TextView) invite.findViewById(R.id.tv_inviteCode_inviteCode)).getText());
        click(invite.findViewById(R.id.tv_inviteCode_copy));
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("138000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(invite.findViewById(R.id.btn_inviteCode_invite));
        ShareFriendsDialog share = showing(ShareFriendsDialog.class);
        click(share.findViewById(R.id.layout_shareFriends_weixin));
        assertFalse(share.isShowing());
    }

    @Test
    public void shareTheAppNeedsWeChat() {
        tap(R.id.linearShare);
        ShareFriendsDialog share = showing(ShareFriendsDialog.class);
        click(share.findViewById(R.id.layout_shareFriends_weixinMonents));
        assertEquals("请先安装微信", lastToast());
        assertTrue(share.isShowing());

        int[] chosen = new int[1];
        ShareDialog other = new ShareDialog(main, i -> chosen[0] = i);
        other.show();
        click(other.findViewById(R.id.linearShareQr));
        assertEquals(3, chosen[0]);
        CommonTipDialog tip = new CommonTipDialog(main);
        tip.setListener(() -> chosen[0] = 0);
        tip.show();
        click(tip.findViewById(R.id.tv_know));
        assertEquals(0, chosen[0]);
        assertFalse(tip.isShowing() || other.isShowing());
    }

    @Test
    public void customerServiceOpensTheDialer() {
        tap(R.id.rlCustomer);
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-00000000", dial.getDataString());
        CallPhoneDialog call = new CallPhoneDialog(main, "13900000000");
        call.show();
        click(call.findViewById(R.id.tvCallPhone));
        assertEquals(Intent.ACTION_CALL, AppTestSupport.nextStarted().getAction());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        tap(R.id.linearAboutUs);
        AboutUsActivity about = launchNext(AboutUsActivity.class);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_aboutUs_version)).getText());
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheUpdate() {
        tap(R.id.rlVerson);
        idleUntil("the answer", () -> "当前版本已是最新".equals(lastToast()));
        backend().publishVersion(2, 1, "0", true);
        tap(R.id.rlVerson);
        idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals("1.2", ((TextView) showing(CommonDialog.class).findViewById(R.id.tvVersionName)).getText());
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        String token = PreferenceStore.getStringValue("shared_preference_token", "");
        tap(R.id.rlOut);
        click(showing(ConfirmCancelDialog.class).findViewById(R.id.tv_dialogConfirmCancel_confirm));
        Intent login = waitForStart(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", PreferenceStore.getStringValue("shared_preference_token", ""));
        assertFalse(PreferenceStore.getBooleanValue("isMain", true));
        assertTrue(main.isFinishing());
        assertFalse(backend().tokenValid(token));
    }
}
