/*
 * Robolectric tests that publish, edit, copy, cancel and post goods again through the goods-source
 * screens, and that walk the goods detail page with its quoted, contacted and withdrawn tabs.
 * openSendOrders resets the backend, grants location and call permissions, logs in and opens the
 * goods-source page. Fragments are then found by type through a recursive search of nested
 * fragment managers, and rows are read by adapter position after scrolling to them. Dialogs are
 * taken as ShadowDialog's latest one, so each step acts on the dialog its own tap opened. Before a
 * screen loads, some tests change backend state with driverOffer and driverWithdraw.
 */
package com.eldetix.greetblessowner;

import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.greetblessowner.dialog.AddGoodsSelectWithInputDialog;
import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.dialog.CarInfoDialog;
import com.eldetix.greetblessowner.dialog.LoadUnloadTypeDialog;
import com.eldetix.greetblessowner.ui.activity.AddGoodsSrcActivity;
import com.eldetix.greetblessowner.ui.activity.GoodsDetailActivity;
import com.eldetix.greetblessowner.ui.activity.NaverCarActivity;
import com.eldetix.greetblessowner.ui.fragment.CommonGoodsSourceFragment;
import com.eldetix.greetblessowner.ui.fragment.SendOrderHistoryFragment;
import com.eldetix.greetblessowner.ui.fragment.SendingOrderFragment;
import com.eldetix.logisticsbase.dialog.AddGoodsRemarksDialog;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.dialog.PCAAddressDialog;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.module_gaode_map.bean.MapSelectAddressBean;
import com.eldetix.module_gaode_map.ui.activity.AddressSelectActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Goods sources against the backend stand-in: publish and edit, the three lists, the detail with
 * its contacted, quoted and withdrawn tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /**
     * Set in openSendOrders; the goods-source fragments and the tab buttons are searched from it.
     */
    private MainActivity main;

    @Before
    public void openSendOrders() {
        backend().reset();
        // Granted before login so location and phone-call steps in the flows pass their permission
        // checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        main = AppTestSupport.logInToMain();
        click(main.findViewById(R.id.llGoodsSrc));
    }

    @Test
    public void publishGoods() {
        // Fetched before the form opens, so it is the same list that later grows from two seeded
        // rows to three.
        RecyclerView list = sendingList();
        click(fragment(main, SendingOrderFragment.class).getView().findViewById(R.id.btnSendOrder));
        AddGoodsSrcActivity form = launchNext(AddGoodsSrcActivity.class);

        click(form.findViewById(R.id.tvCityStart));
        // These are row indices into the region dialog's province, city and area lists, not region
        // codes.
        pickRegion(3, 1, 1);
        click(form.findViewById(R.id.etStartAddress));
        // Request code 1 belongs to the loading address and 2 to the unloading address; answerMap
        // asserts them.
        answerMap(form, 1, "广东省-深圳市-南山区", "科技园一路", "440000", "440300", "440305");
        click(form.findViewById(R.id.tvCityEnd));
        pickRegion(2, 0, 1);
        click(form.findViewById(R.id.etEndAddress));
        answerMap(form, 2, "浙江省-杭州市-余杭区", "仓前街道", "330000", "330100", "330110");
        // Picks the second and third day rows of the time dialog for loading and unloading.
        pickTime(form, R.id.rlLoadTime, 1);
        pickTime(form, R.id.rlUnLoadTime, 2);

        click(form.findViewById(R.id.rlGoodsInfoName));
        type(dialog(AddGoodsSelectWithInputDialog.class).findViewById(R.id.et_dialogLoadGoodsType_input), "钢材");
        click(dialog().findViewById(R.id.tv_dialogLoadGoodsType_confirm));
        click(form.findViewById(R.id.rlGoodsPackage));
        // Taps the first common tag of the package dialog instead of typing a name.
        click(((ViewGroup) dialog(AddGoodsSelectWithInputDialog.class).findViewById(R.id.tfl_dialogLoadGoodsType_commonTag)).getChildAt(0));
        click(dialog().findViewById(R.id.tv_dialogLoadGoodsType_confirm));
        click(form.findViewById(R.id.rlLoadUnLoad));
        click(((ViewGroup) dialog(LoadUnloadTypeDialog.class).findViewById(R.id.tagLoadType)).getChildAt(0));
        click(dialog().findViewById(R.id.tvConfirm));
        type(form.findViewById(R.id.etWeight), "12.5");
        click(form.findViewById(R.id.rlCarInfo));
        // Fourth length tag and third type tag; the new row later shows them as type/length.
        click(((ViewGroup) dialog(CarInfoDialog.class).findViewById(R.id.tagCarLength)).getChildAt(3));
        click(((ViewGroup) dialog().findViewById(R.id.tagCarType)).getChildAt(2));
        click(dialog().findViewById(R.id.tvConfirm));
        click(form.findViewById(R.id.tvRemark));
        // Selects the first requirement row, then types a remark before confirming.
        tapRow(dialog(AddGoodsRemarksDialog.class).findViewById(R.id.rv_dialogAddRemarks_require), 0);
        type(dialog().findViewById(R.id.et_dialogAddRemarks_remarks), "轻拿轻放");
        click(dialog().findViewById(R.id.tv_dialogTimeSelect_confirm));

        click(form.findViewById(R.id.btnAddSrc));
        idleUntil("the goods to be posted", form::isFinishing);
        assertEquals("添加成功", lastToast());
        // The new goods lands at position 0; the expected end-city text starts with a space.
        idleUntil("the new goods in the sending list", () -> list.getAdapter().getItemCount() == 3);
        View row = row(list, 0);
        assertEquals(" 杭州市 余杭区", text(row, R.id.tvCityEnd));
        assertEquals("厢式/9.6米", text(row, R.id.tvCarInfo));
        assertEquals("12.5吨/钢材", text(row, R.id.tvGoodsInfo));
    }

    @Test
    public void loadModesPickedTogetherAreJoinedAndPreselected() {
        click(fragment(main, SendingOrderFragment.class).getView().findViewById(R.id.btnSendOrder));
        AddGoodsSrcActivity form = launchNext(AddGoodsSrcActivity.class);
        click(form.findViewById(R.id.rlLoadUnLoad));
        ViewGroup tags = dialog(LoadUnloadTypeDialog.class).findViewById(R.id.tagLoadType);
        click(tags.getChildAt(0));
        click(tags.getChildAt(1));
        click(dialog().findViewById(R.id.tvConfirm));
        // Two selected load modes are joined with a comma, and reopening the dialog preselects
        // both.
        assertEquals("一装一卸,一装两卸", text(form.getWindow().getDecorView(), R.id.tvLoadUnLoadContent));
        click(form.findViewById(R.id.rlLoadUnLoad));
        assertEquals(2, ((TagFlowLayout) dialog(LoadUnloadTypeDialog.class).findViewById(R.id.tagLoadType)).getSelectedList().size());
    }

    @Test
    public void quoteWithCentsShowsItsExactTotal() {
        // Leaves one seeded quote plus a new one with cents, so the quoted tab holds two rows.
        backend().driverWithdraw("6002");
        backend().driverOffer("5001", "13900000005", "3496.72");
        click(row(sendingList(), 0).findViewById(R.id.layout_itemSendingOrder_body));
        // Builds the detail activity from the intent the row tap started; setup runs it through
        // create, start and resume, and the controller destroys it at the end.
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                AppTestSupport.waitForStart(GoodsDetailActivity.class)).setup();
        View page = controller.get().getWindow().getDecorView();
        // Runs main-looper tasks due within 200 ms before the quoted list is read.
        letTimePass(200);
        RecyclerView quoted = page.findViewById(R.id.rv_goodsOfferQuoted_list);
        idleUntil("the two quotes", () -> count(quoted) == 2);
        List<String> totals = Arrays.asList(text(row(quoted, 0), R.id.tv_itemGoodsDetailOffer_totalPrice),
                text(row(quoted, 1), R.id.tv_itemGoodsDetailOffer_totalPrice));
        // The row order is not checked; the total with cents must appear exactly in one of the two
        // rows.
        assertTrue(totals.toString(), totals.contains("4096.72元(包含油卡1500.0元)"));
        controller.pause().stop().destroy();
    }

    @Test
    public void editGoodsFromTheSendingList() {
        // Editing opens the form prefilled from the first sending row.
        click(row(sendingList(), 0).findViewById(R.id.tvEdit));
        AddGoodsSrcActivity form = launchNext(AddGoodsSrcActivity.class);
        assertEquals("广东省-深圳市-南山区", text(form.getWindow().getDecorView(), R.id.tvCityStart));
        assertEquals("电子产品", text(form.getWindow().getDecorView(), R.id.tvGoodsNameContent));
        assertEquals("5", text(form.getWindow().getDecorView(), R.id.etWeight));

        // the times of the old post are cleared: asked for again, nothing is sent
        click(form.findViewById(R.id.btnAddSrc));
        assertEquals("请选择装车时间", lastToast());
        assertFalse(form.isFinishing());

        // Only the weight and the cleared times change before the form is sent again.
        type(form.findViewById(R.id.etWeight), "6");
        pickTime(form, R.id.rlLoadTime, 1);
        pickTime(form, R.id.rlUnLoadTime, 2);
        click(form.findViewById(R.id.btnAddSrc));
        idleUntil("the edit to be posted", form::isFinishing);
        assertEquals("修改成功", lastToast());
        RecyclerView list = sendingList();
        idleUntil("the edited row", () -> "20方/6吨/电子产品".equals(text(row(list, 0), R.id.tvGoodsInfo)));
        // Still two rows, so the edit replaced the goods rather than adding one.
        assertEquals(2, list.getAdapter().getItemCount());
        // the loading place kept its coordinates
        click(row(list, 0).findViewById(R.id.tvNaverCar));
        assertEquals("22.5333", AppTestSupport.waitForStart(NaverCarActivity.class).getStringExtra("latitude"));
    }

    @Test
    public void formChecksBeforeSending() {
        click(fragment(main, SendingOrderFragment.class).getView().findViewById(R.id.btnSendOrder));
        AddGoodsSrcActivity form = launchNext(AddGoodsSrcActivity.class);
        click(form.findViewById(R.id.btnAddSrc));
        // The empty form is refused at its first field, and the end address cannot be picked
        // before its region.
        assertEquals("请选择装货地", lastToast());
        click(form.findViewById(R.id.etEndAddress));
        assertEquals("请先选择卸货省市区", lastToast());
        // Nothing was started, so the refused tap did not open the map picker.
        assertNull(AppTestSupport.nextStarted());

        // weight and volume: digits within 0..999, at most three decimals, typed key by key
        EditText weight = form.findViewById(R.id.etWeight);
        // Trace: "1", "0", "0" give "100"; the next "0" would make 1000, above 999, so it is
        // dropped; "." and "5" give "100.5".
        for (char c : "1000.5".toCharArray()) {
            weight.getText().append(c);
        }
        assertEquals("100.5", weight.getText().toString());
        // "1" and "2" give "100.512"; "3" and "4" would be a fourth decimal and "a" is no digit,
        // so all three are dropped.
        for (char c : "1234a".toCharArray()) {
            weight.getText().append(c);
        }
        assertEquals("100.512", weight.getText().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void sendingListCancelCopyAndFindCars() {
        RecyclerView list = sendingList();
        // a goods that drivers quoted on stays
        click(row(list, 0).findViewById(R.id.tvDelete));
        assertEquals("当前订单有司机报价，暂无法删除", lastToast());
        // The second seeded goods has no quotes, so deleting it leaves one row.
        click(row(list, 1).findViewById(R.id.tvDelete));
        idleUntil("the cancelled row to go", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除货源成功", lastToast());

        // Copying puts the copy back in the list as a second row.
        click(row(list, 0).findViewById(R.id.tvCopy));
        idleUntil("the copy in the list", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("货源复制成功", lastToast());

        // Finding cars from a goods passes naverType "0" and the goods' loading coordinates and
        // address.
        click(row(list, 0).findViewById(R.id.tvNaverCar));
        Intent cars = AppTestSupport.waitForStart(NaverCarActivity.class);
        assertEquals("0", cars.getStringExtra("naverType"));
        assertEquals("22.5333", cars.getStringExtra("latitude"));
        assertEquals("科技园南区一栋", cars.getStringExtra("startCountyAddr"));

        // the cancelled goods is history now
        click(main.findViewById(R.id.rbSendOrderHistory));
        RecyclerView history = fragment(main, SendOrderHistoryFragment.class).getView().findViewById(R.id.rcView);
        idleUntil("the cancelled goods in the history", () -> history.getAdapter().getItemCount() == 3);
    }

    @Test
    public void historySaveAsCommonAndPostAgain() {
        click(main.findViewById(R.id.rbSendOrderHistory));
        RecyclerView history = fragment(main, SendOrderHistoryFragment.class).getView().findViewById(R.id.rcView);
        // Two seeded history rows; saving the first as common works once, and the second try is
        // refused by the backend.
        idleUntil("the history", () -> history.getAdapter().getItemCount() == 2);
        click(row(history, 0).findViewById(R.id.tvAlways));
        idleUntil("saved as common", () -> "存为常用货源成功".equals(lastToast()));
        click(row(history, 0).findViewById(R.id.tvAlways));
        idleUntil("the stand-in's refusal", () -> "该货源已在常发货源中".equals(lastToast()));

        // Posting again prefills the form from the second history row, which only needs new times
        // before sending.
        click(row(history, 1).findViewById(R.id.tvOneMore));
        AddGoodsSrcActivity form = launchNext(AddGoodsSrcActivity.class);
        assertEquals("建材", text(form.getWindow().getDecorView(), R.id.tvGoodsNameContent));
        pickTime(form, R.id.rlLoadTime, 1);
        pickTime(form, R.id.rlUnLoadTime, 1);
        click(form.findViewById(R.id.btnAddSrc));
        idleUntil("the new post", form::isFinishing);
        assertEquals("添加成功", lastToast());
        RecyclerView list = fragment(main, SendingOrderFragment.class).getView().findViewById(R.id.rcView);
        idleUntil("the new post in the sending list", () -> list.getAdapter().getItemCount() == 3);

        click(main.findViewById(R.id.rbSendOrderAlways));
        RecyclerView common = fragment(main, CommonGoodsSourceFragment.class).getView().findViewById(R.id.rcView);
        // The common list now holds its seeded goods plus the one saved above.
        idleUntil("the saved goods among the common ones", () -> common.getAdapter().getItemCount() == 2);
    }

    @Test
    public void commonGoodsPostAgainAndDelete() {
        click(main.findViewById(R.id.rbSendOrderAlways));
        CommonGoodsSourceFragment page = fragment(main, CommonGoodsSourceFragment.class);
        RecyclerView common = page.getView().findViewById(R.id.rcView);
        idleUntil("the common goods", () -> common.getAdapter().getItemCount() == 1);
        // The regex drops everything up to the last slash, leaving only the goods name.
        assertEquals("家具", text(row(common, 0), R.id.tvGoodsInfo).replaceAll(".*/", ""));

        click(row(common, 0).findViewById(R.id.tvOneMore));
        AddGoodsSrcActivity form = launchNext(AddGoodsSrcActivity.class);
        assertEquals("上海市-市辖区-浦东新区", text(form.getWindow().getDecorView(), R.id.tvCityEnd));
        // Finished so the common list's row can be tapped again.
        form.finish();

        click(row(common, 0).findViewById(R.id.tvDelete));
        // Deleting the only common goods empties the list and shows llEmpty.
        idleUntil("the common goods to go", () -> common.getAdapter().getItemCount() == 0);
        assertEquals("常用货源删除成功", lastToast());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void goodsDetailWithItsThreeTabs() {
        // Withdrawing quote 6002 leaves one quote for the quoted tab and one row for the withdrawn
        // tab.
        backend().driverWithdraw("6002");
        click(row(sendingList(), 0).findViewById(R.id.layout_itemSendingOrder_body));
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                AppTestSupport.waitForStart(GoodsDetailActivity.class)).setup();
        GoodsDetailActivity detail = controller.get();
        View page = detail.getWindow().getDecorView();
        // The header fields are read only once the goods has loaded.
        idleUntil("the goods", () -> text(page, R.id.tv_goodsDetail_loadAddress).equals("深圳市 南山区"));
        assertEquals("5吨/20方", text(page, R.id.tv_goodsDetail_weightVolume));
        assertEquals("9.6米", text(page, R.id.tv_goodsDetail_carLength));
        assertEquals("需要雨布/不拼车", text(page, R.id.tv_goodsDetail_shipmentRequire));
        assertEquals("已报价", text(page, R.id.tv_goodsDetail_statusTag));

        letTimePass(200);
        RecyclerView quoted = page.findViewById(R.id.rv_goodsOfferQuoted_list);
        // The quoted tab is read without tapping its header, as the one shown first.
        idleUntil("the quote", () -> count(quoted) == 1);
        assertEquals("张师傅", text(row(quoted, 0), R.id.tv_itemGoodsDetailOffer_name));
        assertEquals("3400.0元(包含油卡500.0元)", text(row(quoted, 0), R.id.tv_itemGoodsDetailOffer_totalPrice));
        // Carrying a quote asks for confirmation; the dialog is dismissed so nothing is booked.
        click(row(quoted, 0).findViewById(R.id.btn_itemGoodsDetailOffer_carry));
        assertTrue(dialog() instanceof ConfirmCancelDialog);
        dialog().dismiss();

        // Tab 0 lists the drivers who called and tab 2 the withdrawn quotes.
        click(tab(detail, 0));
        RecyclerView contacted = page.findViewById(R.id.rv_goodsOfferContact_list);
        idleUntil("the drivers who called", () -> count(contacted) == 2);
        assertEquals("王师傅", text(row(contacted, 0), R.id.tv_itemGoodsDetailOffer_name));
        click(row(contacted, 0).findViewById(R.id.btn_itemGoodsDetailOffer_carry));
        // Carrying a contacted driver opens CallPhoneDialog with the number; confirming starts
        // ACTION_CALL, allowed by the CALL_PHONE grant in setup.
        assertEquals("13900000003", text(dialog(CallPhoneDialog.class).getWindow().getDecorView(), R.id.tvPhone));
        click(dialog().findViewById(R.id.tvCallPhone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());

        click(tab(detail, 2));
        RecyclerView withdrawn = page.findViewById(R.id.rv_goodsOfferRescinded_list);
        idleUntil("the withdrawn quote", () -> count(withdrawn) == 1);
        assertEquals("王师傅", text(row(withdrawn, 0), R.id.tv_itemGoodsDetailOffer_name));
        assertEquals("粤A11223", text(row(withdrawn, 0), R.id.tv_itemGoodsDetailOffer_carNum));

        // 8226 reloads the goods (its last quote withdrawn, it is open again), 8233 closes it
        backend().driverWithdraw("6001");
        EventBus.getDefault().post(new MessageEvent<>(8226, null));
        idleUntil("the reload", () -> page.findViewById(R.id.tv_goodsDetail_statusTag).getVisibility() == View.GONE);
        EventBus.getDefault().post(new MessageEvent<>(8233, null));
        // Checked right after the post, with no idling in between.
        assertTrue(detail.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void sendingListPagesByTen() {
        RecyclerView list = sendingList();
        // Each copy adds one row: after copies = 8 the list holds 2 + 8 = 10 rows.
        for (int copies = 1; copies <= 8; copies++) {
            click(row(list, 0).findViewById(R.id.tvCopy));
            int rows = 2 + copies;
            idleUntil(rows + " goods", () -> list.getAdapter().getItemCount() == rows);
        }
        // the eleventh goods: page 1 holds the ten newest, the oldest seeded one drops out of it
        click(row(list, 0).findViewById(R.id.tvCopy));
        idleUntil("page 1 again", () -> text(row(list, 9), R.id.tvGoodsInfo).endsWith("电子产品"));
        // Still ten rows because page 1 holds ten goods.
        assertEquals(10, list.getAdapter().getItemCount());

        View layout = fragment(main, SendingOrderFragment.class).getView().findViewById(R.id.refreshLayout);
        // A pull at the end asks for page 2, which holds the one remaining goods.
        pull(list, layout, -1);
        idleUntil("page 2 appended", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("12吨/家具", text(row(list, 10), R.id.tvGoodsInfo));
        // page 3 is empty: the rows stay; a refresh (pulled again until page 3 is in) puts page 1 in their place
        pull(list, layout, -1);
        assertEquals(11, list.getAdapter().getItemCount());
        // Each try pulls at the start again, until the refreshed page 1 replaces the eleven rows
        // with ten.
        idleUntil("page 1 in place of the rows", () -> {
            pull(list, layout, 1);
            return list.getAdapter().getItemCount() == 10;
        });
    }

    private RecyclerView sendingList() {
        RecyclerView list = fragment(main, SendingOrderFragment.class).getView().findViewById(R.id.rcView);
        // Waits for an adapter with at least one row, so rows can be read right away.
        idleUntil("the sending list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog of that type, once a tap (and the request it may need) has opened it. */
    private static Dialog dialog(Class<? extends Dialog> type) {
        // Both the type and isShowing are checked, so a dialog left over from an earlier step does
        // not count.
        idleUntil(type.getSimpleName(), () -> type.isInstance(dialog()) && dialog().isShowing());
        return dialog();
    }

    /** Province, city and area rows of the region dialog, then its confirm. */
    private static void pickRegion(int province, int city, int area) {
        // Each list is taken from the latest dialog, which is still the region dialog.
        tapRow(dialog(PCAAddressDialog.class).findViewById(R.id.rv_pcaAddress_province), province);
        tapRow(dialog().findViewById(R.id.rv_pcaAddress_city), city);
        tapRow(dialog().findViewById(R.id.rv_pcaAddress_area), area);
        click(dialog().findViewById(R.id.btn_pcaAddress_confirm));
    }

    /** The map picker started for a result: answered as AddressSelectActivity answers. */
    private static void answerMap(Activity form, int requestCode, String address, String detail,
                                  String province, String city, String county) {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // Skips other intents started for a result until the map picker's.
        while (!AddressSelectActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(form).getNextStartedActivityForResult();
        }
        assertEquals(requestCode, started.requestCode);
        MapSelectAddressBean bean = new MapSelectAddressBean();
        bean.setAddress(address);
        bean.setAddressDetail(detail);
        bean.setProvinceCode(province);
        bean.setCityCode(city);
        bean.setCountyCode(county);
        // The same coordinates are sent whatever address is given.
        bean.setLatitude("22.54");
        bean.setLongitude("113.93");
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("mapSearchResult", bean));
    }

    private static void pickTime(Activity form, int row, int day) {
        click(form.findViewById(row));
        // Rows of the left list are days; the time is confirmed as the dialog offers it.
        tapRow(dialog().findViewById(R.id.rv_dialogTimeSelect_left), day);
        click(dialog().findViewById(R.id.btn_dialogTimeTime_confirm));
    }

    /** Items of a list adapter that shows an empty view in place of no items. */
    private static int count(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // && binds tighter than ||: a null adapter gives 0, one item whose view type is not 0
        // counts as the empty view and gives 0, and three items give 3.
        return adapter == null || adapter.getItemCount() == 1 && adapter.getItemViewType(0) != 0 ? 0 : adapter.getItemCount();
    }

    private static View tab(Activity detail, int index) {
        SlidingTabLayout tabs = detail.findViewById(R.id.stl_goodsDetail_tab);
        // SlidingTabLayout's first child holds the tab views in order.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    /** Runs the main looper's tasks that are due within the given time, as that time passes. */
    private static void letTimePass(int millis) {
        // idleFor moves the looper's clock forward, so delayed tasks become due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Scrolls the list to its end (direction -1) or start (1), then drags the finger that way. */
    private static void pull(RecyclerView list, View layout, int direction) {
        // The scroll and the first idle put the list at the wanted end before the drag starts.
        list.scrollToPosition(direction < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Trace: for direction -1 the finger goes from y to y - 60 and then to y - 400, upward to
        // load more; for 1 it moves down by the same amounts to refresh; events are 16 ms apart.
        float[] travel = {0, 60, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 16, actions[i], x, y + direction * travel[i], 0);
            layout.dispatchTouchEvent(event);
            // Each event is recycled once dispatched, since obtain takes it from a pool.
            event.recycle();
        }
        // The second idle lets the request started by the gesture run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition stays null until the scroll has been laid out, so the
        // loop waits for it.
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into an EditText, or into the first one inside a composite input. */
    private static void type(View input, String value) {
        // Walks first children only until it reaches an EditText.
        while (!(input instanceof EditText)) {
            input = ((ViewGroup) input).getChildAt(0);
        }
        ((EditText) input).setText(value);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Searches depth-first through child fragment managers and gives null when no fragment
            // of the type is attached.
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
