/*
 * Drives the address-picking screens end to end under Robolectric: each test logs in with both
 * location permissions granted, opens a caller (the goods publish form, the nearby-cars page or
 * the main screen), then taps a field that starts AddressSelectActivity for a result and sometimes
 * goes on to MapSearchActivity. Robolectric does not hand results back by itself, so openFrom
 * captures each started intent, the test builds the page from that intent, and returnResult passes
 * the finished page's result back to the caller before the caller's fields are checked. Some tests
 * set the system properties amap.location.lat and amap.location.lng before a map page is built,
 * and clearLocation removes both after every test. The shared backend is reset before each login.
 */
package com.eldetix.module_gaode_map;

import static com.eldetix.greetblessowner.AppTestSupport.backend;
import static com.eldetix.greetblessowner.AppTestSupport.click;
import static com.eldetix.greetblessowner.AppTestSupport.idleUntil;
import static com.eldetix.greetblessowner.AppTestSupport.lastToast;
import static com.eldetix.greetblessowner.AppTestSupport.launchNext;
import static com.eldetix.greetblessowner.AppTestSupport.logInToMain;
import static com.eldetix.greetblessowner.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.help.Tip;
import com.eldetix.greetblessowner.MainActivity;
import com.eldetix.greetblessowner.ui.activity.AddGoodsSrcActivity;
import com.eldetix.greetblessowner.ui.activity.NaverCarActivity;
import com.eldetix.logisticsbase.dialog.PCAAddressDialog;
import com.eldetix.module_gaode_map.bean.MapSelectAddressBean;
import com.eldetix.module_gaode_map.ui.activity.AddressSelectActivity;
import com.eldetix.module_gaode_map.ui.activity.MapSearchActivity;

