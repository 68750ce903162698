/*
 * Shows a paged, pull-to-refresh list of vehicle sources that can be filtered by start area, end
 * area and car length/type, and opens a nearby-vehicle search or an add-vehicle screen. Filter
 * choices from the city popup and the car info dialog are written into the code fields
 * (startCountyCode, endCountyCode, endCountyName, carTypeCode), and each change calls autoRefresh,
 * whose onRefresh resets pageNum to 1 and asks CarDriverPresenter for the list with those fields.
 * The presenter answers through the CarDriverView callbacks: getCarList replaces or appends to
 * itemsSource, getCarListFailure steps the page back, and getCityDataSuccess or dirctByTypes
 * resume a filter flow that was waiting for data. The four filter tabs share the filterExpanded
 * array, and closing a popup or dialog closes its tab again. Setup in initView2 runs once, guarded
 * by firstLoad, and subscribes to EventBus messages that force a reload.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.cache.AppData;
import com.eldetix.greetblessowner.helper.PopupHelper;
import com.eldetix.greetblessowner.dialog.CarInfoDialogFilter;
import com.eldetix.greetblessowner.ui.contract.CarDriverView;
import com.eldetix.greetblessowner.ui.presenter.CarDriverPresenter;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.animation.LocationHelper;
import com.eldetix.network.vo.CarDriversVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DirctByTypeVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.app.App;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.ChildViewBindListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.RecyclerItemBuilder;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车源
 */
