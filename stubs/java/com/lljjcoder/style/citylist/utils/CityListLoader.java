// Stand-in for crazyandcoder's citypicker (com.lljjcoder), not served by Maven Central (JitPack only);
// the project's copy works on com.eldetix.network.vo.CityInfoBeanVo, so its signatures use it.
package com.lljjcoder.style.citylist.utils;

import com.eldetix.network.vo.CityInfoBeanVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the region tree loaded from the server: the provinces as given, and their cities as one
 * flat list.
 */
public class CityListLoader {

    private static final CityListLoader INSTANCE = new CityListLoader();
    private List<CityInfoBeanVo> provinces = new ArrayList<>();
    private List<CityInfoBeanVo> cities = new ArrayList<>();

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    public void loadCityData(List<CityInfoBeanVo> provinceTree) {
        List<CityInfoBeanVo> newCities = new ArrayList<>();
        if (provinceTree != null) {
            for (CityInfoBeanVo province : provinceTree) {
                if (province != null && province.getChildren() != null) {
                    newCities.addAll(province.getChildren());
                }
            }
        }
        provinces = provinceTree == null ? new ArrayList<CityInfoBeanVo>() : provinceTree;
        cities = newCities;
    }

    public List<CityInfoBeanVo> getProListData() {
        return provinces;
    }

    public List<CityInfoBeanVo> getCityListData() {
        return cities;
    }
}
