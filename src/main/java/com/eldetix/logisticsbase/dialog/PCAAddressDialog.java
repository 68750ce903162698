/*
 * Provides a province, city and area picker as a bottom sheet that is 80% of the app screen
 * height. Call setInitPosition first if needed, then initData with provinces whose children are
 * cities and whose cities' children are areas. initData fills three lists and builds one adapter
 * per list, each with its own click handler. A tap updates that list's highlight and index, and
 * for province or city taps resetSubLevels refills the lower lists in place and sets their indices
 * to 0. setConfirmClick turns the three indices into a joined name and the codes for the callback.
 */
package com.eldetix.logisticsbase.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.logisticsbase.R;
import com.eldetix.logisticsbase.R2;
import com.eldetix.logisticsbase.dialog.adapter.PCAAddressAreaAdapter;
import com.eldetix.logisticsbase.dialog.adapter.PCAAddressCityAdapter;
import com.eldetix.logisticsbase.dialog.adapter.PCAAddressProvinceAdapter;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressAreaBean;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressCityBean;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class PCAAddressDialog extends BaseDialog {

    @BindView(R2.id.rv_pcaAddress_province)
    RecyclerView mRvProvince;
    @BindView(R2.id.rv_pcaAddress_city)
    RecyclerView mRvCity;
    @BindView(R2.id.rv_pcaAddress_area)
    RecyclerView mRvArea;
    @BindView(R2.id.tv_pcaAddress_cancel)
    TextView mTvCancel;
    @BindView(R2.id.tv_pcaAddress_title)
    TextView mTvTitle;
    @BindView(R2.id.btn_pcaAddress_confirm)
    QMUIRoundButton mBtnConfirm;
    private Context mContext;
    //声明省、市、区三个列表的Adapter
    private PCAAddressProvinceAdapter mProvinceAdapter;
    private PCAAddressCityAdapter mCityAdapter;
    private PCAAddressAreaAdapter mAreaAdapter;
    //声明Bean数据集合
    private List<PCAAddressProvinceBean> mProvinces = new ArrayList<>();
    private List<PCAAddressCityBean> mCities = new ArrayList<>();
    private List<PCAAddressAreaBean> mAreas = new ArrayList<>();

    /**
     * These are the selected indices into mProvinces, mCities and mAreas. Every get call in this
     * class relies on them being in range for their list.
     */
    private int provincePosition = 0;
    private int cityPosition = 0;
    private int areaPosition = 0;

    public PCAAddressDialog(Context context) {
        super(context, R.layout.dialog_pca_address);
        mContext = context;
        // On an app screen 2000 px high, the sheet is 1600 px high.
        int screenHeight = ScreenUtils.getAppScreenHeight();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = (int) (screenHeight * 0.8);
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setupCancel();
    }

    /**
     * This only matters before initData, which reads the positions. No range check is done here.
     */
    public void setInitPosition(int provinceInitPosition,int cityInitPosition,int areaInitPosition){
        this.provincePosition = provinceInitPosition;
        this.cityPosition = cityInitPosition;
        this.areaPosition = areaInitPosition;
    }

    /**
     * The selected province must have a city at cityPosition, or the get call for areas throws.
     */
    public void initData(List<PCAAddressProvinceBean> pcaBeans) {
        mProvinces.clear();
        mProvinces.addAll(pcaBeans);
        setupProvinceList();
        mCities.clear();
        mCities.addAll(mProvinces.get(provincePosition).getChildren());
        setupCityList();
        mAreas.clear();
        mAreas.addAll(mProvinces.get(provincePosition).getChildren().get(cityPosition).getChildren());
        setupAreaList();
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    private void setupProvinceList() {
        mRvProvince.setLayoutManager(new LinearLayoutManager(mContext));
        mProvinceAdapter = new PCAAddressProvinceAdapter(R.layout.item_pca_address_province, mProvinces);
        // Highlights the starting province before the adapter is attached, and the list then
        // scrolls so that row is visible.
        mProvinceAdapter.setCurrentClickItem(provincePosition);
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row that is already selected does nothing. Otherwise both the new
                // row and the old row are redrawn, so only one row looks selected.
                int initPosition = mProvinceAdapter.getCurrentClickItem();
                if (initPosition != position) {
                    mProvinceAdapter.setCurrentClickItem(position);
                    mProvinceAdapter.notifyItemChanged(position);
                    mProvinceAdapter.setRecentClickItem(initPosition);
                    mProvinceAdapter.notifyItemChanged(initPosition);
                    provincePosition = position;
                    // Level 0 rebuilds both the cities and the areas for the newly picked
                    // province.
                    resetSubLevels(0);
                }
            }
        });
        mRvProvince.setAdapter(mProvinceAdapter);
        mRvProvince.scrollToPosition(provincePosition);
    }

    private void setupCityList() {
        mRvCity.setLayoutManager(new LinearLayoutManager(mContext));
        mCityAdapter = new PCAAddressCityAdapter(R.layout.item_pca_address_city, mCities);
        mCityAdapter.setCurrentClickItem(cityPosition);
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int initPosition = mCityAdapter.getCurrentClickItem();
                if (initPosition != position) {
                    mCityAdapter.setCurrentClickItem(position);
                    mCityAdapter.notifyItemChanged(position);
                    mCityAdapter.setRecentClickItem(initPosition);
                    mCityAdapter.notifyItemChanged(initPosition);
                    cityPosition = position;
                    // Level 1 keeps the current cities and rebuilds only the areas under the newly
                    // picked city.
                    resetSubLevels(1);
                }
            }
        });
        mRvCity.setAdapter(mCityAdapter);
        mRvCity.scrollToPosition(cityPosition);
    }

    private void setupAreaList() {
        mRvArea.setLayoutManager(new LinearLayoutManager(mContext));
        mAreaAdapter = new PCAAddressAreaAdapter(R.layout.item_pca_address_area, mAreas);
        mAreaAdapter.setCurrentClickItem(areaPosition);
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int initPosition = mAreaAdapter.getCurrentClickItem();
                if (initPosition != position) {
                    mAreaAdapter.setCurrentClickItem(position);
                    mAreaAdapter.notifyItemChanged(position);
                    mAreaAdapter.setRecentClickItem(initPosition);
                    mAreaAdapter.notifyItemChanged(initPosition);
                    // Area is the last level, so there is nothing below it to reset.
                    areaPosition = position;
                }
            }
        });
        mRvArea.setAdapter(mAreaAdapter);
        mRvArea.scrollToPosition(areaPosition);
    }

    // level 0: province changed, reset cities and areas; otherwise only areas
    private void resetSubLevels(int level) {
        if (level == 0) {
            // The indices are reset before the lists are refilled, so the area lookup below reads
            // city 0 of the new province.
            cityPosition = 0;
            mCities.clear();
            mCities.addAll(mProvinces.get(provincePosition).getChildren());
            mCityAdapter.setCurrentClickItem(0);
            // Passing -1 clears the remembered previous row, because no earlier row belongs to the
            // new data.
            mCityAdapter.setRecentClickItem(-1);
            // The lists are refilled in the same objects the adapters were built with, and this
            // call redraws them.
            mCityAdapter.notifyDataSetChanged();
            mRvCity.scrollToPosition(0);
        }
        areaPosition = 0;
        mAreas.clear();
        // A province with no cities leaves mAreas empty instead of calling get(0) on an empty
        // list.
        if (mProvinces.get(provincePosition).getChildren().size() > 0) {
            mAreas.addAll(mProvinces.get(provincePosition).getChildren().get(cityPosition).getChildren());
        }
        mAreaAdapter.setCurrentClickItem(0);
        mAreaAdapter.setRecentClickItem(-1);
        mAreaAdapter.notifyDataSetChanged();
        mRvArea.scrollToPosition(0);
    }

    private void setupCancel(){
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * If the selected province has no cities, a toast is shown and the dialog stays open.
     * Otherwise the dialog is dismissed before the callback runs.
     */
    public void setConfirmClick(AddressCallback mAddressCallback) {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCities.size() > 0) {
                    dismiss();
                    String name = mProvinces.get(provincePosition).getName() + "-" +
                            mCities.get(cityPosition).getName();
                    // Without areas, the name has two parts, as in "P-C", and the area code stays
                    // empty. With an area it becomes "P-C-A" and carries that area's code.
                    String areacode = "";
                    if (mAreas.size() > 0) {
                        name = name + "-" + mAreas.get(areaPosition).getName();
                        areacode = mAreas.get(areaPosition).getCode();
                    }

                    // The positions are returned together with the codes, so a caller can pass
                    // them to setInitPosition to reopen the picker on the same choice.
                    mAddressCallback.callBack(provincePosition, name, cityPosition, areaPosition,mProvinces.get(provincePosition).getCode(),mCities.get(cityPosition).getCode(), areacode);
                } else {
                    ToastUtils.showShort("当前区域暂不支持，请重新选择");
                }
            }
        });
    }

    public interface AddressCallback {
        void callBack(int provincePisition, String name, int mPosition, int areaPosition,String provinceCode,String cityCode, String areaCode);
        void callBackName(String name,String cityName,String areaName);
    }

}
