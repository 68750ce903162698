/*
 * Robolectric tests that drive the app's "my orders" screens by tapping real views while the
 * backend stub serves a seeded set of orders, which is reset before every test. openMyOrders logs
 * in and stores the opened MyOrderActivity in the orders field; tab, the list lookups and
 * confirmDialog work from that screen, so a test calls it first. The helpers read each list row
 * into a string of its tag and visible button labels, and tests compare that string to the
 * expected state. pickPhoto stands in for the device album through the Pictures provider.
 * listButtonsFollowTheOrdersState skips the backend and binds the adapters directly, with a proxy
 * listener that records which method each button calls.
 */
package com.eldetix.greetblessowner;

import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.greetblessowner.callback.OrderActionListener;
import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.dialog.OrderDetailPriceOwnerInfoDialog;
import com.eldetix.greetblessowner.ui.activity.CancelOrderActivity;
import com.eldetix.greetblessowner.ui.activity.CancelOrderReasonActivity;
import com.eldetix.greetblessowner.ui.activity.MyOrderActivity;
import com.eldetix.greetblessowner.ui.activity.MyOrderDetailActivity;
import com.eldetix.greetblessowner.ui.activity.MyOrderFeedbackActivity;
import com.eldetix.greetblessowner.ui.activity.OrderExceptionImgActivity;
import com.eldetix.greetblessowner.ui.activity.OrderGoodsInfoActivity;
import com.eldetix.greetblessowner.ui.activity.OrderLoadUnloadDetailActivity;
import com.eldetix.greetblessowner.ui.adapter.MyOrderCompleteAdapter;
import com.eldetix.greetblessowner.ui.adapter.MyOrderInTransitAdapter;
import com.eldetix.greetblessowner.ui.adapter.MyOrderWaitSignAdapter;
import com.eldetix.greetblessowner.ui.fragment.MyOrderCancelFragment;
import com.eldetix.greetblessowner.ui.fragment.MyOrderCompletedFragment;
import com.eldetix.greetblessowner.ui.fragment.MyOrderInTransitFragment;
import com.eldetix.greetblessowner.ui.fragment.MyOrderWaitSignFragment;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.dialog.CancelSignReasonDialog;
import com.eldetix.logisticsbase.dialog.ModifySignReasonDialog;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.stub.server.BackendServer;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * My orders: the four tabs, the order detail and the screens that hang off an order, against the
 * backend stand-in's order life cycle. Seed: goods 5001 has two open quotes, 5003 is in transit,
 * 5004 is finished.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Runs after every test, whether it passed or failed, and hands cleanup to AppTestSupport.
     */
    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /**
     * Set only by openMyOrders; tab() reads it, so calling tab() before openMyOrders fails with a
     * null screen.
     */
    private MyOrderActivity orders;

    @Before
    public void setUp() {
        // Restores the seed orders, so the counts the tests wait for (two waiting, one in transit,
        // one finished, none cancelled) hold at the start of each test.
        backend().reset();
        // the tabs' fragments are static singletons that MyOrderActivity.onDestroy clears
        MyOrderWaitSignFragment.instance = null;
        MyOrderInTransitFragment.instance = null;
        MyOrderCompletedFragment.instance = null;
        MyOrderCancelFragment.instance = null;
        // Grants the call permission up front, so tapping "联系司机" leads straight to the call dialog
        // in waitSignQuotesAreSignedWithdrawnAndCalled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** From the start: log in, the me tab, "my orders". */
    private void openMyOrders() {
        MainActivity main = AppTestSupport.logInToMain();
        // The bottom bar wraps its tabs in one inner group; child 3 of that group is the fourth
        // tab, which holds the "my orders" entry.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_main_bottomTab)).getChildAt(0)).getChildAt(3));
        click(main.findViewById(R.id.rlMyOrder));
        orders = launchNext(MyOrderActivity.class);
    }

    /**
     * Indexed by tab position: 0 waiting to sign, 1 in transit, 2 finished, 3 cancelled. tab()
     * uses its argument both to tap the tab and to pick the list from here, so the two orders must
     * match.
     */
    private static final int[] LISTS = {R.id.rv_myOrderWaitSign_list, R.id.rv_myOrderInTransit_list,
            R.id.rv_myOrderAll_list, R.id.rv_myOrderCancel_list};

    /** Taps a tab and waits for its list to hold count orders. */
    private RecyclerView tab(int tab, int count) {
        // Uses the same nesting as the bottom bar: the strip's first child holds one view per tab.
        click(((ViewGroup) ((ViewGroup) orders.findViewById(R.id.stl_myOrder_tab)).getChildAt(0)).getChildAt(tab));
        RecyclerView list = orders.findViewById(LISTS[tab]);
        // The count is rechecked while idling, so a list still loading from the backend is waited
        // for rather than read early; tab(3, 0) waits until the list holds no orders.
        idleUntil(count + " orders in tab " + tab, () -> count(list) == count);
        return list;
    }

    /** The orders a list shows (its empty view and footers are of other types). */
    private static int count(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only view type 0 counts as an order. An adapter that reports one item that is only
            // its empty view therefore gives 0, not 1.
            n += list.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        return n;
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView lays out only rows near the screen, and findViewByPosition returns null for
        // a row that is not laid out, so the row is scrolled to first and then waited for.
        list.scrollToPosition(position);
        idleUntil("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        View v = parent.findViewById(id);
        // A hidden view reads as null, so callers treat hidden buttons and labels as absent. The
        // cast also covers buttons, because Button extends TextView.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    /**
     * The three button slots of a row, in the order buttons() lists their labels.
     */
    private static final int[] BUTTONS = {R.id.btn_itemMyOrder_no1, R.id.btn_itemMyOrder_no2, R.id.btn_itemMyOrder_no3};

    private static String buttons(View row) {
        return buttons(row, null);
    }

    /**
     * The row's tag and its visible buttons, e.g. "运输中:异常反馈,卸货确认,联系司机"; with action, each
     * button is tapped and the listener method it called follows its label ("异常反馈=feedback").
     */
    private static String buttons(View row, String[] action) {
        List<String> labels = new ArrayList<>();
        for (int id : BUTTONS) {
            // If the whole operation area is hidden, no label is listed even when a button inside
            // it is visible. Such a row reads as just its tag and a colon, e.g. "处理中:".
            if (row.findViewById(R.id.layout_itemMyOrder_operationBody).getVisibility() == View.VISIBLE && text(row, id) != null) {
                if (action != null) {
                    // The tap comes before the label is built: the recording listener in
                    // listButtonsFollowTheOrdersState writes the called method's name into
                    // action[0], and the next line reads it. Each tap overwrites the value, so
                    // each label is paired with its own call.
                    click(row.findViewById(id));
                }
                labels.add(text(row, id) + (action == null ? "" : "=" + action[0]));
            }
        }
        // A hidden tag makes the string start with "null:".
        return text(row, R.id.tv_itemMyOrder_tag) + ":" + String.join(",", labels);
    }

    private static void tapButton(View row, String label) {
        for (int id : BUTTONS) {
            // Hidden buttons read as null and never equal the label, so only a visible button with
            // that exact text is tapped, and the first match wins.
            if (label.equals(text(row, id))) {
                click(row.findViewById(id));
                return;
            }
        }
        // The message lists the labels that are visible, which shows which state the row was in
        // instead.
        throw new AssertionError("no button " + label + " in " + buttons(row));
    }

    private static void confirmDialog(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is checked before confirming, so an unexpected dialog fails here instead of
        // being confirmed.
        assertEquals(title, text(dialog.getWindow().getDecorView(), R.id.tv_dialogConfirmCancel_title));
        click(dialog.findViewById(R.id.tv_dialogConfirmCancel_confirm));
    }

    @Test
    public void fourTabsListTheirOrders() {
        openMyOrders();
        // The seed holds two quotes waiting for the owner to sign, one order in transit and one
        // finished order; the cancelled tab starts empty.
        RecyclerView wait = tab(0, 2);
        assertEquals("待货主签约:撤销报价,发起签约,联系司机", buttons(row(wait, 0)));
        assertEquals("电子产品", text(row(wait, 1), R.id.tv_itemMyOrder_goodsName));
        assertEquals("运输中:异常反馈,卸货确认,联系司机", buttons(row(tab(1, 1), 0)));
        assertEquals("已完成:装货详情,卸货详情,修改报价", buttons(row(tab(2, 1), 0)));
        tab(3, 0);
        // The empty-list tip sits outside the list, so it is looked up from the root view.
        assertEquals("暂无取消订单", ((TextView) orders.findViewById(R.id.rv_myOrderCancel_list).getRootView()
                .findViewById(R.id.tv_rvEmptyView_tips)).getText().toString());
    }

    @Test
    public void waitSignQuotesAreSignedWithdrawnAndCalled() {
        openMyOrders();
        RecyclerView wait = tab(0, 2);
        tapButton(row(wait, 1), "联系司机");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneDialog);

        // Withdrawing one of the two quotes leaves one row, which is why the wait below is for a
        // count of 1.
        tapButton(row(wait, 0), "撤销报价");
        confirmDialog("撤销定价");
        idleUntil("the quote withdrawn", () -> count(wait) == 1);

        tapButton(row(wait, 0), "发起签约");
        // After the owner starts signing, the same row moves to waiting for the driver and offers
        // only withdrawal and a call.
        idleUntil("the driver's turn", () -> "待司机签约:撤销签约,联系司机".equals(buttons(row(wait, 0))));
        tapButton(row(wait, 0), "撤销签约");
        CancelSignReasonDialog reasons = (CancelSignReasonDialog) ShadowDialog.getLatestDialog();
        RecyclerView reasonList = reasons.findViewById(R.id.rv_dialogCancelSign_reason);
        // Picks the second reason in the dialog's list before confirming.
        click(row(reasonList, 1));
        click(reasons.findViewById(R.id.tv_dialogCancelSign_confirm));
        idleUntil("the signing withdrawn", () -> count(wait) == 0);
        // Both the withdrawn quote and the withdrawn signing are expected under the cancelled tab,
        // giving two orders.
        tab(3, 2);

        // a new quote shows when a screen posts 8224
        backend().driverOffer("5001", "13900000005", "3000");
        EventBus.getDefault().post(new MessageEvent<>(8224, null));
        tab(0, 1);
    }

    @Test
    public void inTransitAnswersTheDriversCancelRequest() {
        // The driver asks to cancel before the list first loads, so the in-transit row starts in
        // the request state with its three answer buttons.
        backend().driverApplyCancel("5003", "车辆故障");
        openMyOrders();
        RecyclerView transit = tab(1, 1);
        assertEquals("处理中:查看原因,同意取消,拒绝取消", buttons(row(transit, 0)));
        tapButton(row(transit, 0), "查看原因");
        CancelOrderReasonActivity reason = launchNext(CancelOrderReasonActivity.class);
        idleUntil("the driver's reason", () -> "车辆故障".equals(text(decor(reason), R.id.tv_cancelOrderReason_reason)));
        click(reason.findViewById(R.id.btn_cancelOrderReason_refuse));
        idleUntil("the refusal", reason::isFinishing);
        assertEquals("已拒绝取消订单", lastToast());
        // Refusing puts the order back in transit, and the row's tag changes back.
        idleUntil("the order back in transit", () -> buttons(row(transit, 0)).startsWith("运输中:"));

        backend().driverApplyCancel("5003", "不拉了");
        // A second request does not show until this event is posted; the wait below relies on that
        // reload.
        EventBus.getDefault().post(new MessageEvent<>(8227, null));
        idleUntil("the new request", () -> buttons(row(transit, 0)).startsWith("处理中:"));
        tapButton(row(transit, 0), "同意取消");
        confirmDialog("同意取消");
        idleUntil("the order cancelled", () -> count(transit) == 0);
        // Agreeing moves the order to the cancelled tab with a tag that names the driver as the
        // side that cancelled.
        assertEquals("司机取消", text(row(tab(3, 1), 0), R.id.tv_itemMyOrder_tag));
    }

    @Test
    public void exceptionFeedbackWithAPhotoShowsOnTheDetailUntilWithdrawn() throws Exception {
        openMyOrders();
        RecyclerView transit = tab(1, 1);
        tapButton(row(transit, 0), "异常反馈");
        MyOrderFeedbackActivity feedback = launchNext(MyOrderFeedbackActivity.class);
        // The first feedback type is chosen; the detail later shows it as "货物破损".
        click(row(feedback.findViewById(R.id.rv_myOrderFeedback_type), 0));
        ((EditText) feedback.findViewById(R.id.et_myOrderFeedback_input)).setText("外包装破损");
        pickPhoto(feedback, row(feedback.findViewById(R.id.rv_myOrderFeedback_photo), 0));
        click(feedback.findViewById(R.id.btn_myOrderFeedback_submit));
        // After submitting, the row shows the exception state with only the call and withdraw
        // buttons.
        idleUntil("the exception", () -> "异常:联系司机,撤销异常".equals(buttons(row(transit, 0))));

        click(row(transit, 0).findViewById(R.id.layout_itemMyOrder_body));
        MyOrderDetailActivity detail = launchNext(MyOrderDetailActivity.class);
        idleUntil("the detail", () -> "异常".equals(text(decor(detail), R.id.tv_myOrderDetail_status)));
        assertEquals("货物破损", text(decor(detail), R.id.tv_myOrderDetail_exceptionType));
        click(detail.findViewById(R.id.layout_myOrderDetail_exceptionImg));
        OrderExceptionImgActivity photos = launchNext(OrderExceptionImgActivity.class);
        idleUntil("the photo", () -> "外包装破损".equals(text(decor(photos), R.id.tv_orderExceptionImg_explain)));
        // The banner's first child is taken to be the RecyclerView of its pages; one page means
        // the one uploaded photo came through.
        RecyclerView pages = (RecyclerView) ((ViewGroup) photos.findViewById(R.id.banner_orderExceptionImg_photos)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getItemCount());

        // Goes back to the list row, which stays reachable while the detail screens are open, to
        // withdraw the exception.
        tapButton(row(transit, 0), "撤销异常");
        confirmDialog("撤销异常");
        idleUntil("the exception withdrawn", () -> buttons(row(transit, 0)).startsWith("运输中:"));
    }

    @Test
    public void completedOrdersShowTheirDetailsAndThePriceDialog() {
        openMyOrders();
        RecyclerView done = tab(2, 1);
        tapButton(row(done, 0), "装货详情");
        OrderLoadUnloadDetailActivity load = launchNext(OrderLoadUnloadDetailActivity.class);
        assertEquals("装货详情", text(decor(load), R.id.tv_includeDefaultTitle_title));
        assertEquals("张江高科园区", text(decor(load), R.id.tv_orderLoadUnload_address));
        assertEquals("确认时间：2024-05-11 09:00", text(decor(load), R.id.tv_orderLoadUnload_finishTime));
        // For a finished order the load screen only shows details, so its confirm button is
        // hidden.
        assertEquals(View.GONE, load.findViewById(R.id.btn_orderLoadUnload_confirm).getVisibility());

        tapButton(row(done, 0), "修改报价");
        // On a finished order, the change-quote button opens the change-reason dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ModifySignReasonDialog);

        click(row(done, 0).findViewById(R.id.layout_itemMyOrder_body));
        MyOrderDetailActivity detail = launchNext(MyOrderDetailActivity.class);
        idleUntil("the detail", () -> "运单号：5004".equals(text(decor(detail), R.id.tv_myOrderDetail_waybillNo)));
        assertEquals("已完成", text(decor(detail), R.id.tv_myOrderDetail_status));
        // A finished order's detail hides its bottom action area.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_myOrderDetail_clickBody).getVisibility());
    }

    @Test
    public void orderDetailIgnoresTapsUntilItsDetailArrives() {
        openMyOrders();
        RecyclerView wait = tab(0, 2);
        click(row(wait, 0).findViewById(R.id.layout_itemMyOrder_body));
        int port = backend().port();
        // With the backend stopped, the detail's own request cannot complete, so the taps below
        // happen before any detail has loaded.
        backend().stop();
        try {
            MyOrderDetailActivity detail = launchNext(MyOrderDetailActivity.class);
            click(detail.findViewById(R.id.layout_myOrderDetail_contract));
            click(detail.findViewById(R.id.btn_myOrderDetail_click1));
            click(detail.findViewById(R.id.btn_myOrderDetail_click2));
            // None of the three taps may start a screen while the detail is missing.
            assertNull(AppTestSupport.nextStarted());
        } finally {
            // Restarts on the same port in finally, so later tests reach the backend even if an
            // assertion above failed.
            BackendServer.start(port);
        }
    }

    @Test
    public void orderDetailShowsTheOrderAndSignsIt() {
        openMyOrders();
        RecyclerView wait = tab(0, 2);
        click(row(wait, 0).findViewById(R.id.layout_itemMyOrder_body));
        MyOrderDetailActivity detail = launchNext(MyOrderDetailActivity.class);
        View screen = decor(detail);
        idleUntil("the detail", () -> "运单号：5001".equals(text(screen, R.id.tv_myOrderDetail_waybillNo)));
        assertEquals("待货主签约", text(screen, R.id.tv_myOrderDetail_status));

        click(detail.findViewById(R.id.layout_myOrderDetail_priceInfo));
        // The price dialog appears only after the detail has loaded, so it is waited for instead
        // of read at once.
        idleUntil("the price dialog", () -> shown(OrderDetailPriceOwnerInfoDialog.class) != null);
        assertEquals("3400.0元(包含油卡500.0)元", text(shown(OrderDetailPriceOwnerInfoDialog.class), R.id.tv_priceOwnerInfo_totalPrice));
        click(detail.findViewById(R.id.layout_myOrderDetail_ownerInfo));
        // The owner-info tap reuses the same dialog class; shown() returns the newest showing one,
        // so this reads the dialog just opened.
        assertEquals("司机详情", text(shown(OrderDetailPriceOwnerInfoDialog.class), R.id.tv_priceOwnerInfo_title));
        click(detail.findViewById(R.id.layout_myOrderDetail_goodsInfo));
        OrderGoodsInfoActivity goods = launchNext(OrderGoodsInfoActivity.class);
        assertEquals("电子产品", text(row(goods.findViewById(R.id.rv_orderGoodsInfo_list), 1), R.id.tv_itemOrderGoodsInfo_name));

        assertEquals("发起签约", text(screen, R.id.btn_myOrderDetail_click2));
        click(detail.findViewById(R.id.btn_myOrderDetail_click2));
        confirmDialog("确认签约");
        // the driver of this quote signs at once: the order moves on to the in-transit tab (8224)
        idleUntil("the detail redrawn", () -> "待装货".equals(text(screen, R.id.tv_myOrderDetail_status)));
        idleUntil("the wait-sign list reloaded", () -> count(wait) == 0);
    }

    @Test
    public void cancelOrderScreenSendsTheChosenReason() {
        openMyOrders();
        RecyclerView transit = tab(1, 1);
        click(row(transit, 0).findViewById(R.id.layout_itemMyOrder_body));
        MyOrderDetailActivity detail = launchNext(MyOrderDetailActivity.class);
        idleUntil("the detail", () -> "取消订单".equals(text(decor(detail), R.id.btn_myOrderDetail_click1)));
        click(detail.findViewById(R.id.btn_myOrderDetail_click1));
        CancelOrderActivity cancel = launchNext(CancelOrderActivity.class);
        click(cancel.findViewById(R.id.btn_cancelOrder_submit));
        // Submitting with no reason selected only shows a toast and keeps the screen open.
        assertEquals("请选择取消原因", lastToast());
        click(row(cancel.findViewById(R.id.rv_cancelOrder_reason), 1));
        click(cancel.findViewById(R.id.btn_cancelOrder_submit));
        idleUntil("the request sent", cancel::isFinishing);
        // 8232 marks the open detail as waiting once its reload is in; this driver accepts at once,
        // so 8217 empties the tab
        idleUntil("the detail waiting", () -> "处理中".equals(text(decor(detail), R.id.tv_myOrderDetail_status)));
        idleUntil("the order gone", () -> count(transit) == 0);
        assertEquals("货主取消", text(row(tab(3, 1), 0), R.id.tv_itemMyOrder_tag));
    }

    @Test
    public void unloadingIsConfirmedWithAPhotoThenShown() throws Exception {
        openMyOrders();
        RecyclerView transit = tab(1, 1);
        tapButton(row(transit, 0), "卸货确认");
        OrderLoadUnloadDetailActivity unload = launchNext(OrderLoadUnloadDetailActivity.class);
        click(unload.findViewById(R.id.btn_orderLoadUnload_confirm));
        // Confirming without a photo is refused with a toast.
        assertEquals("请上传卸货照片", lastToast());
        pickPhoto(unload, row(unload.findViewById(R.id.rv_orderLoadUnload_photo), 0));
        click(unload.findViewById(R.id.btn_orderLoadUnload_confirm));
        idleUntil("the confirmation", unload::isFinishing);
        idleUntil("the order finished", () -> count(transit) == 0);

        RecyclerView done = tab(2, 1);
        // the finished list reloads when pulled (no event reaches it)
        ((SmartRefreshLayout) orders.findViewById(R.id.srl_myOrderAll_refresh)).autoRefresh();
        // Two finished orders now: the seed's finished order and the one just unloaded.
        idleUntil("the finished list reloaded", () -> count(done) == 2);
        tapButton(row(done, 0), "卸货详情");
        OrderLoadUnloadDetailActivity shown = launchNext(OrderLoadUnloadDetailActivity.class);
        RecyclerView photos = shown.findViewById(R.id.rv_orderLoadUnload_photo);
        // The unload detail shows the one photo uploaded above.
        idleUntil("the uploaded photo", () -> photos.getAdapter().getItemCount() == 1);
    }

    @Test
    public void listButtonsFollowTheOrdersState() {
        String[] action = new String[1];
        // Every listener call stores its method name in action[0]. The handler returns that name,
        // which is ignored for void methods.
        OrderActionListener recorder = (OrderActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OrderActionListener.class}, (proxy, method, args) -> action[0] = method.getName());
        // "1" and "2" give the two signing states; "2/1/01" adds a cancel status of 1 and a cancel
        // object of "01", which the row shows as a request with no buttons.
        MyOrderWaitSignAdapter wait = new MyOrderWaitSignAdapter(R.layout.item_my_order_list, orders("1", "2", "2/1/01"));
        wait.setIMyOrderCallback(recorder);
        assertEquals(Arrays.asList(
                "待货主签约:撤销报价=cancelQuoted,发起签约=confirmSign,联系司机=callPhone",
                "待司机签约:撤销签约=cancelSign,联系司机=callPhone",
                "处理中:"), rows(wait, action));
        MyOrderInTransitAdapter transit = new MyOrderInTransitAdapter(R.layout.item_my_order_list,
                orders("4/1/02", "3/1/01", "4/0//1", "3", "4"));
        transit.setIMyOrderCallback(recorder);
        assertEquals(Arrays.asList(
                "处理中:查看原因=orderCancelReason,同意取消=agreeOrderCancel,拒绝取消=refuseOrderCancel",
                "处理中:",
                "异常:联系司机=callPhone,撤销异常=cancelException",
                "待装货:异常反馈=feedback,装货确认=confirmLoad,联系司机=callPhone",
                "运输中:异常反馈=feedback,卸货确认=confirmUnload,联系司机=callPhone"), rows(transit, action));
        MyOrderCompleteAdapter done = new MyOrderCompleteAdapter(R.layout.item_my_order_list, orders("5"));
        done.setIMyOrderCallback(recorder);
        assertEquals(Arrays.asList("已完成:装货详情=confirmLoad,卸货详情=confirmUnload,修改报价=modifyQuoted"),
                rows(done, action));
    }

    /** Orders from "status/cancelStatus/cancelObject/exceptionStatus" (later parts optional). */
    private static List<MyOrderBean> orders(String... states) {
        List<MyOrderBean> list = new ArrayList<>();
        for (String state : states) {
            // Appending "///" and splitting with limit -1 always yields at least four parts, since
            // trailing empty strings are kept. "1" becomes ["1","","",""], and "2/1/01" becomes
            // ["2","1","01","","",""], so part[3] is empty.
            String[] part = (state + "///").split("/", -1);
            MyOrderBean order = new MyOrderBean();
            order.setStatus(part[0]);
            order.setCancelStatus(part[1]);
            order.setCancelObject(part[2]);
            order.setExceptionStatus(part[3]);
            // Gives each row an avatar and a company name, so binding has values to show.
            order.setPortraitUrl("avatar.png");
            order.setCompanyName("货主公司");
            list.add(order);
        }
        return list;
    }

    /** Each order's row as the adapter binds it, with its buttons tapped (see buttons). */
    private static List<String> rows(RecyclerView.Adapter<?> adapter, String[] action) {
        // A bare host activity runs the adapters without the order screens or the backend.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are read one at a time through row(), which scrolls each into view first.
            out.add(buttons(row(list, i), action));
        }
        return out;
    }

    /** The content of the last dialog of that type that is showing, or null. */
    private static View shown(Class<? extends Dialog> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back and skips dialogs that were dismissed, so a dialog
        // class opened twice yields its latest showing instance.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The device's pictures for the album: one PNG, as MediaStore serves it. */
    public static class Pictures extends ContentProvider {
        /**
         * Set by pickPhoto before the provider is registered; query reads it for the path of every
         * row.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Returns one row whatever the uri or selection: the DATA column holds the file
                // path and every other column is 1L. For a projection of [_id, _data, size] the
                // row is [1L, path, 1L].
                values[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? file.getPath() : (Object) 1L;
            }
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG, matching the single file served.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: inserts return null, and deletes and updates change no
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the "add photo" cell, picks the one picture in the album and hands the result back. */
    private static void pickPhoto(Activity screen, View addCell) throws Exception {
        Pictures.file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.png");
        // Writes a small 8×8 PNG into the cache directory, so the album has a real image file to
        // read.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", Pictures.file);
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        click(addCell.findViewById(R.id.iv_itemFeedbackPhoto_photo));
        // The album is started by intent; that intent is captured and the album is built from it,
        // so it receives the same extras.
        Intent start = AppTestSupport.waitForStart(EasyPhotosActivity.class);
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, start).setup().get();
        // The album's first content child is taken as its picture grid; position 0 is the one
        // picture the provider serves.
        GridView grid = (GridView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        // The album's result is delivered to the screen as the answer to the captured intent, just
        // as if the album had returned.
        shadowOf(screen).receiveResult(start, Activity.RESULT_OK, shadowOf(album).getResultIntent());
    }
}
