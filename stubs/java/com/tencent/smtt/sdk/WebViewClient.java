// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt). The served tbssdk jar needs the X5
// core, which is downloaded onto a device at run time; this stand-in runs on the system WebView.
package com.tencent.smtt.sdk;

/** Told about page loads; the defaults let the WebView load every url itself. */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    public void onPageFinished(WebView webView, String url) {
    }
}
