/*
 * Exercises MainActivity after login under Robolectric against BackendServer: the four bottom tabs
 * and their pages, the dictionaries and registration id fetched on entry, the version update
 * dialog, the company audit dialog, exit on double back, the home shortcuts and the expired-token
 * return to login. Most tests enter through AppTestSupport.logInToMain; openMain re-enters later
 * through SplashActivity with the login already stored, which lets one test publish several
 * versions in turn. Dialogs are found through ShadowDialog and started activities through
 * AppTestSupport.waitForStart and nextStarted. The backend is reset before, and
 * AppTestSupport.settle runs after, every test.
 */
package com.eldetix.greetblessowner;

import static com.eldetix.greetblessowner.AppTestSupport.SEEDED_PHONE;
import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static com.eldetix.greetblessowner.AppTestSupport.logInToMain;
import static com.eldetix.greetblessowner.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldetix.greetblessowner.cache.AppData;
import com.eldetix.greetblessowner.helper.CommonDialog;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.ui.activity.LoginActivity;
import com.eldetix.greetblessowner.ui.activity.PersonActivity;
import com.eldetix.greetblessowner.ui.activity.RegisterActivity;
import com.eldetix.greetblessowner.ui.activity.SplashActivity;
import com.eldetix.greetblessowner.ui.fragment.CarFragment;
import com.eldetix.greetblessowner.ui.fragment.HomeFragment;
import com.eldetix.greetblessowner.ui.fragment.MeFragment;
import com.eldetix.greetblessowner.ui.fragment.SendOrderFragment;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.network.vo.LoginVo;
import com.flyco.tablayout.CommonTabLayout;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.valsavan.base.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The main screen after login: tabs, the app data fetched on entering, the version update, the
 * audit check, the exit on back, the home tab and the expired token.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        backend().reset();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A later start with the stored login: the launcher goes straight to the main screen. */
    private static MainActivity openMain() {
        // Builds SplashActivity with the launcher intent, as the system would on a tap of the app
        // icon; it relies on a login stored earlier in the same test, so call it only after
        // logInToMain or registration.
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        return launchNext(MainActivity.class);
    }

    /** The showing dialog of the type that opened last, once there is one. */
    private static <T extends Dialog> T showing(Class<T> type) {
        // One-element array because the lambda can only capture effectively final locals but must
        // hand back what it found.
        Dialog[] found = new Dialog[1];
        idleUntil(type.getSimpleName(), () -> {
            // Scans every dialog ever shown and keeps overwriting found[0], so the last matching
            // dialog still showing wins over older ones of the same type.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) found[0] = d;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.vp_main_body);
    }

    private static Fragment page(MainActivity main) {
        ViewPager pager = pager(main);
        // Uses the pager's current item index to ask its adapter for the fragment at that
        // position, so the result follows tab taps.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static void tapTab(MainActivity main, int position) {
        CommonTabLayout tabs = main.findViewById(R.id.ctl_main_bottomTab);
        // The tab layout's first child is the container holding one view per tab, so position
        // indexes that container; clicking that view is what a user tap does.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
    }

    private static int icon(CommonTabLayout tabs, int position) {
        // Reads the resource id the drawable was loaded from, which lets the test tell checked
        // from unchecked icons without comparing bitmaps.
        return shadowOf(tabs.getIconView(position).getDrawable()).getCreatedFromResId();
    }

    private static LoginVo storedLogin() {
        // Parses the login JSON the app stored in PreferenceStore; an empty string is passed as
        // the default when nothing is stored.
        return JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class);
    }

    @Test
    public void mainShowsFourTabsAndATapShowsItsPage() {
        MainActivity main = logInToMain();
        CommonTabLayout tabs = main.findViewById(R.id.ctl_main_bottomTab);
        // Four tabs in the order home, send order, car, me; the title and icon checks below follow
        // that order.
        assertEquals(4, tabs.getTabCount());
        int[] titles = {R.string.tab_home, R.string.tab_send_order, R.string.tab_car, R.string.tab_me};
        for (int i = 0; i < 4; i++) {
            assertEquals(text(titles[i]), tabs.getTitleView(i).getText().toString());
        }
        // At start tab 0 shows its checked icon and tab 3 its unchecked one; after tapping tab 3
        // the two swap.
        assertEquals(R.mipmap.main_home_check, icon(tabs, 0));
        assertEquals(R.mipmap.main_me_uncheck, icon(tabs, 3));
        assertTrue(page(main) instanceof HomeFragment);
        tapTab(main, 3);
        assertEquals(3, tabs.getCurrentTab());
        assertEquals(R.mipmap.main_home_uncheck, icon(tabs, 0));
        assertEquals(R.mipmap.main_me_check_driver, icon(tabs, 3));
        assertTrue(page(main) instanceof MeFragment);
        assertTrue(page(main).isResumed());
        tapTab(main, 0);
        assertTrue(page(main) instanceof HomeFragment);
    }

    @Test
    public void enteringMainSendsTheRegistrationIdAndKeepsTheAppData() {
        logInToMain();
        // The dictionaries arrive asynchronously after entering main, so the test idles until all
        // five lists in AppData are non-null before checking sizes.
        idleUntil("the dictionaries", () -> AppData.getInstance().getHandleModles() != null
                && AppData.getInstance().getCarLength() != null && AppData.getInstance().getCarTypes() != null
                && AppData.getInstance().getGoodsNames() != null && AppData.getInstance().getPackageTypes() != null);
        // These sizes and the third car type's label are what the backend serves; they change with
        // its data.
        assertEquals(6, AppData.getInstance().getCarLength().size());
        assertEquals("厢式", AppData.getInstance().getCarTypes().get(2).getDictLabel());
        assertEquals(4, AppData.getInstance().getHandleModles().size());
        assertEquals(4, AppData.getInstance().getCityList().size());
        assertEquals(5, CityListLoader.getInstance().getCityListData().size());
        // The registration id must be stored locally and also reported to the backend for the
        // seeded phone, and the two must match.
        String id = PreferenceStore.getStringValue("registrationId", "");
        assertFalse(id.isEmpty());
        assertEquals(id, backend().registrationId(SEEDED_PHONE));
    }

    @Test
    public void updateNowDownloadsTheServedFileAndAsksToInstallIt() {
        // The storage permissions are granted up front so the download can write the APK file
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Publishes a newer version whose dialog shows "1.2"; with "0" as the third argument the
        // update stays optional (cancelable), and the final true has the backend serve the file.
        backend().publishVersion(2, 1, "0", true);
        MainActivity main = logInToMain();
        CommonDialog update = showing(CommonDialog.class);
        assertEquals("1.2", ((TextView) update.findViewById(R.id.tvVersionName)).getText().toString());
        assertTrue(shadowOf(update).isCancelable());
        // Choosing update closes the dialog and opens a progress dialog, found as the latest
        // dialog by its progress bar.
        click(update.findViewById(R.id.tvPositive));
        assertFalse(update.isShowing());
        assertNotNull("the progress dialog", ShadowDialog.getLatestDialog().findViewById(R.id.progressbar));

        // After the download an ACTION_VIEW intent with the APK mime type asks the system to
        // install the saved file; an optional update leaves main running.
        Intent install = nextInstall();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(FileUtils.getSaveApkFile(main).length() > 0);
        assertFalse(main.isFinishing());
    }

    private static Intent nextInstall() {
        // Drains the started intents one by one and keeps the first ACTION_VIEW, skipping any
        // other starts queued before it.
        Intent[] found = new Intent[1];
        idleUntil("the install request", () -> {
            Intent i = AppTestSupport.nextStarted();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void forcedAndMinimumVersionUpdatesCannotBeSkipped() {
        // "1" as the third argument makes the update forced: the dialog can't be cancelled and its
        // cancel button finishes main.
        backend().publishVersion(2, 1, "1", true);
        MainActivity main = logInToMain();
        CommonDialog forced = showing(CommonDialog.class);
        assertFalse(shadowOf(forced).isCancelable());
        click(forced.findViewById(R.id.ivNegative));
        assertTrue("cancel exits", main.isFinishing());

        // above the minimum the update is optional: cancel only closes the dialog
        backend().publishVersion(3, 1, "0", true);
        // Each openMain after a publishVersion starts a fresh main that checks the version again.
        main = openMain();
        CommonDialog optional = showing(CommonDialog.class);
        click(optional.findViewById(R.id.ivNegative));
        assertFalse(optional.isShowing());
        assertFalse(main.isFinishing());

        // below the minimum: no skipping, and a failed download shows its toast and exits
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A version below the minimum with the last argument false: the file isn't served, so the
        // download fails with its toast and main finishes.
        backend().publishVersion(4, 2, "0", false);
        main = openMain();
        CommonDialog minimum = showing(CommonDialog.class);
        assertFalse(shadowOf(minimum).isCancelable());
        click(minimum.findViewById(R.id.tvPositive));
        idleUntil("the failure toast", () -> text(R.string.version_apk_download_failure).equals(lastToast()));
        assertTrue(main.isFinishing());

        // below the minimum with the file served: the download can't be cancelled, and handing it over exits
        backend().publishVersion(4, 2, "0", true);
        // Same minimum case with the file served: the progress dialog is not cancelable, and
        // handing the file to the installer finishes main.
        main = openMain();
        click(showing(CommonDialog.class).findViewById(R.id.tvPositive));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        nextInstall();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOwnerNotAuditedIsSentToCertify() {
        // The backend marks the seeded company with audit status "3"; entering main then shows the
        // failure dialog and stores the company in the login JSON.
        backend().review(SEEDED_PHONE, "3");
        MainActivity main = logInToMain();
        ConfirmCancelDialog check = showing(ConfirmCancelDialog.class);
        assertEquals("认证失败", ((TextView) check.findViewById(R.id.tv_dialogConfirmCancel_title)).getText().toString());
        assertEquals("3", storedLogin().getCompany().getAuditStatus());
        assertTrue(PreferenceStore.getStringValue("loginVo", "").contains("深圳市示例物流有限公司"));
        // Confirming the dialog sends the owner to PersonActivity to certify.
        click(check.findViewById(R.id.tv_dialogConfirmCancel_confirm));
        assertNotNull(waitForStart(PersonActivity.class));

        // audited ("2"): the check stays silent
        main.finish();
        // With status "2" main must show no audit dialog; the count taken before reopening limits
        // the check to dialogs shown after it.
        backend().review(SEEDED_PHONE, "2");
        int shown = ShadowDialog.getShownDialogs().size();
        openMain();
        // Waits until the new status reaches the stored login, so the dialog check below runs only
        // after the audit check has had its answer.
        idleUntil("the company info", () -> "2".equals(storedLogin().getCompany().getAuditStatus()));
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(d instanceof ConfirmCancelDialog);
        }
    }

    @Test
    public void aNewOwnerWithoutACompanyIsAskedToAuthenticate() {
        // A new account with no company: registering through the login screen leads to main, whose
        // audit check shows the unauthenticated dialog.
        PreferenceStore.putBooleanValue("firstRun", false);
        StartTest.launch();
        LoginActivity login = launchNext(LoginActivity.class);
        click(login.findViewById(R.id.layout_login_register));
        RegisterActivity register = launchNext(RegisterActivity.class);
        ImageView captcha = register.findViewById(R.id.img_register_picCode);
        // The register screen loads its captcha image asynchronously; filling the form before it
        // arrives would race that load.
        idleUntil("the register screen's captcha", () -> captcha.getDrawable() != null);
        AppTestSupport.fillRegister(register, "13912345678", "100001");
        click(register.findViewById(R.id.tv_register_register));
        launchNext(MainActivity.class);
        ConfirmCancelDialog check = showing(ConfirmCancelDialog.class);
        assertEquals("未认证", ((TextView) check.findViewById(R.id.tv_dialogConfirmCancel_title)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = logInToMain();
        // The first back press only shows the exit hint and starts a two-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(text(R.string.main_exit_hint), lastToast());
        int toasts = ShadowToast.shownToastCount();
        // Idling 2100 ms lets the window lapse, so the second press counts as a first press again
        // and shows one more hint toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.dispatchKeyEvent(back);
        assertEquals("the first press was forgotten", toasts + 1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Only 1500 ms later the window is still open, so the third press finishes main; the final
        // idle lets the delayed reset run before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void homeShowsTheBannersAndItsShortcutsSwitchTabs() {
        MainActivity main = logInToMain();
        HomeFragment home = (HomeFragment) page(main);
        // The banner's first child is its RecyclerView of pages; its adapter appears only once the
        // banner data has loaded, and it then holds three pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) home.getView().findViewById(R.id.banner)).getChildAt(0);
        idleUntil("the banners", () -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getItemCount());

        CommonTabLayout tabs = main.findViewById(R.id.ctl_main_bottomTab);
        // The goods shortcut switches the pager and the tab bar together to index 1, the car
        // shortcut to index 2; tab 0 is tapped in between to return home.
        click(home.getView().findViewById(R.id.llGoodsSrc));
        assertEquals(1, pager(main).getCurrentItem());
        assertEquals(1, tabs.getCurrentTab());
        tapTab(main, 0);
        click(home.getView().findViewById(R.id.llCar));
        assertEquals(2, pager(main).getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void theOtherTabsOpen() {
        MainActivity main = logInToMain();
        tapTab(main, 1);
        // The send-order page holds three inner pages; its radio buttons select inner pages 1 and
        // 2.
        SendOrderFragment sendOrder = (SendOrderFragment) page(main);
        ViewPager orders = sendOrder.getView().findViewById(R.id.mViewPager);
        assertEquals(3, orders.getAdapter().getCount());
        click(sendOrder.getView().findViewById(R.id.rbSendOrderHistory));
        assertEquals(1, orders.getCurrentItem());
        click(sendOrder.getView().findViewById(R.id.rbSendOrderAlways));
        assertEquals(2, orders.getCurrentItem());

        tapTab(main, 2);
        assertTrue(page(main) instanceof CarFragment);
        assertEquals(View.VISIBLE, page(main).getView().findViewById(R.id.rcView).getVisibility());
        tapTab(main, 3);
        assertTrue(page(main) instanceof MeFragment);
        assertNotNull(page(main).getView().findViewById(R.id.tvName));
    }

    @Test
    public void anExpiredTokenReturnsToLoginOnAClearedTask() {
        MainActivity main = logInToMain();
        // Invalidating all tokens makes the next authenticated request, triggered by opening the
        // car tab, fail.
        backend().expireTokens();
        tapTab(main, 2);
        Intent login = waitForStart(LoginActivity.class);
        // Both NEW_TASK and CLEAR_TASK must be set on the login intent, so the back stack is
        // dropped; the token toast, the cleared main flag and finishing main complete the return.
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clear, login.getFlags() & clear);
        assertTrue(ShadowToast.showedToast(text(R.string.token_invalid)));
        assertFalse(PreferenceStore.getBooleanValue("isMain", true));
        assertTrue(main.isFinishing());
    }
}
