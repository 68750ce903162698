/*
 * Hosts the form where a shipper creates a goods-source listing or edits an existing one, then
 * sends it through GoodsSrcPresenter. An optional "goodsBean" extra prefills the form. With it,
 * the save button edits that listing, unless "isAgainAdd" is set, in which case it submits a new
 * listing built from the old values. Each picker (region, map point, times, goods name, package,
 * handling mode, vehicle, requirements) writes its result into the visible views and into private
 * fields, and the save button reads them all back into one AddGoodsSrcParamVo. Dictionary pickers
 * use AppData's cached lists when present and otherwise ask the presenter, whose callbacks open
 * the same dialog.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.cache.AppData;
import com.eldetix.greetblessowner.dialog.AddGoodsSelectWithInputDialog;
import com.eldetix.greetblessowner.dialog.CarInfoDialog;
import com.eldetix.greetblessowner.dialog.LoadUnloadTypeDialog;
import com.eldetix.greetblessowner.helper.CityPickerUtil;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.filter.DecimalRangeFilter;
import com.eldetix.greetblessowner.ui.adapter.GoodsCarInfoAdapter;
import com.eldetix.greetblessowner.ui.adapter.GoodsRequireAdapter;
import com.eldetix.greetblessowner.ui.contract.AddGoodsSrcView;
import com.eldetix.greetblessowner.ui.presenter.GoodsSrcPresenter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.constants.PcaAddressHolder;
import com.eldetix.logisticsbase.dialog.AddGoodsRemarksDialog;
import com.eldetix.logisticsbase.dialog.PCAAddressDialog;
import com.eldetix.logisticsbase.dialog.TimeSelectDialog;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressProvinceBean;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.module_gaode_map.bean.MapSelectAddressBean;
import com.eldetix.network.paramvo.AddGoodsSrcParamVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DirctByTypeVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.SendingOrdersVo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valsavan.base.systembar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reached through this ARouter path; callers may pass the "goodsBean" and "isAgainAdd" extras read
 * in initData.
 */
@Route(path = "/owner/AddGoodsSrcActivity")
public class AddGoodsSrcActivity extends MBaseActivity<GoodsSrcPresenter> implements AddGoodsSrcView {
    /**
     * Views bound by ButterKnife from activity_add_goods_src. The click handler below is wired to
     * several of these and also to row containers that are not bound here.
     */
    @BindView(R.id.tvTitle)           TextView tvTitle;
    @BindView(R.id.tvCityStart)       TextView tvCityStart;
    @BindView(R.id.etStartAddress)    EditText etStartAddress;
    @BindView(R.id.tvLoadTimeoContent)       TextView tvLoadTimeoContent;
    @BindView(R.id.imgStartSelectPoint)      ImageView imgStartSelectPoint;
    @BindView(R.id.tvCityEnd)         TextView tvCityEnd;
    @BindView(R.id.etEndAddress)      EditText etEndAddress;
    @BindView(R.id.imgEndSelectPoint)         ImageView imgEndSelectPoint;
    @BindView(R.id.tvUnLoadTimeContent)       TextView tvUnLoadTimeContent;
    @BindView(R.id.tvRemark)          TextView tvRemark;
    @BindView(R.id.etWeight)          EditText etWeight;
    @BindView(R.id.etVolume)          EditText etVolume;
    @BindView(R.id.btnAddSrc)         Button   btnAddSrc;
    @BindView(R.id.rv_addGoods_require)      RecyclerView mRvRequire;
    @BindView(R.id.tvLoadUnLoadContent)      TextView tvLoadUnLoadContent;
    @BindView(R.id.tvGoodsNameContent)            TextView tvGoodsNameContent;
    @BindView(R.id.tvCarInfoContent)      TextView tvCarInfoContent;
    @BindView(R.id.rv_addGoods_carInfo)      RecyclerView mRvCarInfo;
    @BindView(R.id.tvGoodsPackageContent)      TextView tvGoodsPackageContent;

    /**
     * Both adapters are built on the list objects declared below. Those lists are therefore
     * changed in place with clear and addAll and then notified, never replaced.
     */
    private GoodsRequireAdapter goodsRequireAdapter;
    private GoodsCarInfoAdapter goodsCarInfoAdapter;
    /**
     * Region codes for the loading (start) and unloading (end) side. They are set by the region
     * dialog, the city picker, the map page or a prefilled goodsBean, and are copied into the
     * request on save. For a new listing they stay null until a region is picked.
     */
    private String              startCityCode;
    private String              startProvinceCode;
    private String              startCountyCode;
    private String              endCityCode;
    private String              endProvinceCode;
    private String              endCountyCode;
    /**
     * Created once in initData and reused. Each save tap overwrites the fields it sets, so
     * repeated taps resend the current form state.
     */
    private AddGoodsSrcParamVo  addGoodsParam;
    /**
     * vehicleLength and vehicleType hold dictionary codes, not display text. goodsName and
     * packageType hold the text result of their dialogs, and handlingMode holds the name argument
     * of its dialog.
     */
    private String              vehicleLength;
    private String              vehicleType;
    private String              goodsName;
    private String              packageType;
    private String              handlingMode;

