/*
 * Drives the e-sign flows end to end against the backend, which counts the calls it receives. Each
 * test logs in from the launcher and reaches the quotes through ARouter. It then taps through the
 * confirm dialog, the contract screen and the web pages. A page's step is completed by fetching
 * its confirm link with OkHttp, and a passed face check by posting to FddScanFace's private
 * handler, since the SDK refuses the login. Time on the main looper moves only through pass() and
 * waitFor(), and the polling pages depend on that. Screens built by logIn() and open() are kept in
 * opened, and tearDown destroys them newest first, then clears the goods fragments' static fields.
 */
package com.eldetix.module_fadada;

import static com.eldetix.greetblessowner.AppTestSupport.SEEDED_PHONE;
import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.fillLogin;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.waitForStart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivivia.FddScanFace;
import com.brivivia.FddWebActivity;
import com.eldetix.greetblessowner.MainActivity;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.activity.GoodsDetailActivity;
import com.eldetix.greetblessowner.ui.activity.GoodsTransContractActivity;
import com.eldetix.greetblessowner.ui.activity.LoginActivity;
import com.eldetix.greetblessowner.ui.activity.SplashActivity;
import com.eldetix.greetblessowner.ui.fragment.GoodsOfferContactFragment;
import com.eldetix.greetblessowner.ui.fragment.GoodsOfferQuotedFragment;
import com.eldetix.greetblessowner.ui.fragment.GoodsOfferRescindedFragment;
import com.eldetix.greetblessowner.ui.fragment.MeFragment;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.constants.OfferDriverInfoBean;
import com.eldetix.module_fadada.callback.FadadaCallback;
import com.eldetix.module_fadada.webview.FDDFaceVerifyActivity;
import com.eldetix.stub.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import com.eldetix.greetblessowner.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * E-signing against the backend stand-in, from the goods detail's quoted tab and the me tab: the
 * e-sign account's registration and verification, the transport contract and its signature. The
 * stand-in's e-sign pages carry an <a id="confirm"> link that completes their step, and a face
 * button whose call a test makes as the page's script would. The face SDK stand-in refuses the
 * login (there is no licence): the steps after a passed face check start from the message a passed
 * check hands FddScanFace's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class ESignTest {

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /** A seeded owner with a personal certification and no e-sign account; goods 5005, quote 6005. */
    private static final String PERSONAL = "13700000000";

    /**
     * Controllers in the order they were built. close() destroys one early and leaves removing it
     * to its caller.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        backend().reset();
    }

    @After
    public void tearDown() {
        // Reversed in place so a screen opened on top of another is torn down before the one
        // beneath it, as a back stack would close them.
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            try {
                // The full pause, stop and destroy sequence gives each screen its normal shutdown
                // callbacks, including the onDestroy that leaves the event bus.
                controller.pause().stop().destroy();
            } catch (NullPointerException e) {
                // A goods tab whose onDestroyView fails under AndroidX (the goods area's to mend):
                // off the event bus, as the screen's and the fragments' onDestroy would do.
                FragmentActivity screen = (FragmentActivity) controller.get();
                // The default EventBus is a static instance that outlives the screen, so leftover
                // subscribers would still receive events posted later.
                for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                    EventBus.getDefault().unregister(fragment);
                }
                EventBus.getDefault().unregister(screen);
            }
        }
        // Static fields outlive the destroyed screens and this test instance; setting them to null
        // keeps a later test from reaching this test's fragments through them.
        GoodsOfferContactFragment.instance = null;
        GoodsOfferQuotedFragment.instance = null;
        GoodsOfferRescindedFragment.instance = null;
    }

    @Test
    public void confirmingAQuoteRegistersVerifiesAndOpensTheContract() {
        logIn(PERSONAL);
        confirmQuote(quotes("5005"));
        // not registered: registered, then the personal verification page
        FddWebActivity page = open(FddWebActivity.class);
        // intentType 0 marks the verification page; the signing page comes with 1. goodsId carries
        // the goods the confirmed quote belongs to.
        assertEquals(0, page.getIntent().getIntExtra("intentType", -1));
        assertEquals("5005", page.getIntent().getStringExtra("goodsId"));
        String url = page.getIntent().getStringExtra("webUrl");
        assertTrue(url, url.contains("fdd/page/verify?transactionNo="));
        // face() makes the page's startFace call and waits for the refusal. passed() then posts
        // the success message, after which the page starts polling fdd/findVerifyInfo.
        passed(face(page));
        // Two polls with the page still open show that it keeps asking while the backend holds no
        // completed verification.
        waitFor("the polls", () -> backend().calls("fdd/findVerifyInfo") >= 2);
        assertFalse(page.isFinishing());
        // Fetching the confirm link completes the verification on the backend; the next poll sees
        // it and the page finishes itself.
        assertTrue(confirm(url).contains("认证成功"));
        waitFor("the page to close", page::isFinishing);
        // 8230: the quoted tab asks for the contract again
        GoodsTransContractActivity contract = open(GoodsTransContractActivity.class);
        assertTrue(contract.getIntent().getStringExtra("contractUrl").contains("fdd/page/contract?transactionNo="));
        // The quote's price id travels in the serialized offerDriverInfo extra; 6005 is the seeded
        // quote of goods 5005.
        assertEquals("6005", ((OfferDriverInfoBean) contract.getIntent().getSerializableExtra("offerDriverInfo")).getPriceId());
        assertEquals("确认合同", text(contract.getWindow().getDecorView(), R.id.tv_goodsTransContract_confirm));
    }

    @Test
    public void theContractIsSignedOnTheSigningPage() {
        // The flags are registered, verified and not authorised, so confirming the quote skips the
        // verification page and opens the contract screen directly.
        backend().fddAccount(PERSONAL, true, true, false);
        logIn(PERSONAL);
        RecyclerView quotes = quotes("5005");
        confirmQuote(quotes);
        GoodsTransContractActivity contract = open(GoodsTransContractActivity.class);
        View screen = contract.getWindow().getDecorView();
        // The contract screen fills its order fields after a request, so the test waits for the
        // order number before reading the other fields.
        waitFor("the order", () -> "运单号：5005".equals(text(screen, R.id.tv_goodsTransContract_orderNo)));
        assertEquals("¥1600.0", text(screen, R.id.tv_goodsTransContract_totalPrice));
        assertEquals("王师傅", text(screen, R.id.tv_goodsTransContract_userName));

        click(contract.findViewById(R.id.tv_goodsTransContract_confirm));
        FddWebActivity page = open(FddWebActivity.class);
        // intentType 1 is the signing page, and its URL must end with result_type=1.
        assertEquals(1, page.getIntent().getIntExtra("intentType", -1));
        String url = page.getIntent().getStringExtra("webUrl");
        assertTrue(url, url.contains("fdd/page/sign?transactionNo=") && url.endsWith("&result_type=1"));
        passed(face(page));
        assertTrue(confirm(url).contains("签署成功"));
        waitFor("the page to close", page::isFinishing);
        // 8229: the signature is reported, 8226 and 8231 reload the goods and its quotes
        waitFor("the contract screen to close", contract::isFinishing);
        // The same list object is read again because the goods detail stays open underneath; the
        // reload changes the first row's button text.
        waitFor("the signed quote", () -> "联系车主".equals(text(quotes.getChildAt(0), R.id.btn_itemGoodsDetailOffer_carry)));
    }

    @Test
    public void theFaceVerifyPageShowsTheContractAndTakesAnAlbumPicture() {
        backend().fddAccount(PERSONAL, true, true, false);
        logIn(PERSONAL);
        confirmQuote(quotes("5005"));
        GoodsTransContractActivity contract = open(GoodsTransContractActivity.class);
        // The preview button opens the face-verify activity with intentType 3, which loads
        // contractUrl in its web view.
        click(contract.findViewById(R.id.tv_goodsTransContract_preview));
        FDDFaceVerifyActivity face = open(FDDFaceVerifyActivity.class);
        assertEquals(3, face.getIntent().getIntExtra("intentType", -1));
        WebView web = web(face);
        String url = contract.getIntent().getStringExtra("contractUrl");
        waitFor("the contract page", () -> url.equals(shadowOf(web).getLastLoadedUrl()));

        // A one-element array lets the lambda store the chooser's answer. Starting from an empty
        // array rather than null tells a null answer apart from no answer.
        Uri[][] chosen = {new Uri[0]};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, accepting("image/*"));
        // WebView requires the file chooser callback to be answered even when the user cancels,
        // and null is the cancel answer.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selectMapLocation_cancel));
        assertNull(chosen[0]);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, accepting("image/*"));
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rv_selectMapLocation_list);
        // The choice list fills after the dialog shows; here it holds a single entry, the album.
        waitFor("the album choice", () -> choices.getChildCount() == 1);
        assertEquals("相册", text(choices.getChildAt(0), R.id.tv_selectMapLocationItem_name));
        click(choices.getChildAt(0));
        // The album pick goes out as an ACTION_CHOOSER intent started for a result; receiveResult
        // sends back the picked content URI as the reply's data.
        IntentForResult album = shadowOf(face).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/1");
        shadowOf(face).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, chosen[0]);

        // returnClick is the page's own back handling and must finish the activity.
        face.returnClick();
        assertTrue(face.isFinishing());
    }

    @Test
    public void theSigningPageForwardsPicturesAndReportsTheRefusedFaceLogin() {
        logIn(PERSONAL);
        Application app = RuntimeEnvironment.getApplication();
        // Granting storage and camera up front lets the chooser taps below start their intents at
        // once instead of stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The /fddLib/fdd path opens FddWebActivity directly with a made-up transaction T1, with
        // no quote involved.
        ARouter.getInstance().build("/fddLib/fdd").withString("webUrl", backend().baseUrl() + "fdd/page/verify?transactionNo=T1")
                .withInt("intentType", 0).withString("goodsId", "5005").withString("transactionNo", "T1").navigation();
        FddWebActivity page = open(FddWebActivity.class);
        WebView web = page.findViewById(R.id.wv_fddLib_web);
        Uri[][] chosen = new Uri[1][];
        WebChromeClient.FileChooserParams images = accepting("image/*");

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, images);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        // Request code 2 marks the album pick; its reply must reach the pending chooser callback.
        assertEquals(2, album.requestCode);
        Uri picture = Uri.parse("content://media/external/images/media/1");
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, chosen[0]);

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, images);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera reply carries no data. The page answers with the file it handed the camera,
        // whose path ends in upload.jpg.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(chosen[0][0].getPath().endsWith("upload.jpg"));

        FddScanFace face = (FddScanFace) shadowOf(web).getJavascriptInterface(FddScanFace.SCANFACE);
        // startExistWayFace goes through the same SDK login, which refuses it. The page is then
        // not called back through startFaceCallback.
        face.startExistWayFace("F1", "O1", "IDA1", "nonce", "user", "sign");
        refusedLogin();
        assertFalse(shadowOf(web).getLastLoadedUrl().startsWith("javascript:startFaceCallback"));
        // Two seconds of looper time with no findVerifyInfo call show that a refused check starts
        // no polling, and the page stays open.
        pass(2000);
        assertEquals(0, backend().calls("fdd/findVerifyInfo"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void companyAuthenticationFromTheMeTab() {
        // All three flags are false for the seeded company: not registered, not verified, not
        // authorised.
        backend().fddAccount(SEEDED_PHONE, false, false, false);
        MeFragment me = AppTestSupport.meTab(logIn(SEEDED_PHONE));
        // not registered: registered, then the company verification page
        click(me.getView().findViewById(R.id.linearCompanyAuth));
        FDDFaceVerifyActivity verify = open(FDDFaceVerifyActivity.class);
        // intentType 5 is the company verification page; confirming its link marks the account
        // verified on the backend.
        assertEquals(5, verify.getIntent().getIntExtra("intentType", -1));
        assertTrue(confirm(verify.getIntent().getStringExtra("webUrl")).contains("认证成功"));
        // A short stretch of looper time runs what is queued before the exit button is tapped.
        pass(200);
        click(verify.findViewById(R.id.iv_faceVerify_exit));
        assertTrue(verify.isFinishing());
        // verified: the page that authorises automatic signing
        click(me.getView().findViewById(R.id.linearCompanyAuth));
        FDDFaceVerifyActivity authorise = open(FDDFaceVerifyActivity.class);
        // The second tap finds the account verified and opens the authorisation page with
        // intentType 3, the same type the contract preview uses.
        assertEquals(3, authorise.getIntent().getIntExtra("intentType", -1));
        assertTrue(confirm(authorise.getIntent().getStringExtra("webUrl")).contains("授权成功"));
    }

    @Test
    public void aCompanysQuoteGoesWhereItsAccountStands() {
        logIn(SEEDED_PHONE);
        // Goods 5001 belongs to the seeded company. The detail screen stays open, so this one list
        // serves all four confirms below.
        RecyclerView quotes = quotes("5001");
        // not registered, or registered but not verified: the company verification page
        for (boolean registered : new boolean[]{false, true}) {
            // Each round changes only the registered flag, and both rounds must end on the company
            // verification page.
            backend().fddAccount(SEEDED_PHONE, registered, false, false);
            confirmQuote(quotes);
            // Only the started intent is checked; the page is never built, so nothing needs
            // closing.
            Intent verify = waitForStart(FDDFaceVerifyActivity.class);
            assertEquals(5, verify.getIntExtra("intentType", -1));
            assertTrue(verify.getStringExtra("webUrl").contains("fdd/page/verify?transactionNo="));
        }
        // verified, not authorised to sign automatically (FDD_NO_AUTH): the authorisation page
        backend().fddAccount(SEEDED_PHONE, true, true, false);
        confirmQuote(quotes);
        Intent authorise = waitForStart(FDDFaceVerifyActivity.class);
        assertEquals(3, authorise.getIntExtra("intentType", -1));
        assertTrue(authorise.getStringExtra("webUrl").contains("fdd/page/autoAuth?transactionNo="));
        // authorised: signed automatically, the contract opens to be viewed
        backend().fddAccount(SEEDED_PHONE, true, true, true);
        confirmQuote(quotes);
        GoodsTransContractActivity contract = open(GoodsTransContractActivity.class);
        // userType 1 goes with the automatic signature, and the contract's button text then
        // differs from the one the personal flow shows.
        assertEquals(1, contract.getIntent().getIntExtra("userType", -1));
        assertEquals("查看合同", text(contract.getWindow().getDecorView(), R.id.tv_goodsTransContract_confirm));
    }

    @Test
    public void theFaceVerifyPagePollsUntilSignedOrClosed() {
        backend().fddAccount(PERSONAL, true, true, false);
        logIn(PERSONAL);
        confirmQuote(quotes("5005"));
        GoodsTransContractActivity contract = open(GoodsTransContractActivity.class);
        // Swapping the path keeps the query: .../fdd/page/contract?transactionNo=X becomes
        // .../fdd/page/sign?transactionNo=X.
        String sign = contract.getIntent().getStringExtra("contractUrl").replace("fdd/page/contract", "fdd/page/sign");
        // intentType 1 with an empty transactionNo; once faceVerify returns, the page polls
        // fdd/findSignResult.
        FDDFaceVerifyActivity face = faceVerify(sign, 1, "");
        waitFor("the polls", () -> backend().calls("fdd/findSignResult") >= 2);
        assertFalse(face.isFinishing());
        // Completing the signature on the backend lets the next poll succeed. That closes the page
        // and reports to the contract screen.
        confirm(sign);
        waitFor("the page to close", face::isFinishing);
        waitFor("8229 at the contract screen", contract::isFinishing);
        // The count taken after closing must not grow over three more seconds, which shows polling
        // ends with the page.
        int polls = backend().calls("fdd/findSignResult");
        pass(3000);
        assertEquals(polls, backend().calls("fdd/findSignResult"));

        // a page closed while it waits for a verification polls no more
        FDDFaceVerifyActivity waiting = faceVerify(backend().baseUrl() + "fdd/page/verify?transactionNo=T1", 0, "T1");
        waitFor("a poll", () -> backend().calls("fdd/findVerifyInfo") >= 1);
        // This is real time, not looper time: a poll's reply arrives on another thread, and
        // sleep() then idles the looper to run what it posted.
        sleep(300);
        // close() destroys the page now; removing its controller keeps tearDown from destroying it
        // a second time.
        opened.remove(close(waiting));
        polls = backend().calls("fdd/findVerifyInfo");
        pass(3000);
        assertEquals(polls, backend().calls("fdd/findVerifyInfo"));
    }

    @Test
    public void failedRequestsReachTheirOwnCallbacks() {
        MainActivity main = logIn(SEEDED_PHONE);
        // The presenter is built directly on the main screen, so each request method can be called
        // without any button.
        FadadaPresenter fdd = new FadadaPresenter(main);
        // before the mend they reached registerError, extSignError and findVerifyInfoError
        List<String> called = new ArrayList<>();
        FadadaCallback callback = new FadadaCallback() {
            @Override
            public void PersonVerifyError() {
                called.add("PersonVerifyError");
            }

            @Override
            public void autoAuthSignError() {
                called.add("autoAuthSignError");
            }

            @Override
            public void extSignCompanyAutoError() {
                called.add("extSignCompanyAutoError");
            }

            @Override
            public void findSignResultInfoError() {
                called.add("findSignResultInfoError");
            }

        };
        // The port is kept so the backend can be started again at the address the app's requests
        // go to.
        int port = backend().port();
        // With the backend stopped, every request fails to connect and goes down its error path.
        backend().stop();
        try {
            fdd.getPersonVerifyRequest(callback, new HashMap<>());
            fdd.getCompanyVerifyRequest(callback, new HashMap<>());
            fdd.autoAuthSignRequest(callback, new HashMap<>());
            fdd.extSignCompanyAutoRequest(callback, new HashMap<>());
            fdd.getSignResultInfoRequest(callback, new HashMap<>());
            // The failures arrive asynchronously; the wait ends once five entries are in.
            idleUntil("five failures", () -> called.size() == 5);
        } finally {
            // Restarting in finally keeps the backend up for later tests even when the wait fails.
            BackendServer.start(port);
        }
        // Sorting removes the arrival order. Both verify requests report through
        // PersonVerifyError, so it must appear twice.
        Collections.sort(called);
        assertEquals(Arrays.asList("PersonVerifyError", "PersonVerifyError", "autoAuthSignError",
                "extSignCompanyAutoError", "findSignResultInfoError"), called);
    }

    // ---------------------------------------------------------------- helpers

    /** From the program's start (a later run) through the login screen to the main screen. */
    private MainActivity logIn(String phone) {
        // A stored firstRun of false skips the privacy dialog, so the splash routes straight to
        // the login screen.
        PreferenceStore.putBooleanValue("firstRun", false);
        Application app = RuntimeEnvironment.getApplication();
        // The splash is built from the launcher intent rather than through open(), since nothing
        // starts it; it is still recorded for tearDown.
        opened.add(Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup());
        LoginActivity login = open(LoginActivity.class);
        fillLogin(login, phone);
        click(login.findViewById(R.id.tvLogin));
        return open(MainActivity.class);
    }

    /** Waits for the app to start the activity and launches it; it is closed after the test. */
    private <T extends Activity> T open(Class<T> type) {
        // waitForStart supplies the intent the app started for that class, so the built activity
        // sees the extras the app put in.
        ActivityController<T> controller = Robolectric.buildActivity(type, waitForStart(type)).setup();
        opened.add(controller);
        return controller.get();
    }

    private ActivityController<?> close(Activity activity) {
        // Screens are matched by identity, and the controller is returned so the caller can drop
        // it from opened.
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                return controller;
            }
        }
        // A screen never opened here fails the test instead of being ignored.
        throw new AssertionError(activity + " was not opened");
    }

    /** The goods detail as the send-order list opens it, on its quoted tab: the list of quotes. */
    private RecyclerView quotes(String goodsId) {
        ARouter.getInstance().build("/driver/goodsDetailActivity").withString("goodsId", goodsId).navigation();
        GoodsDetailActivity detail = open(GoodsDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_goodsOfferQuoted_list);
        // Rows can appear before they are bound; waiting for the first row's carry button makes
        // sure a tap reaches a bound quote.
        waitFor("the quotes", () -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.btn_itemGoodsDetailOffer_carry) != null);
        return list;
    }

    /** The first quote's "发起签约" and the dialog's confirm. */
    private static void confirmQuote(RecyclerView quotes) {
        click(quotes.getChildAt(0).findViewById(R.id.btn_itemGoodsDetailOffer_carry));
        // The tap opens a confirm dialog, and getLatestDialog is that dialog as long as nothing
        // else shows in between.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialogConfirmCancel_confirm));
    }

    /** Opens "/fdd/faceVerify" on a page, whose face video the camera app records: then it polls. */
    private FDDFaceVerifyActivity faceVerify(String url, int intentType, String transactionNo) {
        ARouter.getInstance().build("/fdd/faceVerify").withString("webUrl", url).withInt("intentType", intentType)
                .withString("goodsId", "5005").withString("transactionNo", transactionNo).navigation();
        FDDFaceVerifyActivity face = open(FDDFaceVerifyActivity.class);
        WebView web = web(face);
        // Waits until the web view has loaded exactly the given URL before its chooser is driven.
        waitFor("the page", () -> url.equals(shadowOf(web).getLastLoadedUrl()));
        Uri[][] video = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> video[0] = value, accepting("video/*"));
        IntentForResult record = shadowOf(face).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        Uri clip = Uri.parse("content://media/external/video/media/1");
        // The recorded clip's URI comes back as the result data and must reach the chooser
        // callback unchanged.
        shadowOf(face).receiveResult(record.intent, Activity.RESULT_OK, new Intent().setData(clip));
        assertArrayEquals(new Uri[]{clip}, video[0]);
        return face;
    }

    /**
     * Runs the page's face button as its script would: scanface.startFace(name, idcard, order, host);
     * the face SDK refuses the login.
     */
    private static FddScanFace face(FddWebActivity page) {
        WebView web = page.findViewById(R.id.wv_fddLib_web);
        // Pulls the four single-quoted arguments out of the page's HTML. For example,
        // startFace('a','b','c','d') gives groups a, b, c and d. An argument that contains a quote
        // would not match.
        Matcher m = Pattern.compile("startFace\\('([^']*)','([^']*)','([^']*)','([^']*)'\\)")
                .matcher(get(page.getIntent().getStringExtra("webUrl")));
        assertTrue(m.find());
        // The object the page registered as its JavaScript interface under FddScanFace.SCANFACE is
        // called as the script would call it.
        FddScanFace face = (FddScanFace) shadowOf(web).getJavascriptInterface(FddScanFace.SCANFACE);
        face.startFace(m.group(1), m.group(2), m.group(3), m.group(4));
        refusedLogin();
        return face;
    }

    /** Waits for FddScanFace's message of a face login refused for its licence. */
    private static void refusedLogin() {
        // String.valueOf turns a missing toast into the text null, so the wait keeps going instead
        // of throwing.
        waitFor("the refused login", () -> String.valueOf(lastToast()).startsWith("登录失败！"));
        assertTrue(lastToast(), lastToast().contains("licence"));
    }

    /** Starts behind the face check: hands FddScanFace's handler the message a passed check sends. */
    private static void passed(FddScanFace face) {
        // mHandler is private, so it is read by reflection. A message with what 1 carrying the
        // success text runs when the looper is next idled.
        Handler handler = ReflectionHelpers.getField(face, "mHandler");
        handler.sendMessage(handler.obtainMessage(1, "刷脸成功"));
    }

    /** Loads the page's <a id="confirm"> link, which completes the page's step; returns the reply. */
    private static String confirm(String pageUrl) {
        // Finds the href of the element whose id is confirm in the page's HTML.
        Matcher m = Pattern.compile("id=\"confirm\" href=\"([^\"]+)\"").matcher(get(pageUrl));
        assertTrue(m.find());
        // A relative href resolves against the page URL. For a page at
        // /fdd/page/verify?transactionNo=T1, an href such as confirm?transactionNo=T1 becomes
        // /fdd/page/confirm?transactionNo=T1 on the same host.
        return get(URI.create(pageUrl).resolve(m.group(1)).toString());
    }

    private static String get(String url) {
        // A blocking call on the test thread with a fresh client. try-with-resources closes the
        // response once the body has been read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // The exception is wrapped unchecked so the helper fits in lambdas and test methods
            // without throws clauses.
            throw new UncheckedIOException(e);
        }
    }

    /** The system WebView inside the X5 stand-in's view. */
    private static WebView web(FDDFaceVerifyActivity face) {
        // The view under wv_faceVerify_web is a container whose first child is the
        // android.webkit.WebView the shadows can inspect.
        return (WebView) ((ViewGroup) face.findViewById(R.id.wv_faceVerify_web)).getChildAt(0);
    }

    private static WebChromeClient.FileChooserParams accepting(String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the given time pass on the main looper. */
    private static void pass(int millis) {
        // idleFor advances the looper clock and runs every task due by then; pass(3000), for
        // example, covers three one-second polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for a condition while time passes on the main looper (the polls wait a second). */
    private static void waitFor(String what, BooleanSupplier condition) {
        // Each check first moves the clock by 100 ms, so a one-second poll takes about ten checks
        // before it is seen.
        idleUntil(what, () -> {
            pass(100);
            return condition.getAsBoolean();
        });
    }

    private static void sleep(long millis) {
        try {
            // Unlike pass(), this spends wall-clock time for work on other threads; the idle
            // afterwards runs what they posted.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interruption fails the test.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
