package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.vo.CarDriversVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DirctByTypeVo;
import com.valsavan.base.BaseView;

import java.util.List;

/**
 * Saved cars and drivers tab (CarDriverPresenter).
 */
public interface CarDriverView extends BaseView {

    void getCarList(CarDriversVo carDriversVo);

    void getCarListFailure();

    void deleteCarDriver();

    void addCarDriver();

    /**
     * Dictionary entries of one type (car_length or vehicle_type).
     */
    void dirctByTypes(List<DirctByTypeVo> dirctByTypeVos, String dirctType);

    /**
     * City list for the picker; type 1 is the start side, 2 the end side.
     */
    void getCityDataSuccess(List<CityInfoBeanVo> cityInfoBeanVos, int type);
}
