package com.eldetix.greetblessowner;

import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.ui.activity.CancelOrderActivity;
import com.eldetix.greetblessowner.ui.activity.CancelOrderReasonActivity;
import com.eldetix.greetblessowner.ui.activity.MyOrderActivity;
import com.eldetix.greetblessowner.ui.activity.MyOrderDetailActivity;
import com.eldetix.greetblessowner.ui.activity.MyOrderFeedbackActivity;
import com.eldetix.greetblessowner.ui.activity.OrderExceptionImgActivity;
import com.eldetix.greetblessowner.ui.activity.OrderGoodsInfoActivity;
import com.eldetix.greetblessowner.ui.activity.OrderLoadUnloadDetailActivity;
import com.eldetix.greetblessowner.ui.adapter.MyOrderCompleteAdapter;
import com.eldetix.greetblessowner.ui.fragment.MyOrderCancelFragment;
import com.eldetix.greetblessowner.ui.fragment.MyOrderCompletedFragment;
import com.eldetix.greetblessowner.ui.fragment.MyOrderInTransitFragment;
import com.eldetix.greetblessowner.ui.fragment.MyOrderWaitSignFragment;
import com.eldetix.greetblessowner.ui.adapter.MyOrderInTransitAdapter;
import com.eldetix.greetblessowner.ui.adapter.MyOrderWaitSignAdapter;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.dialog.CancelSignReasonDialog;
import com.eldetix.logisticsbase.dialog.ModifySignReasonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My orders: the four tabs, the order detail and the screens that hang off an order, against the
 * backend stand-in's order life cycle. Seed: goods 5001 has two open quotes, 5003 is in transit,
 * 5004 is finished.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private MyOrderActivity orders;

    @Before
    public void setUp() {
        backend().reset();
        // the tabs' fragments are static singletons that MyOrderActivity.onDestroy clears
        MyOrderWaitSignFragment.instance = null;
        MyOrderInTransitFragment.instance = null;
        MyOrderCompletedFragment.instance = null;
        MyOrderCancelFragment.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** From the start: log in, the me tab, "my orders". */
    private void openMyOrders() {
        MainActivity main = AppTestSupport.logInToMain();
        // keeps the send-order page alive: its onDestroyView fails today (issue 4, main screen)
        ((ViewPager) main.findViewById(R.id.vp_main_body)).setOffscreenPageLimit(3);
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_main_bottomTab)).getChildAt(0)).getChildAt(3));
        click(main.findViewById(R.id.rlMyOrder));
        orders = launchNext(MyOrderActivity.class);
    }

    private static final int[] LISTS = {R.id.rv_myOrderWaitSign_list, R.id.rv_myOrderInTransit_list,
            R.id.rv_myOrderAll_list, R.id.rv_myOrderCancel_list};

    /** Taps a tab and waits for its list to hold count orders. */
    private RecyclerView tab(int tab, int count) {
        click(((ViewGroup) ((ViewGroup) orders.findViewById(R.id.stl_myOrder_tab)).getChildAt(0)).getChildAt(tab));
        assertEquals(tab, ((ViewPager) orders.findViewById(R.id.vp_myOrder_body)).getCurrentItem());
        RecyclerView list = orders.findViewById(LISTS[tab]);
        idleUntil(count + " orders in tab " + tab, () -> count(list) == count);
        return list;
    }

    /** The orders a list shows (its empty view and footers are of other types). */
    private static int count(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            n += list.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        return n;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        View v = parent.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    /** The row's tag and its visible buttons, e.g. "运输中:异常反馈,卸货确认,联系司机". */
    private static String buttons(View row) {
        List<String> labels = new ArrayList<>();
        if (row.findViewById(R.id.layout_itemMyOrder_operationBody).getVisibility() == View.VISIBLE) {
            for (int id : new int[]{R.id.btn_itemMyOrder_no1, R.id.btn_itemMyOrder_no2, R.id.btn_itemMyOrder_no3}) {
                if (text(row, id) != null) {
                    labels.add(text(row, id));
                }
            }
        }
        return text(row, R.id.tv_itemMyOrder_tag) + ":" + String.join(",", labels);
    }

    private static void tapButton(View row, String label) {
        for (int id : new int[]{R.id.btn_itemMyOrder_no1, R.id.btn_itemMyOrder_no2, R.id.btn_itemMyOrder_no3}) {
            if (label.equals(text(row, id))) {
                click(row.findViewById(id));
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + buttons(row));
    }

    private static Dialog confirmDialog(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, text(dialog.findViewById(R.id.tv_dialogConfirmCancel_title).getRootView(), R.id.tv_dialogConfirmCancel_title));
        click(dialog.findViewById(R.id.tv_dialogConfirmCancel_confirm));
        return dialog;
    }

    @Test
    public void fourTabsListTheirOrders() {
        openMyOrders();
        RecyclerView wait = tab(0, 2);
        assertEquals("待货主签约:撤销报价,发起签约,联系司机", buttons(row(wait, 0)));
        assertEquals("电子产品", text(row(wait, 1), R.id.tv_itemMyOrder_goodsName));
        assertEquals("运输中:异常反馈,卸货确认,联系司机", buttons(row(tab(1, 1), 0)));
        assertEquals("已完成:装货详情,卸货详情,修改报价", buttons(row(tab(2, 1), 0)));
        tab(3, 0);
        assertEquals("暂无取消订单", ((TextView) orders.findViewById(R.id.rv_myOrderCancel_list).getRootView()
                .findViewById(R.id.tv_rvEmptyView_tips)).getText().toString());
    }

    @Test
    public void waitSignQuotesAreSignedWithdrawnAndCalled() {
        openMyOrders();
        RecyclerView wait = tab(0, 2);
        tapButton(row(wait, 1), "联系司机");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneDialog);

        tapButton(row(wait, 0), "撤销报价");
        confirmDialog("撤销定价");
        idleUntil("the quote withdrawn", () -> count(wait) == 1);

        tapButton(row(wait, 0), "发起签约");
        idleUntil("the driver's turn", () -> "待司机签约:撤销签约,联系司机".equals(buttons(row(wait, 0))));
        tapButton(row(wait, 0), "撤销签约");
        CancelSignReasonDialog reasons = (CancelSignReasonDialog) ShadowDialog.getLatestDialog();
        RecyclerView reasonList = reasons.findViewById(R.id.rv_dialogCancelSign_reason);
        click(row(reasonList, 1));
        click(reasons.findViewById(R.id.tv_dialogCancelSign_confirm));
        idleUntil("the signing withdrawn", () -> count(wait) == 0);
        tab(3, 2);

        // a new quote shows when a screen posts 8224
        backend().driverOffer("5001", "13900000005", "3000");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.eldetix.logisticsbase.event.MessageEvent<>(8224, null));
        tab(0, 1);
    }
}
