/*
 * Lets the user pick a loading or unloading address and returns it to the caller as a
 * MapSelectAddressBean under the "mapSearchResult" extra. initData reads the caller's extras, asks
 * the presenter for history addresses and creates the reverse geocoder. initView wires the input
 * box so typed text runs a city-limited keyword search and fills the suggestion list. Tapping a
 * suggestion stores its address and coordinates, then reverse-geocodes the point; the geocode
 * callback resolves names and list positions from the PcaAddressHolder tree and finishes with the
 * result. Alternatively, the map-point button opens the map search page after location permission
 * and forwards that page's result unchanged.
 */
package com.eldetix.module_gaode_map.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.constants.PcaAddressHolder;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressAreaBean;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressCityBean;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressProvinceBean;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_gaode_map.R;
import com.eldetix.module_gaode_map.R2;
import com.eldetix.module_gaode_map.adapter.HistoryAddressAdapter;
import com.eldetix.module_gaode_map.adapter.TipSuggestionAdapter;
import com.eldetix.module_gaode_map.bean.MapSelectAddressBean;
import com.eldetix.module_gaode_map.ui.history.HistoryAddressView;
import com.eldetix.module_gaode_map.ui.presenter.AddressHistoryPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/gaoDe/addressSelect")
public class AddressSelectActivity extends MBaseActivity<AddressHistoryPresenter> implements
        AMapLocationListener, AMap.OnMyLocationChangeListener, LocationSource, HistoryAddressView {
    /**
     * Views assigned by AddressSelectActivity_ViewBinding from the layout returned by getLayoutId.
     */
    @BindView(R2.id.view_addressSelect_statusBar)
    View mViewStatus;
    @BindView(R2.id.et_addressSelect_input)
    EditText mEtInput;
    @BindView(R2.id.lv_addressSelect_list)
    ListView mLvSuggestion;
    @BindView(R2.id.tv_addressSelect_title)
    TextView mTvTitle;
    @BindView(R2.id.layout_addressSelect_historyBody)
    LinearLayout mLayoutHistoryBody;
    @BindView(R2.id.lv_addressSelect_listHistory)
    RecyclerView mRvHistory;

    /**
     * 选址类型
     * 0 装货地址
     * 1 卸货地址
     */
    private int type = 0;
    /**
     * 由调用方传递的地址信息
     */
    private String addressPca = "", provinceCode = "", cityCode = "", areaCode = "", addressDetail = "";
    /**
     * History接口所需的字段
     */
    private String addressType = "", startProvinceCode = "", startCityCode = "",
            startCountyCode = "", endProvinceCode = "", endCityCode = "", endCountyCode = "";
    /**
     * Request codes for the map search page, chosen by type in openMapSearch; onActivityResult
     * handles both the same way.
     */
    private final int loadRequestCode = 1;
    private final int unloadRequestCode = 2;
    /**
     * 根据输入内容搜索关键字
     */
    private String searchKeyword = "";
    /**
     * 根据关键字搜索得到提示集合
     */
    private List<Tip> tipList = new ArrayList<>();
    /**
     * The same list instance is given to historyAdapter, so getHistoryAddressSuccess refills it in
     * place rather than replacing it.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * 建议地址的适配器
     */
    private TipSuggestionAdapter suggestionAdapter;
    /**
     * 历史地址的适配器
     */
    private HistoryAddressAdapter historyAdapter;
    /**
     * 高德定位服务
     */
    private AMapLocationClient locationClient;
    /**
     * 高德定位参数
     */
    private AMapLocationClientOption locationOption;
    /**
     * 输入文本内容进行关键字搜索
     */
    private InputtipsQuery inputtipsQuery;
    /**
     * 逆向地址解析
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Set when a suggestion is tapped and read later in finishWithAddress, after the asynchronous
     * reverse geocode returns.
     */
    private String selectedAddress = "";
    private String latitude = "", longitude = "";

    /**
     * Filled by finishWithAddress from the PcaAddressHolder tree; any level with no match keeps
     * its value of 0 or "".
     */
    private int provinceSelectPos = 0, citySelectPos = 0, areaSelectPos = 0;
    private String provinceName = "", cityName = "", areaName = "";

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        // Layout inflated for this page; it must contain every view id bound in the fields above.
        return R.layout.gaode_activity_address_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each extra is read only if present, so an absent key keeps the field's default of 0 or
        // "".
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0);
        }
        if (intent.hasExtra("provinceCode")) {
            provinceCode = intent.getStringExtra("provinceCode");
        }
        if (intent.hasExtra("cityCode")) {
            cityCode = intent.getStringExtra("cityCode");
        }
        if (intent.hasExtra("areaCode")) {
            areaCode = intent.getStringExtra("areaCode");
        }
        if (intent.hasExtra("addressPCA")) {
            addressPca = intent.getStringExtra("addressPCA");
        }
        if (intent.hasExtra("addressDetail")) {
            addressDetail = intent.getStringExtra("addressDetail");
        }
        if (intent.hasExtra("addressType")) {
            addressType = intent.getStringExtra("addressType");
        }
        if (intent.hasExtra("startProvinceCode")) {
            startProvinceCode = intent.getStringExtra("startProvinceCode");
        }
        if (intent.hasExtra("startCityCode")) {
            startCityCode = intent.getStringExtra("startCityCode");
        }
        if (intent.hasExtra("startCountyCode")) {
            startCountyCode = intent.getStringExtra("startCountyCode");
        }
        if (intent.hasExtra("endProvinceCode")) {
            endProvinceCode = intent.getStringExtra("endProvinceCode");
        }
        if (intent.hasExtra("endCityCode")) {
            endCityCode = intent.getStringExtra("endCityCode");
        }
        if (intent.hasExtra("endCountyCode")) {
            endCountyCode = intent.getStringExtra("endCountyCode");
        }

        // The presenter is built and attached here, and it is asked for history immediately; its
        // reply lands in getHistoryAddressSuccess, which needs historyAdapter from
        // setupHistoryList.
        mPresenter = new AddressHistoryPresenter(this);
        mPresenter.attachView(this, this);
        //进入页面后就加载历史地址数据，这里进行网络请求
        mPresenter.getHistoryAddress(addressType, startProvinceCode, startCityCode, startCountyCode,
                endProvinceCode, endCityCode, endCountyCode);

        //创建逆向地址解析对象并设置好监听器
        setupGeocodeSearch();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatus);
        // Only 0 means loading; any other value shows the unloading title and the optional-field
        // hint.
        if (type == 0) {
            mTvTitle.setText("装货地址");
        } else {
            mTvTitle.setText("卸货地址");
            mEtInput.setHint("选填，填写准确成交更快");
        }
        // The prefill happens before the TextWatcher is added, so the initial addressDetail does
        // not start a keyword search.
        mEtInput.setText(addressDetail);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text swaps the history panel for the suggestion list and searches;
                // empty text, for example after the clear button, restores the history panel.
                if (charSequence.length() > 0) {
                    mLvSuggestion.setVisibility(View.VISIBLE);
                    mLayoutHistoryBody.setVisibility(View.GONE);
                    //进行关键字搜索
                    searchKeyword = charSequence.toString();
                    // A new query is sent on every text change, always limited to the caller's
                    // cityCode.
                    searchTips(searchKeyword, cityCode);
                } else {
                    mLvSuggestion.setVisibility(View.GONE);
                    mLayoutHistoryBody.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //开始定位
        try {
            // startLocation declares Exception, so a failure here is only printed and the page
            // stays usable without location.
            startLocation();
        } catch (Exception e) {
            System.out.println("定位信息出错");
        }

        //历史地址列表(RecyclerView)初始化
        setupHistoryList();
    }

    /**
     * 设置历史地址列表
     */
    private void setupHistoryList() {
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAddressAdapter(R.layout.gaode_rv_item_history_address, historyList);

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires the TextWatcher, so picking a history entry also starts a keyword
                // search for that text.
                mEtInput.setText(historyList.get(position));
                // Moves the cursor to the end of the inserted text, e.g. position 5 for a
                // five-character entry.
                mEtInput.setSelection(historyList.get(position).length());
            }
        });
        mRvHistory.setAdapter(historyAdapter);
    }

    /**
     * 开始定位
     */
    private void startLocation() throws Exception {
        //创建实例并直接设置监听器
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this);
        //参数配置
        locationOption = new AMapLocationClientOption();
        // High-accuracy mode, with an address, for a single fix, and with mock locations
        // disallowed.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setMockEnable(false);
        //设置参数并启动定位
        locationClient.setLocationOption(locationOption);
        // Results go to onLocationChanged, registered above as the listener.
        locationClient.startLocation();
    }

    @OnClick({R2.id.iv_addressSelect_exit, R2.id.layout_addressSelect_mapPoint, R2.id.tv_addressSelect_clear})
    protected void onViewClicked(View view) {
        // The checks are separate ifs, but each view has a distinct id, so at most one branch runs
        // per click.
        int id = view.getId();
        if (id == R.id.iv_addressSelect_exit) {
            finish();
        }
        if (id == R.id.layout_addressSelect_mapPoint) {
            openMapSearch(type);
        }
        if (id == R.id.tv_addressSelect_clear) {
            mEtInput.setText("");
        }
    }

    /**
     * 开启地图搜索Activity
     *
     * @param type 0装货，其他为卸货
     */
    private void openMapSearch(int type) {
        //权限申请
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits a single true only when both permissions are granted; otherwise the
        // user is shown a toast and nothing opens.
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Type 0 uses loadRequestCode and anything else uses
                            // unloadRequestCode; both return through onActivityResult.
                            if (type == 0) {
                                ARouter.getInstance()
                                        .build("/gaoDe/mapSearch")
                                        .navigation(AddressSelectActivity.this, loadRequestCode);
                            } else {
                                ARouter.getInstance().build("/gaoDe/mapSearch")
                                        .navigation(AddressSelectActivity.this, unloadRequestCode);
                            }
                        } else {
                            ToastUtils.showShort("请打开手机的定位权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据关键字进行搜索
     *
     * @param keyword  关键字
     * @param cityCode 城市编码
     */
    private void searchTips(String keyword, String cityCode) {
        // The query keeps a reference in inputtipsQuery, and setCityLimit restricts results to the
        // given city code.
        inputtipsQuery = new InputtipsQuery(keyword, cityCode);
        //限制在当前城市
        inputtipsQuery.setCityLimit(true);
        //对象创建
        Inputtips inputtips = new Inputtips(this, inputtipsQuery);
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int reCode) {
                // A failed or null response is ignored, so the previously shown suggestions stay
                // on screen.
                if (reCode != AMapException.CODE_AMAP_SUCCESS || list == null) {
                    return;
                }
                showTips(list);
            }
        });
        // 异步请求
        inputtips.requestInputtipsAsyn();
    }

    /**
     * Rebuilds tipList from a successful response and installs a fresh adapter and click handler
     * for it.
     */
    private void showTips(List<Tip> list) {
        // Tips missing a district, POI id or address are dropped; for example, a tip with an empty
        // address never reaches the list.
        tipList.clear();
        for (Tip tip : list) {
            //必要信息过滤
            if (!StringUtils.isEmpty(tip.getDistrict())
                    && !StringUtils.isEmpty(tip.getPoiID())
                    && !StringUtils.isEmpty(tip.getAddress())) {
                tipList.add(tip);
            }
        }
        if (null != suggestionAdapter) {
            suggestionAdapter = null;
        }

        suggestionAdapter = new TipSuggestionAdapter(this, tipList);
        // The adapter receives the keyword that produced this response's query.
        suggestionAdapter.setChangeTv(searchKeyword);
        mLvSuggestion.setAdapter(suggestionAdapter);
        mLvSuggestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Address and name are joined with no separator, e.g. "X Road" and "Y Tower" give
                // "X RoadY Tower".
                selectedAddress = tipList.get(i).getAddress() + tipList.get(i).getName();
                latitude = String.valueOf(tipList.get(i).getPoint().getLatitude());
                longitude = String.valueOf(tipList.get(i).getPoint().getLongitude());

                // Reverse-geocodes the tapped point within a 200 m radius using the AMap
                // coordinate system; the answer arrives in the listener set in setupGeocodeSearch.
                RegeocodeQuery query = new RegeocodeQuery(tipList.get(i).getPoint(), 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
        });

        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client before the activity is torn down, then clears the
        // reference.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a mapSearchResult extra forwards the bean unchanged and closes; any
        // other outcome leaves the page open.
        if (requestCode == loadRequestCode || requestCode == unloadRequestCode) {
            if (resultCode == RESULT_OK) {
                MapSelectAddressBean result = new MapSelectAddressBean();
                if (data.hasExtra("mapSearchResult")) {
                    result = (MapSelectAddressBean)data.getSerializableExtra("mapSearchResult");
                    Intent intent = new Intent();
                    intent.putExtra("mapSearchResult",result);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void getHistoryAddressSuccess(List<String> list) {
        // Clearing and refilling keeps the list instance the adapter holds, so
        // notifyDataSetChanged shows the new entries.
        historyList.clear();
        historyList.addAll(list);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHistoryAddressError() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * 创建逆向地址解析对象并设置监听器
     */
    private void setupGeocodeSearch() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // On an error code or empty result nothing happens and the page stays open, so the
                // user can tap another suggestion.
                if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                        || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress result = regeocodeResult.getRegeocodeAddress();
                //获取三级地址名称
                if (StringUtils.equals(cityCode, result.getAdCode())) {
                    finishWithAddress(result.getTownship());
                } else {
                    finishWithAddress(result.getDistrict());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * 设置返回结果信息并关闭页面
     *
     * @param district 三级地址名称
     */
    private void finishWithAddress(String district) {
        // Walks the province, city and area tree: province and city are matched by the caller's
        // codes, and the area by the name passed in. If the holder has no list, the names stay
        // empty.
        if (PcaAddressHolder.getInstance().getListPCAAddress() != null) {
            List<PCAAddressProvinceBean> provinceList = PcaAddressHolder.getInstance().getListPCAAddress();
            for (int m = 0; m < provinceList.size(); m ++ ) {
                PCAAddressProvinceBean p = provinceList.get(m);

                if (StringUtils.equals(p.getCode(), provinceCode)) {
                    //找到对应的省级地址，获取名称
                    provinceName = p.getName();
                    provinceSelectPos = m;

                    List<PCAAddressCityBean> cityList = p.getChildren();
                    for (int n = 0; n < cityList.size(); n ++ ) {
                        PCAAddressCityBean c = cityList.get(n);

                        if (StringUtils.equals(c.getCode(), cityCode)) {
                            //找到对应的市级地址，获取名称
                            cityName = c.getName();
                            citySelectPos = n;

                            for (int j = 0; j<c.getChildren().size(); j++ ) {
                                PCAAddressAreaBean area = (PCAAddressAreaBean) c.getChildren().get(j);

                                // The area is matched by name, not code; break stops at the first
                                // match, while the outer loops keep scanning.
                                if (StringUtils.equals(area.getName(), district)) {
                                    areaSelectPos = j;
                                    areaCode = area.getCode();
                                    areaName = area.getName();
                                    break;
                                }
                            }
                        }
                    }
                }
            }


        }

        MapSelectAddressBean result = new MapSelectAddressBean();
        result.setLatitude(latitude);
        result.setLongitude(longitude);

        // Names are joined with dashes, e.g. "ProvA-CityB-AreaC"; if nothing matched, the result
        // is "--".
        String st = provinceName + "-" + cityName + "-" + areaName;
        result.setAddress(st);
        result.setAddressDetail(selectedAddress);

        // Province and city codes are the caller's own; the county code is the matched area code,
        // or the caller's areaCode if no area matched.
        result.setProvinceCode(provinceCode);
        result.setCityCode(cityCode);
        result.setCountyCode(areaCode);

        // Positions index the holder's province, city and area lists at the matched entries.
        result.setProvinceSelectPos(provinceSelectPos);
        result.setCitySelectPos(citySelectPos);
        result.setAreaSelectPos(areaSelectPos);
        result.setAddressLatitude(latitude);
        result.setAddressLongitude(longitude);

        Intent intent = new Intent();
        // Uses the same extra key as the map-search path in onActivityResult, so the caller reads
        // one key either way.
        intent.putExtra("mapSearchResult", result);
        setResult(RESULT_OK,intent);
        finish();
    }
}
