/*
 * Checks whether a social app is installed by scanning the device's installed package list, and
 * shows a toast asking the user to install it when it is missing. isInstallShareApp maps an app
 * type code to a fixed package name and delegates the check to hasApp.
 */
package com.eldetix.logisticsbase.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.logisticsbase.AppResources;

import java.util.List;

/**
 * 第三方APP安装判断
 *
 */
public class ShareAppChecker {

    public static boolean isInstallShareApp(Context context, int appType) {
        boolean isInstall = false;

        // Code 0 checks QQ and code 1 checks WeChat; any other code returns false without a toast.
        switch (appType) {
            // 判断QQ
            case 0:
                isInstall = hasApp(context, "com.tencent.mobileqq");
                if (!isInstall) {
                    ToastUtils.showShort(context.getResources().getString(AppResources.string.please_install_qq));
                }
                break;
            // 判断微信
            case 1:
                isInstall = hasApp(context, "com.tencent.mm");
                if (!isInstall) {
                    ToastUtils.showShort(context.getResources().getString(AppResources.string.please_install_weixin));
                }

                break;


            default:
                break;
        }

        return isInstall;
    }

    public static boolean hasApp(Context context, String packageName) {
        PackageInfo info;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        boolean isHas = false;
        // Scans the whole list even after a match; the result is true when any package name equals
        // the argument exactly.
        for (int i = 0; i < pinfo.size(); i++) {
            info = pinfo.get(i);

            if (info.packageName.equals(packageName)) {
                isHas = true;
            }
        }
        return isHas;
    }


}