public class CarFragment extends MBaseFragment<CarDriverPresenter> implements CarDriverView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvCityStart)
    TextView tvCityStart;
    @BindView(R.id.tvCityEnd)
    TextView tvCityEnd;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.tvMore)
    TextView tvMore;
    /**
     * Inflated once and kept across view recreation; createView returns it again and onDestroyView
     * detaches it from its old parent.
     */
    private View contentView;
    @BindView(R.id.ivCityStart)
    ImageView ivCityStart;
    @BindView(R.id.ivCityEnd)
    ImageView ivCityEnd;
    @BindView(R.id.ivCarInfo)
    ImageView ivCarInfo;
    @BindView(R.id.ivMore)
    ImageView ivMore;

    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    private Y_MultiRecyclerAdapter adapter;
    /**
     * Set from the picked city and county in showCityPicker and cleared to empty for "全国"; only
     * the county codes are sent to the presenter. startCountyCode starts null while endCountyCode
     * starts empty, so the first request passes null for the start area.
     */
    private String startCountyCode, startCityCode, endCityCode;
    /**
     * Holds the length code chosen in the car info dialog (set in handleDirctByType) and is passed
     * as the fourth getOrderList argument.
     */
    private String endCountyName = "";
    /**
     * Last picked city and county per side, handed back to the popup to preselect them; the city
     * is null after a selection that came back without a city.
     */
    private CityInfoBeanVo startCountyInfo, endCountyInfo, startCityInfo, endCityInfo;
    /**
     * List shown in the area picker; once a tab click or getCityDataSuccess has run, index 0 holds
     * a "全国" entry.
     */
    private List<CityInfoBeanVo> cityList;
    /**
     * Keeps initView2 to a single run even if initData is called again.
     */
    private boolean firstLoad = true;
    /**
     * Filled in initView2 in tab order, so index i of both lists matches filterExpanded[i];
     * toggleFilter needs all four entries, so it must not run before initView2.
     */
    private List<TextView> listDirct = new ArrayList<>();
    private List<ImageView> listImg = new ArrayList<>();
    /**
     * Arguments are attached only when a bundle is given; null leaves the fragment without
     * arguments.
     */
    public static CarFragment newInstance(final Bundle bundle) {
        final CarFragment carFragment = new CarFragment();
        if (bundle != null) {
            carFragment.setArguments(bundle);
        }
        return carFragment;
    }


    @Override
    protected void initView() {

    }


    /**
     * Backing data for the adapter; getCarList clears it for page 1 and appends records for later
     * pages, then notifies the adapter.
     */
    private RecyclerItemBuilder itemsSource = new RecyclerItemBuilder();

    @Override
    public void initPresenter() {
        mPresenter = new CarDriverPresenter();
        // The presenter reports its results back through this fragment's CarDriverView methods.
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Reusing contentView keeps the inflated layout, including the filter labels already set,
        // when the view is created again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_car, container, false);
        }

        return contentView;
    }

    public boolean initialized = true;

    CityPickerView cityPickerView = new CityPickerView();

    @Override
    protected void initData() {
        // initData may be called more than once; only the first call builds the list and filter
        // state.
        if (firstLoad) {
            initView2();
            firstLoad = false;
        }

    }

    /**
     * Empty means nothing chosen; carTypeCode receives the model code from the car info dialog.
     */
    private String endCountyCode = "", carTypeCode = "";

    private void initView2() {
        // The check avoids a second register call, which EventBus rejects with an exception for an
        // already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvTitle.setText(getResources().getString(R.string.car_title));
        tvRight.setText(getResources().getString(R.string.add_car));
        tvLeft.setText("附近车源");
        final LinearLayoutManager manager = new LinearLayoutManager(App.appContext);
        rcView.setLayoutManager(manager);
        adapter = new Y_MultiRecyclerAdapter(activity, itemsSource);
        rcView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires the onRefresh listener set just above, which loads page 1 with the
        // current (empty) filters.
        refreshLayout.autoRefresh();

        // This order fixes the filter index used everywhere: 0 start city, 1 end city, 2 car info,
        // 3 more.
        listDirct.add(tvCityStart);
        listDirct.add(tvCityEnd);
        listDirct.add(tvCarInfo);
        listDirct.add(tvMore);
        listImg.add(ivCityStart);
        listImg.add(ivCityEnd);
        listImg.add(ivCarInfo);
        listImg.add(ivMore);

    }

    /**
     * Page index starting at 1: onRefresh resets it, onLoadMore raises it before requesting,
     * getCarListFailure steps it back, and getCarList reads it to choose replace or append.
     */
    private int pageNum = 1;

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Example: after page 1 has loaded, pulling up sets pageNum to 2 and requests page 2 with
        // the same filter codes.
        pageNum++;
        mPresenter.getOrderList(pageNum, startCountyCode, endCountyCode, endCountyName, carTypeCode);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Undoes the no-more-data state and the disabled load-more that getCarList may have set
        // for an empty result.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        pageNum = 1;
        mPresenter.getOrderList(pageNum, startCountyCode, endCountyCode, endCountyName, carTypeCode);
    }

    @OnClick(R.id.tvRight)
    public void onViewClicked() {
        ARouter.getInstance().build("/owner/AddCarActivity").navigation();
    }

    private LocationHelper locationHelper;

    @OnClick(R.id.tvLeft)
    public void onLeftClicked() {
        try {
            // A new helper per click; its callback gets null when no location is available and
            // shows a toast, otherwise it opens the nearby screen with naverType "1", the
            // coordinates as strings and the address.
            locationHelper = new LocationHelper();
            locationHelper.init((locationInfo->{
                if (locationInfo == null) {
                    showToast("请检查是否已打开了《鸿运宝货主》的定位服务");
                    return;
                }
                ARouter.getInstance().build("/driver/NaverCarActivity")
                        .withString("naverType", "1")
                        .withString("latitude", String.valueOf(locationInfo.getLatitude()))
                        .withString("longitude", String.valueOf(locationInfo.getLongitude()))
                        .withString("startCountyAddr", locationInfo.getAddress()).navigation();
            }));

            // Location is requested only after init has installed the callback that receives the
            // result.
            locationHelper.requestLoc();

        } catch (Exception e) {
            // Any exception while setting up or requesting location ends in a toast instead of a
            // crash.
            showToast("定位信息出错");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because contentView is kept for reuse it must leave its old parent here; a view can have
        // only one parent, and adding it to a new container would otherwise throw.
        if (contentView != null && contentView.getParent() != null) {
            final ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.removeView(contentView);
        }

    }

    @OnClick({R.id.tvCarInfo, R.id.tvCityEnd, R.id.tvCityStart, R.id.tvMore})
    public void onViewClicked(View view) {
        // Each filter tab first marks itself open, then shows its picker from the lists cached in
        // AppData or, when they are missing, asks the presenter, whose callback opens the picker
        // later.
        switch (view.getId()) {
            case R.id.tvCarInfo:
                toggleFilter(2);
                // The dialog needs both car lengths and car types; handleDirctByType chains from
                // the length list to the type list before showing it.
                if (AppData.getInstance().getCarLength() != null) {
                    handleDirctByType(AppData.getInstance().getCarLength(), "car_length");
                } else {
                    mPresenter.getDirctByType("car_length");
                }
                break;
            case R.id.tvCityEnd:
                toggleFilter(1);

                if (AppData.getInstance().getCityList() != null && AppData.getInstance().getCityList().size() > 0) {
                    cityList = AppData.getInstance().getCityList();
                    // "全国" is inserted only when index 0 does not already hold it, so repeated
                    // clicks do not stack entries.
                    if (!"全国".equals(cityList.get(0).getName())) {
                        CityInfoBeanVo cityInfoBeanVo = new CityInfoBeanVo();
                        cityInfoBeanVo.setName("全国");
                        cityList.add(0, cityInfoBeanVo);
                    }
                    // Type 2 makes showCityPicker read and write the end-side fields.
                    showCityPicker(2);
                } else {
                    mPresenter.getCityDatas(2);
                }

                break;
            case R.id.tvCityStart:
                toggleFilter(0);

                if (AppData.getInstance().getCityList() != null && AppData.getInstance().getCityList().size() > 0) {
                    cityList = AppData.getInstance().getCityList();
                    if (!"全国".equals(cityList.get(0).getName())) {
                        CityInfoBeanVo cityInfoBeanVo = new CityInfoBeanVo();
                        cityInfoBeanVo.setName("全国");
                        cityList.add(0, cityInfoBeanVo);
                    }
                    showCityPicker(1);
                } else {
                    mPresenter.getCityDatas(1);
                }
                break;
            case R.id.tvMore:

                break;
        }
    }

    /**
     * The null check covers calls after unbind has cleared the views, for example from the event
     * handler or presenter callbacks.
     */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void getCarList(final CarDriversVo carDriversVo) {
        // Setting the empty view here means llEmpty can appear only once a response has arrived.
        rcView.setEmptyView(llEmpty);
        // Page 1 replaces the list and later pages append: a refresh returning 10 records clears,
        // then adds 10; a following load-more returning 10 gives 20 rows.
        if (pageNum == 1) {
            itemsSource.clear();
        }
        if (carDriversVo != null && carDriversVo.getRecords() != null && carDriversVo.getRecords().size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            // Row binding is handed to the presenter's setList with the item cast to RecordsBean,
            // so records must be of that type.
            itemsSource.addItems(R.layout.item_cars, carDriversVo.getRecords())
                    .addOnBind(R.layout.item_cars, new ChildViewBindListener() {
                        @Override
                        public void onBindChildViewData(final GeneralRecyclerViewHolder holder, final Object item, final int position, final List<Object> payloads) {
                            mPresenter.setList(holder, (CarDriversVo.RecordsBean) item, position, payloads);
                        }
                    })
            ;
        } else {
            refreshLayout.finishRefresh(true);
            if (pageNum == 1) {
                itemsSource.clear();
            }
            // No records: if rows already exist the footer shows no more data; if the list is
            // empty, load-more is switched off until onRefresh switches it back on.
            if (adapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();

            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }


        }


        // Called in every branch so both cleared and appended items are shown.
        adapter.notifyDataSetChanged();


    }


    @Override
    public void getCarListFailure() {
        rcView.setEmptyView(llEmpty);
        // Both finish calls report failure, so whichever gesture was active, refresh or load-more,
        // ends.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A failed load-more steps back so the same page is asked for again next time.
        if (pageNum > 1) {
            pageNum--;
        }


    }

    @Override
    public void addCarDriver() {
        showToast("熟车添加成功");
        // Reloads page 1 with the current filters so the added vehicle appears.
        refresh();
    }

    @Override
    public void deleteCarDriver() {
        showToast("删除熟车成功");
        // Reloads page 1 so the deleted vehicle disappears.
        refresh();

    }

    @Override
    public void getCityDataSuccess(List<CityInfoBeanVo> cityInfoBeanVos, int type) {
        // Reached after getCityDatas(type) when AppData had no cities; type is passed through so
        // the picker opens for the side that was clicked. The list must have at least one entry,
        // since index 0 is read.
        this.cityList = cityInfoBeanVos;
        if (!"全国".equals(cityList.get(0).getName())) {
            CityInfoBeanVo cityInfoBeanVo = new CityInfoBeanVo();
            cityInfoBeanVo.setName("全国");
            cityList.add(0, cityInfoBeanVo);
        }
        showCityPicker(type);


    }

    /**
     * Type 1 edits the start filter and any other value the end filter; the previous city and
     * county of that side are passed in to preselect them. The selection callback may change
     * fields and labels, and then always calls autoRefresh so the list reloads with the new codes.
     */
    private void showCityPicker(final int type) {
        new PopupHelper().showTopPopSingleCity(getActivity(), cityList,
                type == 1 ? startCityInfo : endCityInfo,
                type == 1 ? startCountyInfo : endCountyInfo,
                llArea, rcView, (city, county) -> {
                    // A city named "全国" clears that side's codes and shows "全国"; if a county also
                    // comes with it, the next block runs too and takes the codes and label from
                    // city and county.
                    if (city != null && "全国".equals(city.getName())) {
                        if (type == 1) {
                            if ("全国".equals(city.getName())) {
                                tvCityStart.setText(city.getName());
                            } else {
                                tvCityStart.setText(county.getName());

                            }
                            startCityCode = "";
                            startCountyCode = "";
                            startCityInfo = city;
                            startCountyInfo = county;
                        } else {
                            if ("全国".equals(city.getName())) {
                                tvCityEnd.setText(city.getName());
                            } else {
                                tvCityEnd.setText(county.getName());
                            }

                            endCityCode = "";
                            endCountyCode = "";
                            endCityInfo = city;
                            endCountyInfo = county;
                        }
                    }

                    // A concrete pick sets both codes from the city and county and shows the
                    // county name, e.g. choosing a county under a city fills startCityCode and
                    // startCountyCode for type 1.
                    if (city != null && county != null) {
                        if (type == 1) {
                            startCityCode = city.getCode();
                            startCountyCode = county.getCode();
                            startCityInfo = city;
                            startCountyInfo = county;
                            tvCityStart.setText(county.getName());
                        } else {
                            endCityCode = city.getCode();
                            endCountyCode = county.getCode();
                            endCityInfo = city;
                            endCountyInfo = county;
                            tvCityEnd.setText(county.getName());
                        }

                    }

                    // No city at all is treated as the whole country: codes are cleared and the
                    // label reset to "全国".
                    if (city == null) {
                        if (type == 1) {
                            startCountyInfo = county;
                            startCityInfo = city;
                            startCountyCode = "";
                            startCityCode = "";
                            tvCityStart.setText("全国");
                        } else {
                            endCountyInfo = county;
                            endCityInfo = city;
                            endCountyCode = "";
                            endCityCode = "";
                            tvCityEnd.setText("全国");
                        }
                    }
                    // refreshLayout is null if the popup outlives the view binding.
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }


                }, activity, type, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closes whichever tab is still open by toggling it, since toggleFilter turns an
                // open tab closed; if none is open nothing changes.
                for (int i = 0; i < filterExpanded.length; i++) {
                    if (filterExpanded[i]) {
                        toggleFilter(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Holds the length list between the two lookups in handleDirctByType, as the dialog needs
     * lengths and types together.
     */
    private List<DirctByTypeVo> carLengths;

    @Override
    public void dirctByTypes(final List<DirctByTypeVo> dirctByTypeVos, final String dirctType) {
        handleDirctByType(dirctByTypeVos, dirctType);


    }

    /**
     * Two steps: "car_length" stores the lengths and then gets "vehicle_type" from AppData or the
     * presenter, whose reply returns through dirctByTypes; "vehicle_type" opens the dialog with
     * both lists. Any other type is ignored.
     */
    private void handleDirctByType(List<DirctByTypeVo> dirctByTypeVos, String dirctType) {
        if ("car_length".equals(dirctType)) {
            carLengths = dirctByTypeVos;
            if (AppData.getInstance().getCarTypes() != null) {
                handleDirctByType(AppData.getInstance().getCarTypes(), "vehicle_type");
            } else {
                mPresenter.getDirctByType("vehicle_type");

            }
        } else if ("vehicle_type".equals(dirctType)) {
            // The chosen codes replace the filters before the label is set. Example: length "L"
            // and model "M" give "L,M"; only "L" gives "L"; both names empty with both codes empty
            // restores the default label, while empty names with a code left set keep the old
            // label.
            CarInfoDialogFilter cityDialog = new CarInfoDialogFilter(getActivity(), (carLength, lengthCode, carModel, modelCode) -> {
                endCountyName = lengthCode;
                carTypeCode = modelCode;
                if (!TextUtils.isEmpty(carLength) && !TextUtils.isEmpty(carModel)) {
                    tvCarInfo.setText(carLength + "," + carModel);
                } else if (!TextUtils.isEmpty(carLength)) {
                    tvCarInfo.setText(carLength);
                } else if (!TextUtils.isEmpty(carModel)) {
                    tvCarInfo.setText(carModel);

                } else if (TextUtils.isEmpty(endCountyName) && TextUtils.isEmpty(carTypeCode)) {
                    tvCarInfo.setText("车型车长");

                }
                refresh();
            }, carLengths, dirctByTypeVos, endCountyName, carTypeCode);
            cityDialog.show();
            // The listener is set after show but still runs when the dialog is later closed,
            // closing tab 2 again.
            cityDialog.setOnDismissListener(new
                                                    DialogInterface.
                                                            OnDismissListener() {
                                                @Override
                                                public void onDismiss(final DialogInterface dialog) {
                                                    toggleFilter(2);


                                                }
                                            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the once-only register in initView2, so reload events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BaseEvent event) {
        // Only MessageEvent carries a message type; other BaseEvent subtypes are ignored.
        if (event instanceof MessageEvent) {
            int messageType = ((MessageEvent) event).getMessageType();
            switch (messageType) {
                // message asking the car list to reload
                case 8199:
                    refresh();
                    break;

            }
        }
    }

    private boolean[] filterExpanded = {false, false, false, false}; // 0: start city, 1: end city, 2: car info, 3: more
    
    /**
     * Clicking an open tab closes it; clicking a closed one opens it and closes all others, so at
     * most one tab is open afterwards. Example: tab 0 open, toggleFilter(2) opens tab 2 and resets
     * tab 0 to the grey text and down arrow.
     */
    private void toggleFilter(int position) {
        // Toggle the expanded state and update UI
        if (filterExpanded[position]) {
            filterExpanded[position] = false;
            listDirct.get(position).setTextColor(Color.parseColor("#343434"));
            listImg.get(position).setImageResource(R.mipmap.goods_src_arrow_down);
        } else {
            filterExpanded[position] = true;
            listDirct.get(position).setTextColor(Color.parseColor("#FA4336"));
            listImg.get(position).setImageResource(R.mipmap.icon_drop_down_orange);
        }
        // Collapse other TextViews
        for (int i = 0; i < filterExpanded.length; i++) {
            if (i != position) {
                listDirct.get(i).setTextColor(Color.parseColor("#343434"));
                listImg.get(i).setImageResource(R.mipmap.goods_src_arrow_down);
                filterExpanded[i] = false;
            }
        }
    }
}
