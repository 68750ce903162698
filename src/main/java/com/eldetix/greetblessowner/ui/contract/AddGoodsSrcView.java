package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.logisticsbase.dialog.bean.PCAAddressProvinceBean;
import com.eldetix.network.vo.DirctByTypeVo;
import com.valsavan.base.BaseView;

import java.util.List;

/**
 * Publish or edit a goods source (GoodsSrcPresenter).
 */
public interface AddGoodsSrcView extends BaseView {

    /**
     * 货源发布成功
     */
    void addGoodsSrc();

    /**
     * 货源修改成功
     */
    void editGoodsSrc();

    /**
     * The city list is cached and ready; addressType tells which side asked.
     */
    void getCityDataSuccess(int addressType);

    /**
     * Province/city/area tree for the address picker; addressType tells which side asked.
     */
    void getPCAAddressSuccess(List<PCAAddressProvinceBean> addressList, int addressType);

    void getPCAAddressError();

    /**
     * Dictionary entries of one type (car_length, vehicle_type, goods_type, ...).
     */
    void dirctByTypes(List<DirctByTypeVo> dirctByTypes, String dictType);

    /**
     * Options for the goods requirements.
     */
    void getGoodsRequireSuccess(List<String> requireList);

    void getGoodsRequireError();
}
