/*
 * Static helpers for screen size, the installed version code and phone-number checks. dp2px and
 * getVerCode read App.context, so App.onCreate must have run first.
 */
package com.valsavan.base.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.valsavan.base.app.App;

import java.util.regex.Pattern;

public class ScreenUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static int dp2px(float dp) {
        // Adds 0.5 before truncating so the result rounds: 10 dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dp * App.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * The installed app's versionCode, compared with the server's version numbers.
     */
    public static int getVerCode() {
        try {
            return App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 ranks below any positive server version code.
            return 0;
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobile(String phone) {
        // Null gives false, and a number starting "12" fails the second-digit range.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
