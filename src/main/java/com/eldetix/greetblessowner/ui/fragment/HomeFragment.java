/*
 * Home screen with an auto-playing image banner and two shortcut entries. On the first lazyLoad it
 * asks BannerPresenter for banners. The presenter calls back getBannerSuccess, which, for a
 * non-empty list, builds an image adapter from the banner URLs and starts the carousel. Taps on
 * the two entries post a MessageEvent on the default EventBus, so subscribers elsewhere react
 * instead of this fragment navigating itself.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.app.App;
import com.eldetix.greetblessowner.ui.contract.BannerView;
import com.eldetix.greetblessowner.ui.adapter.ImageAdapter;
import com.eldetix.greetblessowner.ui.presenter.BannerPresenter;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.network.vo.BannerVo;
import com.valsavan.base.MBaseFragment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends MBaseFragment<BannerPresenter> implements BannerView{


    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.llGoodsSrc)
    LinearLayout llGoodsSrc;

    @BindView(R.id.llCar)
    LinearLayout llCar;

    private View rootView;
    private boolean firstLoad = true;
    /**
     * Index of the banner page last selected, -1 before any selection; only the page-change
     * listener updates it.
     */
    int currentPosition = -1;


    /**
     * Arguments are set only when args is non-null; otherwise the fragment is left with none.
     */
    public static HomeFragment newInstance(Bundle args){
        HomeFragment fragment = new HomeFragment();
        if(args != null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BannerPresenter();
        mPresenter.attachView(this,activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the inflated view on later calls; onDestroyView detaches it from its old parent
        // so it can be attached again.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_home,container,false);
        }
        return rootView;
    }

    @Override
    protected void initData() {
        mPresenter = new BannerPresenter();
        mPresenter.attachView(this,activity);
    }

    // Requests the banners only the first time.
    @Override
    protected void lazyLoad() {
        if (firstLoad) {
            loadBanners();
            // Cleared after the first request so later lazyLoad calls do not fetch banners again.
            firstLoad = false;
        }
    }

    private void loadBanners(){
        mPresenter.getBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showBanners(List<BannerVo> data) {
        // Keeps only the URL from each banner, in list order, as the image adapter's data.
        List<String> urls = new ArrayList<>();
        for (BannerVo vo : data) {
            urls.add(vo.getBannerUrl());
        }

        ImageAdapter adapter = new ImageAdapter(urls);
        // Ties the banner to the activity lifecycle, adds a circle indicator and sets pages to
        // turn every 5000 ms; start() at the end begins playback.
        banner.addBannerLifecycleObserver(getActivity())
                .setAdapter(adapter)
                .setIndicator(new CircleIndicator(App.context))
                .setDelayTime(5000)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Selecting the page that is already current leaves currentPosition as it
                        // is.
                        if (currentPosition == position) return;
                        currentPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept root view lets createView return it again without it still belonging
        // to the old container.
        if(rootView != null && rootView.getParent() != null){
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void getBannerSuccess(List<BannerVo> bannerVos) {
        if(bannerVos != null && bannerVos.size() > 0){
            showBanners(bannerVos);
        }
    }

    @OnClick({R.id.llGoodsSrc, R.id.llCar})
    public void onViewClicked(View view) {
        // Each entry posts its own event code with no payload; which screen follows is decided by
        // the event's subscribers.
        switch (view.getId()) {
            case R.id.llGoodsSrc:
                EventBus.getDefault().post(new MessageEvent<>(0x2001, null));
                break;
            case R.id.llCar:
                EventBus.getDefault().post(new MessageEvent<>(0x2002, null));
                break;
            default:
        }
    }
}