    /**
     * Reused by showCityPicker, which calls init on it before every use.
     */
    CityPickerView cityPickerView =new CityPickerView();
    /**
     * Values checked by showCityPicker: startSelectType means the loading side and any other value
     * means the unloading side. The region-dialog path uses 0 and 1 for the sides instead.
     */
    private final int startSelectType =  1;
    private final int endSelectType =  2;
    /**
     * Row indices last confirmed in the load and unload time dialogs. They are passed back to
     * initRecyclerView so each dialog reopens on the previous choice, and are 0 before any choice.
     */
    private int       loadTimeFirst      = 0;
    private int       loadTimeSecond     = 0;
    private int unloadTimeFirst  = 0;
    private int unloadTimeSecond = 0;
    /**
     * Wheel positions last chosen for each side, set by the region dialog or the map page. They
     * are fed to setInitPosition when the region dialog opens again.
     */
    private int       startPcaProvincePos     = 0;
    private int startPcaCityPos         = 0;
    private int startPcaAreaPos         = 0;
    private int endPcaProvincePos= 0;
    private int endPcaCityPos    = 0;
    private int endPcaAreaPos    = 0;
    private List<String>       shipmentRequireList = new ArrayList<>();
    private List<String>       carInfoList         = new ArrayList<>();
    /**
     * Default to empty strings, so a new listing submits empty coordinates unless a map point was
     * chosen. A prefilled goodsBean replaces them with its stored values.
     */
    private String             startLatitude       = "";
    private String             startLongitude      = "";
    private String             endLatitude         = "";
    private String             endLongitude        = "";
    /**
     * Set by the car_length step of showDirctByTypeDialog and read by the later vehicle_type step,
     * which needs both lists to open CarInfoDialog.
     */
    private List<DirctByTypeVo>   vehicleLengthList;
    /**
     * Only acts together with goodsBean: when true, saving creates a new listing copied from
     * goodsBean instead of editing it.
     */
    boolean isAgainAdd;
    SendingOrdersVo.RecordsBean goodsBean;
    /**
     * Creates the presenter and attaches this activity as its view. Results come back through the
     * view callbacks below, such as getCityDataSuccess, dirctByTypes, addGoodsSrc and
     * editGoodsSrc.
     */
    @Override
    public void initPresenter() {
        mPresenter = new GoodsSrcPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_goods_src;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addGoodsParam = new AddGoodsSrcParamVo();
        Intent intent = getIntent();
        // The extra is a serialized SendingOrdersVo.RecordsBean. Its stored requirement string is
        // split on "、" into the list the requirement grid shows, so "A、B" becomes ["A", "B"]. An
        // empty or null string leaves the list empty.
        if (intent.hasExtra("goodsBean")) {
            goodsBean = (SendingOrdersVo.RecordsBean) intent.getSerializableExtra("goodsBean");
            shipmentRequireList.clear();
            if (!TextUtils.isEmpty(goodsBean.getShipmentRequire())) {
                String[] strings = goodsBean.getShipmentRequire().split("、");
                for (String sliptItem : strings) {
                    shipmentRequireList.add(sliptItem);
                }
            }
            //装卸货时间清空
            goodsBean.setLoadingTime("");
            // Because both times are blanked here, initView puts empty text into the time views.
            goodsBean.setUnloadTime("");
        }
        // Read only when present; otherwise isAgainAdd keeps its default false.
        if (intent.hasExtra("isAgainAdd")) {
            isAgainAdd = intent.getBooleanExtra("isAgainAdd", false);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.push_goods_src));
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Registers the keyboard-resize listener once, during view setup.
        reSizeContent();
        //货物体积、重量输入范围 0~999
        etVolume.setFilters(new InputFilter[]{new DecimalRangeFilter(0d, 999d, 3)});
        etWeight.setFilters(new InputFilter[]{new DecimalRangeFilter(0d, 999d, 3)});
        // Hints and placeholder texts start with a red "必填" (required) marker rendered from HTML.
        // The dialog callbacks later replace these placeholders with the chosen value styled as a
        // tag.
        etStartAddress.setHint(Html.fromHtml("<font color='#FA4336'>必填</font>，请填写或选择详细地址"));
        etEndAddress.setHint(Html.fromHtml("<font color='#FA4336'>必填</font>，请填写或选择详细地址"));
        tvGoodsNameContent.setText(Html.fromHtml("<font color='#FA4336'>必填</font>，请选择货物名称"));
        tvGoodsPackageContent.setText(Html.fromHtml("<font color='#FA4336'>必填</font>，请选择包装方式"));
        tvCarInfoContent.setText(Html.fromHtml("<font color='#FA4336'>必填</font>，请选择车型车长"));
        tvLoadTimeoContent.setHint(Html.fromHtml("<font color='#FA4336'>必填</font>，请选择装货时间"));
        tvUnLoadTimeContent.setHint(Html.fromHtml("<font color='#FA4336'>必填</font>，请选择卸货时间"));
        tvLoadUnLoadContent.setText(Html.fromHtml("<font color='#FA4336'>必填</font>，请选择装卸方式"));
        // Prefill from goodsBean. Region names, details, weight, volume, remark and times go
        // straight into the views. The three tag-style views are restyled only when their value is
        // non-empty; otherwise they keep the red placeholder.
        if (goodsBean != null) {
            setTitle("修改货源");
            tvCityStart.setText(goodsBean.getStartAddress());
            etStartAddress.setText(goodsBean.getStartAddressDetail());
            tvCityEnd.setText(goodsBean.getEndAddress());
            etEndAddress.setText(goodsBean.getEndAddressDetail());
            // Chips are built only when both descriptions are present. Each length gets the "米"
            // suffix and the types follow, so "9.6,13" and "Box" give ["9.6米", "13米", "Box"]. The
            // list is filled before setupCarInfoList builds its adapter, so no notify is needed
            // here.
            if (!TextUtils.isEmpty(goodsBean.getVehicleLengthDesc()) && !TextUtils.isEmpty(goodsBean.getVehicleTypeDesc())) {
                String[] vehicleLengthDesc = goodsBean.getVehicleLengthDesc().split(",");
                String[] vehicleTypeDesc = goodsBean.getVehicleTypeDesc().split(",");
                if (vehicleLengthDesc.length > 0 || vehicleTypeDesc.length > 0) {
                    tvCarInfoContent.setVisibility(View.GONE);
                    mRvCarInfo.setVisibility(View.VISIBLE);
                    carInfoList.clear();
                    for (String s : vehicleLengthDesc) {
                        carInfoList.add(s + "米");
                    }
                    carInfoList.addAll(Arrays.asList(vehicleTypeDesc));
                }
            }
            tvRemark.setText(goodsBean.getRemark());
            etWeight.setText(goodsBean.getCargoWeight());
            etVolume.setText(goodsBean.getCargoVolume());
            // Both times were blanked in initData, so these calls leave the views empty and the
            // red required hints show again. An edited or re-added listing therefore needs fresh
            // times.
            tvLoadTimeoContent.setText(goodsBean.getLoadingTime());
            tvUnLoadTimeContent.setText(goodsBean.getUnloadTime());
            if (!TextUtils.isEmpty(goodsBean.getHangdingModeDesc())) {
                tvLoadUnLoadContent.setText(goodsBean.getHangdingModeDesc());
                tvLoadUnLoadContent.setTextColor(getResources().getColor(R.color.color_FA4336));
                tvLoadUnLoadContent.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(6), SizeUtils.dp2px(8), SizeUtils.dp2px(6));
                tvLoadUnLoadContent.setBackgroundResource(R.drawable.rectangle_2_goods_tag);
            }
            if (!TextUtils.isEmpty(goodsBean.getPackageType())) {
                tvGoodsPackageContent.setText(goodsBean.getPackageType());
                tvGoodsPackageContent.setTextColor(getResources().getColor(R.color.color_FA4336));
                tvGoodsPackageContent.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(6), SizeUtils.dp2px(15), SizeUtils.dp2px(6));
                tvGoodsPackageContent.setBackgroundResource(R.drawable.rectangle_2_goods_tag);
            }
            if (!TextUtils.isEmpty(goodsBean.getGoodsName())) {
                tvGoodsNameContent.setText(goodsBean.getGoodsName());
                tvGoodsNameContent.setTextColor(getResources().getColor(R.color.color_FA4336));
                tvGoodsNameContent.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(6), SizeUtils.dp2px(15), SizeUtils.dp2px(6));
                tvGoodsNameContent.setBackgroundResource(R.drawable.rectangle_2_goods_tag);
            }
            // Codes and coordinates are copied so that submitting without re-picking keeps the
            // stored region and dictionary values.
            startLatitude = goodsBean.getStartAddressLatitude();
            startLongitude = goodsBean.getStartAddressLongitude();
            endLatitude = goodsBean.getEndAddressLatitude();
            endLongitude = goodsBean.getEndAddressLongitude();
            startCountyCode = goodsBean.getStartCountyCode();
            startCityCode = goodsBean.getStartCityCode();
            startProvinceCode = goodsBean.getStartProvinceCode();
            endCountyCode = goodsBean.getEndCountyCode();
            endCityCode = goodsBean.getEndCityCode();
            endProvinceCode = goodsBean.getEndProvinceCode();
            vehicleLength = goodsBean.getVehicleLength();
            vehicleType = goodsBean.getVehicleType();
            goodsName = goodsBean.getGoodsName();
            packageType = goodsBean.getPackageType();
            handlingMode = goodsBean.getHangdingMode();
        }
        //货物要求
        setupGoodsRequireList();
        // Runs after the prefill, so the chip list already holds goodsBean's vehicle entries when
        // the adapter is created.
        setupCarInfoList();
    }
    @Override
    public void reSizeContent() {
        // This listener is never removed here. It runs on every global layout pass for as long as
        // the view tree lives.
        getContentView(activity).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                frameLayoutParams = (FrameLayout.LayoutParams) getContentView(activity).getLayoutParams();
                int usableHeightNow = computeUsableHeight();

                if (usableHeightNow != usableHeightPrevious) {
                    int usableHeightSansKeyboard = getContentView(activity).getHeight();
                    int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                    // A change larger than a quarter of the full height counts as the keyboard.
                    // With a 2000 px content view and 1200 usable px, the difference 800 exceeds
                    // 500 and the height becomes 1200. With 1900 usable px, the difference 100
                    // does not, and the height goes back to 2000.
                    if (Math.abs(heightDifference) > (usableHeightSansKeyboard / 4)) {
                        // keyboard probably just became visible
                        frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                    } else {
                        // keyboard probably just became hidden
                        frameLayoutParams.height = usableHeightSansKeyboard;
                    }
                    getContentView(activity).requestLayout();
                    // Stored so that later passes skip the resize unless the usable height moves
                    // again.
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }
    /**
     * Requirements show in a four-column grid with no click handling. They change only through the
     * remarks dialog opened from tvRemark.
     */
    private void setupGoodsRequireList() {
        mRvRequire.setLayoutManager(new GridLayoutManager(this, 4));
        goodsRequireAdapter = new GoodsRequireAdapter(R.layout.item_add_goods_require, shipmentRequireList);
        mRvRequire.setAdapter(goodsRequireAdapter);
    }

    /**
     * Horizontal chip row. Tapping any chip restarts the vehicle picker chain, the same as the
     * car-info row, and the tapped position is ignored.
     */
    private void setupCarInfoList() {
        mRvCarInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodsCarInfoAdapter = new GoodsCarInfoAdapter(R.layout.item_add_goods_car_info, carInfoList);
        goodsCarInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppData.getInstance().getCarLength() != null) {
                    showDirctByTypeDialog(AppData.getInstance().getCarLength(), "car_length");
                } else {
                    mPresenter.getDirctByType("car_length");
                }
            }
        });
        mRvCarInfo.setAdapter(goodsCarInfoAdapter);
    }

    @Override
    public void getCityDataSuccess(int addressType) {
        showCityPicker(addressType);
    }

    /**
     * Seeds the picker with the current codes of the chosen side, so it opens on the saved region.
     * On selection, that side's codes are replaced and its text becomes "province-city-district",
     * for example "A-B-C".
     */
    private void showCityPicker(int addressType) {
        cityPickerView.init(this);
        CityPickerUtil.initCityPicker(addressType, cityPickerView, new CityPickerUtil.CitySelectListener() {
            @Override
            public void onSelected(CityInfoBeanVo provinceBean, CityInfoBeanVo cityBean, CityInfoBeanVo districtBean, int type) {
                // The callback's own type, not the outer addressType, decides which side is
                // written.
                if (type == startSelectType) {
                    startProvinceCode = provinceBean.getCode();
                    startCityCode = cityBean.getCode();
                    startCountyCode = districtBean.getCode();
                    tvCityStart.setText(provinceBean.getName() + "-" + cityBean.getName() + "-" + districtBean.getName());
                } else {
                    endProvinceCode = provinceBean.getCode();
                    endCityCode = cityBean.getCode();
                    endCountyCode = districtBean.getCode();
                    tvCityEnd.setText(provinceBean.getName() + "-" + cityBean.getName() + "-" + districtBean.getName());
                }
            }
        }, addressType == startSelectType ? startProvinceCode : endProvinceCode,
                addressType == startSelectType ? startCityCode : endCityCode, addressType == startSelectType ? startCountyCode : endCountyCode);
    }

    @Override
    public void addGoodsSrc() {
        showToast("添加成功");
        MessageEvent<SendingOrdersVo> messageEvent = new MessageEvent<>(8197, null);
        EventBus.getDefault().post(messageEvent);
        finish();
    }

    @OnClick({R.id.tvCityStart, R.id.etStartAddress, R.id.etEndAddress, R.id.btnAddSrc, R.id.tvCityEnd, R.id.imgStartSelectPoint,
            R.id.rlLoadUnLoad, R.id.tvRemark, R.id.rlCarInfo, R.id.rlGoodsPackage,R.id.rlGoodsInfoName,
            R.id.rlLoadTime, R.id.imgEndSelectPoint, R.id.rlUnLoadTime, R.id.imgbtnBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCityStart:
                //选择装货地址
                if (PcaAddressHolder.getInstance().getListPCAAddress() == null) {
                    //地址数据尚未初始化，首先已接口请求的方式初始化
                    mPresenter.getCityDatasValue(0);
                } else {
                    //地址初始化数据已存在
                    showPcaAddressDialog(PcaAddressHolder.getInstance().getListPCAAddress(), 0);
                }
                break;
            case R.id.tvCityEnd:
                //选择卸货地址
                if (PcaAddressHolder.getInstance().getListPCAAddress() == null) {
                    // 1 marks the unloading side, matching the addressType test in
                    // showPcaAddressDialog.
                    mPresenter.getCityDatasValue(1);
                } else {
                    showPcaAddressDialog(PcaAddressHolder.getInstance().getListPCAAddress(), 1);
                }
                break;
            // The detail fields act as buttons that open the map page. The region must be chosen
            // first because the page receives the current codes and region text.
            case R.id.etStartAddress:
                //选择装货点
                if (!StringUtils.isEmpty(tvCityStart.getText().toString().trim())) {
                    // 0 selects the loading side; its map result returns under request code 1 in
                    // onActivityResult.
                    requestLocationAndNavigate(0);
                }else {
                    ToastUtils.showShort("请先选择装货省市区");
                }
                break;
            case R.id.etEndAddress:
                //选择卸货点
                if (!StringUtils.isEmpty(tvCityEnd.getText().toString().trim())) {
                    requestLocationAndNavigate(1);
                }else {
                    ToastUtils.showShort("请先选择卸货省市区");
                }
                break;
            case R.id.rlLoadTime:
                //装货时间
                TimeSelectDialog timeDialog = new TimeSelectDialog(this);
                timeDialog.setTitle("装货时间");
                // Reopens on the indices from the last confirmed load time.
                timeDialog.initRecyclerView(loadTimeFirst, loadTimeSecond);
                timeDialog.setITimeSelectConfirm(new TimeSelectDialog.OnConfirmListener() {
                    @Override
                    public void confirm(String time, int firstIndex, int secondIndex) {
                        timeDialog.dismiss();
                        tvLoadTimeoContent.setText(time);
                        // Also stored in the request here, but the save button sets loadingTime
                        // again from the text view.
                        addGoodsParam.setLoadingTime(time);
                        loadTimeFirst = firstIndex;
                        loadTimeSecond = secondIndex;
                    }
                });
                timeDialog.show();
                break;
            case R.id.rlUnLoadTime:
                //卸货时间
                TimeSelectDialog unTimeDialog = new TimeSelectDialog(this);
                unTimeDialog.setTitle("卸货时间");
                unTimeDialog.initRecyclerView(unloadTimeFirst, unloadTimeSecond);
                unTimeDialog.setITimeSelectConfirm(new TimeSelectDialog.OnConfirmListener() {
                    @Override
                    public void confirm(String time, int firstIndex, int secondIndex) {
                        unTimeDialog.dismiss();
                        tvUnLoadTimeContent.setText(time);
                        // Same as the load-time dialog, using the unload fields and indices.
                        addGoodsParam.setUnloadTime(time);
                        unloadTimeFirst = firstIndex;
                        unloadTimeSecond = secondIndex;
                    }
                });
                unTimeDialog.show();
                break;
            // The presenter loads the requirement options and answers through
            // getGoodsRequireSuccess or getGoodsRequireError.
            case R.id.tvRemark:
                //添加发货要求
                mPresenter.getGoodsRequire();
                break;
            // Each dictionary row follows one pattern: use AppData's cached list when it is
            // non-null, otherwise request that dictType, whose answer arrives in dirctByTypes and
            // opens the same dialog. The dictType strings, including "pakage_type", must match the
            // branches in showDirctByTypeDialog.
            case R.id.rlLoadUnLoad:
                if (AppData.getInstance().getHandleModles() != null) {
                    //装卸方式
                    showDirctByTypeDialog(AppData.getInstance().getHandleModles(), "load_type");
                } else {
                    mPresenter.getDirctByType("load_type");

                }
                break;
            case R.id.rlGoodsInfoName:
                //货物信息
                    if (AppData.getInstance().getGoodsNames() != null) {
                        showDirctByTypeDialog(AppData.getInstance().getGoodsNames(), "goods_type");
                    } else {
                        mPresenter.getDirctByType("goods_type");

                    }

                break;
            case R.id.rlGoodsPackage:
                //包装方式
                if (AppData.getInstance().getPackageTypes() != null) {
                    showDirctByTypeDialog(AppData.getInstance().getPackageTypes(), "pakage_type");
                } else {
                    mPresenter.getDirctByType("pakage_type");

                }
                break;
            // Starts the two-step chain, car_length then vehicle_type, that ends in CarInfoDialog.
            case R.id.rlCarInfo:
                //车型车长
                if (AppData.getInstance().getCarLength() != null) {
                    showDirctByTypeDialog(AppData.getInstance().getCarLength(), "car_length");
                } else {
                    mPresenter.getDirctByType("car_length");
                }
                break;
            case R.id.btnAddSrc:
                //保存货源信息
                addGoodsParam.setStartAddress(tvCityStart.getText().toString());
                addGoodsParam.setStartAddressDetail(etStartAddress.getText().toString());
                // For both times, the text views rather than the dialog callbacks are the final
                // source.
                addGoodsParam.setLoadingTime(tvLoadTimeoContent.getText().toString());
                addGoodsParam.setUnloadTime(tvUnLoadTimeContent.getText().toString());
                addGoodsParam.setStartProvinceCode(startProvinceCode);
                addGoodsParam.setStartCityCode(startCityCode);
                addGoodsParam.setStartCountyCode(startCountyCode);
                addGoodsParam.setEndAddress(tvCityEnd.getText().toString());
                addGoodsParam.setEndAddressDetail(etEndAddress.getText().toString());
                addGoodsParam.setEndProvinceCode(endProvinceCode);
                addGoodsParam.setEndCityCode(endCityCode);
                addGoodsParam.setEndCountyCode(endCountyCode);
                addGoodsParam.setCargoVolume(etVolume.getText().toString());
                addGoodsParam.setCargoWeight(etWeight.getText().toString());
                addGoodsParam.setGoodsName(goodsName);
                addGoodsParam.setPackageType(packageType);
                addGoodsParam.setHangdingMode(handlingMode);
                addGoodsParam.setRemark(tvRemark.getText().toString());
                addGoodsParam.setVehicleType(vehicleType);
                addGoodsParam.setVehicleLength(vehicleLength);
                // Sent as the fixed string "4" on every save.
                addGoodsParam.setSysSource("4");
                addGoodsParam.setStartAddressLatitude(startLatitude);
                addGoodsParam.setStartAddressLongitude(startLongitude);
                addGoodsParam.setEndAddressLatitude(endLatitude);
                addGoodsParam.setEndAddressLongitude(endLongitude);
                // Joins with a leading separator, then drops the first character. For example,
                // ["a", "b"] becomes "、a、b" and then "a、b". With an empty list the field is set
                // to an empty string.
                if (shipmentRequireList.size() > 0) {
                    String requires = "";
                    for (String requireName : shipmentRequireList) {
                        requires += "、" + requireName;
                    }
                    addGoodsParam.setShipmentRequire(requires.substring(1));
                } else {
                    addGoodsParam.setShipmentRequire("");
                }
                // Reads the login stored as JSON under "loginVo". The owner id is set only when
                // the parsed object and its sysUser are both non-null; otherwise the field keeps
                // whatever it held before.
                LoginVo loginVo = JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class);
                if (loginVo != null && loginVo.getSysUser() != null) {
                    addGoodsParam.setOwnerUserId(loginVo.getSysUser().getUserId());
                }
                // Three cases. With no goodsBean, a new listing is created. With goodsBean and
                // isAgainAdd, a new listing is created with an empty goodsId. With goodsBean
                // alone, that listing is edited using its goodsId. Success returns through
                // addGoodsSrc or editGoodsSrc.
                if (goodsBean != null) {
                    if (isAgainAdd) {
                        addGoodsParam.setGoodsId("");
                        mPresenter.addGoodsSrc(addGoodsParam);
                    } else {
                        addGoodsParam.setGoodsId(goodsBean.getGoodsId());
                        mPresenter.editGoodsSrc(addGoodsParam);
                    }
                } else {
                    mPresenter.addGoodsSrc(addGoodsParam);
                }
                break;
            case R.id.imgbtnBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void dirctByTypes(List<DirctByTypeVo> dirctByTypes, String dictType) {
        showDirctByTypeDialog(dirctByTypes, dictType);
    }

    /**
     * Dispatches on dictType. car_length opens no dialog itself: it keeps the lengths and moves on
     * to vehicle_type, which opens CarInfoDialog with both lists and the current codes. The
     * remaining types each open one selection dialog seeded with the current value. An unknown
     * dictType does nothing.
     */
    private void showDirctByTypeDialog(List<DirctByTypeVo> dirctByTypes, String dictType) {
        if ("car_length".equals(dictType)) {
            vehicleLengthList = dirctByTypes;
            // The types list is fetched only after the lengths are stored, so vehicleLengthList is
            // already set when the vehicle_type branch runs.
            if (AppData.getInstance().getCarTypes() != null) {
                showDirctByTypeDialog(AppData.getInstance().getCarTypes(), "vehicle_type");
            } else {
                mPresenter.getDirctByType("vehicle_type");
            }
        } else if ("vehicle_type".equals(dictType)) {
            // The callback's parameters shadow the fields, which is why the code fields are
            // written through AddGoodsSrcActivity.this. The unqualified names below are the
            // display strings.
            CarInfoDialog carInfoDialog = new CarInfoDialog(this, new CarInfoDialog.CarInfoResultCallback() {
                @Override
                public void onResult(String vehicleLength, String vehicleLengthCode, String vehicleType, String vehicleTypeCode) {
                    AddGoodsSrcActivity.this.vehicleLength = vehicleLengthCode;
                    AddGoodsSrcActivity.this.vehicleType = vehicleTypeCode;
                    tvCarInfoContent.setText(vehicleLength + "," + vehicleType);
                    String[] vehicleLengths = vehicleLength.split(",");
                    String[] vehicleTypess = vehicleType.split(",");
                    //车长车型选择结果列表
                    if (vehicleLengths.length > 0 || vehicleTypess.length > 0) {
                        tvCarInfoContent.setVisibility(View.GONE);
                        mRvCarInfo.setVisibility(View.VISIBLE);
                        // Filled in place and then notified because the adapter holds this same
                        // list. Lengths get the "米" suffix, followed by the types.
                        carInfoList.clear();
                        for (String s : vehicleLengths) {
                            carInfoList.add(s + "米");
                        }
                        carInfoList.addAll(Arrays.asList(vehicleTypess));
                        goodsCarInfoAdapter.notifyDataSetChanged();
                    }
                }
            }, vehicleLengthList, dirctByTypes, vehicleLength, vehicleType);
            carInfoDialog.show();
        } else if ("goods_type".equals(dictType)) {
            new AddGoodsSelectWithInputDialog(this, new AddGoodsSelectWithInputDialog.OnResultCallback() {
                @Override
                public void onResult(String result, String name) {
                    // The result text is used both as the submitted goodsName and as the seed
                    // value the next time this dialog opens.
                    goodsName = result;
                    tvGoodsNameContent.setText(result);
                    tvGoodsNameContent.setTextColor(getResources().getColor(R.color.color_FA4336));
                    tvGoodsNameContent.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(6), SizeUtils.dp2px(15), SizeUtils.dp2px(6));
                    tvGoodsNameContent.setBackgroundResource(R.drawable.rectangle_2_goods_tag);
                }
            }, "货物名称", goodsName, dirctByTypes).show();
        } else if ("pakage_type".equals(dictType)) {
            new AddGoodsSelectWithInputDialog(this, new AddGoodsSelectWithInputDialog.OnResultCallback() {
                @Override
                public void onResult(String result, String name) {
                    packageType = result;
                    tvGoodsPackageContent.setText(result);
                    tvGoodsPackageContent.setTextColor(getResources().getColor(R.color.color_FA4336));
                    tvGoodsPackageContent.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(6), SizeUtils.dp2px(15), SizeUtils.dp2px(6));
                    tvGoodsPackageContent.setBackgroundResource(R.drawable.rectangle_2_goods_tag);
                }
            }, "包装方式", packageType, dirctByTypes).show();
        } else if ("load_type".equals(dictType)) {
            new LoadUnloadTypeDialog(this, new LoadUnloadTypeDialog.ResultListener() {
                @Override
                public void onResult(String result, String name) {
                    // Unlike the two dialogs above, this stores the name argument as handlingMode
                    // while the view shows result.
                    handlingMode = name;
                    tvLoadUnLoadContent.setText(result);
                    tvLoadUnLoadContent.setTextColor(getResources().getColor(R.color.color_FA4336));
                    tvLoadUnLoadContent.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(6), SizeUtils.dp2px(8), SizeUtils.dp2px(6));
                    tvLoadUnLoadContent.setBackgroundResource(R.drawable.rectangle_2_goods_tag);
                }
            }, "装卸方式", handlingMode, dirctByTypes).show();
        }
    }

    @Override
    public void editGoodsSrc() {
        showToast("修改成功");
        MessageEvent<SendingOrdersVo> messageEvent = new MessageEvent<>(8198, null);
        EventBus.getDefault().post(messageEvent);
        finish();
    }

    @Override
    public void getPCAAddressSuccess(List<PCAAddressProvinceBean> addressList, int addressType) {
        showPcaAddressDialog(addressList, addressType);
    }

    @Override
    public void getPCAAddressError() {
        ToastUtils.showShort("获取数据失败，请检查网络");
    }

    @Override
    public void getGoodsRequireSuccess(List<String> requireList) {
        AddGoodsRemarksDialog remarksDialog = new AddGoodsRemarksDialog(this);
        remarksDialog.initView(requireList, shipmentRequireList);
        remarksDialog.setInputValue(tvRemark.getText().toString().trim());
        remarksDialog.setCanceledOnTouchOutside(false);
        remarksDialog.setConfirmClick(new AddGoodsRemarksDialog.RemarksCallback() {
            @Override
            public void callBack(List<String> selectList, String inputStr) {
                remarksDialog.dismiss();
                // Replaced in place because the grid adapter was built on this same list object.
                shipmentRequireList.clear();
                shipmentRequireList.addAll(selectList);
                goodsRequireAdapter.notifyDataSetChanged();
                // The free-text remark comes from this dialog only and is sent as the remark on
                // save.
                tvRemark.setText(inputStr);
            }
        });
        remarksDialog.show();
    }

    @Override
    public void getGoodsRequireError() {
        ToastUtils.showShort("获取数据失败，请检查网络");
    }

    /**
     * Asks for fine and coarse location. RxPermissions emits one Boolean that is true only if
     * every requested permission is granted. When granted, it opens the map page for a result:
     * request code 1 for the loading side (type 0) and 2 otherwise, with the other side's codes
     * sent as empty strings. Errors and completion are ignored.
     */
    private void requestLocationAndNavigate(int type) {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //已获得定位权限，进入地图选择地址页面
                            if (type == 0) {
                                ARouter.getInstance().build("/gaoDe/addressSelect")
                                        .withInt("type", type)
                                        .withString("provinceCode", startProvinceCode)
                                        .withString("cityCode", startCityCode)
                                        .withString("areaCode", startCountyCode)
                                        .withString("addressPCA", tvCityStart.getText().toString().trim())
                                        .withString("addressDetail", etStartAddress.getText().toString().trim())
                                        .withString("addressType", "1")
                                        .withString("startProvinceCode", startProvinceCode)
                                        .withString("startCityCode", startCityCode)
                                        .withString("startCountyCode", startCountyCode)
                                        .withString("endProvinceCode", "")
                                        .withString("endCityCode", "")
                                        .withString("endCountyCode", "")
                                        .navigation(AddGoodsSrcActivity.this, 1);
                            } else {
                                ARouter.getInstance().build("/gaoDe/addressSelect")
                                        .withInt("type", type)
                                        .withString("provinceCode", endProvinceCode)
                                        .withString("cityCode", endCityCode)
                                        .withString("areaCode", endCountyCode)
                                        .withString("addressPCA", tvCityEnd.getText().toString().trim())
                                        .withString("addressDetail", etEndAddress.getText().toString().trim())
                                        .withString("addressType", "2")
                                        .withString("startProvinceCode", "")
                                        .withString("startCityCode", "")
                                        .withString("startCountyCode", "")
                                        .withString("endProvinceCode", endProvinceCode)
                                        .withString("endCityCode", endCityCode)
                                        .withString("endCountyCode", endCountyCode)
                                        .navigation(AddGoodsSrcActivity.this, 2);
                            }
                        } else {
                            // Denial only shows a toast; tapping the field again asks again.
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
        //1：地图选择装货地址返回，2：地图选择卸货地址返回
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // This fresh bean is replaced by the extra; without the extra, nothing on the
                    // form changes.
                    MapSelectAddressBean mapAddressBean = new MapSelectAddressBean();
                    if (data.hasExtra("mapSearchResult")) {
                        mapAddressBean = (MapSelectAddressBean) data.getSerializableExtra("mapSearchResult");
                        startProvinceCode = mapAddressBean.getProvinceCode();
                        startCityCode = mapAddressBean.getCityCode();
                        startCountyCode = mapAddressBean.getCountyCode();
                        tvCityStart.setText(mapAddressBean.getAddress());
                        etStartAddress.setText(mapAddressBean.getAddressDetail());
                        //拿到省市区和选择的索引，再开始的时候可以回显
                        startPcaProvincePos = mapAddressBean.getProvinceSelectPos();
                        startPcaCityPos = mapAddressBean.getCitySelectPos();
                        startPcaAreaPos = mapAddressBean.getAreaSelectPos();
                        startLatitude = mapAddressBean.getLatitude();
                        startLongitude = mapAddressBean.getLongitude();
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    MapSelectAddressBean mapAddressBean = new MapSelectAddressBean();
                    if (data.hasExtra("mapSearchResult")) {
                        mapAddressBean = (MapSelectAddressBean) data.getSerializableExtra("mapSearchResult");
                        endProvinceCode = mapAddressBean.getProvinceCode();
                        endCityCode = mapAddressBean.getCityCode();
                        endCountyCode = mapAddressBean.getCountyCode();
                        tvCityEnd.setText(mapAddressBean.getAddress());
                        etEndAddress.setText(mapAddressBean.getAddressDetail());
                        //拿到省市区和选择的索引，再开始的时候可以回显
                        endPcaProvincePos = mapAddressBean.getProvinceSelectPos();
                        endPcaCityPos = mapAddressBean.getCitySelectPos();
                        endPcaAreaPos = mapAddressBean.getAreaSelectPos();
                        endLatitude = mapAddressBean.getLatitude();
                        endLongitude = mapAddressBean.getLongitude();
                    }
                }
                break;
        }
    }

    /**
     * Opens the region wheel on the saved positions for the chosen side: addressType 0 is loading
     * and any other value is unloading. On confirm, that side's codes, text and positions are
     * replaced, so a later open or the map page starts from this choice. The name-only callback
     * does nothing.
     */
    private void showPcaAddressDialog(List<PCAAddressProvinceBean> addressList, int addressType) {
        PCAAddressDialog pcaAddressDialog = new PCAAddressDialog(this);
        if (addressType == 0) {
            pcaAddressDialog.setInitPosition(startPcaProvincePos, startPcaCityPos, startPcaAreaPos);
        } else {
            pcaAddressDialog.setInitPosition(endPcaProvincePos, endPcaCityPos, endPcaAreaPos);
        }
        pcaAddressDialog.initData(addressList);
        if (addressType == 0) {
            pcaAddressDialog.setTitle("装货地址");
        } else {
            pcaAddressDialog.setTitle("卸货地址");
        }
        pcaAddressDialog.setConfirmClick(new PCAAddressDialog.AddressCallback() {
            @Override
            public void callBack(int provinceCheckPos, String selectedName, int cityCheckPos, int areaCheckPos, String provinceCode, String cityCode, String areaCode) {
                //记录当前选择的省市区
                if (addressType == 0) {
                    startProvinceCode = provinceCode;
                    startCityCode = cityCode;
                    startCountyCode = areaCode;
                    tvCityStart.setText(selectedName);
                    //拿到省市区和选择的索引，再开始的时候可以回显
                    startPcaProvincePos = provinceCheckPos;
                    startPcaCityPos = cityCheckPos;
                    startPcaAreaPos = areaCheckPos;
                } else {
                    endProvinceCode = provinceCode;
                    endCityCode = cityCode;
                    endCountyCode = areaCode;
                    tvCityEnd.setText(selectedName);
                    //拿到省市区和选择的索引，再开始的时候可以回显
                    endPcaProvincePos = provinceCheckPos;
                    endPcaCityPos = cityCheckPos;
                    endPcaAreaPos = areaCheckPos;
                }
            }

            @Override
            public void callBackName(String selectedNameProvince, String selectedNameCity, String selectedNameArea) {

            }
        });
        pcaAddressDialog.show();
    }
}
