/*
 * Shows a short toast through the application-wide context held in App.context.
 */
package com.valsavan.base.util;

import android.widget.Toast;

import com.valsavan.base.app.App;

public class ToastUtils {

    public static void showShortlToast(String msg) {
        Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
    }
}
