package com.eldetix.greetblessowner;

import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.greetblessowner.ui.activity.AddGoodsSrcActivity;
import com.eldetix.greetblessowner.ui.fragment.SendingOrderFragment;
import com.eldetix.logisticsbase.dialog.PCAAddressDialog;
import com.eldetix.module_gaode_map.bean.MapSelectAddressBean;
import com.eldetix.module_gaode_map.ui.activity.AddressSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Goods sources against the backend stand-in: publish and edit, the three lists, the detail with
 * its contacted, quoted and withdrawn tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    private MainActivity main;

    @Before
    public void openSendOrders() {
        backend().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        main = AppTestSupport.logInToMain();
        click(main.findViewById(R.id.llGoodsSrc));
    }

    @Test
    public void publishGoods() {
        RecyclerView list = sendingList();
        click(fragment(main, SendingOrderFragment.class).getView().findViewById(R.id.btnSendOrder));
        AddGoodsSrcActivity form = launchNext(AddGoodsSrcActivity.class);

        click(form.findViewById(R.id.tvCityStart));
        pickRegion(3, 1, 1);
        click(form.findViewById(R.id.etStartAddress));
        answerMap(form, 1, "广东省-深圳市-南山区", "科技园一路", "440000", "440300", "440305");
        click(form.findViewById(R.id.tvCityEnd));
        pickRegion(2, 0, 1);
        click(form.findViewById(R.id.etEndAddress));
        answerMap(form, 2, "浙江省-杭州市-余杭区", "仓前街道", "330000", "330100", "330110");
        pickTime(form, R.id.rlLoadTime, 1);
        pickTime(form, R.id.rlUnLoadTime, 2);

        click(form.findViewById(R.id.rlGoodsInfoName));
        type(dialog().findViewById(R.id.et_dialogLoadGoodsType_input), "钢材");
        click(dialog().findViewById(R.id.tv_dialogLoadGoodsType_confirm));
        click(form.findViewById(R.id.rlGoodsPackage));
        click(((ViewGroup) dialog().findViewById(R.id.tfl_dialogLoadGoodsType_commonTag)).getChildAt(0));
        click(dialog().findViewById(R.id.tv_dialogLoadGoodsType_confirm));
        click(form.findViewById(R.id.rlLoadUnLoad));
        click(((ViewGroup) dialog().findViewById(R.id.tagLoadType)).getChildAt(0));
        click(dialog().findViewById(R.id.tvConfirm));
        type(form.findViewById(R.id.etWeight), "12.5");
        click(form.findViewById(R.id.rlCarInfo));
        click(((ViewGroup) dialog().findViewById(R.id.tagCarLength)).getChildAt(3));
        click(((ViewGroup) dialog().findViewById(R.id.tagCarType)).getChildAt(2));
        click(dialog().findViewById(R.id.tvConfirm));
        click(form.findViewById(R.id.tvRemark));
        tapRow(dialog().findViewById(R.id.rv_dialogAddRemarks_require), 0);
        type(dialog().findViewById(R.id.et_dialogAddRemarks_remarks), "轻拿轻放");
        click(dialog().findViewById(R.id.tv_dialogTimeSelect_confirm));

        click(form.findViewById(R.id.btnAddSrc));
        idleUntil("the goods to be posted", form::isFinishing);
        assertEquals("添加成功", lastToast());
        idleUntil("the new goods in the sending list", () -> list.getAdapter().getItemCount() == 3);
        View row = row(list, 0);
        assertEquals(" 杭州市 余杭区", text(row, R.id.tvCityEnd));
        assertEquals("厢式/9.6米", text(row, R.id.tvCarInfo));
        assertEquals("12.5吨/钢材", text(row, R.id.tvGoodsInfo));
    }

    private RecyclerView sendingList() {
        RecyclerView list = fragment(main, SendingOrderFragment.class).getView().findViewById(R.id.rcView);
        idleUntil("the sending list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Province, city and area rows of the region dialog, then its confirm. */
    private static void pickRegion(int province, int city, int area) {
        idleUntil("the region dialog", () -> dialog() instanceof PCAAddressDialog && dialog().isShowing());
        tapRow(dialog().findViewById(R.id.rv_pcaAddress_province), province);
        tapRow(dialog().findViewById(R.id.rv_pcaAddress_city), city);
        tapRow(dialog().findViewById(R.id.rv_pcaAddress_area), area);
        click(dialog().findViewById(R.id.btn_pcaAddress_confirm));
    }

    /** The map picker started for a result: answered as AddressSelectActivity answers. */
    private static void answerMap(Activity form, int requestCode, String address, String detail,
                                  String province, String city, String county) {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AddressSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        MapSelectAddressBean bean = new MapSelectAddressBean();
        bean.setAddress(address);
        bean.setAddressDetail(detail);
        bean.setProvinceCode(province);
        bean.setCityCode(city);
        bean.setCountyCode(county);
        bean.setLatitude("22.54");
        bean.setLongitude("113.93");
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("mapSearchResult", bean));
    }

    private static void pickTime(Activity form, int row, int day) {
        click(form.findViewById(row));
        tapRow(dialog().findViewById(R.id.rv_dialogTimeSelect_left), day);
        click(dialog().findViewById(R.id.btn_dialogTimeTime_confirm));
    }

    static void tapRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    static View row(RecyclerView list, int position) {
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into an EditText, or into the first one inside a composite input. */
    static void type(View input, String value) {
        while (!(input instanceof EditText)) {
            input = ((ViewGroup) input).getChildAt(0);
        }
        ((EditText) input).setText(value);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
