/*
 * Intercepts a WebView file chooser that asks for video, opens the camera's video capture instead,
 * and later hands the recorded video's Uri back to the page. A chrome client calls
 * recordVideoForApiBelow21 or recordVideoForApi21, which store the page's callback in this shared
 * singleton and start capture with VIDEO_REQUEST_CODE. The hosting Activity must then forward its
 * onActivityResult to receiveH5FaceVerifyResult, which delivers the result and clears the stored
 * callback. setWebViewSettings stands apart and only turns on the settings the page relies on.
 */
package com.eldetix.module_fadada.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * H5 刷脸辅助：刷脸页面通过文件选择框（accept "video/*"）要一段视频，这里用相机录制，
 * 录好后把视频交回页面。Other file inputs are left to the caller.
 */
public class WebViewHelper {

    /**
     * 录制视频请求码
     */
    private static final int VIDEO_REQUEST_CODE = 0x11;

    /**
     * Double-checked locking needs volatile so that another thread never sees the reference before
     * the constructor has finished.
     */
    private static volatile WebViewHelper instance = null;

    /**
     * Callback waiting on the older chooser path: set just before capture starts and cleared once
     * a result is delivered. Because the helper is a singleton, a new request replaces any
     * callback that is still waiting.
     */
    private ValueCallback<Uri> videoCallback;
    private ValueCallback<Uri[]> videoCallbacks;

    public static WebViewHelper getInstance() {
        if (null == instance) {
            synchronized (WebViewHelper.class) {
                if (null == instance) {
                    instance = new WebViewHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 刷脸页面需要执行脚本、本地存储、读取录好的视频文件，并自动播放提示音
     */
    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Android 5.0 以下的文件选择
     *
     * @return true 表示是刷脸视频请求，已开始录制
     */
    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (acceptType == null || !acceptType.startsWith("video")) {
            return false;
        }
        videoCallback = uploadMsg;
        recordVideo(activity);
        return true;
    }

    /**
     * Android 5.0 及以上的文件选择
     *
     * @return true 表示是刷脸视频请求，已开始录制
     */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null || fileChooserParams.getAcceptTypes() == null) {
            return false;
        }
        for (String acceptType : fileChooserParams.getAcceptTypes()) {
            if (acceptType != null && acceptType.startsWith("video")) {
                videoCallbacks = filePathCallback;
                recordVideo(activity);
                return true;
            }
        }
        return false;
    }

    private void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // 刷脸用前置摄像头
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // The result comes back through the Activity's onActivityResult, which has to pass it to
        // receiveH5FaceVerifyResult.
        activity.startActivityForResult(intent, VIDEO_REQUEST_CODE);
    }

    /**
     * 把录制结果交回页面
     *
     * @return true 表示录到了视频，页面会继续刷脸核验；取消录制或不是本类的请求时为 false
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST_CODE) {
            return false;
        }
        Uri result = null;
        // A cancelled capture, or an Intent with no data, leaves result null, and null is still
        // delivered.
        if (resultCode == Activity.RESULT_OK && data != null) {
            result = data.getData();
        }
        if (videoCallbacks != null) {
            // When nothing was recorded, the array path gets null rather than an empty array.
            // Clearing the field afterwards means each callback gets exactly one value.
            videoCallbacks.onReceiveValue(result == null ? null : new Uri[]{result});
            videoCallbacks = null;
        }
        if (videoCallback != null) {
            videoCallback.onReceiveValue(result);
            videoCallback = null;
        }
        // True only when a Uri came back. A matching request code with no stored callback still
        // reports true if there is data.
        return result != null;
    }
}
