/*
 * Hosts the owner app's main screen, a bottom tab bar over a pager holding four fragments, and
 * starts the first round of presenter requests. On start it registers for bus events, stores and
 * uploads the push registration ID, requests version, city and dictionary data, and builds the
 * tabs. The presenter answers through getVersionSuccess and getPersonDetail. The version check
 * either starts a download or requests account info. Account details update the cached login
 * record and may open the auth screen. Back presses go through a two-press exit, guarded by a
 * static flag that a delayed handler message clears.
 */
package com.eldetix.greetblessowner;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eldetix.greetblessowner.helper.AuthChecker;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.app.AppCodes;
import com.eldetix.greetblessowner.ui.contract.MainView;
import com.eldetix.greetblessowner.ui.fragment.CarFragment;
import com.eldetix.greetblessowner.ui.fragment.HomeFragment;
import com.eldetix.greetblessowner.ui.fragment.MeFragment;
import com.eldetix.greetblessowner.ui.fragment.SendOrderFragment;
import com.eldetix.greetblessowner.ui.presenter.AppDataPresenter;
import com.eldetix.logisticsbase.adapter.CustomerPagerAdapter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.tab.TabEntry;
import com.eldetix.logisticsbase.widget.NoScrollViewPager;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseFragment;
import com.valsavan.base.util.ScreenUtils;
import com.valsavan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 应用主界面
 * </p>
 */
@Route(path = "/owner/MainActivity")
public class MainActivity extends MBaseActivity<AppDataPresenter> implements MainView {

    /**
     * Both views are set by the view binding from the layout IDs and are null again after unbind.
     */
    @BindView(R.id.vp_main_body)
    NoScrollViewPager mVPBody;
    @BindView(R.id.ctl_main_bottomTab)
    CommonTabLayout mBottomTabLayout;

    private int currentTab = 0;
    private String[] tabTitles;
    /**
     * The icon arrays line up by index with tabTitles and fragments: 0 home, 1 send order, 2 car,
     * 3 me. Each array needs at least as many entries as tabTitles, because initTabs reads them by
     * the title index.
     */
    private int[] uncheckedIcons = new int[]{R.mipmap.main_home_uncheck, R.mipmap.main_send_order_uncheck,
            R.mipmap.main_car_uncheck, R.mipmap.main_me_uncheck};
    private int[] checkedIcons = new int[]{R.mipmap.main_home_check, R.mipmap.main_send_order_check,
            R.mipmap.main_car_check, R.mipmap.main_me_check_driver};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Because it is static, every instance shares it and it outlives this activity. The first back
     * press sets it, and ExitHandler clears it 2000 ms later.
     */
    private static boolean exitPending = false; // 退出标志
    private LoginVo loginVo;
    private String registrationId;

    List<BaseFragment> attachedFragments;

    @Override
    public void initPresenter() {
        mPresenter = new AppDataPresenter();
        // Passes this activity as the MainView, so the presenter's replies come back to
        // getVersionSuccess and getPersonDetail here.
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Restores the cached login record from preferences. getPersonDetail later changes this
        // same object and writes it back under the same key.
        loginVo = JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Writes the current JPush registration ID to preferences before the presenter is asked to
        // upload it, so the stored value is already in place when the upload request starts.
        if (TextUtils.isEmpty(registrationId)) {
            PreferenceStore.putStringValue("registrationId", JPushInterface.getRegistrationID(this));
            mPresenter.upRegisterationId();
        }
        mPresenter.getVersion();
        mPresenter.getCityDatas();
        // Each call loads one dictionary kind, selected by the type key passed as it stands.
        mPresenter.getDirctByType("car_length");
        mPresenter.getDirctByType("vehicle_type");
        mPresenter.getDirctByType("goods_type");
        mPresenter.getDirctByType("pakage_type");
        mPresenter.getDirctByType("load_type");
        // isMain is set true here and set back to false by the 8192 event before the app goes to
        // login.
        PreferenceStore.putBooleanValue("isMain", true);
        PreferenceStore.putBooleanValue("firstRun", false);
        initTabs();
    }

    private void initTabs(){
        tabTitles = new String[]{getResources().getString(R.string.tab_home),
                getResources().getString(R.string.tab_send_order),
                getResources().getString(R.string.tab_car),
                getResources().getString(R.string.tab_me)};
        fragments.add(HomeFragment.newInstance(null));
        fragments.add(SendOrderFragment.newInstance(null));
        fragments.add(CarFragment.newInstance(null));
        fragments.add(MeFragment.newInstance(null));
        // Builds one tab entry per title, pairing the checked and unchecked icons found at the
        // same index.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntry(tabTitles[i], checkedIcons[i], uncheckedIcons[i]));
        }
        // The adapter gets the same fragment list and titles as the tab bar, so a pager index
        // equals a tab index.
        mVPBody.setAdapter(new CustomerPagerAdapter(getSupportFragmentManager(), fragments,tabTitles));
        mBottomTabLayout.setTabData(tabEntities);
        mBottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false turns off the page animation, so a tab tap jumps straight to its
                // page.
                mVPBody.setCurrentItem(position, false);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        mVPBody.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Copies the pager position onto the bottom bar on every scroll callback, so the
                // bar stays in step even when code changes the page.
                mBottomTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void getVersionSuccess(VersionVo version) {
        // An update is started when either the server's current or its minimum version code is
        // above the installed one. For example, with 12 installed, a server reply of 13/10
        // downloads, while 12/12 falls through to getInfo, and so does a null version.
        if (version != null && (version.getVersionCode() > ScreenUtils.getVerCode() || version.getVersionCodeMin() > ScreenUtils.getVerCode())) {
            mPresenter.download(version);
        } else {
            mPresenter.getInfo();
        }
    }

