/*
 * Subclass of the SDK WebView that passes every constructor and touch event straight to the base
 * class, giving the layout its own view type to inflate.
 */
package com.eldetix.module_fadada.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, boolean flag) {
        super(context, flag);
    }

    /**
     * Overridden without changing behaviour, so the base touch handling is kept.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
