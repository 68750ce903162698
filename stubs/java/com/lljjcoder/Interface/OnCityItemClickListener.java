// Stand-in for crazyandcoder's citypicker (com.lljjcoder), not served by Maven Central (JitPack only);
// the project's copy works on com.eldetix.network.vo.CityInfoBeanVo, so its signatures use it.
package com.lljjcoder.Interface;

import com.eldetix.network.vo.CityInfoBeanVo;

/**
 * Told what the city picker picked; district is null when the picker shows two levels.
 */
public abstract class OnCityItemClickListener {

    public void onSelected(CityInfoBeanVo province, CityInfoBeanVo city, CityInfoBeanVo district) {
    }

    public void onCancel() {
    }
}
