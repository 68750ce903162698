/*
 * Resolves fixed file names inside one app directory, so each getter returns the same path every
 * time and a new file overwrites the last one. delete removes a file or a whole tree, and getUri
 * turns a path into a uri another app can open.
 */
package com.valsavan.base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.valsavan.base.app.App;

import java.io.File;

/**
 * Where the app keeps the photos it takes or crops and the downloaded update.
 */
public class FileUtils {

    /**
     * getExternalFilesDir gives null when shared storage is unavailable, so the files then fall
     * back to internal storage.
     */
    private static File dir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getSaveIdCardForgroundFile(Context context) {
        return new File(dir(context), "idCardFront.jpg");
    }

    public static File getSaveIdCardBackgroundFile(Context context) {
        return new File(dir(context), "idCardBack.jpg");
    }

    public static File getSaveDriveCardForgroundFile(Context context) {
        return new File(dir(context), "driveCardFront.jpg");
    }

    public static File getSaveDriveCardBackgroundFile(Context context) {
        return new File(dir(context), "driveCardBack.jpg");
    }

    public static File getSaveCertificationCardForgroundFile(Context context) {
        return new File(dir(context), "certificationCard.jpg");
    }

    public static File getSaveAvatarFile(Context context) {
        return new File(dir(context), "avatar.jpg");
    }

    public static File getSaveApkFile(Context context) {
        return new File(dir(context), "update.apk");
    }

    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so only directories recurse. Children go first
        // because a non-empty directory can't be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Reads App.context, so App.onCreate must have run.
     */
    public static String getSDPath() {
        return dir(App.context).getAbsolutePath();
    }

    /**
     * A content uri through the app's FileProvider on Android 7+, a file uri before.
     */
    public static Uri getUri(String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus ".fileprovider" and must match a provider the
            // app declares.
            return FileProvider.getUriForFile(App.context, App.context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
