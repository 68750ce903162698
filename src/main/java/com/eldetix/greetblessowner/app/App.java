/*
 * Application subclass that first suppresses the Android 9+ hidden-API warning by reflection,
 * publishes itself in a static field, and then starts the third-party SDKs in a fixed order. The
 * SDKs include WeChat registration with a refresh receiver, networking config, xUtils, Bugly crash
 * reporting, the X5 web core, JPush, iFlytek speech, Baidu OCR and its camera helper, skin
 * support, XUI, the SSL handshake helper and swipe-back navigation. Bugly is told to upload only
 * from the main process, which it detects by reading /proc. MultiDex is installed in
 * attachBaseContext, which runs before onCreate. The OCR token callback records its success in the
 * AppData singleton so other screens can check it.
 */
package com.eldetix.greetblessowner.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.billy.android.swipe.SmartSwipeBack;
import com.iflytek.cloud.SpeechUtility;
import com.linchaolong.android.imagepicker.cropper.CropImageActivity;
import com.eldetix.greetblessowner.MainActivity;
import com.eldetix.greetblessowner.cache.AppData;
import com.eldetix.greetblessowner.helper.SslHandshakeHelper;
import com.eldetix.network.config.NetConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.valsavan.base.util.ScreenUtils;
import com.xuexiang.xui.XUI;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

import skin.support.SkinCompatManager;
import skin.support.app.b;
import skin.support.app.c;
import skin.support.f.e;

public class App extends com.eldetix.logisticsbase.app.App {


    public static boolean enabled = true;
    /**
     * Set in onCreate, after the hidden-API step, so it is null before the application has been
     * created.
     */
    public static App instance;
    /**
     * Kept as a field because the refresh broadcast receiver must re-register the same instance
     * later.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before instance is set and before any library starts; on API levels below 28 it
        // returns at once.
        disableHiddenApiWarning();
        instance = this;
        initLibrary();
    }

    public void initLibrary() {
        // WeChat registration and its refresh receiver come before the other SDKs.
        initRouter();
        //设置网络调用环境初始化
        NetConfig.init();
        x.Ext.init(this);
        initCrashReport();
        initX5Environment();
        //初始化 极光推送SDK
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        // 百度 OCR
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // Only the success path sets the flag; on error it stays false, so AppData readers
                // must not assume OCR is ready.
                AppData.getInstance().setHasGotOcrToken(true);
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
            }
        }, getApplicationContext());
        // Uses the base class appContext and the license held by the OCR singleton; the callback
        // ignores errors, so a failed native camera init goes unnoticed here.
        CameraNativeHelper.init(appContext, OCR.getInstance(appContext).getLicense(), new CameraNativeHelper.CameraNativeInitCallback() {
            @Override
            public void onError(int errorCode, Throwable e) {

            }
        });

        e.a = true;
        SkinCompatManager.withoutActivity(this)
                .addInflater(new b())
                .addInflater(new skin.support.design.a.a_2())
                .addInflater(new skin.support.constraint.a.a_2())
                .addInflater(new c())
                .setSkinStatusBarColorEnable(true)
                .loadSkin();
        // Lets AppCompat load vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        SkinCompatManager.getInstance().restoreDefaultTheme();

        XUI.init(this);
        SslHandshakeHelper.handleSSLHandshake();

        //页面滑动返回
        SmartSwipeBack.activitySlidingBack(this, new SmartSwipeBack.ActivitySwipeBackFilter() {
            // Returning false excludes an activity from swipe-back, so MainActivity and the crop
            // screen cannot be swiped away. The trailing arguments pass sizes converted from dp to
            // pixels and the colour #80000000, which is black at about 50% alpha, twice.
            @Override
            public boolean onFilter(Activity activity) {
                //过滤MainActivity和图片裁切的activity
                return !(activity instanceof MainActivity) && !(activity instanceof CropImageActivity);
            }
        }, ScreenUtils.dp2px(100f),
                Color.parseColor("#80000000"), Color.parseColor("#80000000"),
                ScreenUtils.dp2px(10f), 0.5f, 1);
    }

    private void initRouter() {
        // The same app id string must be used here, in registerApp and in the receiver below.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //注册接收器，监听微信的刷新广播
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //第三方 app接收到"com.tencent.mm.plugin.openapi.Intent
                // .ACTION_REFRESH_WXAPP" 需要重新向微信注册自己，注册为自己的wxapi
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        // The receiver is registered on the application context for the life of the process, so
        // each refresh broadcast re-registers the app.
        registerReceiver(receiver, new IntentFilter(
                "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }


    /**
     * Suppress the hidden API warning on Android 9+
     */
    private void disableHiddenApiWarning() {
        // API 28 is Android 9, which is the first release to show the warning this flag controls.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            // Gets the current ActivityThread through its static accessor, then sets its
            // mHiddenApiWarningShown flag to true so the platform treats the warning as already
            // shown.
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            // Any failure, such as a missing class or field or a denied access, is only logged and
            // startup continues.
            e.printStackTrace();
        }
    }


    private void initCrashReport() {
        try {
            Context context = this.getApplicationContext();
            // 获取当前包名
            String packageName = context.getPackageName();
            // 获取当前进程名
            String processName = readProcessName(android.os.Process.myPid());

            // 设置是否为上报进程
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Uploads only when the process name equals the package name. For example, with
            // package pkg, the process pkg:remote gives false. A null process name is treated as
            // the main process.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));

            // 初始化Bugly
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initX5Environment() {
        //使用非Wi-Fi网络侧加载
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }


    /**
     * Reads the first line of /proc/<pid>/cmdline. The name there ends in NUL characters, which
     * trim removes because they are below space. Returns null on any error, or when the file is
     * empty because readLine then returns null.
     */
    private static String readProcessName(int pid) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        // Reached only after an exception.
        return null;
    }

    @Override
    public void onTerminate() {
        // On real devices the platform does not call onTerminate, so this unregister runs only in
        // emulated processes.
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here loads the secondary dex files before onCreate touches any class inside
        // them.
        MultiDex.install(this);
    }
}
