/*
 * Base for screens that registers itself with ActivityStack, loads the subclass layout, makes the
 * status bar translucent, runs ARouter injection and ButterKnife binding, then calls initData
 * before initView. Start/stop, resume/pause and destroy callbacks mirror the activity into the
 * matching ActivityStack lists. Toasts are posted to the UI thread, the font scale is forced back
 * to the default on every resource lookup, and reSizeContent can shrink the content view to the
 * area left above the soft keyboard.
 */
package com.valsavan.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected android.app.Activity activity;
    protected abstract int getLayoutId(Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    public abstract boolean restartApp();

    /**
     * Last visible bottom seen by the layout listener; it starts at 0, so the first layout pass
     * with a nonzero bottom resizes the content.
     */
    public int usableHeightPrevious;
    public FrameLayout.LayoutParams frameLayoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning true ends setup here: the activity is never added to ActivityStack,
        // gets no layout, and the activity field stays null.
        if (restartApp()) {
            return;
        }
        // When a launcher tap starts this activity on top of an already running task, it finishes
        // at once so the existing task is shown instead of a second copy.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        activity = (Activity) this;
        ActivityStack.addLiveActivity(this);
        setContentView(getLayoutId(savedInstanceState));//加载布局
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //设置状态栏深色浅色切换不成功时,设置半透明黑色状态栏
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        ARouter.getInstance().inject(this);
        // Binding must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(this);//使用ButterKnife框架
        // initData runs before initView, so view setup in subclasses can use data prepared there.
        initData(savedInstanceState);
        initView(savedInstanceState);


    }

    /**
     * 计算视图可视高度
     */
    public int computeUsableHeight() {
        Rect r = new Rect();
        // The bottom edge of the visible frame moves up while the soft keyboard covers part of the
        // window.
        getContentView(activity).getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    /**
     * 重新设置contentView 针对软键盘顶起布局
     */
    public void reSizeContent() {
        // Each call adds another listener and none is removed here.
        getContentView(activity).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                frameLayoutParams = (FrameLayout.LayoutParams) getContentView(activity).getLayoutParams();
                int usableHeightNow = computeUsableHeight();
                // Acts only when the visible bottom changes, e.g. from 1920 to 1100 as a keyboard
                // opens; the height finally applied is 1100, followed by a relayout request.
                if (usableHeightNow != usableHeightPrevious) {
                    int usableHeightSansKeyboard = getContentView(activity).getHeight();
                    int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                    if (Math.abs(heightDifference) > 0) {
                        frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                    } else {
                        frameLayoutParams.height = usableHeightSansKeyboard;
                    }

                    //主内容显示区的高度设为可视高度
                    frameLayoutParams.height = usableHeightNow;
                    getContentView(activity).requestLayout();
                    // Remembering the value stops the relayout just requested from resizing again.
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }

    /**
     * Returns the first child of the android.R.id.content frame, which is the root of the layout
     * given to setContentView.
     */
    public View getContentView(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityStack.addVisibleActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityStack.removeVisibleActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.addForegroundActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStack.removeForegroundActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if a subclass registered, so activities that never subscribed are
        // unaffected.
        if (EventBus.getDefault().isRegistered(this)) {
            //解除监听
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.removeLiveActivity(this);
        super.onDestroy();
    }

    @Override
    public void showToast(int resId) {
        try {
            // The string is resolved on the calling thread and the toast posted to the UI thread;
            // an unknown resource id is swallowed and nothing is shown.
            final String message = getResources().getString(resId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortlToast(message);
                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortlToast(message);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 防止系统改变字体大小
        if (newConfig.fontScale != 1) {
            // Called for its side effect of resetting the font scale before the base class handles
            // the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 防止系统改变字体大小
        if (res.getConfiguration().fontScale != 1) {
            // 非默认值
            Configuration newConfig = new Configuration();
            // setToDefaults resets every field, not only fontScale; applying it makes later
            // lookups use scale 1, e.g. a system scale of 1.3 becomes 1.0.
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
