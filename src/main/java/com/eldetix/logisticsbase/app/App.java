/*
 * Application subclass that runs the parent's startup, then turns on ARouter logging and debug
 * mode and initialises ARouter so routes can be navigated.
 */
package com.eldetix.logisticsbase.app;

import com.alibaba.android.arouter.launcher.ARouter;

public class App extends com.valsavan.base.app.App {
    @Override
    public void onCreate() {
        super.onCreate();
        initRouter();
    }

    //初始化路由
    private void initRouter() {
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
    }

}
