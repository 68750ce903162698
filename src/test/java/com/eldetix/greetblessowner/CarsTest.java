/*
 * Robolectric tests that log in, open the third bottom tab and drive the car fragment and the
 * nearby-cars activity through taps, touch gestures, dialogs and EventBus events, then check list
 * rows, toasts and started intents. Each test starts from a reset backend and a MainActivity set
 * up in openCarTab, which waits until the two seeded drivers are shown. Helpers lay views out on a
 * 720 by 4000 surface so the RecyclerView binds every row before rows are read. Requests are
 * observed through ShadowLog entries under tags such as "carList:", and every wait goes through
 * idleUntil with a predicate.
 */
package com.eldetix.greetblessowner;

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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.greetblessowner.ui.activity.AddCarActivity;
import com.eldetix.greetblessowner.ui.activity.NaverCarActivity;
import com.eldetix.greetblessowner.ui.fragment.CarFragment;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.module_gaode_map.bean.MapSelectAddressBean;
import com.eldetix.module_gaode_map.ui.activity.AddressSelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The car tab against the backend stand-in: saved drivers with filters, adding one by phone,
 * deleting, and the nearby cars around the location fix.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /**
     * Set in openCarTab and used only there to reach the bottom tabs and the fragments.
     */
    private MainActivity main;
    /**
     * Root view of the CarFragment found after the tab click; every test and helper in this class
     * reads its widgets from it.
     */
    private View tab;

    @Before
    public void openCarTab() {
        backend().reset();
        main = logInToMain();
        // The bottom tab layout's first child holds the tab items, so index 2 below is the third
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_main_bottomTab)).getChildAt(0);
        click(tabs.getChildAt(2));
        // The fragment is looked up only after the click has attached it; if several CarFragment
        // instances were present, the last one's view would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarFragment) tab = f.getView();
        }
        // Every test begins only once the first page shows exactly the two seeded drivers in this
        // order.
        idleUntil("the saved drivers", () -> names(tab).equals(Arrays.asList("李师傅", "张师傅")));
    }

    @After
    public void clearFix() {
        // Clears the property set by noFixShowsTheLocationMessage, so later tests get a normal
        // location result.
        System.clearProperty("amap.location.error");
    }

    /** The driver names of the list's rows, in order. */
    private static List<String> names(View screen) {
        RecyclerView list = screen.findViewById(R.id.rcView);
        // Laid out first so getChildCount counts every bound row; an empty list yields an empty
        // result, which a waitFor with no names matches.
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvDriverName)).getText().toString());
        }
        return out;
    }

    /** Lays the view out on a tall screen, so that lists bind all their rows. */
    private static void layOut(View view) {
        // EXACTLY specs force 720 by 4000 whatever the layout params say; the 4000 height leaves
        // room for all rows of the short lists used here.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
    }

    /**
     * With no expected names this waits for an empty list.
     */
    private static void waitFor(View screen, String... expected) {
        idleUntil("rows " + Arrays.toString(expected), () -> names(screen).equals(Arrays.asList(expected)));
    }

    private static View row(View screen, int i) {
        // After layOut, with nothing scrolled, child i is the row at adapter position i.
        return ((RecyclerView) screen.findViewById(R.id.rcView)).getChildAt(i);
    }

    /** Taps the tag (or chip) with this text in the popup or dialog content. */
    private static void tapText(View root, String text) {
        // Lays out the popup or dialog content first so its tags exist as measured children before
        // the search.
        layOut(root);
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        // Fails with the missing text in the message instead of clicking nothing.
        assertFalse("no " + text, found.isEmpty());
        // Only the first match in depth-first order is tapped.
        click(found.get(0));
    }

    private static void collect(View v, String text, List<View> out) {
        // Only clickable TextViews count, so a plain label carrying the same text is passed over.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isClickable()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** The city popup of the filter bar: the picks walk down the region tree. */
    private void pickCity(int header, String... picks) {
        click(tab.findViewById(header));
        // The application's latest popup is the one this header click opened; all picks tap in the
        // same content view, so the popup must redraw its content in place as it descends.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String pick : picks) tapText(popup, pick);
    }

    /** The car length and type dialog: toggles the tags, then confirms. */
    private static void pickCarInfo(View screen, String... tags) {
        click(screen.findViewById(R.id.tvCarInfo));
        // Also requires tagCarType so an earlier dialog still marked as the latest is not taken
        // for this one.
        idleUntil("the car info dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tagCarType) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Tapping a tag that is already selected deselects it, as the second pickCarInfo in
        // filtersNarrowTheListAndAllOfChinaClearsThem shows.
        for (String tag : tags) tapText(dialog, tag);
        click(dialog.findViewById(R.id.tvConfirm));
    }

    /** A pull up at the end of the list, as a finger does it. */
    private static void pullUp(View layout) {
        // The finger goes down at y 600, moves ten times by 40 px every 10 ms up to y 200, then
        // lifts at t + 120, an upward drag of 400 px that asks for the next page.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 600 - i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void savedDriversPageFilterAndDelete() {
        pullUp(tab.findViewById(R.id.refreshLayout));
        // Waits for a carList request whose body names page 2; the rows still being the two seeded
        // drivers afterwards means page 2 added nothing.
        idleUntil("page 2", () -> lastLog("carList:").contains("\"pageNo\":2"));
        waitFor(tab, "李师傅", "张师傅");

        // Deleting the first row shows the success toast and leaves only the second driver.
        click(row(tab, 0).findViewById(R.id.tvDelete));
        idleUntil("the delete", () -> "删除熟车成功".equals(lastToast()));
        waitFor(tab, "张师傅");
        // Counted before posting so the wait below notices a new request, not one already logged.
        int asked = ShadowLog.getLogsForTag("carList:").size();
        EventBus.getDefault().post(new MessageEvent<>(8199, null));
        idleUntil("the reload", () -> ShadowLog.getLogsForTag("carList:").size() > asked);

        // Choosing length 6.8 sets the label to it and matches no driver, so the list empties and
        // llEmpty shows.
        pickCarInfo(tab, "6.8");
        assertEquals("6.8", text(tab, R.id.tvCarInfo));
        waitFor(tab);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llEmpty).getVisibility());
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Gives "" when the tag has no entries, which lets a test assert that no request was sent.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void filtersNarrowTheListAndAllOfChinaClearsThem() {
        // Province, city and county are tapped in turn; the header then shows the county.
        pickCity(R.id.tvCityStart, "广东省", "深圳市", "南山区");
        waitFor(tab, "张师傅");
        assertEquals("南山区", text(tab, R.id.tvCityStart));
        pickCity(R.id.tvCityEnd, "广东省", "广州市", "天河区");
        waitFor(tab, "张师傅");
        // lengths and types are both asked for: 9.6 fits, his box van is no high-rail truck
        pickCarInfo(tab, "9.6", "高栏");
        assertEquals("9.6,高栏", text(tab, R.id.tvCarInfo));
        waitFor(tab);
        // The same tags tapped again are cleared, the label returns to its placeholder and the
        // driver comes back.
        pickCarInfo(tab, "9.6", "高栏");
        assertEquals("车型车长", text(tab, R.id.tvCarInfo));
        waitFor(tab, "张师傅");

        // the popup opens at the chosen city's counties; its path leads back to the top
        pickCity(R.id.tvCityStart, "广东省", "全国");
        pickCity(R.id.tvCityEnd, "广东省", "全国");
        assertEquals("全国", text(tab, R.id.tvCityStart));
        waitFor(tab, "李师傅", "张师傅");
    }

    @Test
    public void addDriverByPhoneRefreshesTheList() {
        // tvRight opens AddCarActivity; it finishes on success and the new driver appears first in
        // the list.
        click(tab.findViewById(R.id.tvRight));
        AddCarActivity add = launchNext(AddCarActivity.class);
        ((EditText) add.findViewById(R.id.etPhone)).setText("13900000003");
        click(add.findViewById(R.id.tvSubmit));
        idleUntil("the driver added", add::isFinishing);
        assertEquals("熟车添加成功", lastToast());
        waitFor(tab, "王师傅", "李师傅", "张师傅");
    }

    @Test
    public void addRefusesABadPhoneAndShowsTheServersReason() {
        click(tab.findViewById(R.id.tvRight));
        AddCarActivity add = launchNext(AddCarActivity.class);
        EditText phone = add.findViewById(R.id.etPhone);
        View submit = add.findViewById(R.id.tvSubmit);
        // An empty field and a ten-digit number are both refused locally, and the empty
        // addCarDriver log shows neither reached the backend.
        click(submit);
        assertEquals("请输入手机号", lastToast());
        phone.setText("1390000000");
        click(submit);
        assertEquals("手机号码格式不正确", lastToast());
        assertEquals("", lastLog("addCarDriver:"));

        // These two numbers pass the local checks; the backend's reason for refusing each is shown
        // as the toast and the activity stays open.
        phone.setText("13700000000");
        click(submit);
        idleUntil("the stand-in's refusal", () -> "该司机尚未注册".equals(lastToast()));
        phone.setText("13900000001");
        click(submit);
        idleUntil("the stand-in's refusal", () -> "该司机已在熟车列表中".equals(lastToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void nearbyCarsAroundTheFix() {
        // tvLeft opens NaverCarActivity with the current position and naverType "1" as string
        // extras.
        click(tab.findViewById(R.id.tvLeft));
        NaverCarActivity naver = launchNext(NaverCarActivity.class);
        // the location stand-in's fixed position
        assertEquals("22.54052", naver.getIntent().getStringExtra("latitude"));
        assertEquals("1", naver.getIntent().getStringExtra("naverType"));
        View screen = naver.getWindow().getDecorView();
        waitFor(screen, "张师傅", "李师傅", "王师傅", "陈师傅", "赵师傅");

        click(screen.findViewById(R.id.tvRange));
        // Item 3 of the range dialog sets the range label and narrows the list to one driver.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("十公里内", text(screen, R.id.tvRange));
        waitFor(screen, "张师傅");

        // The row's call button opens a dialog whose confirm starts an intent with a tel: URI for
        // that driver's phone.
        click(row(screen, 0).findViewById(R.id.layout_findGoods_callPhone));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCallPhone));
        assertEquals("tel:13900000001", nextStarted().getDataString());

        // Location permissions are granted before tvCityStart is tapped, which starts
        // AddressSelectActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(screen.findViewById(R.id.tvCityStart));
        Intent pick = waitForStart(AddressSelectActivity.class);
        MapSelectAddressBean place = new MapSelectAddressBean();
        place.setLatitude("23.12017");
        place.setLongitude("113.32491");
        place.setAddressDetail("广东省广州市天河区花城大道66号");
        // The picked place comes back as RESULT_OK with the bean under "mapSearchResult"; the
        // header shows its detail and the list is reloaded around it.
        shadowOf(naver).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mapSearchResult", place));
        assertEquals("广东省广州市天河区花城大道66号", text(screen, R.id.tvCityStart));
        waitFor(screen, "王师傅");
        // Adding length 9.6 filters out the one remaining driver.
        pickCarInfo(screen, "9.6");
        waitFor(screen);
    }

    @Test
    public void noFixShowsTheLocationMessage() {
        // With this property set, tapping tvLeft ends in the location-service toast instead of the
        // nearby-cars screen.
        System.setProperty("amap.location.error", "12");
        click(tab.findViewById(R.id.tvLeft));
        idleUntil("the message", () -> "请检查是否已打开了《鸿运宝货主》的定位服务".equals(lastToast()));
        // Drains every started intent, so none of them may target NaverCarActivity.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertFalse(NaverCarActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void findCarsFromAGoodsKeepsItsStartAndShowsDistances() {
        // as a goods' "find cars" opens it: from the goods' start, which can't be changed here
        ARouter.getInstance().build("/driver/NaverCarActivity").withString("naverType", "0")
                .withString("latitude", "22.5333").withString("longitude", "113.9305")
                .withString("startCountyAddr", "广东省深圳市南山区科技园").navigation();
        // launchNext builds the activity that the ARouter navigation started.
        NaverCarActivity naver = launchNext(NaverCarActivity.class);
        View screen = naver.getWindow().getDecorView();
        waitFor(screen, "张师傅", "李师傅", "王师傅", "陈师傅", "赵师傅");
        // The start header is disabled because the search starts from the goods' own loading
        // place.
        assertFalse(screen.findViewById(R.id.tvCityStart).isEnabled());
        // Each row shows its distance from the given start: the first row the near text, the
        // second in kilometres with one decimal.
        assertEquals("距离很近", text(row(screen, 0), R.id.tvRanges));
        assertEquals("距离: 13.1公里", text(row(screen, 1), R.id.tvRanges));

        click(screen.findViewById(R.id.tvRange));
        // Item 4 of the range dialog keeps only the two nearest drivers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        waitFor(screen, "张师傅", "李师傅");
    }
}
