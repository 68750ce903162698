package com.eldetix.greetblessowner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldetix.greetblessowner.ui.activity.LoginActivity;
import com.eldetix.greetblessowner.ui.activity.RegisterActivity;
import com.eldetix.greetblessowner.ui.activity.SplashActivity;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.eldetix.stub.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the backend stand-in at the address the build's backend.url names, the main
 * looper run until a condition holds (requests run on real threads against the stand-in), and the
 * activity that the app started last, launched as the system would.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static BackendServer backend() {
        BackendServer server = BackendServer.current();
        if (server == null) {
            server = BackendServer.start(URI.create(System.getProperty("backend.url")).getPort());
        }
        return server;
    }

    public static void idleUntil(String what, BooleanSupplier condition) {
        idleUntil(what, condition, -1);
    }

    /** With a timeout in ms, it returns quietly when the time runs out (a pause, not a check). */
    public static void idleUntil(String what, BooleanSupplier condition, long timeout) {
        long end = System.currentTimeMillis() + (timeout < 0 ? 15000 : timeout);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (timeout >= 0 && System.currentTimeMillis() >= end) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class and launches it. */
    public static <T extends Activity> T launchNext(Class<T> type) {
        return Robolectric.buildActivity(type, waitForStart(type)).setup().get();
    }

    /** Waits for the app to start an activity of the given class; returns its intent. */
    public static Intent waitForStart(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        idleUntil(type.getSimpleName() + " to start", () -> {
            Intent intent = nextStarted();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = nextStarted();
            }
            next[0] = intent;
            return intent != null;
        });
        assertNotNull(next[0]);
        return next[0];
    }

    /** The register screen's form, filled as fillLogin fills the login screen. */
    public static void fillRegister(RegisterActivity register, String phone, String inviteCode) {
        ImageView captcha = register.findViewById(R.id.img_register_picCode);
        idleUntil("the captcha", () -> captcha.getDrawable() != null);
        ((EditText) register.findViewById(R.id.et_register_userName)).setText(phone);
        ((EditText) register.findViewById(R.id.et_register_vefifycode)).setText(BackendServer.lastCaptchaCode());
        click(register.findViewById(R.id.tv_register_getCode));
        idleUntil("the SMS code", () -> BackendServer.lastSmsCode(phone) != null);
        ((EditText) register.findViewById(R.id.et_register_smsCode)).setText(BackendServer.lastSmsCode(phone));
        ((EditText) register.findViewById(R.id.et_register_inviteCode)).setText(inviteCode);
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
    }

    /**
     * Fills the login screen as a user does: the captcha that the stand-in drew, "get code", the
     * SMS code that it logged, the agreement box.
     */
    public static void fillLogin(LoginActivity login, String phone) {
        ImageView captcha = login.findViewById(R.id.imgPicCode);
        idleUntil("the captcha", () -> captcha.getDrawable() != null);
        ((EditText) login.findViewById(R.id.etUserName)).setText(phone);
        ((EditText) login.findViewById(R.id.etVefifycode)).setText(BackendServer.lastCaptchaCode());
        click(login.findViewById(R.id.tvGetCode));
        idleUntil("the SMS code", () -> BackendServer.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.etSmsCode)).setText(BackendServer.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
    }

    /**
     * From the program's start (a later run, so no privacy dialog) through the login screen to
     * the main screen, with the account the stand-in seeds.
     */
    public static MainActivity logInToMain() {
        backend();
        PreferenceStore.putBooleanValue("firstRun", false);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        LoginActivity login = launchNext(LoginActivity.class);
        fillLogin(login, SEEDED_PHONE);
        click(login.findViewById(R.id.tvLogin));
        return launchNext(MainActivity.class);
    }

    public static final String SEEDED_PHONE = "13800000000";

    /**
     * Taps a view and runs the main looper, as a user's tap would be followed by the frame; the
     * ButterKnife click debounce re-enables clicks from a posted task.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text; utilcode's ToastUtils puts it in the toast's own view. */
    /**
     * At a test's end: lets replies still on their way land and run while the app is still up, so
     * they don't reach the next test's start.
     */
    public static void settle() {
        idleUntil("replies in flight", () -> false, 300);
    }

    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) {
            text = ((TextView) toast.getView().findViewById(android.R.id.message)).getText();
        }
        return text == null ? null : text.toString();
    }
}
