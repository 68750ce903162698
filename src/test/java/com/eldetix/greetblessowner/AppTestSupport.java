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
import com.eldetix.greetblessowner.ui.fragment.MeFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.eldetix.greetblessowner.ui.activity.RegisterActivity;
import com.eldetix.greetblessowner.ui.activity.SplashActivity;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import android.content.Intent;
import androidx.core.content.FileProvider;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.eldetix.stub.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.HashMap;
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
        fillCodeForm(register, phone, R.id.img_register_picCode, R.id.et_register_userName, R.id.et_register_vefifycode,
                R.id.tv_register_getCode, R.id.et_register_smsCode, R.id.cb_register_agreement);
        ((EditText) register.findViewById(R.id.et_register_inviteCode)).setText(inviteCode);
    }

    /**
     * The phone, captcha, SMS-code and agreement part that the login and register screens share:
     * waits for the captcha picture, types its code, asks for the SMS code and types the one the
     * stand-in logged.
     */
    private static void fillCodeForm(Activity screen, String phone, int captchaImage, int phoneField, int captchaField,
                                     int getCode, int smsField, int agreement) {
        ImageView captcha = screen.findViewById(captchaImage);
        idleUntil("the captcha", () -> captcha.getDrawable() != null);
        ((EditText) screen.findViewById(phoneField)).setText(phone);
        ((EditText) screen.findViewById(captchaField)).setText(BackendServer.lastCaptchaCode());
        click(screen.findViewById(getCode));
        idleUntil("the SMS code", () -> BackendServer.lastSmsCode(phone) != null);
        ((EditText) screen.findViewById(smsField)).setText(BackendServer.lastSmsCode(phone));
        ((CheckBox) screen.findViewById(agreement)).setChecked(true);
    }

    /**
     * Fills the login screen as a user does: the captcha that the stand-in drew, "get code", the
     * SMS code that it logged, the agreement box.
     */
    public static void fillLogin(LoginActivity login, String phone) {
        fillCodeForm(login, phone, R.id.imgPicCode, R.id.etUserName, R.id.etVefifycode,
                R.id.tvGetCode, R.id.etSmsCode, R.id.cbAgreement);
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

    /** Taps the main screen's me tab and returns its fragment once its view is there. */
    public static MeFragment meTab(MainActivity main) {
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


    /**
     * Taps a view and runs the main looper, as a user's tap would be followed by the frame; the
     * ButterKnife click debounce re-enables clicks from a posted task.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * At a test's end: lets replies still on their way land and run while the app is still up, so
     * they don't reach the next test's start, and drops FileProvider's roots, which it keeps from
     * one test's app folders to the next.
     */
    public static void settle() {
        idleUntil("replies in flight", () -> false, 300);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** The latest toast's text; utilcode's ToastUtils puts it in the toast's own view. */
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
