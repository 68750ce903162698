/*
 * Opens a web page in a WebView and lets the page reach native face verification and photo
 * capture. initData reads the URL, the flow type and two optional ids from the intent. initView
 * then builds the WebView with JavaScript, DOM storage and a tagged user agent, hands those values
 * to an FddScanFace bridge registered as a JavaScript interface, and loads the page. FddScanFace
 * holds the page's pending file callbacks, and onActivityResult answers and clears them once a
 * photo comes back.
 */
package com.brivivia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;

import java.io.File;

/**
 * 法大大实名认证（intentType 0）与合同签署（intentType 1）页面。The page calls FddScanFace through
 * the "scanface" JS interface for native face verification; FddScanFace then polls the result.
 * Photos the page asks for come back here and are handed to the page's file input.
 */
@Route(path = "/fddLib/fdd")
public class FddWebActivity extends MBaseActivity<Object> {

    /**
     * FddScanFace 拍照、选图的请求码
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    private static final int PICK_PHOTO_REQUEST_CODE = 2;

    private TextView mTvTitle;
    private WebView mWebView;
    private FddScanFace fddScanFace;

    private String webUrl = "";
    /**
     * Stays 0 unless the intent says otherwise, and is passed to FddScanFace together with goodsId
     * and transactionNo.
     */
    private int intentType = 0;
    private String goodsId = "";
    private String transactionNo = "";

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fdd_lib_activity_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        intentType = intent.getIntExtra("intentType", 0);
        // The hasExtra checks keep the empty-string defaults when an id is not sent.
        if (intent.hasExtra("goodsId")) {
            goodsId = intent.getStringExtra("goodsId");
        }
        if (intent.hasExtra("transactionNo")) {
            transactionNo = intent.getStringExtra("transactionNo");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(findViewById(R.id.view_defaultTitle_statusBar));
        mTvTitle = findViewById(R.id.tv_defaultTitle_title);
        findViewById(R.id.iv_defaultTitle_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = findViewById(R.id.wv_fddLib_web);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面据此识别在 App 内打开，改走原生刷脸
        settings.setUserAgentString(settings.getUserAgentString() + " " + FddScanFace.FDD_AUTHENTICATION);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The header shows the loaded page's own title, set again after every page
                // finishes.
                mTvTitle.setText(view.getTitle());
            }
        });
        // FddScanFace 设置了 WebChromeClient（文件选择）
        fddScanFace = new FddScanFace(this, mWebView, goodsId, intentType, transactionNo);
        // The interface is added before loadUrl so the first page already sees it, because a
        // WebView exposes a newly added interface only from the next load.
        mWebView.addJavascriptInterface(fddScanFace, FddScanFace.SCANFACE);
        mWebView.loadUrl(webUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code leave the pending file callbacks untouched.
        if (requestCode != TAKE_PHOTO_REQUEST_CODE && requestCode != PICK_PHOTO_REQUEST_CODE) {
            return;
        }
        // 取消时交回 null，页面的文件选择框才能再次使用
        Uri result = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
                // The camera result is read from the file path FddScanFace recorded, not from
                // data, and with no path the page gets null.
                if (fddScanFace.getCameraFilePath() != null) {
                    result = Uri.fromFile(new File(fddScanFace.getCameraFilePath()));
                }
            } else if (data != null) {
                result = data.getData();
            }
        }
        ValueCallback<Uri[]> uploadMessageAboveL = fddScanFace.getUploadMessageAboveL();
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            // Each callback is answered once and then dropped, so a later result cannot reach a
            // chooser that has already been served.
            fddScanFace.setUploadMessageAboveL(null);
        }
        ValueCallback<Uri> uploadMessage = fddScanFace.getUploadMessage();
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            fddScanFace.setUploadMessage(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and closes the screen only when there is none.
        // The null check covers a key press that comes before initView.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
