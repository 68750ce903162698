/*
 * Hosts a web page and, once a face-verification result returns, polls the server until the
 * outcome is known. initView waits 100 ms, sets up the WebView with its chrome and page clients,
 * then loads the URL taken from the launching intent. When WebViewHelper recognises an activity
 * result, intentType picks the verify-info or the sign-result query. Each query reschedules itself
 * through the handler every second until the server answers. File-chooser requests from the page
 * park their callback in a field and show a picker choice; onActivityResult answers the callback
 * and clears it.
 */
package com.eldetix.module_fadada.webview;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_fadada.FadadaPresenter;
import com.eldetix.module_fadada.FadadaResources;
import com.eldetix.module_fadada.R2;
import com.eldetix.module_fadada.callback.FadadaCallback;
import com.eldetix.module_gaode_map.SelectMapLocationDialog;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/fdd/faceVerify")
public class FDDFaceVerifyActivity extends MBaseActivity<FadadaPresenter> {


    @BindView(R2.id.view_faceVerify_statusBar)
    View mViewStatusBar;

    @BindView(R2.id.wv_faceVerify_web)
    CustomWebView mWebView;

    @BindView(R2.id.layout_faceVerify_titleBody)
    RelativeLayout mLayoutTitleBody;

    @BindView(R2.id.iv_faceVerify_exit)
    ImageView mIvExit;

    @BindView(R2.id.tv_faceVerify_title)
    TextView mTvTitle;

    /**
     * Progress dialog that createTipDialog builds once and that is reused afterwards; its icon and
     * text are fixed when it is first created.
     */
    private QMUITipDialog tipDialog;


    /**
     * Request code for the gallery picker started by openImagePicker; onActivityResult sends the
     * result to the page's pending file callback.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 128;

    /**
     * Request code that onActivityResult treats as a camera capture, using the returned URI or
     * else the file at imagePath.
     */
    private static final int CAM_REQUEST_CODE = 129;

    /**
     * Pending single-URI callback from the openFileChooser overloads; onActivityResult delivers it
     * once and sets it back to null.
     */
    private ValueCallback<Uri> uploadCallback;

    /**
     * Pending multi-URI callback from onShowFileChooser; handleFileChooserResult or the non-OK
     * branch answers it and sets it to null.
     */
    private ValueCallback<Uri[]> uploadCallbackUris;

    /**
     * Fallback location of a captured image, checked with hasFile when the camera result carries
     * no URI.
     */
    private String imagePath;

    /**
     * Read from the 'webUrl' extra, so it is null when that extra is absent.
     */
    private String webUrl = "";

    /**
     * Chooses the follow-up after a face-verification result: 0 polls verify info, 1 polls sign
     * result, and any other value does nothing.
     */
    private int intentType = 0;

    private String transactionNo = "";

    /**
     * Sent with the sign-result query; getStringExtra leaves it null if the extra is missing.
     */
    private String goodsId = "";

    /**
     * Together with firstLoadUrl, records the first fully loaded URL so that onPageFinished can
     * show the title bar whenever that page finishes again.
     */
    private boolean firstLoad = true;

    private String firstLoadUrl = "";

    @Override
    public void initPresenter() {
        mPresenter = new FadadaPresenter(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return FadadaResources.LayoutRes.fdd_face_verify_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webUrl = getIntent().getStringExtra("webUrl");
        intentType = getIntent().getIntExtra("intentType", 0);
        goodsId = getIntent().getStringExtra("goodsId");
        // The hasExtra check keeps the empty-string default instead of null when no transaction
        // number was passed.
        if (getIntent().hasExtra("transactionNo")) {
            transactionNo = getIntent().getStringExtra("transactionNo");
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        // Setup and loading run 100 ms later on the thread that created this Handler, so the
        // clients are installed before loadUrl starts the first page.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                initWebView();
                mWebView.loadUrl(webUrl);
                // Only builds the dialog here; it stays hidden until showTipDialog runs after a
                // face-verification result.
                createTipDialog(1, "请求中...");
                mIvExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }, 100);
    }

