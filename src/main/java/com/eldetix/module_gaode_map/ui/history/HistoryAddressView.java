package com.eldetix.module_gaode_map.ui.history;

import com.valsavan.base.BaseView;

import java.util.List;

/**
 * 历史地址View
 */
public interface HistoryAddressView extends BaseView {

    /**
     * 获取历史地址成功
     *
     * @param list 历史地址
     */
    void getHistoryAddressSuccess(List<String> list);

    /**
     * 获取历史地址失败
     */
    void getHistoryAddressError();
}
