/*
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api; see launcher.ARouter for why): the
 * extras and flags of one navigation to a routed path.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard {

    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard addFlags(int flag) {
        flags |= flag;
        return this;
    }

    /**
     * Starts the routed activity from the application, in a new task as the library does without
     * a context. Returns null when no activity carries the path.
     */
    public Object navigation() {
        Context context = ARouter.application();
        Intent intent = intent(context);
        if (intent == null) return null;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return null;
    }

    /**
     * Starts the routed activity for a result.
     */
    public void navigation(Activity activity, int requestCode) {
        Intent intent = intent(activity);
        if (intent != null) activity.startActivityForResult(intent, requestCode);
    }

    private Intent intent(Context context) {
        Class<?> target = ARouter.find(path);
        if (target == null || context == null) return null;
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        intent.setFlags(flags);
        return intent;
    }
}