import com.eldetix.greetblessowner.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picking addresses: the address select page (history, input tips), the map page (location,
 * nearby places, keyword search) and the callers that use the result (the publish form, nearby
 * cars); the bottom list dialog of the e-sign page.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /**
     * The screen reached by logging in before each test; the bottom list dialog test uses it as
     * the dialog's owner.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        // Resetting happens before login, so the login and every list the test later reads see
        // only the backend's reset state and nothing left by an earlier test.
        backend().reset();
        // Both location permissions are granted before any page opens, so the pages under test
        // find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = logInToMain();
    }

    @After
    public void clearLocation() {
        // Both properties are cleared after every test, so a location set by one test never
        // carries into a test that sets none.
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
    }

    @Test
    public void addressSelectFillsTheFormFromHistoryAndTips() {
        AddGoodsSrcActivity form = openForm();
        // Picks region positions 3, 1 and 1 for the start city; the form later shows this choice
        // as a province-city-area path, and the tips search is limited to that city.
        pickPca(form, com.eldetix.greetblessowner.R.id.tvCityStart, 3, 1, 1);
        // The captured intent is kept because returnResult must deliver the answer against this
        // exact request for the form to accept it.
        Intent request = openFrom(form, com.eldetix.greetblessowner.R.id.etStartAddress, AddressSelectActivity.class);
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, request).setup().get();
        assertEquals("装货地址", text(select, R.id.tv_addressSelect_title));

        // the stand-in remembers the seeded goods' load address in Nanshan
        RecyclerView history = select.findViewById(R.id.lv_addressSelect_listHistory);
        // History loads asynchronously, so this polls until exactly one remembered address is
        // listed.
        idleUntil("the history", () -> history.getAdapter().getItemCount() == 1);
        // Tapping the history row copies its text into the input, and that text change also starts
        // a tips search, which the next lines wait for.
        clickRow(history, 0);
        EditText input = select.findViewById(R.id.et_addressSelect_input);
        assertEquals("科技园南区一栋", input.getText().toString());
        ListView tips = select.findViewById(R.id.lv_addressSelect_list);
        idleUntil("the tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() == 1);
        assertEquals("科技园南区", ((Tip) tips.getAdapter().getItem(0)).getName());
        // Clearing empties the input and brings the history body back into view.
        click(select.findViewById(R.id.tv_addressSelect_clear));
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, select.findViewById(R.id.layout_addressSelect_historyBody).getVisibility());

        // tips are limited to the chosen city: one of the places named 银行 is in Shenzhen
        input.setText("银行");
        // The adapter still holds the previous tips until the new search returns, so the wait is
        // for a first tip that contains the new keyword.
        idleUntil("the tips", () -> ((Tip) tips.getAdapter().getItem(0)).getName().contains("银行"));
        // Several places share the keyword, but only the one inside the chosen city survives the
        // city limit.
        assertEquals(1, tips.getAdapter().getCount());
        // A freshly built row view is passed because the ListView is never laid out in the test;
        // position 0 with id 0 picks the first tip.
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        idleUntil("the page to close", select::isFinishing);
        // The address comes back under the mapSearchResult extra; its county code matches the area
        // picked in the region dialog.
        MapSelectAddressBean bean = returnResult(form, request, select);
        assertEquals("440305", bean.getCountyCode());
        assertEquals("22.54211", bean.getLatitude());

        // The form's city field joins province, city and area with hyphens, taken from the
        // returned address rather than from the earlier dialog pick.
        assertEquals("广东省-深圳市-南山区", text(form, com.eldetix.greetblessowner.R.id.tvCityStart));
        assertEquals("高新南一道9号招商银行深圳科技园支行", text(form, com.eldetix.greetblessowner.R.id.etStartAddress));
    }

    @Test
    public void mapPointReturnsThroughAddressSelectToTheForm() {
        // The location is set before the form and map page are built, so the map page starts from
        // this point.
        System.setProperty("amap.location.lat", "31.23812");
        System.setProperty("amap.location.lng", "121.50112");
        AddGoodsSrcActivity form = openForm();
        // Positions 1, 0 and 0 pick the end city; the form later shows it as a municipality whose
        // city level is its urban districts.
        pickPca(form, com.eldetix.greetblessowner.R.id.tvCityEnd, 1, 0, 0);
        Intent request = openFrom(form, com.eldetix.greetblessowner.R.id.etEndAddress, AddressSelectActivity.class);
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, request).setup().get();
        assertEquals("卸货地址", text(select, R.id.tv_addressSelect_title));

        // The map-point row on the select page starts MapSearchActivity for a result, one level
        // deeper than the select page itself.
        Intent mapRequest = openFrom(select, R.id.layout_addressSelect_mapPoint, MapSearchActivity.class);
        MapSearchActivity map = Robolectric.buildActivity(MapSearchActivity.class, mapRequest).setup().get();
        RecyclerView nearby = map.findViewById(R.id.rv_mapSearch_poiList);
        // The nearby places load asynchronously; the first row starts out selected, as its select
        // icon shows.
        idleUntil("the nearby places", () -> nearby.getAdapter().getItemCount() > 0);
        assertEquals("陆家嘴金融广场", rowText(nearby, 0, R.id.tv_itemNearPoi_name));
        assertEquals(View.VISIBLE, rowView(nearby, 0, R.id.iv_itemNearPoi_select).getVisibility());

        AutoCompleteTextView keyword = map.findViewById(R.id.actv_mapSearch_input);
        keyword.setText("本帮");
        // Typed keywords fill the field's suggestion adapter rather than the nearby list, so the
        // wait is on the adapter.
        idleUntil("the matches", () -> keyword.getAdapter() != null && keyword.getAdapter().getCount() > 0);
        // Tapping a suggestion moves the camera, and the nearby list reloads around the new point,
        // so its first row becomes the tapped place.
        tapSuggestion(keyword, 0);
        idleUntil("the camera to move", () -> rowText(nearby, 0, R.id.tv_itemNearPoi_name).startsWith("本帮菜馆"));
        click(map.findViewById(R.id.btn_mapSearch_confirm));

        // The map page's result goes to the select page, which then finishes at once and hands the
        // same address on.
        MapSelectAddressBean bean = returnResult(select, mapRequest, map);
        // a municipality's city is its 市辖区
        assertEquals(Arrays.asList("310000", "310100", "310115"),
                Arrays.asList(bean.getProvinceCode(), bean.getCityCode(), bean.getCountyCode()));
        assertTrue(select.isFinishing());
        // The second hop carries the select page's result on to the form.
        returnResult(form, request, select);
        assertEquals("上海市-市辖区-浦东新区", text(form, com.eldetix.greetblessowner.R.id.tvCityEnd));
        assertEquals("陆家嘴环路1000号", text(form, com.eldetix.greetblessowner.R.id.etEndAddress));

        // the form keeps the codes: the next pick starts from them
        Intent again = openFrom(form, com.eldetix.greetblessowner.R.id.etEndAddress, AddressSelectActivity.class);
        // The next request is started with the county code of the last pick under areaCode.
        assertEquals("310115", again.getStringExtra("areaCode"));
    }

    @Test
    public void nearbyCarsSearchesAroundThePickedAddress() {
        // The nearby-cars page is opened by route with naverType 1, a coordinate pair and a start
        // address, and launchNext builds the activity that navigation started.
        ARouter.getInstance().build("/driver/NaverCarActivity").withString("naverType", "1")
                .withString("latitude", "22.54052").withString("longitude", "113.93461")
                .withString("startCountyAddr", "科苑路18号").navigation();
        NaverCarActivity cars = launchNext(NaverCarActivity.class);
        RecyclerView list = cars.findViewById(com.eldetix.greetblessowner.R.id.rcView);
        // Cars load asynchronously for the given coordinates; the first driver is checked so the
        // change after the new pick can be seen.
        idleUntil("the cars", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("张师傅", rowText(list, 0, com.eldetix.greetblessowner.R.id.tvDriverName));

        // On the cars page the start field itself opens the address select page for a result.
        Intent request = openFrom(cars, com.eldetix.greetblessowner.R.id.tvCityStart, AddressSelectActivity.class);
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, request).setup().get();
        EditText input = select.findViewById(R.id.et_addressSelect_input);
        // The input starts out holding the start address passed when the cars page was opened.
        assertEquals("科苑路18号", input.getText().toString());
        // no city given: tips come from anywhere
        input.setText("陆家嘴");
        ListView tips = select.findViewById(R.id.lv_addressSelect_list);
        // With no city passed, the search is not limited, so three matches from anywhere come
        // back.
        idleUntil("the tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() == 3);
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        idleUntil("the page to close", select::isFinishing);
        returnResult(cars, request, select);

        assertEquals("银城中路168号陆家嘴金融广场", text(cars, com.eldetix.greetblessowner.R.id.tvCityStart));
        // After the new address is returned, the cars list reloads around it, so the wait is for a
        // different first driver.
        idleUntil("the cars near Lujiazui", () -> "赵师傅".equals(rowText(list, 0, com.eldetix.greetblessowner.R.id.tvDriverName)));
    }

    @Test
    public void bottomListDialogReportsTheChoice() {
        List<Integer> chosen = new ArrayList<>();
        // Two rows are shown; the listener receives the position of the tapped row.
        SelectMapLocationDialog dialog = new SelectMapLocationDialog(main, Arrays.asList("相册", "拍照"));
        dialog.setClickListener(chosen::add);
        dialog.show();
        // Tapping row 1 reports position 1 and dismisses the dialog.
        clickRow(dialog.findViewById(R.id.rv_selectMapLocation_list), 1);
        assertEquals(Arrays.asList(1), chosen);
        assertFalse(dialog.isShowing());

        dialog = new SelectMapLocationDialog(main, Arrays.asList("相册"));
        dialog.setClickListener(chosen::add);
        dialog.show();
        // Cancel dismisses the dialog without calling the listener, so the list still holds only
        // the earlier position.
        click(dialog.findViewById(R.id.tv_selectMapLocation_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(1, chosen.size());
    }

    @Test
    public void aTipInAnotherDistrictGetsThatDistrictsCode() {
        AddGoodsSrcActivity form = openForm();
        pickPca(form, com.eldetix.greetblessowner.R.id.tvCityStart, 3, 1, 1);
        Intent request = openFrom(form, com.eldetix.greetblessowner.R.id.etStartAddress, AddressSelectActivity.class);
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, request).setup().get();
        ((EditText) select.findViewById(R.id.et_addressSelect_input)).setText("华强");
        ListView tips = select.findViewById(R.id.lv_addressSelect_list);
        idleUntil("the tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0);
        // The first tip for this keyword lies in a different district of the same city than the
        // one picked on the form.
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        idleUntil("the page to close", select::isFinishing);

        // The returned codes and list positions follow the tip's district, not the form's pick:
        // the positions 3, 1, 1 chosen in the dialog come back as 3, 1, 0.
        MapSelectAddressBean bean = returnResult(form, request, select);
        assertEquals("广东省-深圳市-福田区", bean.getAddress());
        assertEquals(Arrays.asList("440000", "440300", "440304"),
                Arrays.asList(bean.getProvinceCode(), bean.getCityCode(), bean.getCountyCode()));
        assertEquals(Arrays.asList(3, 1, 0),
                Arrays.asList(bean.getProvinceSelectPos(), bean.getCitySelectPos(), bean.getAreaSelectPos()));
    }

    @Test
    public void nearbyPlacesAreNearestFirstAndKeywordSearchLeavesThem() {
        // The select page is opened directly by route with type 0, addressType 1 and an empty
        // detail, from the main screen with request code 1.
        ARouter.getInstance().build("/gaoDe/addressSelect").withInt("type", 0).withString("addressType", "1")
                .withString("addressDetail", "").navigation(main, 1);
        AddressSelectActivity select = launchNext(AddressSelectActivity.class);
        MapSearchActivity map = Robolectric.buildActivity(MapSearchActivity.class,
                openFrom(select, R.id.layout_addressSelect_mapPoint, MapSearchActivity.class)).setup().get();
        RecyclerView nearby = map.findViewById(R.id.rv_mapSearch_poiList);
        idleUntil("the nearby places", () -> nearby.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < nearby.getAdapter().getItemCount(); i++) {
            names.add(rowText(nearby, i, R.id.tv_itemNearPoi_name));
        }
        // The expected order is nearest first, matching the distance order of the places around
        // the map page's location.
        assertEquals(Arrays.asList("科兴南山创新大厦", "招商银行深圳科技园支行", "湘里人家(科技园店)", "海岸城公寓"), names);

        // matches of a typed keyword go to the suggestions only; confirm takes the tapped nearby row
        AutoCompleteTextView keyword = map.findViewById(R.id.actv_mapSearch_input);
        keyword.setText("物流");
        idleUntil("the matches", () -> keyword.getAdapter() != null && keyword.getAdapter().getCount() > 0);
        // The nearby list is untouched by the keyword search, so row 2 is still the third nearest
        // place, and confirm returns that row.
        clickRow(nearby, 2);
        click(map.findViewById(R.id.btn_mapSearch_confirm));
        // The map page's result is read straight from its shadow, because no caller needs to
        // receive it here.
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("科技南十二路6号", ((MapSelectAddressBean) result.getSerializableExtra("mapSearchResult")).getAddressDetail());

        // nothing within 1000 m: nothing is selected and confirm refuses
        System.setProperty("amap.location.lat", "22.3");
        // The location is moved to a point with no place within the 1000 m search range.
        System.setProperty("amap.location.lng", "113.6");
        MapSearchActivity empty = Robolectric.buildActivity(MapSearchActivity.class,
                openFrom(select, R.id.layout_addressSelect_mapPoint, MapSearchActivity.class)).setup().get();
        // Idling lets the empty nearby search finish before confirm is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // With no row selected, confirm shows a toast and leaves the page open.
        click(empty.findViewById(R.id.btn_mapSearch_confirm));
        assertEquals("当前区域暂不支持配送", lastToast());
        assertFalse(empty.isFinishing());
    }

    private AddGoodsSrcActivity openForm() {
        // Navigation records a start, and launchNext builds the activity that was started.
        ARouter.getInstance().build("/owner/AddGoodsSrcActivity").navigation();
        return launchNext(AddGoodsSrcActivity.class);
    }

    /** Picks province, city and area by position in the form's region dialog. */
    private static void pickPca(Activity form, int field, int province, int city, int area) {
        // Opening the dialog is asynchronous, so the latest shown dialog is polled until it is the
        // region dialog.
        click(form.findViewById(field));
        idleUntil("the region dialog", () -> ShadowDialog.getLatestDialog() instanceof PCAAddressDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rows are tapped province first, then city, then area, and confirm comes last; each
        // position is an adapter position in its own list.
        clickRow(dialog.findViewById(com.eldetix.logisticsbase.R.id.rv_pcaAddress_province), province);
        clickRow(dialog.findViewById(com.eldetix.logisticsbase.R.id.rv_pcaAddress_city), city);
        clickRow(dialog.findViewById(com.eldetix.logisticsbase.R.id.rv_pcaAddress_area), area);
        click(dialog.findViewById(com.eldetix.logisticsbase.R.id.btn_pcaAddress_confirm));
    }

    /** Taps the view and returns the intent of the page it opened for a result. */
    private static Intent openFrom(Activity caller, int view, Class<? extends Activity> page) {
        click(caller.findViewById(view));
        // waitForStart returns the intent recorded for that page's start, which the test later
        // uses both to build the page and to deliver its result.
        return waitForStart(page);
    }

    /** Hands the finished page's result to its caller, as the system does; returns the address. */
    private static MapSelectAddressBean returnResult(Activity caller, Intent request, Activity page) {
        // The page must have finished with RESULT_OK; any other code fails here before the caller
        // sees anything.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // The original request intent is passed back so the caller matches the result to its own
        // request.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, result);
        // Idling runs the caller's result handling before its fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        return (MapSelectAddressBean) result.getSerializableExtra("mapSearchResult");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View rowView(RecyclerView list, int position, int id) {
        // Lays the list out at 1080 by 4000 pixels so view holders exist for every position that
        // fits in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when the position has no holder; id 0 stands for the whole row view.
        return holder == null ? null : id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        View view = rowView(list, position, id);
        // An empty string for a missing row lets idleUntil predicates poll safely before the rows
        // exist.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position) {
        click(rowView(list, position, 0));
    }

    /** Taps a row of the text field's drop-down list. */
    private static void tapSuggestion(AutoCompleteTextView field, int position) {
        // Showing the drop-down and idling fills the popup's list with the current suggestions.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The popup is the private mPopup field, read by reflection to reach the
            // ListPopupWindow's list view.
            Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListView list = ((ListPopupWindow) popup.get(field)).getListView();
            list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails instead of going
            // on without a tap.
            throw new AssertionError(e);
        }
        // The final idle runs the suggestion's click handling before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
