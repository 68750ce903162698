/*
 * Hosts three order pages in a ViewPager (sending orders, order history and common goods sources)
 * and switches them from a RadioGroup, with pager scrolling turned off through
 * setEnableScroll(false). initData runs initViews once; it builds the child fragments, checks the
 * first tab, then attaches the listener and adapter. A checked radio id maps to a page index and
 * setCurrentItem, and every page selection calls refresh on the fragment at that index. The root
 * view is inflated once and detached from its parent in onDestroyView so the same view can be
 * returned again.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.widget.XViewPager;
import com.valsavan.base.BaseFragment;
import com.valsavan.base.MBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SendOrderFragment extends MBaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rbSendingOrder)
    RadioButton rbSendingOrder;
    @BindView(R.id.rbSendOrderHistory)
    RadioButton rbSendOrderHistory;
    @BindView(R.id.rbSendOrderAlways)
    RadioButton rbSendOrderAlways;
    @BindView(R.id.rgTabbar)
    RadioGroup rgTabbar;
    @BindView(R.id.rlTab)
    RelativeLayout rlTab;
    @BindView(R.id.mViewPager)
    XViewPager mViewPager;
    private OrderPagerAdapter pagerAdapter;
    /**
     * Gates both inflation in createView and initViews in initData; it becomes false after the
     * first initData.
     */
    private boolean firstLoad = true;
    private View rootView;
    /**
     * Index (0, 1 or 2) of the tab last chosen in the radio group; an unmatched id leaves the
     * previous value.
     */
    private int currentTab = 0;
    /**
     * Position order is fixed by initFragments (0 sending, 1 history, 2 common goods).
     * onPageSelected and refresh cast by position, so reordering the list breaks those casts.
     */
    List<BaseFragment> fragments;

    public static SendOrderFragment newInstance(Bundle bundle) {
        SendOrderFragment fragment = new SendOrderFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once initData has flipped firstLoad, later calls return the cached rootView instead of
        // inflating a new one.
        if (firstLoad) {
            rootView = inflater.inflate(R.layout.fragment_send_order, container, false);
        }
        return rootView;
    }

    @Override
    protected void initData() {
        if (firstLoad) {
            initViews();
            firstLoad = !firstLoad;
        }
    }

    private void initViews() {
        initFragments();
        // The first button is checked before the listener is attached, so this selection does not
        // reach switchTab while the pager still has no adapter and getAdapter() would be null.
        rgTabbar.check(R.id.rbSendingOrder);
        rgTabbar.setOnCheckedChangeListener(this);
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setEnableScroll(false);
        // A limit equal to the page count (3) keeps all three pages alive once created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page reloads itself. For example, tapping the history button gives
                // index 1, and SendOrderHistoryFragment.refresh runs.
                switch (position) {
                    case 0:
                        SendingOrderFragment fragment = (SendingOrderFragment) fragments.get(0);
                        if (fragment != null) {
                            fragment.refresh();
                        }
                        break;
                    case 1:
                        SendOrderHistoryFragment fragment1 = (SendOrderHistoryFragment) fragments.get(1);
                        if (fragment1 != null) {
                            fragment1.refresh();
                        }
                        break;
                    case 2:
                        CommonGoodsSourceFragment fragment2 = (CommonGoodsSourceFragment) fragments.get(2);
                        if (fragment2 != null) {
                            fragment2.refresh();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(SendingOrderFragment.newInstance(null));
        fragments.add(SendOrderHistoryFragment.newInstance(null));
        fragments.add(CommonGoodsSourceFragment.newInstance(null));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbSendingOrder:
                currentTab = 0;
                break;
            case R.id.rbSendOrderHistory:
                currentTab = 1;
                break;
            case R.id.rbSendOrderAlways:
                currentTab = 2;
                break;
        }
        // Passing false jumps straight to the page without a scroll animation.
        switchTab(currentTab, false);
    }

    /**
     * Reloads only the sending-orders page, whatever tab is showing. Call it only after initData
     * has built the fragment list.
     */
    public void refresh() {
        SendingOrderFragment fragment = (SendingOrderFragment) fragments.get(0);
        if (fragment != null) {
            fragment.refresh();
        }
    }

    private void switchTab(int fragmentIndex, boolean smoothScroll) {
        // Negative indices are ignored; onCheckedChanged only produces 0, 1 or 2.
        if (fragmentIndex >= 0 && fragmentIndex <= mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(fragmentIndex, smoothScroll);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that still has a parent cannot be added to another container, so the cached
        // rootView is removed here before createView hands it out again.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Serves pages from the shared fragment list; getItem returns null outside 0..size-1.
     * setPrimaryItem records the page being shown, and getCurrentFragment reads it back.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments = null;
        private Fragment currentFragment;

        public OrderPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int pos) {
            if (fragments != null && pos > -1 && pos < fragments.size()) {
                return fragments.get(pos);
            }
            return null;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The shown fragment is stored before the base class handles the primary-item change.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }
    }


}
