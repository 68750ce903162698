package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.vo.DirctByTypeVo;
import com.eldetix.network.vo.NaverCarVo;
import com.valsavan.base.BaseView;

import java.util.List;

/**
 * Nearby cars (NaverCarPresenter).
 */
public interface NaverCarView extends BaseView {

    /**
     * Dictionary entries of one type (car_length or vehicle_type).
     */
    void dirctByTypes(List<DirctByTypeVo> data, String type);

    void getNaverCarList(NaverCarVo result);

    void getNaverCarListFailure();
}
