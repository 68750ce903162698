/*
 * Binds the wallet home activity's views and sends clicks from six of them to onViewClicked. A
 * view that is both a field and a click target is looked up once, cast to its field type and given
 * the listener. The recharge and withdrawal entries are bound for clicks only. unbind nulls every
 * field, detaches all six listeners and throws if called a second time.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldetix.module_wallet.R;

/**
 * 我的钱包
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * Click sources kept for unbind: view3 is exit, view4 the bank card entry, view5 the assets
     * text, view6 recharge, view7 withdrawal and view8 the setting icon; the numbers do not follow
     * binding order.
     */
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;

    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // The window's decor view is the search root, so the content view must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView fail with this quoted description; the AsType calls
        // below also fail if the view is of another class.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_myWallet_statusBar, "field 'mViewStatusBar'");

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_myWallet_tabLayout,
            "field 'mTabLayout'", SlidingTabLayout.class);
        target.mVPBody = Utils.findRequiredViewAsType(source, R.id.vp_myWallet_list,
            "field 'mVPBody'", ViewPager.class);

        // The description names both the field and the method, so an error for this id points at
        // both uses.
        view = Utils.findRequiredView(source, R.id.iv_myWallet_exit, "field 'mIvExit' and method 'onViewClicked'");
        // castView reuses the view just found instead of searching again and checks that it is an
        // ImageView.
        target.mIvExit = Utils.castView(view, R.id.iv_myWallet_exit, "field 'mIvExit'",
            ImageView.class);
        view3 = view;
        // Each listener ignores repeated taps and forwards the tapped view, whose id onViewClicked
        // uses to pick a destination.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_myWallet_bankCard, "field 'mLayoutBankCard' and method 'onViewClicked'");
        target.mLayoutBankCard = Utils.castView(view, R.id.layout_myWallet_bankCard,
            "field 'mLayoutBankCard'", LinearLayout.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_myWallet_assets, "field 'mTvAssets' and method 'onViewClicked'");
        target.mTvAssets = Utils.castView(view, R.id.tv_myWallet_assets, "field 'mTvAssets'",
            TextView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_myWallet_setting, "field 'mIvSetting' and method 'onViewClicked'");
        target.mIvSetting = Utils.castView(view, R.id.iv_myWallet_setting, "field 'mIvSetting'",
            ImageView.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Recharge and withdrawal have no fields in the activity, so only the reference needed to
        // remove the listener later is kept.
        view = Utils.findRequiredView(source, R.id.layout_myWallet_recharge, "method 'onViewClicked'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_myWallet_withdrawal, "method 'onViewClicked'");
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second call fail at the check above instead of running the
        // teardown twice.
        this.target = null;

        target.mViewStatusBar = null;
        target.mTabLayout = null;
        target.mVPBody = null;

        target.mIvExit = null;
        target.mLayoutBankCard = null;
        target.mTvAssets = null;
        target.mIvSetting = null;

        // Each of the six click views is detached, so no listener is left holding a reference to
        // the activity.
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
    }

}
