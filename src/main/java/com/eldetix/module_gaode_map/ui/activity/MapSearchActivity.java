/*
 * Lets the user pick a location on an AMap map and returns it to the caller as an activity result.
 * A one-shot location fix supplies the city code that scopes keyword searches typed into the
 * input, and tapping a suggestion moves the camera to that place. Each time the camera settles, a
 * 1000 m nearby search refills poiItems, which backs the list adapter, and its first row is
 * preselected. Confirm takes the selected nearby item and matches its province, city and district
 * names against the shared address table to get codes and list positions. It then finishes with a
 * MapSelectAddressBean under the extra "mapSearchResult".
 */
package com.eldetix.module_gaode_map.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.constants.PcaAddressHolder;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressAreaBean;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressCityBean;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressProvinceBean;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_gaode_map.R;
import com.eldetix.module_gaode_map.R2;
import com.eldetix.module_gaode_map.adapter.AddressSuggestionAdapter;
import com.eldetix.module_gaode_map.adapter.NearLocationPoiAdapter;
import com.eldetix.module_gaode_map.bean.MapSelectAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path; the BindView fields and onViewClicked are wired up by
 * MapSearchActivity_ViewBinding.
 */
@Route(path = "/gaoDe/mapSearch")
public class MapSearchActivity extends MBaseActivity<Object> implements AMapLocationListener, AMap.OnMyLocationChangeListener, LocationSource {
    @BindView(R2.id.view_mapSearch_statusBar)
    View mViewStatusBar;
    /**
     * Not bound like the other views: initView looks it up, so it is null before then. onResume,
     * onPause and onDestroy check for null, but onCreate and onSaveInstanceState do not.
     */
    private MapView mapView;
    @BindView(R2.id.rv_mapSearch_poiList)
    RecyclerView mRvPoiList;
    /**
     * 定位样式
     */
    private MyLocationStyle locationStyle;
    private static final int locationStrokeColor = Color.argb(180, 3, 145, 255);// 精度圈 边框颜色
    private static final int locationFillColor = Color.argb(10, 0, 0, 180);//精度圈 填充颜色
    /**
     * 定位起始标记
     */
    private boolean isFirstLocate = true;
    /**
     * 实例化地图显示类
     */
    private AMap aMap;
    /**
     * 声明mlocationClient对象
     */
    private AMapLocationClient locationClient = null;
    /**
     * 声明mLocationOption对象
     */
    private AMapLocationClientOption locationOption = null;

    /**
     * 提示信息 Adapter
     */
    private AddressSuggestionAdapter suggestAdapter;
    /**
     * 周边 Adapter
     */
    private NearLocationPoiAdapter nearPoiAdapter;
    /**
     * 搜索关键字
     */
    private String searchText = "";
    /**
     * 搜索Input
     */
    @BindView(R2.id.actv_mapSearch_input)
    AutoCompleteTextView autoCompleteTextView;
    // 定位所得城市代码
    private String locatedCityCode = "";

    /**
     * poi信息
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * poiNames, poiCities and poiAddresses are rebuilt together on each keyword result and always
     * have the same length as searchItems, so one suggestion row index selects the same place in
     * each list.
     */
    private final List<String> poiNames = new ArrayList<>();
    private final List<String> poiCities = new ArrayList<>();
    private final List<String> poiAddresses = new ArrayList<>();
    /**
     * Passed to the nearby adapter in setupPoiList; it is final and is only cleared and refilled,
     * so the adapter's selected position indexes it directly.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    // keyword results, row for row with the suggestions; poiItems stays the nearby list
    private final List<PoiItem> searchItems = new ArrayList<>();
    private QMUITipDialog tipDialog;

    private boolean selectionPending = true;

    /**
     * 选中省市区名称及位置
     */
    private String provinceName = "";
    /**
     * The name, code and SelectPos fields are written only by confirmSelection when a name matches
     * in the address table. A level with no match keeps its earlier value, which is empty or 0
     * before the first confirm.
     */
    private String cityName = "";
    private String areaName = "";
    private int provinceSelectPos = 0;
    private int citySelectPos = 0;
    private int areaSelectPos = 0;

