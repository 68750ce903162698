package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseView;

/**
 * Main tab shell; AppDataPresenter reports the version check and the owner's details.
 */
public interface MainView extends BaseView {

    /**
     * A newer version exists.
     */
    void getVersionSuccess(VersionVo version);

    /**
     * The owner's company details, used for the certification check.
     */
    void getPersonDetail(OwnerDetailVo vo);
}
