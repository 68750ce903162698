/*
 * Shows a paged, pull-to-refresh list of nearby vehicles, filtered by start address, distance and
 * vehicle type and length. Filter state lives in string fields that every list request passes to
 * the presenter along with the page number. Each filter change ends by calling refresh, which
 * triggers onRefresh and reloads from page 1. The presenter reports back through getNaverCarList,
 * getNaverCarListFailure and dirctByTypes. The four filter headers share the parallel lists
 * filterTexts and filterArrows and the array filterOpened, so all three must use the same index
 * order.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.cache.AppData;
import com.eldetix.greetblessowner.dialog.CarInfoDialogFilter;
import com.eldetix.greetblessowner.ui.contract.NaverCarView;
import com.eldetix.greetblessowner.ui.presenter.NaverCarPresenter;
import com.eldetix.module_gaode_map.bean.MapSelectAddressBean;
import com.eldetix.network.vo.DirctByTypeVo;
import com.eldetix.network.vo.NaverCarVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valsavan.base.MBaseActivity;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.ChildViewBindListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.RecyclerItemBuilder;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so other screens can open it through ARouter; it reads the extras
 * used in setupViews.
 */
@Route(path = "/driver/NaverCarActivity")
public class NaverCarActivity extends MBaseActivity<NaverCarPresenter> implements NaverCarView, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvCityStart)
    TextView tvCityStart;
    @BindView(R.id.tvRange)
    TextView tvRange;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @BindView(R.id.ivCityStart)
    ImageView ivCityStart;
    @BindView(R.id.ivRange)
    ImageView ivRange;
    @BindView(R.id.ivCarInfo)
    ImageView ivCarInfo;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    private Y_MultiRecyclerAdapter adapter;
    private boolean initialized = true;
    /**
     * Page of the latest list request. On page 1 the result replaces dataSource, and later pages
     * append to it.
     */
    private int page = 1;


    /**
     * Backing items for the adapter: results are added here and then the adapter is notified.
     */
    private RecyclerItemBuilder dataSource = new RecyclerItemBuilder();
    private final int defaultType = 1;
    private List<TextView> filterTexts = new ArrayList<>();
    private List<ImageView> filterArrows = new ArrayList<>();
    /**
     * Open state of the headers: index 0 is start address, 1 distance, 2 vehicle info and 3 more.
     * toggleFilter keeps at most one of them true.
     */
    private boolean[] filterOpened = {false, false, false, false};

    CityPickerView cityPicker = new CityPickerView();

    /**
     * These filter values are sent with every list request, and an empty string leaves that filter
     * unset.
     */
    private String startAddress = "";
    private String latitude = "";
    private String longitude = "";
    private String naverType = "";
    private String distance = "";
    private String carType = "";
    private String carLength = "";
    /**
     * Length dictionary kept between the two steps of handleDict, so the vehicle-type step can
     * pass both lists to the dialog.
     */
    private List<DirctByTypeVo> carLengths;
    /**
     * Labels for the distance dialog. showDistanceDialog maps each index to a distance value, and
     * the last label clears the filter.
     */
    private String[] distanceOptions = {"一公里内", "两公里内", "五公里内", "十公里内", "二十公里内", "五十公里内","一百公里内","不限公里"};


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_naver_car;
    }


    @Override
    public void initPresenter() {
        mPresenter = new NaverCarPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public boolean restartApp() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (initialized) {
            setupViews();
            initialized = true;
        }
    }


    private void setupViews() {
        // Extras from the launching screen seed the start filter. A naverType of "0" disables the
        // start-address header so it cannot be changed.
        startAddress = getIntent().getStringExtra("startCountyAddr");//出发地址
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        naverType = getIntent().getStringExtra("naverType");
        // The presenter's @BindView fields (NaverCarPresenter_ViewBinding) are this screen's views.
        ButterKnife.bind(mPresenter, getWindow().getDecorView());
        tvTitle.setText("附近车源");
        tvCityStart.setText(startAddress);
        if (naverType.equals("0")) {
            tvCityStart.setEnabled(false);
        } else {
            tvCityStart.setEnabled(true);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcView.setLayoutManager(linearLayoutManager);
        adapter = new Y_MultiRecyclerAdapter(activity, dataSource);
        rcView.setAdapter(adapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh, which loads page 1 using the extras read above.
        refreshLayout.autoRefresh();


        // 初始化筛选文本和箭头列表
        filterTexts.add(tvCityStart);
        // The order added here, start, distance, vehicle info, more, fixes the indices that
        // toggleFilter and filterOpened rely on.
        filterTexts.add(tvRange);
        filterTexts.add(tvCarInfo);
        filterTexts.add(tvMore);
        filterArrows.add(ivCityStart);
        filterArrows.add(ivRange);
        filterArrows.add(ivCarInfo);
        filterArrows.add(ivMore);
    }


    @OnClick({R.id.tvCityStart, R.id.tvRange, R.id.tvCarInfo, R.id.tvMore})
    public void onViewClicked(View view) {
        // Distance and vehicle headers highlight through toggleFilter before their dialog opens,
        // and closing the dialog toggles the same index again. The start header opens the map
        // picker instead.
        switch (view.getId()) {
            case R.id.tvCityStart://出发地
                pickAddress(0);
                break;
            case R.id.tvRange://距离
                toggleFilter(1);
                showDistanceDialog();
                break;
            case R.id.tvCarInfo://车型车长
                toggleFilter(2);
                // Uses the cached length dictionary when one exists. Otherwise the presenter
                // fetches it and dirctByTypes resumes the same chain in handleDict.
                if (AppData.getInstance().getCarLength() != null) {
                    handleDict(AppData.getInstance().getCarLength(), "car_length");
                } else {
                    mPresenter.getDirctByType("car_length");

                }

                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, and getNaverCarListFailure steps it back so a
        // retry asks for the same page.
        page++;
        mPresenter.getNaverList(page, startAddress, latitude, longitude, distance, carType, carLength);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset because an earlier empty page may have marked the list as having no more data or
        // turned load-more off.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        mPresenter.getNaverList(page, startAddress, latitude, longitude, distance, carType, carLength);
    }


    /**
     * Flips the chosen header between open (highlight color, orange arrow) and closed, then closes
     * every other header. Example: from {false, true, false, false}, toggleFilter(2) gives {false,
     * false, true, false}, and calling it again gives all false.
     */
    private void toggleFilter(int index) {
        if (filterOpened[index]) {
            filterOpened[index] = false;
            filterTexts.get(index).setTextColor(Color.parseColor("#343434"));
            filterArrows.get(index).setImageResource(R.mipmap.goods_src_arrow_down);
        } else {
            filterOpened[index] = true;
            filterTexts.get(index).setTextColor(Color.parseColor("#FA4336"));
            filterArrows.get(index).setImageResource(R.mipmap.icon_drop_down_orange);
        }

        for (int i = 0; i < filterOpened.length; i++) {
            if (i != index) {
                filterTexts.get(i).setTextColor(Color.parseColor("#343434"));
                filterArrows.get(i).setImageResource(R.mipmap.goods_src_arrow_down);
                filterOpened[i] = false;
            }
        }
    }

    /**
     * refreshLayout is null before binding and after unbind. autoRefresh leads to onRefresh, which
     * reloads page 1 with the current filters.
     */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }




    /**
     * Runs in two steps. A "car_length" result is stored, then the "vehicle_type" dictionary is
     * taken from AppData or requested from the presenter. A "vehicle_type" result opens the
     * vehicle dialog with both lists and the current selections. Any other type string does
     * nothing.
     */
    private void handleDict(List<DirctByTypeVo> data, String type) {
        if ("car_length".equals(type)) {
            carLengths = data;
            if (AppData.getInstance().getCarTypes() != null) {
                handleDict(AppData.getInstance().getCarTypes(), "vehicle_type");
            } else {
                mPresenter.getDirctByType("vehicle_type");
            }

        } else if ("vehicle_type".equals(type)) {
            // The label shows type and length joined by a comma, or whichever one is set. If both
            // texts are empty, it resets to the default only when both values are also empty;
            // otherwise it keeps its previous text.
            CarInfoDialogFilter dialog = new CarInfoDialogFilter(this, (carTypeText, carTypeValue, carLengthText, carLengthValue) -> {
                carType = carTypeValue;
                carLength = carLengthValue;
                if (!TextUtils.isEmpty(carTypeText) && !TextUtils.isEmpty(carLengthText)) {
                    tvCarInfo.setText(carTypeText + "," + carLengthText);
                } else if (!TextUtils.isEmpty(carTypeText)) {
                    tvCarInfo.setText(carTypeText);
                } else if (!TextUtils.isEmpty(carLengthText)) {
                    tvCarInfo.setText(carLengthText);
                } else if (TextUtils.isEmpty(carType) && TextUtils.isEmpty(carLength)) {
                    tvCarInfo.setText("车型车长");
                }
                refresh();
            }, carLengths, data, carType, carLength);
            dialog.show();
            // Any dismissal runs toggleFilter(2), which clears the highlight set when the header
            // was clicked.
            dialog.setOnDismissListener(dialog2 -> toggleFilter(2));
        }
    }

    @Override
    public void dirctByTypes(List<DirctByTypeVo> data, String type) {
        // The presenter's dictionary callback feeds back into handleDict, so fetched and cached
        // data take the same path.
        handleDict(data, type);
    }

    @Override
    public void getNaverCarList(NaverCarVo result) {
        rcView.setEmptyView(llEmpty);
        if (page == 1) {
            dataSource.clear();
        }
        // For an empty page: if rows are already shown, the footer reports no more data. If the
        // list is empty, load-more is turned off so the empty view stands alone.
        if (result == null || result.getRecords() == null || result.getRecords().size() <= 0) {
            refreshLayout.finishRefresh(true);
            if (page == 1) {
                dataSource.clear();
            }
            if (adapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            dataSource.addItems(R.layout.item_naver_cars, result.getRecords())
                    .addOnBind(R.layout.item_naver_cars, new ChildViewBindListener() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object data, int childIndex, List<Object> parentDataList) {
                            // Row binding is delegated to the presenter, which receives the
                            // record, its index and the full list.
                            mPresenter.setList(holder, (NaverCarVo.RecordsBean) data, childIndex, parentDataList);
                        }
                    });
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNaverCarListFailure() {
        rcView.setEmptyView(llEmpty);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Undoes the increment from onLoadMore. After a failed refresh the page is already 1 and
        // stays there.
        if (page > 1) {
            page--;
        }
    }


    /**
     * Requests fine and coarse location, and opens the picker only when they are granted. type
     * travels as the "type" extra, and request code 1 ties the picker's result to
     * onActivityResult.
     */
    private void pickAddress(int type) {
        new RxPermissions(this)
                .request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            ARouter.getInstance().build("/gaoDe/addressSelect")
                                    .withInt("type", type)
                                    .withString("addressType", "1")
                                    .withString("addressDetail", startAddress.trim())
                                    .navigation(NaverCarActivity.this, 1);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //出发地
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only request code 1 with RESULT_OK reads the picked address, which then replaces the
            // start address and coordinates used by the next request.
            MapSelectAddressBean addressBean = new MapSelectAddressBean();
            if (data.hasExtra("mapSearchResult")) {
                addressBean = (MapSelectAddressBean) data.getSerializableExtra("mapSearchResult");
                startAddress = addressBean.getAddressDetail();
                latitude = addressBean.getLatitude();
                longitude = addressBean.getLongitude();
                tvCityStart.setText(addressBean.getAddressDetail());
            }
        }

        // Runs for every result, including a cancelled pick, so the list always reloads with
        // whatever filters are current.
        refresh();
    }


    private void showDistanceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("距离选择");
        builder.setItems(distanceOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvRange.setText(distanceOptions [which]);
                // Each index from 0 to 6 sets distance to its value string. Index 7 clears
                // distance and restores the header's default label.
                switch (which){
                    case 0:
                        distance="1000";
                        tvRange.setText(distanceOptions [0]);
                        break;
                    case 1:
                        distance="2000";
                        tvRange.setText(distanceOptions [1]);

                        break;
                    case 2 :
                        distance="5000";
                        tvRange.setText(distanceOptions [2]);

                        break;
                    case 3:
                        distance="10000";
                        tvRange.setText(distanceOptions [3]);

                        break;

                        case 4:
                        distance="20000";
                        tvRange.setText(distanceOptions [4]);

                        break;
                    case 5:
                        distance="50000";
                        tvRange.setText(distanceOptions [5]);

                        break;
                    case 6:
                        distance="100000";
                        tvRange.setText(distanceOptions [6]);

                        break;
                    case 7:
                        distance="";
                        tvRange.setText("距离");
                        break;

                }
                dialog.dismiss();
                // Toggling index 1 again clears the highlight set when the header was clicked,
                // before the list reloads with the new distance.
                toggleFilter(1);
                refresh();
            }
        });
        // Because the dialog cannot be cancelled, it closes only through a choice, so the
        // highlight reset above always runs.
        builder.setCancelable(false);
        builder.show();
    }
}