    //创建进度条
    private void createTipDialog(int iconType, String msg) {
        // Creates the dialog at most once: while it exists, a later call with a different icon or
        // message is ignored.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(iconType)
                    .setTipWord(msg)
                    .create();
        }
    }

    /**
     * 显示进度条
     */
    private void showTipDialog(int iconType, String msg) {
        // iconType and msg only matter when no dialog exists yet; an existing one is shown with
        // its original content.
        if (tipDialog != null) {
            tipDialog.show();
        } else {
            createTipDialog(iconType, msg);
            tipDialog.show();
        }
    }

    /**
     * 取消进度条
     */
    private void dismissTipDialog() {
        // Does nothing if the dialog was never created.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    private void initWebView() {
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowContentAccess(true);
        // Exposes this activity to page script under the name 'android', which is how returnClick
        // is reached.
        mWebView.addJavascriptInterface(this, "android");
        // WebViewHelper applies its settings after the ones above, so any setting it also changes
        // ends with its value.
        WebViewHelper.getInstance().setWebViewSettings(mWebView, getApplicationContext());

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                return super.onJsPrompt(webView, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message,
                                       JsResult result) {
                // Confirm dialogs are accepted at once without showing any UI; returning true
                // tells the WebView the result was handled here.
                result.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // On API 22 and up every requested resource is granted; on 21 and below the
                // request is left unanswered.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    request.grant(request.getResources());
                    request.getOrigin();
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }


            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // WebViewHelper gets the first chance at the request; when it returns true, it
                // handles the callback and nothing is stored here.
                if (WebViewHelper.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, activity)) {
                    return;
                }
                // For Android < 5.0
                uploadCallback = uploadMsg;
                showFileChooserDialog();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (WebViewHelper.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, activity)) {
                    return;
                }
                // Behaves like the two-argument overload; the capture hint is not passed on.
                uploadCallback = uploadMsg;
                showFileChooserDialog();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true in both branches tells the WebView that filePathCallback will be
                // answered later, either by WebViewHelper or by onActivityResult.
                if (WebViewHelper.getInstance().recordVideoForApi21(webView, filePathCallback, activity, fileChooserParams)) {
                    return true;
                }

                uploadCallbackUris = filePathCallback;
                showFileChooserDialog();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every navigation loads in this same WebView and is not handed to another app.
                webView.loadUrl(s);
                return true;
            }


            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // onPageFinished can fire before loading completes; only the call at 100% progress
                // updates the title and the title bar.
                if (mWebView.getProgress() == 100) {
                    mTvTitle.setText(webView.getTitle());
                    // The first fully loaded URL becomes the reference page. Example: the first
                    // finish on page A sets firstLoadUrl to A; navigating to B leaves the bar as
                    // it is, and returning to A makes it visible again.
                    if (firstLoad) {
                        firstLoad = false;
                        firstLoadUrl = s;
                    }

                    if (StringUtils.equals(s, firstLoadUrl)) {
                        mLayoutTitleBody.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; the activity handles the key only when there
        // is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drives polling: message 1 re-runs queryVerifyInfo and message 2 re-runs querySignResult. The
     * query callbacks queue each with a one-second delay, and onDestroy removes both.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    queryVerifyInfo();
                    break;
                case 2:
                    querySignResult();
                    break;

            }
        }
    };

    /**
     * Asks the server for the verification status by transactionNo. A "200" result hides the
     * progress dialog, posts a MessageEvent with code 8230 and closes the activity. Any other
     * value schedules message 1, so the same query runs again a second later. An error hides the
     * dialog and stops polling.
     */
    private void queryVerifyInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("transactionNo", transactionNo);
        mPresenter.getUserVerifyInfoRequest(new FadadaCallback() {
            @Override
            public void findVerifyInfoSuccess(String s) {
                if (StringUtils.equals(s, "200")) {
                    dismissTipDialog();
                    EventBus.getDefault().post(new MessageEvent<>(8230, null));
                    finish();
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }

            }

            @Override
            public void findVerifyInfoError() {
                dismissTipDialog();
            }
        }, map);
    }

    /**
     * Queries the signing result for goodsId with userType "01". Only a "200" status with a
     * non-empty code ends polling: code "3000" posts MessageEvent 8229 and finishes, while any
     * other code shows a failure toast and stops. Every other success response retries after one
     * second through message 2; an error hides the dialog and stops.
     */
    private void querySignResult() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("userType", "01");
        mPresenter.getSignResultInfoRequest(new FadadaCallback() {
            @Override
            public void findSignResultInfoSuccess(String s, String code) {
                if (StringUtils.equals(s, "200") && !StringUtils.isEmpty(code)) {
                    if (StringUtils.equals(code, "3000")) {
                        EventBus.getDefault().post(new MessageEvent<>(8229, null));
                        finish();
                    } else {
                        ToastUtils.showShort("签署失败");
                    }
                } else {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }

            @Override
            public void findSignResultInfoError() {
                dismissTipDialog();
            }
        }, map);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WebViewHelper claims its own results first. When it does, the file-chooser handling
        // below is skipped and the query chosen by intentType starts.
        if (WebViewHelper.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
            if (intentType == 0) {
                showTipDialog(1, "请求中...");
                queryVerifyInfo();
            } else if (intentType == 1) {
                querySignResult();
            }
            return;
        }
        // No page is waiting for a file, so there is nothing else to answer.
        if (uploadCallback == null && uploadCallbackUris == null) {
            return;
        }
        // Any non-OK result, including the dialog-cancel path, answers both callbacks with null
        // and clears them.
        if (resultCode != RESULT_OK) {
            if (uploadCallbackUris != null) {
                uploadCallbackUris.onReceiveValue(null);
                uploadCallbackUris = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            return;
        }

        // Camera branch: it prefers the URI in the result intent and falls back to the file at
        // imagePath if that file exists; it may still pass null. The array callback takes priority
        // over the single one.
        if (requestCode == CAM_REQUEST_CODE) {
            Uri result = null;
            if (data != null && data.getData() != null) {
                result = data.getData();
            }
            if (result == null) {
                if (hasFile(imagePath)) {
                    result = Uri.fromFile(new File(imagePath));
                }
            }
            if (uploadCallbackUris != null) {
                uploadCallbackUris.onReceiveValue(new Uri[]{result});
                uploadCallbackUris = null;
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
            return;
        }

        // Gallery branch: handleFileChooserResult answers the multi-URI callback and also reads
        // ClipData, while the single callback gets only data.getData(), which is null when data is
        // null.
        if (requestCode == INPUT_FILE_REQUEST_CODE) {
            Uri result = null;
            if (data != null) {
                result = data.getData();
            }

            if (uploadCallbackUris != null) {
                handleFileChooserResult(data);
            } else {
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            }
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued polls stops the handler from calling the presenter after detachView
        // below.
        handler.removeMessages(1);
        handler.removeMessages(2);
        mPresenter.detachView();
    }

    /**
     * Offers a single option, and choosing it starts the gallery picker; the dialog class comes
     * from another module and only its list and listeners are used here.
     */
    private void showFileChooserDialog() {
        List<String> titleList = new ArrayList<>();
        titleList.add("相册");
        SelectMapLocationDialog dialog = new SelectMapLocationDialog(activity, titleList);
        dialog.setClickListener(new SelectMapLocationDialog.ItemClickListener() {
            @Override
            public void itemClickListener(int position) {
                // position is ignored because the list has one entry.
                openImagePicker();
            }
        });
        // Cancelled without a choice: the page's pending chooser gets no file, so it can open again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onActivityResult(INPUT_FILE_REQUEST_CODE, RESULT_CANCELED, null);
            }
        });
        dialog.show();
    }

    private void openImagePicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Uses INPUT_FILE_REQUEST_CODE, the code that onActivityResult's gallery branch matches.
        activity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), INPUT_FILE_REQUEST_CODE);
    }


    /**
     * True only when the path names an existing file; a null path makes the File constructor
     * throw, which is caught and reported as false.
     */
    public static boolean hasFile(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void returnClick() {
        // The finish is posted to the UI thread and not run on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("temp", "returnClick");
                FDDFaceVerifyActivity.this.finish();
            }

        });
    }


    /**
     * Builds the URI array for the multi-select callback. ClipData items are collected first, but
     * a non-null data string then replaces them with a single URI; with no intent, or with neither
     * source, null is delivered. Example: two images in ClipData and no data string give a
     * two-element array. The caller has already checked that uploadCallbackUris is non-null.
     */
    private void handleFileChooserResult(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadCallbackUris.onReceiveValue(results);
        uploadCallbackUris = null;
    }
}
