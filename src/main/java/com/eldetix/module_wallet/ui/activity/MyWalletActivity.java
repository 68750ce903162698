/*
 * Hosts the wallet home screen, which has a two-tab pager of flow detail lists for income and
 * expenditure. It also has shortcut views that open other wallet screens through ARouter path
 * strings. initView sizes the status bar spacer and builds the pager, and initPresenter installs a
 * WalletPresenter into the inherited mPresenter. onViewClicked maps each bound view id to one
 * route path.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.eldetix.logisticsbase.adapter.CustomerPagerAdapter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.ui.fragment.MyWalletFlowDetailsFragment;
import com.eldetix.module_wallet.ui.presenter.WalletPresenter;
import com.valsavan.base.BaseFragment;
import com.valsavan.base.BaseView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wallet/MyWalletActivity")
public class MyWalletActivity extends MBaseActivity<WalletPresenter> implements BaseView {

    @BindView(R2.id.view_myWallet_statusBar)
    View mViewStatusBar;

    @BindView(R2.id.iv_myWallet_exit)
    ImageView mIvExit;
    @BindView(R2.id.layout_myWallet_bankCard)
    LinearLayout mLayoutBankCard;
    @BindView(R2.id.tv_myWallet_assets)
    TextView mTvAssets;//首付缴纳

    @BindView(R2.id.stl_myWallet_tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R2.id.vp_myWallet_list)
    ViewPager mVPBody;


    private WalletPresenter presenter;

    /**
     * Pages in tab order; setupPager appends to this list, so running setupPager twice would
     * register each page twice.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private CustomerPagerAdapter pagerAdapter;

    @BindView(R2.id.iv_myWallet_setting)
    ImageView mIvSetting;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.wallet_activity_my_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        setupPager();
    }

    @Override
    public void initPresenter() {
        mPresenter = new WalletPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void setupPager() {
        // Title order must match the order in which fragments are added: index 0 is income and
        // index 1 is expenditure.
        String[] titles = new String[2];
        titles[0] = getResources().getString(R.string.wallet_income_detail);
        titles[1] = getResources().getString(R.string.wallet_expenditure_detail);

        MyWalletFlowDetailsFragment incomeFragment = new MyWalletFlowDetailsFragment();
        Bundle bundle = new Bundle();
        // Each page gets a "type" string argument: "0" for the income page and "1" for the
        // expenditure page.
        bundle.putString("type", "0");
        incomeFragment.setArguments(bundle);

        MyWalletFlowDetailsFragment expenditureFragment = new MyWalletFlowDetailsFragment();
        // A fresh Bundle is needed, because putting "1" into the first one would change the income
        // page's argument as well.
        bundle = new Bundle();
        bundle.putString("type", "1");
        expenditureFragment.setArguments(bundle);

        fragments.add(incomeFragment);
        fragments.add(expenditureFragment);

        pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), fragments, titles);

        mVPBody.setAdapter(pagerAdapter);
        // setViewPager comes after setAdapter because the tab layout builds its tabs from the
        // pager's adapter and rejects a pager without one.
        mTabLayout.setViewPager(mVPBody);
    }

    @OnClick({R2.id.iv_myWallet_exit, R2.id.layout_myWallet_bankCard, R2.id.layout_myWallet_recharge,
            R2.id.layout_myWallet_withdrawal, R2.id.tv_myWallet_assets, R2.id.iv_myWallet_setting})
    protected void onViewClicked(View view) {
        // At most one branch matches a given id. Each target is the path string of another
        // screen's @Route, so every path here must match that declaration exactly.
        int id = view.getId();
        if (id == R.id.iv_myWallet_exit) {
            // There is no early return; the remaining checks simply do not match this id.
            finish();
        }
        if (id == R.id.layout_myWallet_bankCard) {//跳转银行卡列表页
            ARouter.getInstance().build("/wallet/myBankCardActivity").navigation();
        }

        if (id == R.id.layout_myWallet_recharge) {//跳转充值页面
            ARouter.getInstance().build("/wallet/walletRechargeActivity").navigation();
        }
        if (id == R.id.layout_myWallet_withdrawal) {//跳转提现
            ARouter.getInstance().build("/wallet/walletWithdrawalActivity").navigation();
        }
        if (id == R.id.tv_myWallet_assets) {//跳转首付缴纳
            ARouter.getInstance().build("/wallet/payDownPaymentActivity").navigation();
        }
        if (id == R.id.iv_myWallet_setting) {//跳转支付密码设置
            ARouter.getInstance().build("/wallet/paymentPwdSettingActivity").navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
