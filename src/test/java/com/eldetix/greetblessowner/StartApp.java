/*
 * Drives the app from its launcher intent through the first-run privacy dialog, the login and the
 * main screen's tabs in one Robolectric test. At each screen it prints the visible texts and
 * writes a PNG. run() sets the order of the steps and uses AppTestSupport for the taps and the
 * waits. After each step it calls show(), which idles the main looper, gathers texts through the
 * recursive collect() and draws the view into a bitmap. The shot field numbers the pictures in the
 * order show() runs, so the file names sort in visiting order.
 */
package com.eldetix.greetblessowner;

import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.fillLogin;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetix.greetblessowner.ui.activity.LoginActivity;
import com.eldetix.greetblessowner.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start command (README): starts the backend stand-in, creates the app from its
 * manifest in its host (Robolectric), launches the launcher activity and follows the app as a
 * user would: privacy dialog, agree, login screen, log in with the code the stand-in logs
 * (phone: -Dphone, default the seeded account), main screen and its tabs. Each screen it reaches
 * is printed (activity and visible texts) and saved as target/screens/NN-name.png.
 * Run: mvn -q test -Dtest=StartApp [-Dphone=13800000000]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Incremented before each file name is formatted, so the first picture is 01 and later ones
     * follow in call order.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in at " + AppTestSupport.backend().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package manager rather than being built by hand, so
        // whatever activity the manifest marks as launcher is what starts. setup() then takes it
        // through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        show(splash, "splash");
        // A dialog that is null or not showing skips the agree tap, and the run goes straight on
        // to wait for the login screen.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            show(privacy.getWindow().getDecorView(), "privacy dialog");
            System.out.println("> tap 同意");
            click(privacy.findViewById(R.id.tvPositive));
        }
        LoginActivity login = launchNext(LoginActivity.class);
        show(login, "login");
        // The phone comes from the -Dphone system property; without it the seeded account logs in,
        // so a plain run needs no setup.
        String phone = System.getProperty("phone", AppTestSupport.SEEDED_PHONE);
        System.out.println("> type " + phone + ", the captcha, get code, the SMS code, tick the agreement");
        fillLogin(login, phone);
        show(login, "login filled");
        System.out.println("> tap 登录");
        click(login.findViewById(R.id.tvLogin));
        MainActivity main = launchNext(MainActivity.class);
        // The condition is always false, so this call waits out its full limit rather than for a
        // state, giving the screen's requests time before it is drawn.
        AppTestSupport.idleUntil("the main screen's data", () -> false, 2000);
        show(main, "main");
        ViewGroup tabs = main.findViewById(R.id.ctl_main_bottomTab);
        // The loop taps children 1, 2 and 3 of the bar's first child. A layout without the bar
        // gives null, which skips the loop entirely.
        for (int i = 1; tabs != null && i < 4; i++) {
            View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
            System.out.println("> tap tab " + i);
            click(tab);
            AppTestSupport.idleUntil("the tab's data", () -> false, 1500);
            show(main, "main tab " + i);
        }
    }

    private void show(Activity activity, String name) throws Exception {
        // The label gets the activity's simple class name appended, e.g. "login" on LoginActivity
        // becomes "login (LoginActivity)".
        show(activity.getWindow().getDecorView(), name + " (" + activity.getClass().getSimpleName() + ")");
    }

    private void show(View root, String name) throws Exception {
        // Idling first runs pending posts and layout, so the texts and the picture show the screen
        // after the last tap.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // A view not laid out yet reports 0, and createBitmap rejects a zero size. The 720x1280
        // default matches the configured 360x640dp at xhdpi (2x).
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap is transparent, so areas no view paints would otherwise come out
        // see-through.
        bitmap.eraseColor(Color.WHITE);
        // Real pixels come from the NATIVE graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Runs of characters other than letters and digits become one dash: with shot at 2, "login
        // (LoginActivity)" gives 02-login-LoginActivity-.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9]+", "-")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + file);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view, or one clipped off screen entirely, is skipped together with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and kept texts are trimmed. The order is depth-first, in
            // child order.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
