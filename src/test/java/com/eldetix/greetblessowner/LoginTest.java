/*
 * Drives LoginActivity under Robolectric against BackendServer, which is reset before each test so
 * every test starts from the same backend data and a freshly launched login screen. The tests walk
 * the get-code checks in the order the screen applies them, then the login button (gated by the
 * agreement checkbox), a rejected SMS code, the agreement links and the register path. Success is
 * judged by the next activity started and by the token, login object and main flag written through
 * PreferenceStore. AppTestSupport.settle runs after each test to finish pending work.
 */
package com.eldetix.greetblessowner;

import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.fillLogin;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eldetix.greetblessowner.ui.activity.LoginActivity;
import com.eldetix.greetblessowner.ui.activity.RegisterActivity;
import com.eldetix.greetblessowner.ui.activity.UserAgreementActivity;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in against the backend stand-in: captcha, SMS code, agreement, login and register.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs after every test so that work still queued by one test does not leak into the next.
     */
    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /**
     * A second phone number, used for the get-code checks and for registering a new account, kept
     * apart from AppTestSupport.SEEDED_PHONE.
     */
    private static final String NEW_PHONE = "13912345678";

    private LoginActivity login;

    @Before
    public void openLogin() {
        // The reset comes first so captcha and SMS codes left by an earlier test can't satisfy
        // this one's checks.
        backend().reset();
        PreferenceStore.putBooleanValue("firstRun", false);
        // firstRun is stored as false before StartTest.launch, and launchNext then takes the
        // LoginActivity that launch started.
        StartTest.launch();
        login = launchNext(LoginActivity.class);
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Sets an EditText directly, so any text watchers on the field run as they would for typed
     * input.
     */
    private void type(int id, String value) {
        ((EditText) login.findViewById(id)).setText(value);
    }

    @Test
    public void getCodeChecksItsInputBeforeSending() {
        // Each click below meets the next check in order: empty phone, malformed phone, then a
        // valid phone without a captcha.
        click(login.findViewById(R.id.tvGetCode));
        assertEquals(text(R.string.login_username_isnull), lastToast());
        type(R.id.etUserName, "1380000");
        click(login.findViewById(R.id.tvGetCode));
        assertEquals("手机号码格式不正确", lastToast());
        type(R.id.etUserName, NEW_PHONE);
        click(login.findViewById(R.id.tvGetCode));
        assertEquals(text(R.string.login_piccode_isnul), lastToast());

        // Picks a captcha that surely differs from the last one issued: if BackendServer last
        // issued "0000" it types "1111", otherwise "0000", so the request is sent but refused.
        type(R.id.etVefifycode, "0000".equals(BackendServer.lastCaptchaCode()) ? "1111" : "0000");
        click(login.findViewById(R.id.tvGetCode));
        // Waits on the toast count rather than its text: the three local checks showed three
        // toasts, so a fourth can only be the server's refusal.
        idleUntil("the stand-in's refusal", () -> ShadowToast.shownToastCount() == 4);
        // No SMS code recorded for the number proves the refused captcha stopped the code from
        // being sent.
        assertNull(BackendServer.lastSmsCode(NEW_PHONE));
    }

    @Test
    public void logInWithTheLoggedCodeOpensMain() {
        fillLogin(login, AppTestSupport.SEEDED_PHONE);
        // fillLogin requested a code; the get-code button disables once its countdown starts,
        // which marks a code as issued.
        idleUntil("the countdown", () -> !login.findViewById(R.id.tvGetCode).isEnabled());

        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(false);
        // With the agreement unchecked the screen refuses locally with a toast and no request is
        // made.
        click(login.findViewById(R.id.tvLogin));
        assertEquals(text(R.string.login_top_login), lastToast());

        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        click(login.findViewById(R.id.tvLogin));
        // The login succeeded only if MainActivity was started; the three preferences below are
        // what a logged-in start later relies on.
        Intent main = AppTestSupport.waitForStart(MainActivity.class);
        assertNotNull(main);
        assertFalse(PreferenceStore.getStringValue("shared_preference_token", "").isEmpty());
        assertTrue(PreferenceStore.getStringValue("loginVo", "").contains("token"));
        assertTrue(PreferenceStore.getBooleanValue("isMain", false));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        fillLogin(login, AppTestSupport.SEEDED_PHONE);
        // Same trick as the captcha test: "111111" if the backend's last code for the seeded phone
        // is "000000", else "000000", so the code is always wrong.
        type(R.id.etSmsCode, "000000".equals(BackendServer.lastSmsCode(AppTestSupport.SEEDED_PHONE)) ? "111111" : "000000");
        click(login.findViewById(R.id.tvLogin));
        // The refusal comes from the server asynchronously, so the test idles until a toast with
        // the server's message text appears.
        idleUntil("the refusal", () -> lastToast() != null && lastToast().contains("验证码"));
        assertTrue(PreferenceStore.getStringValue("shared_preference_token", "").isEmpty());
    }

    @Test
    public void agreementSpansOpenTheirPages() {
        TextView agreement = login.findViewById(R.id.tv_login_agreement);
        // The agreement text carries exactly two clickable spans; the first opens
        // UserAgreementActivity with the user-agreement title.
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(agreement);
        UserAgreementActivity page = launchNext(UserAgreementActivity.class);
        assertEquals(text(R.string.user_agreement), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void registerWithAnInviteCode() {
        click(login.findViewById(R.id.layout_login_register));
        RegisterActivity register = launchNext(RegisterActivity.class);
        // Fills the register form with the new phone and an invite code; registering then logs in
        // directly, so MainActivity opens and a token is stored.
        AppTestSupport.fillRegister(register, NEW_PHONE, "100001");
        click(register.findViewById(R.id.tv_register_register));
        assertNotNull(AppTestSupport.waitForStart(MainActivity.class));
        assertFalse(PreferenceStore.getStringValue("shared_preference_token", "").isEmpty());
    }
}
