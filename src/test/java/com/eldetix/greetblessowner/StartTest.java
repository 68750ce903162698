/*
 * Checks the program's start in four steps. The application object must be App and the manifest's
 * launcher must be SplashActivity. On a first run a CommonDialog appears, and agreeing opens the
 * login screen. Refusing brings a second prompt that can either return to the dialog or exit. A
 * stored firstRun of false skips the dialog. Each test launches through launch(), which starts
 * from a reset backend, and AppTestSupport.settle() runs after it.
 */
package com.eldetix.greetblessowner;

import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.eldetix.greetblessowner.app.App;
import com.eldetix.greetblessowner.helper.CommonDialog;
import com.eldetix.greetblessowner.ui.activity.LoginActivity;
import com.eldetix.greetblessowner.ui.activity.SplashActivity;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start: the app from its manifest, the launcher activity, the privacy dialog on a
 * first run and the routing after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        // Each test starts from a reset backend, so state recorded by an earlier test does not
        // carry over.
        AppTestSupport.backend().reset();
    }

    /**
     * Checks the application class and the launcher target before building. A wrong manifest
     * therefore fails here rather than at a later tap. setup() runs the splash up to resumed, and
     * that is when it shows its dialog or routes on.
     */
    static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunAgreeOpensLogin() {
        launch();
        // getLatestDialog is the most recently shown dialog, so it is the privacy dialog only
        // because nothing else showed during setup.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof CommonDialog);
        assertTrue(privacy.isShowing());
        click(privacy.findViewById(R.id.tvPositive));
        // The agree tap must close the dialog itself before the login screen is expected.
        assertFalse(privacy.isShowing());

        LoginActivity login = launchNext(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.etUserName).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvLogin).getVisibility());
    }

    @Test
    public void refusingAsksAgainAndConfirmExits() {
        Activity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        click(privacy.findViewById(R.id.tvNegative));
        // The refusal opens a second dialog; assertNotSame shows the latest dialog really changed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmCancelDialog);
        assertNotSame(privacy, confirm);

        // cancel closes only the prompt: the policy dialog stays for another choice
        click(confirm.findViewById(R.id.tv_dialogConfirmCancel_cancel));
        assertFalse(confirm.isShowing());
        assertTrue(privacy.isShowing());
        // The splash is still alive after cancel, so the user can still agree.
        assertFalse(splash.isFinishing());

        click(privacy.findViewById(R.id.tvNegative));
        // The second refusal's prompt is confirmed this time. That closes the privacy dialog and
        // finishes the splash, leaving the app.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialogConfirmCancel_confirm));
        assertFalse(privacy.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunSkipsTheDialogAndRoutesOn() {
        // A stored firstRun of false marks a later run; the splash then shows no dialog and routes
        // straight on to the login.
        PreferenceStore.putBooleanValue("firstRun", false);
        launch();
        // The value must be null, not merely closed, because no dialog at all may be created in
        // this test.
        assertTrue(ShadowDialog.getLatestDialog() == null);
        launchNext(LoginActivity.class);
    }
}
