/*
 * Helpers that read the app's version code and name, and that configure and show the city wheel
 * picker. initCityPicker pre-selects the province, city and district whose codes are given, or the
 * first of each when no province code is given, and shows three wheels. initCityPicker1 always
 * starts at the first entries and shows province and city only. Both pass a selection to
 * CitySelectListener together with the caller's position value, so one listener can serve several
 * fields. Data comes from CityListLoader's province list.
 */
package com.eldetix.greetblessowner.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.eldetix.network.vo.CityInfoBeanVo;

import java.util.List;

public class CityPickerUtil {

    /**
     * 获取版本号(内部识别号)
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so 0 means unknown.
        int code = 0;
        try {
            code = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return code;
    }


    /**
     * 获取版本号名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Stays null when the package lookup fails.
        String versionName = null;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }


    public static void initCityPicker(final int position, CityPickerView pickerView, final CitySelectListener listener, String proCode, String cityCode, String disCode) {
        // These names stay null when no code matches, and are passed to the builder as is.
        String province = null;
        String city = null;
        String district = null;
        List<CityInfoBeanVo> list = CityListLoader.getInstance().getProListData();

        // If proCode matches a province, cityCode must be non-null, and disCode must be non-null
        // if cityCode matches, because equals is called on them.
        if (!TextUtils.isEmpty(proCode)) {
            for (CityInfoBeanVo provinceBean : list) {
                // Each level breaks on its first match. The outer break also runs when the city or
                // district is not found. For example, a matching province with an unknown city
                // code gives a province name with a null city and district.
                if (proCode.equals(provinceBean.getCode())) {
                    province = provinceBean.getName();
                    List<CityInfoBeanVo> cityList = provinceBean.getChildren();
                    for (CityInfoBeanVo cityBean : cityList) {
                        if (cityCode.equals(cityBean.getCode())) {
                            city = cityBean.getName();
                            List<CityInfoBeanVo> districts = cityBean.getChildren();
                            for (CityInfoBeanVo districtBean : districts) {
                                if (disCode.equals(districtBean.getCode())) {
                                    district = districtBean.getName();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        } else {
            // get(0) throws IndexOutOfBoundsException on an empty list, and the null checks only
            // guard null elements. The first province and its first city must each have non-empty
            // children.
            CityInfoBeanVo provinceBean = list.get(0);
            if (provinceBean != null) {
                province = provinceBean.getName();
                CityInfoBeanVo cityBean = provinceBean.getChildren().get(0);
                if (cityBean != null) {
                    city = cityBean.getName();
                    CityInfoBeanVo districtBean = cityBean.getChildren().get(0);
                    if (districtBean != null) {
                        district = districtBean.getName();
                    }
                }
            }
        }
        // The listener is installed before setConfig and showCityPicker, so the first selection is
        // already handled.
        pickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(CityInfoBeanVo province, CityInfoBeanVo city, CityInfoBeanVo district) {
                super.onSelected(province, city, district);
                // A null listener is allowed; selections are then dropped.
                if (null != listener) {
                    listener.onSelected(province, city, district, position);
                }
            }

            // Cancel only runs the library default, and the caller gets no notification.
            @Override
            public void onCancel() {
                super.onCancel();
            }
        });


        //设置所有属性
        pickerView.setConfig(new CityConfig.Builder()
                .title("选择地区")//标题
                .titleTextSize(18)//标题文字大小
                .titleTextColor("#FFFFFF")//标题文字颜色
                .confirTextColor("#1677FF")//确定按钮文字颜色
                .confirmText("确定")//确定按钮文字
                .confirmTextSize(15)//确定按钮文字大小
                .cancelTextColor("#1677FF")//取消按钮文字颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(15)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(5)//显示item的数量
                .province(province)//默认显示的省份
                .city(city)//默认显示省份下面的城市
                .district(district)//默认显示省市下面的区县数据
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .drawShadows(false)//滚轮不显示模糊效果
                .setLineColor("#aaaaaa") //中间横线的颜色
                .setLineHeigh(1)
                .setShowGAT(false)
                .build());
        // Shown after setConfig so the title, colours, PRO_CITY_DIS wheels and default names
        // apply; setShowGAT(false) is passed as is.
        pickerView.showCityPicker();
    }


    /**
     * Same flow as initCityPicker without code lookup. A district name is still computed and
     * passed although WheelType.PRO_CITY shows only two wheels. The same non-empty list
     * requirements apply.
     */
    public static void initCityPicker1(final int position, CityPickerView pickerView, final CitySelectListener listener) {
        String province = null;
        String city = null;
        String district = null;
        List<CityInfoBeanVo> list = CityListLoader.getInstance().getProListData();

        CityInfoBeanVo provinceBean = list.get(0);
        if (provinceBean != null) {
            province = provinceBean.getName();
            CityInfoBeanVo cityBean = provinceBean.getChildren().get(0);
            if (cityBean != null) {
                city = cityBean.getName();
                CityInfoBeanVo districtBean = cityBean.getChildren().get(0);
                if (districtBean != null) {
                    district = districtBean.getName();
                }
            }
        }

        pickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(CityInfoBeanVo province, CityInfoBeanVo city, CityInfoBeanVo district) {
                super.onSelected(province, city, district);
                if (null != listener) {
                    listener.onSelected(province, city, district, position);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });


        //设置所有属性
        pickerView.setConfig(new CityConfig.Builder()
                .title("选择地区")//标题
                .titleTextSize(18)//标题文字大小
                .titleTextColor("#FFFFFF")//标题文字颜色
                .confirTextColor("#1677FF")//确定按钮文字颜色
                .confirmText("确定")//确定按钮文字
                .confirmTextSize(15)//确定按钮文字大小
                .cancelTextColor("#1677FF")//取消按钮文字颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(15)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(5)//显示item的数量
                .province(province)//默认显示的省份
                .city(city)//默认显示省份下面的城市
                .district(district)//默认显示省市下面的区县数据
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .drawShadows(false)//滚轮不显示模糊效果
                .setLineColor("#aaaaaa") //中间横线的颜色
                .setLineHeigh(1)
                .setShowGAT(false)
                .build());
        pickerView.showCityPicker();
    }

    /**
     * position is whatever the caller passed in, returned unchanged with the selection.
     */
    public interface CitySelectListener {
        void onSelected(CityInfoBeanVo province, CityInfoBeanVo city, CityInfoBeanVo district, int position);
    }
}
