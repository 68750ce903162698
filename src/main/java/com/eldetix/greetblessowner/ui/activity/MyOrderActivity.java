/*
 * Order list screen with four tabs (waiting to sign, in transit, completed, cancelled). Each tab
 * is a fragment shown in a ViewPager and linked to a SlidingTabLayout. The fragments come from
 * static getInstance methods, and onDestroy clears each static instance field. The tab titles and
 * the fragment list are kept in the same order, and the adapter reads both by position.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.MyOrderView;
import com.eldetix.greetblessowner.ui.fragment.MyOrderCancelFragment;
import com.eldetix.greetblessowner.ui.fragment.MyOrderCompletedFragment;
import com.eldetix.greetblessowner.ui.fragment.MyOrderInTransitFragment;
import com.eldetix.greetblessowner.ui.fragment.MyOrderWaitSignFragment;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.StatusBarHelper;

import java.util.ArrayList;

@Route(path = "/driver/myOrderActivity")
public class MyOrderActivity  extends MBaseActivity<Object> implements MyOrderView  {
    @BindView(R.id.view_includeDefaultTitle_statusBar)
    View mViewStatus;
    @BindView(R.id.iv_includeDefaultTitle_exit)
    ImageView mIvExit;
    @BindView(R.id.tv_includeDefaultTitle_title)
    TextView mTvTitle;
    @BindView(R.id.vp_myOrder_body)
    ViewPager mVPOrder;

    @BindView(R.id.stl_myOrder_tab)
    SlidingTabLayout mOrderSwitchTab;
    /**
     * Filled by initFragments. The adapter reads this list live, so its size is the tab count.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles by position; the adapter indexes this array with the same positions it uses for
     * fragments.
     */
    private String[] pageTitles;
    private OrderPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatus);
        mTvTitle.setText("我的订单");
        initFragments();
        mIvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initFragments() {
        // Cleared first, so a second call does not append the four pages again.
        fragments.clear();
        pageTitles = new String[]{"待签约", "运输中", "已完成", "取消"};

        // Fragments are taken from static getInstance methods instead of being constructed here.
        MyOrderWaitSignFragment waitSignFragment = MyOrderWaitSignFragment.getInstance();
        MyOrderInTransitFragment inTransitFragment = MyOrderInTransitFragment.getInstance();
        MyOrderCompletedFragment completedFragment = MyOrderCompletedFragment.getInstance();
        MyOrderCancelFragment cancelFragment = MyOrderCancelFragment.getInstance();

        fragments.add(waitSignFragment);
        fragments.add(inTransitFragment);
        fragments.add(completedFragment);
        fragments.add(cancelFragment);

        // FragmentPagerAdapter keeps each created page in the FragmentManager, so getItem is only
        // asked for positions that have no attached fragment yet.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        mVPOrder.setAdapter(pagerAdapter);
        // The tab layout takes its titles and count from the pager's adapter, so the adapter must
        // be set before this call.
        mOrderSwitchTab.setViewPager(mVPOrder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and sets each fragment's static instance field to null, so
        // these fragments are no longer reachable through those fields.
        if (MyOrderWaitSignFragment.getInstance() != null) {
            MyOrderWaitSignFragment.instance = null;
        }
        if (MyOrderInTransitFragment.getInstance() != null) {
            MyOrderInTransitFragment.instance = null;
        }
        if (MyOrderCompletedFragment.getInstance() != null) {
            MyOrderCompletedFragment.instance = null;
        }
        if (MyOrderCancelFragment.getInstance() != null) {
            MyOrderCancelFragment.instance = null;
        }
    }


    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Four after initFragments, and zero if it has not run.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void initPresenter() {

    }
}