    /**
     * 选中省市区Code
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView is assigned only in initView, so the mapView.onCreate call below needs initView
        // to have run by the time super.onCreate returns, or it throws a NullPointerException.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.gaode_activity_map_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        mapView = findViewById(R.id.mapView_mapSearch_map);
        // aMap is null only on the first pass, so the style setup and the location client start
        // once per activity instance. initLocationStyle must come after getMap because it
        // configures aMap.
        if (aMap == null) {
            aMap = mapView.getMap();
            initLocationStyle();
            // The location client constructor may throw. A failure is only printed, the map still
            // loads, and locatedCityCode stays empty.
            try {
                startLocation();
            } catch (Exception e) {
                System.out.println("定位信息出错");
            }
        }
        aMap.setMyLocationStyle(locationStyle.myLocationType(5));// 设置定位蓝点的类型
        aMap.setOnMyLocationChangeListener(this);// 设置定位监听

        // Every camera move drags the marker along, and each settled position starts a nearby
        // search that refreshes the list.
        aMap.setOnCameraChangeListener(cameraChangeListener);  // 滑动地图 监听事件

        setupSearchInput(); // 搜索地点配置

        setupPoiList(); // 周边 地址列表

        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Sets the accuracy-circle stroke and fill, the custom dot icon, and hides the built-in locate
     * button, since the layout's re-locate control is handled in onViewClicked. It then turns on
     * the location layer, which is what produces the onMyLocationChange callbacks.
     */
    private void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.strokeColor(locationStrokeColor);// 设置定位蓝点精度圈的边框颜色的方法。
        locationStyle.strokeWidth(2f);// 设置定位蓝点精度圈的边框宽度的方法。
        locationStyle.radiusFillColor(locationFillColor);// 设置定位蓝点精度圈的填充颜色的方法。
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        aMap.setMyLocationStyle(locationStyle);
        UiSettings mUiSettings = aMap.getUiSettings();// 地图控件
        mUiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * Starts a location client separate from the map's location layer; its callback is
     * onLocationChanged. The constructor can throw, which initView catches, leaving locationClient
     * null.
     */
    private void startLocation() throws Exception {
        locationClient = new AMapLocationClient(this);// 初始化定位
        locationClient.setLocationListener(this); // 设置定位回调监听
        locationOption = new AMapLocationClientOption();// 初始化AMapLocationClientOption对象
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setNeedAddress(true);// 设置是否返回地址信息
        // Only one fix is requested. Its sole use is supplying locatedCityCode for keyword searches.
        locationOption.setOnceLocation(true);// 设置是否只定位一次,默认为false
        locationOption.setMockEnable(false); // 设置是否允许模拟位置,默认为false，不允许模拟位置
        locationClient.setLocationOption(locationOption); // 给定位客户端对象设置定位参数
        locationClient.startLocation(); // 启动定位
    }

