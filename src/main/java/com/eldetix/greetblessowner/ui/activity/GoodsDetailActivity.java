/*
 * Shows one shipment's details and the offers made on it. The goods id comes from the launching
 * intent, and initData asks OwnerOrderPresenter to load that shipment. The result comes back
 * through getGoodsDetail, which fills the text views and status tag. Below the details, a
 * ViewPager with a SlidingTabLayout holds three offer-list fragments, each given the same goods id
 * in its arguments. EventBus messages either reload the details or close the screen, and an
 * unknown status closes the screen and posts a message of its own.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.CancelListView;
import com.eldetix.greetblessowner.ui.fragment.GoodsOfferContactFragment;
import com.eldetix.greetblessowner.ui.fragment.GoodsOfferQuotedFragment;
import com.eldetix.greetblessowner.ui.fragment.GoodsOfferRescindedFragment;
import com.eldetix.greetblessowner.ui.presenter.OwnerOrderPresenter;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.constants.GoodsDetailVo;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/driver/goodsDetailActivity")
public class GoodsDetailActivity extends MBaseActivity<OwnerOrderPresenter> implements CancelListView {

    private GoodsDetailPagerAdapter pagerAdapter;
    /**
     * Pages in tab order; the adapter reads this list, so it must line up index for index with
     * tabTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    /**
     * Replaced by the intent extra in initData, and becomes null if the intent has no such extra.
     */
    private String goodsId = "";//订单Id

    /**
     * Last loaded shipment; null until the first getGoodsDetail callback, and every show helper
     * reads it.
     */
    private GoodsDetailVo goodsDetail;

    @BindView(R.id.view_includeDefaultTitle_statusBar)
    View mViewStatus;
    @BindView(R.id.tv_includeDefaultTitle_title)
    TextView mTvTitle;
    @BindView(R.id.vp_goodsDetail_offer)
    ViewPager mVPOffer;
    @BindView(R.id.stl_goodsDetail_tab)
    SlidingTabLayout mOfferSwitchTab;
    @BindView(R.id.tv_goodsDetail_releaseTime)
    TextView mTvReleaseTime;
    @BindView(R.id.tv_goodsDetail_loadAddress)
    TextView mTvLoadAddress;
    @BindView(R.id.tv_goodsDetail_unLoadAddress)
    TextView mTvUnLoadAddress;
    @BindView(R.id.tv_goodsDetail_goodsName)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goodsDetail_weightVolume)
    TextView mTvWeightVolume;
    @BindView(R.id.tv_goodsDetail_packageType)
    TextView mTvPackageType;
    @BindView(R.id.tv_goodsDetail_vehicleType)
    TextView mTvVehicleType;
    @BindView(R.id.tv_goodsDetail_carLength)
    TextView mTvCarLength;
    @BindView(R.id.tv_goodsDetail_hangdDingMode)
    TextView mTvHangDingMode;
    @BindView(R.id.tv_goodsDetail_loadDetailAddress)
    TextView mTvLoadDetailAddress;
    @BindView(R.id.tv_goodsDetail_loadTime)
    TextView mTvLoadTime;
    @BindView(R.id.tv_goodsDetail_unLoadDetailAddress)
    TextView mTvUnLoadDetailAddress;
    @BindView(R.id.tv_goodsDetail_unLoadTime)
    TextView mTvUnLoadTime;
    @BindView(R.id.tv_goodsDetail_shipmentRequire)
    TextView mTvShipmentRequire;
    @BindView(R.id.tv_goodsDetail_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_goodsDetail_statusTag)
    TextView mTvStatusTag;

    @Override
    public void initPresenter() {
        mPresenter = new OwnerOrderPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra("goodsId");
        mPresenter.getGoodsDetail(goodsId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatus);//设置状态栏高度
        mTvTitle.setText("发货详情");

        setupPagerHeight();

        setupTabs();

        // EventBus throws if an object registers twice, so the check keeps a repeated initView
        // from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Fixes the pager height to its first laid-out height
    private void setupPagerHeight() {
        mVPOffer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the listener run on one layout pass only; otherwise
                // the setLayoutParams below would start another layout and another call.
                mVPOffer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mVPOffer.getHeight();
                // The cast requires the pager's parent to be a LinearLayout; any other parent
                // makes this throw ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVPOffer.getLayoutParams();
                // Replaces the height rule with the measured pixel value, so later layouts keep
                // the pager at that size.
                params.height = height;
                mVPOffer.setLayoutParams(params);
            }
        });
    }

    private void setupTabs() {
        // Clearing first keeps a repeated call from leaving six pages in the list.
        fragments.clear();
        tabTitles = new String[]{"已联系", "已报价", "已撤销"};
        // Each fragment gets the value goodsId holds at this point, so the intent id must already
        // be stored for the offer lists to target this shipment.
        GoodsOfferContactFragment contactFragment = GoodsOfferContactFragment.getInstance();
        Bundle contact = new Bundle();
        contact.putString("goodsId", goodsId);
        contactFragment.setArguments(contact);

        GoodsOfferQuotedFragment quotedFragment = GoodsOfferQuotedFragment.getInstance();
        Bundle quoted = new Bundle();
        quoted.putString("goodsId", goodsId);
        quotedFragment.setArguments(quoted);

        GoodsOfferRescindedFragment rescindedFragment = GoodsOfferRescindedFragment.getInstance();
        Bundle rescinded = new Bundle();
        rescinded.putString("goodsId", goodsId);
        rescindedFragment.setArguments(rescinded);

        fragments.add(contactFragment);
        fragments.add(quotedFragment);
        fragments.add(rescindedFragment);

        pagerAdapter = new GoodsDetailPagerAdapter(getSupportFragmentManager());
        mVPOffer.setAdapter(pagerAdapter);
        // The tab layout reads page titles from the pager's adapter and throws if there is none,
        // so the adapter must be set first.
        mOfferSwitchTab.setViewPager(mVPOffer);

        // Index 1 is the second title, so the screen opens on the quoted-offers tab.
        mOfferSwitchTab.setCurrentTab(1);
    }

    @OnClick(R.id.iv_includeDefaultTitle_exit)
    protected void onViewClicked(View view) {
        if (view.getId() == R.id.iv_includeDefaultTitle_exit) {
            finish();
        }
    }

    @Override
    public void getGoodsDetail(GoodsDetailVo result) {
        // Stored before drawing because every show helper reads goodsDetail rather than a
        // parameter.
        goodsDetail = result;
        showGoodsDetail();
    }

    private void showGoodsDetail() {

        mTvReleaseTime.setText("发布时间：" + goodsDetail.getPublishTime());
        showLoadAddress();
        showUnloadAddress();
        mTvGoodsName.setText(goodsDetail.getGoodsName());

        showWeightVolume();

        mTvPackageType.setText(goodsDetail.getPackageType());
        // replaceAll takes a regex, in which a comma is literal, so "A,B" displays as "A/B".
        String vehicleType = goodsDetail.getVehicleTypeDesc().replaceAll(",", "/");
        mTvVehicleType.setText(vehicleType);

        // Each comma becomes a metre suffix plus a slash, and one more suffix is appended, so
        // "4.2,6.8" displays as "4.2米/6.8米".
        String vehicleLengthDesc = goodsDetail.getVehicleLengthDesc().replaceAll(",", "米/");
        mTvCarLength.setText(vehicleLengthDesc + "米");
        mTvHangDingMode.setText(goodsDetail.getHangdingModeDesc());

        mTvLoadDetailAddress.setText(goodsDetail.getStartAddressDetail());
        mTvLoadTime.setText(goodsDetail.getLoadingTime());
        mTvUnLoadDetailAddress.setText(goodsDetail.getEndAddressDetail());
        mTvUnLoadTime.setText(goodsDetail.getUnloadTime());

        // An empty or null value clears the view so no text from an earlier load remains;
        // otherwise each 、 separator is shown as a slash.
        if (!StringUtils.isEmpty(goodsDetail.getShipmentRequire())) {
            mTvShipmentRequire.setText(goodsDetail.getShipmentRequire().replaceAll("、", "/"));
        } else {
            mTvShipmentRequire.setText("");
        }

        if (!StringUtils.isEmpty(goodsDetail.getRemark())) {
            mTvRemark.setText(goodsDetail.getRemark());
        } else {
            mTvRemark.setText("");
        }

        // Status "0" hides the tag, "1" and "2" show it with their own text and background colour,
        // and any other value closes the screen.
        switch (goodsDetail.getStatus()) {
            case "0":
                mTvStatusTag.setVisibility(View.GONE);
                break;
            case "1"://已报价
                mTvStatusTag.setVisibility(View.VISIBLE);
                mTvStatusTag.setText("已报价");
                mTvStatusTag.setBackgroundColor(Color.parseColor("#F39800"));
                break;
            case "2"://待司机签约
                mTvStatusTag.setVisibility(View.VISIBLE);
                mTvStatusTag.setText("待司机签约");
                mTvStatusTag.setBackgroundColor(Color.parseColor("#29B7F5"));
                break;
            default:
                // finish only schedules the close, so the event below is still posted, with
                // message type 8198 and no payload.
                finish();
                EventBus.getDefault().post(new MessageEvent<>(8198, null));
                break;
        }
    }

    /**
     * The start address is split on dashes and shown as its second and third parts, so
     * "广东省-深圳市-南山区" shows "深圳市 南山区". When the second part is 市辖区, the first part is used instead,
     * so "北京市-市辖区-朝阳区" shows "北京市 朝阳区". Fewer than three parts leave the view unchanged.
     */
    private void showLoadAddress() {
        String[] split = goodsDetail.getStartAddress().split("-");
        if (split.length > 2) {
            if (!StringUtils.equals(split[1], "市辖区")) {
                mTvLoadAddress.setText(split[1] + " " + split[2]);
            } else {
                mTvLoadAddress.setText(split[0] + " " + split[2]);
            }
        }
    }

    /**
     * Same splitting rule as showLoadAddress, applied to the end address and its own view.
     */
    private void showUnloadAddress() {
        String[] split = goodsDetail.getEndAddress().split("-");
        if (split.length > 2) {
            if (!StringUtils.equals(split[1], "市辖区")) {
                mTvUnLoadAddress.setText(split[1] + " " + split[2]);
            } else {
                mTvUnLoadAddress.setText(split[0] + " " + split[2]);
            }
        }
    }

    /**
     * Zero or empty amounts count as missing: weight "10" with volume "0" gives "10吨", weight "10"
     * with volume "20" gives "10吨/20方", and both missing give an empty line.
     */
    private void showWeightVolume() {
        // The zero test parses the number, so "0.0" also counts as missing, while the text shown
        // is the string as received plus its unit.
        String cargoWeight = TextUtils.isEmpty(goodsDetail.getCargoWeight()) ? "" : Float.parseFloat(goodsDetail.getCargoWeight()) == 0 ? "" : goodsDetail.getCargoWeight() + "吨";
        String cargoVolume = TextUtils.isEmpty(goodsDetail.getCargoVolume()) ? "" : Float.parseFloat(goodsDetail.getCargoVolume()) == 0 ? "" : goodsDetail.getCargoVolume() + "方";
        String weightVolume;
        if (StringUtils.isEmpty(cargoWeight)) {
            weightVolume = cargoVolume;
        } else if (StringUtils.isEmpty(cargoVolume)) {
            weightVolume = cargoWeight;
        } else {
            weightVolume = cargoWeight + "/" + cargoVolume;
        }
        mTvWeightVolume.setText(weightVolume);
    }

    /**
     * Inner class so it can read the activity's fragments and tabTitles directly; getPageTitle
     * relies on the two having equal length.
     */
    private class GoodsDetailPagerAdapter extends FragmentPagerAdapter {

        public GoodsDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // setupTabs gets the tab fragments through static getInstance calls; their static instance
        // fields are nulled here so they stop holding this destroyed screen's fragments.
        if (GoodsOfferContactFragment.getInstance() != null) {
            GoodsOfferContactFragment.instance = null;
        }
        if (GoodsOfferQuotedFragment.getInstance() != null) {
            GoodsOfferQuotedFragment.instance = null;
        }
        if (GoodsOfferRescindedFragment.getInstance() != null) {
            GoodsOfferRescindedFragment.instance = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so reloading and finishing run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        if (baseEvent instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) baseEvent;
            // Type 8226 requests the details again for the same goodsId, 8233 closes the screen,
            // and any other type is ignored.
            switch (messageEvent.getMessageType()) {
                case 8226:
                    mPresenter.getGoodsDetail(goodsId);
                    break;
                case 8233:
                    finish();
                    break;
            }
        }
    }
}
