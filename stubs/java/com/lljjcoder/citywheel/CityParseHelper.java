// Stand-in for crazyandcoder's citypicker (com.lljjcoder), not served by Maven Central (JitPack only);
// the project's copy works on com.eldetix.network.vo.CityInfoBeanVo, so its signatures use it.
package com.lljjcoder.citywheel;

import com.eldetix.network.vo.CityInfoBeanVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the region tree the picker shows. When nothing was given here, the picker uses the tree
 * in CityListLoader.
 */
public class CityParseHelper {

    private static final CityParseHelper INSTANCE = new CityParseHelper();
    private List<CityInfoBeanVo> provinces = new ArrayList<>();

    public static CityParseHelper getInstance() {
        return INSTANCE;
    }

    public void initData(List<CityInfoBeanVo> provinceTree) {
        provinces = provinceTree == null ? new ArrayList<CityInfoBeanVo>() : provinceTree;
    }

    /** The tree for the picker. */
    public static List<CityInfoBeanVo> pickerData() {
        List<CityInfoBeanVo> own = INSTANCE.provinces;
        return own.isEmpty() ? com.lljjcoder.style.citylist.utils.CityListLoader.getInstance().getProListData() : own;
    }
}