    // 搜索地点配置
    private void setupSearchInput() {
        // Every text change, including deletions, starts a new asynchronous keyword search; the
        // poiQuery and poiSearch fields are simply replaced by the newest one.
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 0) {
                    return;
                }
                // Kept so the result callback can pass the current input to the suggestion
                // adapter.
                searchText = s.toString();
                searchPoi(searchText, locatedCityCode);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideSoftInput(MapSearchActivity.this);
                // The position is a row of the suggestion adapter, whose lists line up one-for-one
                // with searchItems, so this gets the place behind the tapped row. Zooming there to
                // level 19 also triggers a nearby search around it once the camera settles.
                PoiItem poiItem = searchItems.get(position);
                CameraPosition cp = new CameraPosition(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), 19, 0, 0);
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
                aMap.animateCamera(cu);
            }
        });
    }

    // 搜索地点
    private void searchPoi(String keyword, String code) {
        // Uses the typed keyword with the located city code as its city; only the first page of up
        // to 20 items is requested.
        poiQuery = new PoiSearch.Query(keyword, "", code);
        poiQuery.setPageSize(20); // 每页条目数
        poiQuery.setPageNum(1); // 查询第一页
        poiSearch = new PoiSearch(MapSearchActivity.this, poiQuery);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    // 关键字搜索结果
    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // A failed or empty response leaves the previous suggestions and searchItems in place.
            if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                return;
            }
            List<PoiItem> poiItemList = poiResult.getPois();

            poiNames.clear();
            poiCities.clear();
            poiAddresses.clear();
            searchItems.clear();

            // Items with an empty snippet are left out of the suggestions.
            for (PoiItem poiItem : poiItemList) {
                // Example: if 3 of 20 hits have an empty snippet, the adapter shows 17 rows and
                // searchItems holds the same 17 in the same order, so row indexes still match. The
                // address column is the district name joined directly to the snippet, with no
                // separator.
                if (!poiItem.getSnippet().equals("")) {
                    searchItems.add(poiItem);
                    poiNames.add(poiItem.getTitle());
                    poiCities.add(poiItem.getCityName());
                    poiAddresses.add(poiItem.getAdName() + poiItem.getSnippet()); // 所属区划名称
                }
            }
            // A new adapter is created and set for every result rather than updating the previous
            // one.
            suggestAdapter = new AddressSuggestionAdapter(MapSearchActivity.this, poiNames, poiCities, poiAddresses);
            suggestAdapter.setChangeTv(searchText);
            autoCompleteTextView.setAdapter(suggestAdapter);
            suggestAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    // cameraChangeListener 地图监听事件
    private AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        // 位置改变
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // markerOptions also serves as the flag that the marker exists. The first camera
            // change creates it at the camera target, and later changes only move it, so exactly
            // one marker follows the camera target.
            if (null == markerOptions) {
                markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .defaultMarker(210))
                        .position(cameraPosition.target)
                        .draggable(true);
                //在地图上添加marker
                marker = aMap.addMarker(markerOptions);
            } else {
                marker.setPosition(cameraPosition.target);
            }
        }

        // 移动结束
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            if (cameraPosition != null) {
                double latitude = cameraPosition.target.latitude;
                double longitude = cameraPosition.target.longitude;

                // Four category keywords joined by '|', no city, bounded to a 1000 m circle around
                // the settled target, with up to 50 items. It uses a local PoiSearch, so it does
                // not disturb the keyword-search fields.
                PoiSearch.Query query = new PoiSearch.Query("公司企业|银行|商务住宅|餐饮服务", "", "");
                query.setPageSize(50);// 设置每页最多返回多少条poiitem
                PoiSearch poiSearch = new PoiSearch(MapSearchActivity.this, query);
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));//设置周边搜索的中心点以及区域
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int rCode) {
                        if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                            return;
                        }
                        List<PoiItem> poiItemList = poiResult.getPois();
                        // A non-empty result replaces the list and preselects row 0, so confirm
                        // works without a tap. An empty result keeps the old items but sets the
                        // selection to -1, so confirm shows the toast instead of returning one of
                        // them.
                        if (poiItemList.size() > 0) {
                            poiItems.clear();
                            poiItems.addAll(poiItemList);

                            // 默认选中第一项
                            nearPoiAdapter.setLayoutSelect(0);
                            nearPoiAdapter.notifyDataSetChanged();

                            // Brings the preselected first row into view after the list is
                            // replaced.
                            mRvPoiList.scrollToPosition(0);
                        } else {
                            nearPoiAdapter.setLayoutSelect(-1);
                            nearPoiAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {
                    }
                });
                poiSearch.searchPOIAsyn();

            }

        }
    };

    private MarkerOptions markerOptions;
    /**
     * 地图标记
     */
    private Marker marker;

    // 周边 地址列表
    private void setupPoiList() {
        mRvPoiList.setLayoutManager(new LinearLayoutManager(this));
        nearPoiAdapter = new NearLocationPoiAdapter(R.layout.gaode_add_rv_item_near_poi, poiItems);
        nearPoiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Single selection: the old row and the new row are both redrawn. Example: with
                // row 2 selected, tapping row 5 selects 5 and refreshes rows 2 and 5. Tapping 5
                // again refreshes only row 5, and with no selection (-1) only the tapped row
                // refreshes.
                int selectPos = nearPoiAdapter.getLayoutSelect();
                // 不相等才设置选中
                if (selectPos != position) {
                    nearPoiAdapter.setLayoutSelect(position);
                }
                // 因为唯一选中 只需要改变以前选中 当前选中刷新界面
                if (selectPos >= 0) {
                    nearPoiAdapter.notifyItemChanged(selectPos);
                }
                nearPoiAdapter.notifyItemChanged(position);

                PoiItem poiItem = poiItems.get(position);
            }
        });
        mRvPoiList.setAdapter(nearPoiAdapter);
    }

    /**
     * Both LocationSource methods are empty, and this class never calls setLocationSource, so they
     * have no effect here.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * 位置信息监听
     *
     * @param amapLocation 定位信息实体
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // locatedCityCode scopes all later keyword searches.
        locatedCityCode = amapLocation.getCityCode();
    }

    /**
     * 位置信息监听
     *
     * @param location 定位信息实体
     */
    @Override
    public void onMyLocationChange(Location location) {
        // isFirstLocate makes this run once: the first non-null fix centers the camera at zoom 19,
        // and later fixes leave the view where the user has moved it.
        if (location != null && isFirstLocate) {
            CameraPosition cp = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 19, 0, 0);
            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
            aMap.animateCamera(cu);

            isFirstLocate = false;
        }
    }


    /*
     * 以下是生命周期函数
     */

    // 在activity销毁的时候执行mMapView.onDestroy()销毁地图
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The client is null if its constructor threw in startLocation. Location is stopped before
        // the client is destroyed.
        if (locationClient != null) {
            locationClient.stopLocation(); // 停止定位
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * 保存地图数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @OnClick({R2.id.btn_mapSearch_confirm, R2.id.iv_mapSearch_exit, R2.id.tv_mapSearch_reLocation})
    protected void onViewClicked(View view) {
        int vId = view.getId();
        // These are independent ifs, but a view has one id, so at most one branch runs per click.
        if (vId == R.id.btn_mapSearch_confirm) {
            confirmSelection();
        }
        if (vId == R.id.iv_mapSearch_exit) {
            finish();
        }
        if (vId == R.id.tv_mapSearch_reLocation) {
            // Zooms to 19 like the first-fix jump. Once the camera settles there, a new nearby
            // search runs for that spot.
            Location myLocation = aMap.getMyLocation();
            // 尚未获取到定位时不移动视角
            if (myLocation != null) {
                CameraPosition cp = new CameraPosition(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 19, 0, 0);
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
                aMap.animateCamera(cu);
            }
        }
    }

    // 确认选中的位置信息
    private void confirmSelection() {
        selectionPending = true;

        // Index into poiItems, set by the nearby-search callback or a list tap. It is -1 after an
        // empty nearby result.
        int selectPos = nearPoiAdapter.getLayoutSelect();
        if (selectPos >= 0) {
            PoiItem poiItem = poiItems.get(selectPos);

            String provinceNameTemp = poiItem.getProvinceName();
            String cityNameTemp = poiItem.getCityName();
            String areaNameTemp = poiItem.getAdName();
            String latitude = String.valueOf(poiItem.getLatLonPoint().getLatitude());
            String longitude = String.valueOf(poiItem.getLatLonPoint().getLongitude());

            // 直辖市 所属城市跟所属省份一致
            if (StringUtils.equals(provinceNameTemp, cityNameTemp)) {
                cityNameTemp = "市辖区";
            }

            // 所有省市区名称Code
            if (null != PcaAddressHolder.getInstance().getListPCAAddress()) {
                List<PCAAddressProvinceBean> listPCAAddress = PcaAddressHolder.getInstance().getListPCAAddress();
                for (int i = 0; i < listPCAAddress.size(); i++) {
                    PCAAddressProvinceBean pcaAddressProvinceBean = listPCAAddress.get(i);
                    if (StringUtils.equals(pcaAddressProvinceBean.getName(), provinceNameTemp)) {
                        provinceName = pcaAddressProvinceBean.getName();
                        provinceCode = pcaAddressProvinceBean.getCode();
                        provinceSelectPos = i;
                        List<PCAAddressCityBean> pcaAddressCityBeanList = pcaAddressProvinceBean.getChildren();
                        for (int i2 = 0; i2 < pcaAddressCityBeanList.size(); i2++) {
                            PCAAddressCityBean pcaAddressCityBean = pcaAddressCityBeanList.get(i2);
                            if (StringUtils.equals(pcaAddressCityBean.getName(), cityNameTemp)) {
                                cityName = pcaAddressCityBean.getName();
                                cityCode = pcaAddressCityBean.getCode();
                                citySelectPos = i2;
                                for (int i3 = 0; i3 < pcaAddressCityBean.getChildren().size(); i3++) {
                                    PCAAddressAreaBean pcaAddressAreaBean = pcaAddressCityBean.getChildren().get(i3);
                                    if (StringUtils.equals(pcaAddressAreaBean.getName(), areaNameTemp)) {
                                        areaSelectPos = i3;
                                        areaCode = pcaAddressAreaBean.getCode();
                                        areaName = pcaAddressAreaBean.getName();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            MapSelectAddressBean mapSelectAddressBean = new MapSelectAddressBean();
            mapSelectAddressBean.setLatitude(latitude);
            mapSelectAddressBean.setLongitude(longitude);
            // Example: 广东省, 广州市 and 天河区 give "广东省-广州市-天河区". Any unmatched level contributes its
            // previous value.
            mapSelectAddressBean.setAddress(provinceName + "-" + cityName + "-" + areaName);
            mapSelectAddressBean.setAddressDetail(poiItem.getSnippet());
            mapSelectAddressBean.setProvinceCode(provinceCode);
            mapSelectAddressBean.setCityCode(cityCode);
            mapSelectAddressBean.setCountyCode(areaCode);
            mapSelectAddressBean.setProvinceSelectPos(provinceSelectPos);
            mapSelectAddressBean.setCitySelectPos(citySelectPos);
            mapSelectAddressBean.setAreaSelectPos(areaSelectPos);
            // The same coordinates are stored a second time under the address* properties, as
            // decimal strings from the POI point.
            mapSelectAddressBean.setAddressLatitude(latitude);
            mapSelectAddressBean.setAddressLongitude(longitude);

            Intent intent = new Intent();
            // The caller reads the bean from "mapSearchResult" with RESULT_OK. putExtra accepts it
            // only as a Parcelable or Serializable.
            intent.putExtra("mapSearchResult", mapSelectAddressBean);
            setResult(RESULT_OK, intent);

            finish();
        } else {
            // Shown when no nearby row is selected, including after an empty nearby search.
            ToastUtils.showShort("当前区域暂不支持配送");
        }
    }
}
