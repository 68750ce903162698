/*
 * Shows a splash screen that, when the stored "firstRun" flag is true, first asks the user to
 * accept a privacy policy shown in an embedded web view inside a dialog that cannot be cancelled.
 * Otherwise it goes straight to a timed navigation. Accepting tears down the web view and starts a
 * timer whose tick opens the main or login screen, chosen by the stored "isMain" flag, and then
 * finishes this activity. Declining opens a confirmation dialog that either calls AppCodes.exit()
 * or returns to the policy dialog. Timer subscriptions are collected so that onDestroy can dispose
 * of any that are still pending.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.just.agentweb.AgentWeb;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.app.App;
import com.eldetix.greetblessowner.app.AppCodes;
import com.eldetix.greetblessowner.helper.CommonDialog;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.valsavan.base.systembar.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/owner/SplashActivity")
public class SplashActivity extends MBaseActivity {
    /**
     * Delay before navigating, in milliseconds. It is public, static and not final, so a change
     * made anywhere applies to every timer started after it.
     */
    public static int delayMillis = 1000;
    /**
     * Each subscription handed to onSubscribe is kept here so that onDestroy can dispose of it. A
     * timer disposed before it fires never navigates or finishes.
     */
    private List<Disposable> disposables = new ArrayList<>();
    private boolean isFirstRun = true;
    /**
     * Picks the target when the timer ticks: true opens the main screen and false opens the login
     * screen. Both fields keep their defaults only until initView reads the stored flags.
     */
    private boolean goToMain = false;

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle bundle) {
        StatusBarUtil.setStatusBarDarkTheme(activity, false);
        // A missing "firstRun" key counts as a first run, and a missing "isMain" key leads to the
        // login screen.
        isFirstRun = PreferenceStore.getBooleanValue("firstRun", true);
        goToMain = PreferenceStore.getBooleanValue("isMain", false);

        if (isFirstRun) {
            CommonDialog.Builder dialog = new CommonDialog.Builder(AppCodes.getForegroundActivity());

            // The web view is attached into llContainer at match-parent size, since -1 for both
            // width and height is MATCH_PARENT.
            View contentView = getLayoutInflater().inflate(R.layout.logiso_dialog_privacy_policy, null);
            LinearLayout llContainer = contentView.findViewById(R.id.llContainer);
            AgentWeb agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(llContainer, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()//使用默认进度条
                    .createAgentWeb()
                    .ready()
                    .go("http://docs.example/privacyPolicy.html");

            dialog.setTitle(App.appContext.getResources().getString(R.string.first_run_agree_title))
                    .setContentView(contentView)
                    .setLineShow(true)//显示按钮上方的线条
                    .setPositive(App.appContext.getResources().getString(R.string.first_run_agree), (dialog1, which) -> {

                        // The web view's lifecycle is ended before the dialog is dismissed, and
                        // navigation starts only once the user has accepted.
                        agentWeb.getWebLifeCycle().onDestroy();
                        dialog1.dismiss();

                        startDelayedNavigation();

                    })
                    .setNegativeText(App.appContext.getResources().getString(R.string.first_run_not_agree))
                    .setNegative((dialog1, which) -> {
                        // Declining leaves the policy dialog open. The dialog and the web view are
                        // passed along so that the exit path can tear both down.
                        showExitDialog(dialog1, agentWeb);
                    });
            CommonDialog dialogC = dialog.create();
            // Neither outside taps nor the back key close the dialog, so the user has to pick one
            // of its two buttons.
            dialogC.setCanceledOnTouchOutside(false);
            dialogC.setCancelable(false);
            dialogC.show();
        } else {
            startDelayedNavigation();
        }

    }

    private void showExitDialog(DialogInterface dialog1, AgentWeb agentWeb) {
        ConfirmCancelDialog confirmCancelDialog = new ConfirmCancelDialog(this);
        // The title is empty. The message tells the user that the app cannot be used without
        // agreeing to the user and privacy agreements.
        confirmCancelDialog.bindViewData("", "为了您自身的权益请同意用户协议和隐私协议,否则将无法使用该APP");
        confirmCancelDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the exit choice, the web view and the policy dialog are released before
                // AppCodes.exit() runs.
                agentWeb.getWebLifeCycle().onDestroy();
                dialog1.dismiss();
                AppCodes.exit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other choice closes only the confirmation, which leaves the policy dialog
                // showing for another decision.
                confirmCancelDialog.dismiss();
            }
        });
        confirmCancelDialog.show();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Emits once after delayMillis. subscribeOn places the wait on the io scheduler, and observeOn
     * moves the tick to the main thread, where the ARouter navigation and finish() run.
     */
    private void startDelayedNavigation() {
        //延时之后跳转到主页或登录页
        Observable.timer(delayMillis,
                TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                if (goToMain)
                    ARouter.getInstance().build("/owner/MainActivity").navigation();
                else
                    ARouter.getInstance().build("/owner/LoginActivity").navigation();
                // Finishing after navigation removes the splash from the back stack, so pressing
                // back on the next screen does not return here.
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers that have already fired are skipped by the isDisposed check. A pending timer is
        // cancelled, so onNext cannot navigate after the activity is destroyed.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

}
