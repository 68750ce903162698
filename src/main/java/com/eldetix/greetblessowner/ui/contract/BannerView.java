package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.vo.BannerVo;
import com.valsavan.base.BaseView;

import java.util.List;

/**
 * Home page banner, filled by BannerPresenter.
 */
public interface BannerView extends BaseView {

    void getBannerSuccess(List<BannerVo> bannerVos);
}