    @Override
    public void getPersonDetail(final OwnerDetailVo vo) {
        // A null detail counts as status "0". Any status other than "2" runs the auth check, and
        // its not-auth branch opens the person screen.
        String status= vo !=null ? String.valueOf(vo.getAuditStatus()) :"0";
        if (!StringUtils.equals(status,"2")) {
            new AuthChecker(this, status)
                    .check(new AuthChecker.AuthCallback() {
                        @Override
                        public void isAuth() {
                        }

                        @Override
                        public void isNotAuth() {
                            ARouter.getInstance()
                                    .build("/owner/PersonActivity")
                                    .navigation();
                        }
                    });
        }
        // Copies the audit status and company fields into the cached login record, creating the
        // company object if it is absent. An empty audit status is stored as 0.
        if (vo != null){
            //货主
            if (loginVo.getDriver() == null) {
                if (loginVo.getCompany() == null) {
                    loginVo.setCompany(new LoginVo.CompanyBean());
                }
                if (StringUtils.isEmpty(vo.getAuditStatus())) {
                    loginVo.getCompany().setAuditStatus(0);
                } else {
                    loginVo.getCompany().setAuditStatus(Integer.valueOf(vo.getAuditStatus()));
                }
                loginVo.getCompany().setUserPic(vo.getUserPic());
                loginVo.getCompany().setLegalPerson(vo.getLegalPerson());
                loginVo.getCompany().setCreditCode(vo.getCreditCode());
                loginVo.getCompany().setCompanyName(vo.getCompanyName());
                // Persists the changed record, so later reads of loginVo from preferences see the
                // new values.
                PreferenceStore.putStringValue("loginVo", JsonUtils.toString(loginVo));
            } else {
                if (loginVo.getCompany() == null) {
                    loginVo.setCompany(new LoginVo.CompanyBean());
                }
                if (StringUtils.isEmpty(vo.getAuditStatus())) {
                    loginVo.getCompany().setAuditStatus(0);
                } else {
                    loginVo.getCompany().setAuditStatus(Integer.valueOf(vo.getAuditStatus()));
                }
                loginVo.getCompany().setUserPic(vo.getUserPic());
                loginVo.getCompany().setLegalPerson(vo.getLegalPerson());
                loginVo.getCompany().setCreditCode(vo.getCreditCode());
                loginVo.getCompany().setCompanyName(vo.getCompanyName());
                PreferenceStore.putStringValue("loginVo", JsonUtils.toString(loginVo));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super, so the default back handling does not close this
        // screen; exit decides what happens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 退出应用
     */
    public void exit() {
        // The first press sets the flag, shows a hint and schedules a reset 2000 ms later. A
        // second press before that reset calls AppCodes.exit.
        if (!exitPending) {
            exitPending = true;
            showToast(R.string.main_exit_hint);
            new ExitHandler().sendEmptyMessageDelayed(100, 2000);
        } else {
            AppCodes.exit();
        }
    }

    /** {@link #exit()} 的定时器，用于重置退出标志 */
    private static class ExitHandler extends Handler {

        /**
         * Handles only message 100, the reset that exit schedules; any other what value is
         * ignored. As a static class it keeps no reference to the activity.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 100:
                    exitPending = false;
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Sends the result on to the fragments in attachedFragments, when that list is set.
        List<BaseFragment> activeFragments = attachedFragments;

        if (activeFragments != null) {
            for (BaseFragment fragment : activeFragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        getSupportFragmentManager().getFragments();
        // Also sends the result to every fragment the support fragment manager holds at this
        // point.
        if (getSupportFragmentManager().getFragments().size() > 0){
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription made in initView, so no events arrive after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof MessageEvent) {
            // Acts on three message types and ignores all others. 8192 clears the task and opens
            // login, while 8193 and 8194 select tabs 1 and 2.
            switch (((MessageEvent)event).getMessageType()){
                case 8192:
                    ToastUtils.showShortlToast(getResources().getString(R.string.token_invalid));
                    AppCodes.finishAll();
                    PreferenceStore.putBooleanValue("isMain", false);
                    // With NEW_TASK and CLEAR_TASK, login becomes the root of a fresh task once
                    // finishAll has closed the tracked activities.
                    ARouter.getInstance().build("/owner/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                    break;
                case 8193:
                    // Sets the bar and the pager together, so both show the send-order tab (8194
                    // below does the same for the car tab).
                    mBottomTabLayout.setCurrentTab(1);
                    mVPBody.setCurrentItem(1);
                    break;
                case 8194:
                    mBottomTabLayout.setCurrentTab(2);
                    mVPBody.setCurrentItem(2);
                    break;
            }
        }
    }
}
