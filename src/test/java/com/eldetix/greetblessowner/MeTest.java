/*
 * Covers the me tab of MainActivity and the screens it opens, run under Robolectric against
 * BackendServer, which is reset before each test. Most tests start from logInToMain or
 * registerToMain and keep main and its MeFragment in fields through openMeTab; the helpers then
 * play the system's part: picture files written with ImageIO, album picks and activity results
 * delivered through shadowOf(...).receiveResult, and bottom-menu choices made on the latest
 * PopupWindow. Certification runs the form, photo uploads and submission and then checks the audit
 * status shown in the me tab and stored in the login JSON. Face capture is driven by the
 * detectlib.frame system property, set only inside try blocks and cleared in finally.
 */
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bifan.detectlib.FaceDetectView;
import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.dialog.CommonTipDialog;
import com.eldetix.greetblessowner.dialog.ShareDialog;
import com.eldetix.greetblessowner.helper.CommonDialog;
import com.eldetix.greetblessowner.ui.activity.AboutUsActivity;
import com.eldetix.greetblessowner.ui.activity.BusinessLicenseActivity;
import com.eldetix.greetblessowner.ui.activity.CameraPreviewActivity;
import com.eldetix.greetblessowner.ui.activity.CancelAccountActivity;
import com.eldetix.greetblessowner.ui.activity.FeedBackActivity;
import com.eldetix.greetblessowner.ui.activity.InviteCodeActivity;
import com.eldetix.greetblessowner.ui.activity.LoginActivity;
import com.eldetix.greetblessowner.ui.activity.LookForPictureActivity;
import com.eldetix.greetblessowner.ui.activity.PersonActivity;
import com.eldetix.greetblessowner.ui.activity.PersonSourceActivity;
import com.eldetix.greetblessowner.ui.activity.RegisterActivity;
import com.eldetix.greetblessowner.ui.fragment.MeFragment;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.dialog.ShareFriendsDialog;
import com.eldetix.logisticsbase.widget.FJEditTextCount;
import com.eldetix.module_wallet.ui.activity.MyWalletActivity;
import com.eldetix.network.vo.LoginVo;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.linchaolong.android.imagepicker.cropper.CropImageActivity;
import com.valsavan.base.widget.ProgressImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The me tab and the screens it opens, from the program's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /**
     * Set by openMeTab; tests that never call it leave both null, so tap, text and any use of main
     * need openMeTab first.
     */
    private MainActivity main;
    private MeFragment me;

    @Before
    public void resetBackend() {
        backend().reset();
    }

    private void openMeTab(MainActivity main) {
        this.main = main;
        // AppTestSupport.meTab selects the me tab and returns its fragment, whose view the helpers
        // below search.
        this.me = AppTestSupport.meTab(main);
    }

    private void tap(int id) {
        click(me.getView().findViewById(id));
    }

    private String text(int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    /** A picture file, as the album or the camera would hand over. */
    private static String picture(String name) throws IOException {
        // Writes a 96 by 64 RGB PNG into the app's cache directory and returns its path; the
        // pixels don't matter, only that a readable image file exists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Hands the caller the result of the screen it started, as the system does. */
    private static void answer(Activity caller, Intent request, Activity screen) {
        // Passes the result code and intent the started screen set on finishing back to the caller
        // for the matching request, which is how onActivityResult gets called here.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The album (the device's picker) answers the caller with the picture. */
    private static void pickFromAlbum(Activity caller, String path) {
        // Waits for the album activity to be requested, then answers that request with RESULT_OK
        // and a one-photo list under the extra key the caller reads.
        Intent album = waitForStart(EasyPhotosActivity.class);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(path, Uri.fromFile(new File(path))));
        shadowOf(caller).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
    }

    /** Taps the entry of the bottom menu that PopupHelper shows last. */
    private static void choose(String entry) {
        // Clicks every item whose text equals entry; the menu must then be closed, so a label with
        // no matching item leaves it open and fails the assertion.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = menu.getContentView().findViewById(R.id.ll_popBottom_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (entry.equals(((TextView) items.getChildAt(i)).getText().toString())) click(items.getChildAt(i));
        }
        assertFalse(menu.isShowing());
    }

    /** A photo slot of the certification form: its menu, the album, then the upload. */
    private static void photo(PersonActivity person, int slot, String path) {
        // Opens the slot's menu, picks the album, answers with the file, then idles until the
        // slot's progress indicator clears, marking the upload as done.
        click(person.findViewById(slot));
        choose("从相册选择");
        pickFromAlbum(person, path);
        ProgressImageView view = person.findViewById(slot);
        idleUntil("the upload", () -> !view.getShowProgress());
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static String field(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        // Unlike MainTest's version this does not wait: the latest dialog must already be of the
        // type and showing, otherwise the assertion fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return type.cast(dialog);
    }

    @Test
    public void profileShowsTheCompanyItsAuditStateAndTheVersion() {
        openMeTab(logInToMain());
        // The company loads asynchronously; the status text changes to the audited label only once
        // it arrives.
        idleUntil("the company", () -> text(R.id.tvStatus).equals("已认证"));
        assertEquals("林先生", text(R.id.tvName));
        assertEquals("查看资料", text(R.id.tvEdit));
        assertEquals("1.0", text(R.id.tvVersonName));
        tap(R.id.tvEdit);
        PersonActivity person = launchNext(PersonActivity.class);
        // For an audited company the form is read-only: the submit button is gone and the ID field
        // is disabled.
        idleUntil("the locked form", () -> person.findViewById(R.id.btnSubmit).getVisibility() == View.GONE);
        assertFalse(person.findViewById(R.id.etIdCode).isEnabled());
        tap(R.id.layout_me_enterWallet);
        waitForStart(MyWalletActivity.class);
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        openMeTab(logInToMain());
        tap(R.id.linearFeedBack);
        FeedBackActivity feedback = launchNext(FeedBackActivity.class);
        // An empty submission is refused locally with a toast; after text is set the server
        // answers and the feedback screen finishes.
        click(feedback.findViewById(R.id.tvSubmit));
        assertEquals("请输入反馈内容", lastToast());
        ((FJEditTextCount) feedback.findViewById(R.id.fjEditSuggestion)).setContentText("希望增加夜间模式");
        click(feedback.findViewById(R.id.tvSubmit));
        idleUntil("the server's answer", () -> "反馈成功".equals(lastToast()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void inviteCodesShowCopyAndShare() {
        openMeTab(logInToMain());
        // Two invite entries open InviteCodeActivity with different titles; the second is checked
        // for its code, the copy to the clipboard and the share dialog.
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
        // Tapping the WeChat entry closes the share dialog, while the moments entry in the next
        // test keeps it open with an install-WeChat toast.
        click(share.findViewById(R.id.layout_shareFriends_weixin));
        assertFalse(share.isShowing());
    }

    @Test
    public void shareTheAppNeedsWeChat() {
        openMeTab(logInToMain());
        tap(R.id.linearShare);
        ShareFriendsDialog share = showing(ShareFriendsDialog.class);
        click(share.findViewById(R.id.layout_shareFriends_weixinMonents));
        assertEquals("请先安装微信", lastToast());
        assertTrue(share.isShowing());

        int[] chosen = new int[1];
        // ShareDialog reports the chosen target through its callback (3 for the QR entry), and
        // CommonTipDialog calls its listener on the confirm button; both close themselves after a
        // click.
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
        openMeTab(logInToMain());
        tap(R.id.rlCustomer);
        // The customer-service row starts a dial intent for the service number without calling;
        // CallPhoneDialog's button starts ACTION_CALL instead.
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
        openMeTab(logInToMain());
        tap(R.id.linearAboutUs);
        AboutUsActivity about = launchNext(AboutUsActivity.class);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_aboutUs_version)).getText());
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheUpdate() {
        openMeTab(logInToMain());
        tap(R.id.rlVerson);
        // With no newer version published the check answers with a latest-version toast; after
        // publishing one it offers the update dialog showing "1.2".
        idleUntil("the answer", () -> "当前版本已是最新".equals(lastToast()));
        backend().publishVersion(2, 1, "0", true);
        tap(R.id.rlVerson);
        idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals("1.2", ((TextView) showing(CommonDialog.class).findViewById(R.id.tvVersionName)).getText());
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        openMeTab(logInToMain());
        // Keeps the token so the test can check after logout that the backend no longer accepts
        // it, besides the local token being cleared.
        String token = PreferenceStore.getStringValue("shared_preference_token", "");
        tap(R.id.rlOut);
        click(showing(ConfirmCancelDialog.class).findViewById(R.id.tv_dialogConfirmCancel_confirm));
        Intent login = waitForStart(LoginActivity.class);
        // CLEAR_TASK on the login intent drops the back stack, so main finishes and back can't
        // return to a logged-out main.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", PreferenceStore.getStringValue("shared_preference_token", ""));
        assertFalse(PreferenceStore.getBooleanValue("isMain", true));
        assertTrue(main.isFinishing());
        assertFalse(backend().tokenValid(token));
    }
    @Test
    public void certifyWithPhotosKeepsTheTypedValuesThenCorrectTheRefusal() throws Exception {
        // A newly registered account has no company, so the me tab starts unauthenticated.
        openMeTab(registerToMain("13912345678"));
        assertEquals("未认证", text(R.id.tvStatus));
        tap(R.id.linearPerson);
        PersonActivity person = launchNext(PersonActivity.class);
        String picture = picture("card.png");
        type(person, R.id.etName, "张三");
        type(person, R.id.etIdCode, "110105198001011230");
        type(person, R.id.etBusinessName, "上海示例物流有限公司");
        // recognition fails (no OCR token): the form keeps what was typed
        photo(person, R.id.ivIdCardForground, picture);
        photo(person, R.id.ivIdCardBackground, picture);
        photo(person, R.id.ivBusinessPhoto, picture);
        assertEquals("张三", field(person, R.id.etName));
        assertEquals("110105198001011230", field(person, R.id.etIdCode));
        assertEquals("上海示例物流有限公司", field(person, R.id.etBusinessName));

        // The avatar adds a crop step: the album answer starts CropImageActivity, whose confirm
        // button sets a result that is then passed back to the form, starting the upload.
        click(person.findViewById(R.id.llAvatar));
        choose("从相册选择");
        pickFromAlbum(person, picture);
        Intent cropRequest = waitForStart(CropImageActivity.class);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        click(textView(crop, "确定"));
        answer(person, cropRequest, crop);
        ProgressImageView avatar = person.findViewById(R.id.ivDriverAvatar);
        // The progress indicator must be on right after the crop result, proving the upload
        // started, then off once it completes.
        assertTrue(avatar.getShowProgress());
        idleUntil("the avatar upload", () -> !avatar.getShowProgress());

        // The backend refuses this first submission: the form finishes, the me tab shows the
        // refused status and typed name, and the stored login carries audit status "3".
        click(person.findViewById(R.id.btnSubmit));
        idleUntil("the refusal", () -> text(R.id.tvStatus).equals("认证失败"));
        assertTrue(person.isFinishing());
        assertEquals("张三", text(R.id.tvName));
        assertEquals("3", JSON.parseObject(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class).getCompany().getAuditStatus());

        tap(R.id.tvEdit);
        PersonActivity again = launchNext(PersonActivity.class);
        // The form refills from the stored company asynchronously; the test waits for the stored
        // ID number before editing it.
        idleUntil("the stored company", () -> field(again, R.id.etIdCode).equals("110105198001011230"));
        type(again, R.id.etName, "张三");
        // Resubmitting with a different ID number is approved: the me tab shows the audited
        // status, an edit-success toast and the view-profile label.
        type(again, R.id.etIdCode, "110105198001011238");
        click(again.findViewById(R.id.btnSubmit));
        idleUntil("the approval", () -> text(R.id.tvStatus).equals("已认证"));
        assertEquals("修改成功", lastToast());
        assertEquals("查看资料", text(R.id.tvEdit));
    }

    @Test
    public void certificationFormChecksItsFieldsAndKeepsThemWithoutOcr() throws Exception {
        // Status "3" on the seeded company makes the form editable; the stored name is cleared
        // after the front ID card upload, as the empty field shows.
        backend().review(AppTestSupport.SEEDED_PHONE, "3");
        openMeTab(logInToMain());
        idleUntil("the refused company", () -> text(R.id.tvStatus).equals("认证失败"));
        assertEquals("编辑", text(R.id.tvEdit));
        tap(R.id.tvEdit);
        PersonActivity person = launchNext(PersonActivity.class);
        idleUntil("the stored company", () -> field(person, R.id.etIdCode).equals("11010519491231002X"));
        assertTrue(person.findViewById(R.id.etName).isEnabled());
        photo(person, R.id.ivIdCardForground, picture("card.png"));
        assertEquals("", field(person, R.id.etName));

        // The submit checks run in order name, ID number, avatar, each with its own toast; the
        // test fills one field at a time to reach the next check.
        click(person.findViewById(R.id.btnSubmit));
        assertEquals("请输入姓名", lastToast());
        type(person, R.id.etName, "林先生");
        type(person, R.id.etIdCode, "");
        click(person.findViewById(R.id.btnSubmit));
        assertEquals("请输入身份证号", lastToast());
        type(person, R.id.etIdCode, "11010519491231002X");
        click(person.findViewById(R.id.btnSubmit));
        assertEquals("请上传头像", lastToast());
    }

    @Test
    public void certificationTypeChooserLeadsToBothForms() throws Exception {
        logInToMain();
        PersonSourceActivity chooser = Robolectric.buildActivity(PersonSourceActivity.class).setup().get();
        RecyclerView rows = chooser.findViewById(R.id.rcView);
        // The chooser lists two certification types and starts nothing on open; the first row
        // opens PersonActivity, the second BusinessLicenseActivity.
        assertEquals(2, rows.getChildCount());
        assertNull(AppTestSupport.nextStarted());
        click(rows.getChildAt(0));
        waitForStart(PersonActivity.class);
        click(rows.getChildAt(1));
        BusinessLicenseActivity licence = launchNext(BusinessLicenseActivity.class);
        type(licence, R.id.etBusinessNo, "91310115MA1K4ABC2X");
        click(licence.findViewById(R.id.ivBusinessPhoto));
        choose("从相册选择");
        waitForStart(EasyPhotosActivity.class);
        // The licence number typed before choosing the album must still be there after the album
        // request.
        assertEquals("91310115MA1K4ABC2X", field(licence, R.id.etBusinessNo));
    }

    @Test
    public void facePhotoIsConfirmedAndBecomesTheAvatar() throws Exception {
        openMeTab(logInToMain());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The face library reads its frame from this system property; the finally block clears it
        // so later tests start without a face frame.
        System.setProperty("detectlib.frame", picture("face.png"));
        try {
            tap(R.id.llAvatar);
            Intent cameraRequest = waitForStart(CameraPreviewActivity.class);
            CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class, cameraRequest).setup().get();
            // One second of idling lets detection process the frame; the camera screen finishes
            // once a face image is taken, and its result is then passed back to main.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(camera.isFinishing());
            answer(main, cameraRequest, camera);
        } finally {
            System.clearProperty("detectlib.frame");
        }
        Intent lookRequest = waitForStart(LookForPictureActivity.class);
        LookForPictureActivity look = Robolectric.buildActivity(LookForPictureActivity.class, lookRequest).setup().get();
        // Confirming the taken picture sends it back to main, which uploads it as the new avatar
        // and toasts on success.
        click(look.findViewById(R.id.tv_lookForPicture_confirm));
        answer(main, lookRequest, look);
        idleUntil("the new avatar", () -> "头像更换成功".equals(lastToast()));
        assertFalse(((ProgressImageView) me.getView().findViewById(R.id.ivAvatar)).getShowProgress());
    }

    @Test
    public void faceCaptureRunsOnlyWhileItsScreenIsShown() throws Exception {
        logInToMain();
        // A camera screen destroyed before any frame exists must never initialise its detector,
        // while a second screen is set up alongside.
        ActivityController<CameraPreviewActivity> closed = Robolectric.buildActivity(CameraPreviewActivity.class).setup();
        closed.pause().stop().destroy();
        ActivityController<CameraPreviewActivity> camera = Robolectric.buildActivity(CameraPreviewActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((FaceDetectView) closed.get().findViewById(R.id.faceCamera_cameraPreview_camera)).isHasInit());
        System.setProperty("detectlib.frame", picture("face.png"));
        try {
            // Pausing and resuming the live screen with the frame set restarts capture, after
            // which the screen finishes.
            camera.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(camera.get().isFinishing());
        } finally {
            System.clearProperty("detectlib.frame");
        }
    }

    @Test
    public void cancelAccountDeletesItAndOpensLogin() {
        logInToMain();
        String token = PreferenceStore.getStringValue("shared_preference_token", "");
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        // The cancel screen shows the logged-in phone masked in the middle; confirming the dialog
        // deletes the account, clears the token and opens login on a cleared task.
        assertEquals("138****0000", field(cancel, R.id.tv_cancelAccount_phone));
        click(cancel.findViewById(R.id.btn_cancelAccount_confirm));
        click(showing(ConfirmCancelDialog.class).findViewById(R.id.tv_dialogConfirmCancel_confirm));
        Intent login = waitForStart(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("当前账户已注销成功", lastToast());
        assertEquals("", PreferenceStore.getStringValue("shared_preference_token", ""));
        assertFalse(backend().tokenValid(token));
    }

    /** From the program's start through the login screen's register link to the main screen. */
    private static MainActivity registerToMain(String phone) {
        // Same path as LoginTest's register test, but with an empty invite code; registering logs
        // in and starts MainActivity.
        PreferenceStore.putBooleanValue("firstRun", false);
        StartTest.launch();
        LoginActivity login = launchNext(LoginActivity.class);
        click(login.findViewById(R.id.layout_login_register));
        RegisterActivity register = launchNext(RegisterActivity.class);
        AppTestSupport.fillRegister(register, phone, "");
        click(register.findViewById(R.id.tv_register_register));
        return launchNext(MainActivity.class);
    }

    /** The view of the screen that shows the text. */
    private static View textView(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the given string, ignoring case;
        // the first match is returned and an IndexOutOfBoundsException is thrown when none is
        // found.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
