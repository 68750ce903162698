// Stand-in for Acp (com.mylhyl.acp), a permission helper not served by Maven Central.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Checks permissions and, from a FragmentActivity, asks the user for the missing ones (through
 * the RxPermissions stand-in); then calls onGranted or onDenied with those still missing.
 */
public final class Acp {

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(final AcpOptions options, final AcpListener listener) {
        if (missing(options).isEmpty()) {
            listener.onGranted();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            listener.onDenied(missing(options));
            return;
        }
        new RxPermissions((FragmentActivity) context).request(options.getPermissions())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        List<String> denied = missing(options);
                        if (denied.isEmpty()) {
                            listener.onGranted();
                        } else {
                            listener.onDenied(denied);
                        }
                    }
                });
    }

    private List<String> missing(AcpOptions options) {
        List<String> result = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }
}
