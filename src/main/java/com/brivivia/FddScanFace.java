/*
 * Bridges a WebView page to native photo picking and face verification, then polls a backend for
 * the verification or signing outcome. The page calls startFace or startExistWayFace through the
 * JavaScript interface. startFace first posts a signed form to the server to get SDK parameters,
 * and both paths end in callWbCloudFaceVerifySdk, which reports back to the page through
 * startFaceCallback. Every status text and outcome goes as a Message to a main-looper handler that
 * shows it as a toast and, on success, starts polling the presenter, rescheduling itself after one
 * second until a final code arrives. File inputs in the page go through a permission request and a
 * bottom sheet that launches the camera or a gallery chooser, and the pending upload callback is
 * kept in a field until a result or a cancel answers it.
 */
package com.brivivia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.okhttp3.Call;
import com.webank.mbank.okhttp3.Callback;
import com.webank.mbank.okhttp3.FormBody;
import com.webank.mbank.okhttp3.OkHttpClient;
import com.webank.mbank.okhttp3.Request;
import com.webank.mbank.okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FddScanFace {
    private final Activity mContext;
    private final Handler mHandler;
    private final WebView mWebView;
    // 相机拍摄照片路径
    private String cameraFilePath;
    /**
     * Defaults to the prefix plus the creation time in milliseconds. startExistWayFace replaces it
     * with the page's value so that the SDK sees the same id the server signed.
     */
    private String userId = "fadadaTestVerify" + System.currentTimeMillis();
    /**
     * A random UUID with its four hyphens removed, leaving 32 hex characters. It is both sent to
     * the server in startFace and passed to the SDK, so the two uses always match within one
     * instance.
     */
    private String nonce = UUID.randomUUID().toString().trim().replaceAll("-", "");
    // userId与nonce需在H5、native层以及服务端保持一致
    public static final String FDD_AUTHENTICATION = "fdd_authentication_android_V4";
    public static final String SCANFACE = "scanface";
    private static final String TAG = "FddScanFace";
    //实名服务SDK的license
    private final String WB_LICENSE = "YOUR_WB_LICENSE";
    /**
     * Pending file-chooser callbacks, at most one per kind. Under the WebView contract each must
     * be answered once, with null meaning no file, or the page's file input keeps waiting.
     */
    private ValueCallback<Uri> uploadMessage = null;
    private ValueCallback<Uri[]> uploadMessageAboveL = null;
    /**
     * Decides whether dismissing the bottom sheet clears the pending callback. It is true for a
     * cancel or an outside dismissal, and false while a camera or gallery activity is about to
     * deliver a result.
     */
    private Boolean touchOutSide = true;
    private com.eldetix.module_fadada.FadadaPresenter fddRegisterPresenter;
    private QMUITipDialog mTipDialog;
    private String mGoodsId = "";
    private int intentType = 0;//0 查询实名认证结果 其他 查询签署结果
    /**
     * Sent as the only parameter of the verify-info query.
     */
    private String transactionNo = "";

    public FddScanFace(Activity context, WebView webView, String goodsId, int intentType, String transactionNo) {
        this.mContext = context;
        this.mWebView = webView;
        // The handler runs on the main looper, so its toasts and the polling requests it triggers
        // happen on the UI thread even when messages come from OkHttp's background callbacks.
        this.mHandler = new FddScanFaceHandler(context.getMainLooper(), context);
        webView.setWebChromeClient(new WebChromeClient() {

            //For Android  >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // Returning true tells the WebView that this callback is now held here and will be
                // answered later.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // For Android 4.1 only
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {

                // Answers any earlier pending callback with null before replacing it, so an older
                // request is not left hanging.
                clearMessage();
                uploadMessage = uploadFile;
                openImageChooserActivity();
            }

        });

        fddRegisterPresenter = new com.eldetix.module_fadada.FadadaPresenter(context.getApplicationContext());

        mGoodsId = goodsId;
        this.intentType = intentType;
        this.transactionNo = transactionNo;
        // Creates the loading dialog up front so that showTipDialog can reuse it.
        initTipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");
    }

    private void openImageChooserActivity() {
        // Both storage permissions and the camera are requested together, and the sheet opens only
        // from onGranted.
        AcpOptions request = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).build();
        Acp.getInstance(mContext)
                .request(request, new AcpListener() {
                    @Override
                    public void onGranted() {

                        // Reset so that an outside tap or back press on the new sheet clears the
                        // pending callback.
                        touchOutSide = true;
                        showBottomDialog();

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Toast.makeText(mContext, "相机权限未开启", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Resolves each pending callback with null and drops it. A callback that is already null is
     * skipped, so repeated calls do nothing more.
     */
    private void clearMessage() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }

        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    private void showBottomDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // touchOutSide is cleared before dismiss because the dismiss listener below would
        // otherwise answer the pending callback with null before the camera returns.
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                touchOutSide = false;
                takePhoto();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                touchOutSide = false;
                takePic();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                touchOutSide = true;
                dialog.dismiss();
            }
        });

        // A back press or outside touch cancels the sheet and clears at once. The dismiss listener
        // then finds both fields already null.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearMessage();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (touchOutSide) {
                    clearMessage();
                }
            }
        });

    }

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String timestamp = System.currentTimeMillis() + "";
        String imageFileName = timestamp + "upload.jpg";
        // The file goes in the app-specific Pictures directory, named from the current millisecond
        // count followed by upload.jpg. The path is kept in cameraFilePath because, with
        // EXTRA_OUTPUT, the camera writes to that file instead of returning the image.
        cameraFilePath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + imageFileName;
        File photoFile = new File(cameraFilePath);
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri photoURI = FileProvider.getUriForFile(mContext, "fdd.scanface.provider", photoFile);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Request code 1 marks a camera capture in the activity's onActivityResult.
        mContext.startActivityForResult(takePictureIntent, 1);
    }

    private void takePic() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Request code 2 marks a gallery pick, distinguishing it from the camera result.
        mContext.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 2);
    }

    @JavascriptInterface
    public void gohome() {
        // Finishes the host activity directly from the page.
        mContext.finish();
    }

    /**
     * 开始人脸识别 H5端调用
     *
     * @param name      姓名
     * @param idcard    身份证号
     * @param orderId   eg:POC_SRC1562683875176
     * @param baseUrl   域名地址
     */
    @JavascriptInterface
    public void startFace(String name, String idcard, String orderId, String baseUrl) {
        // Any empty argument aborts with only a log line, and the page gets no callback in this
        // case.
        if (name.isEmpty() || idcard.isEmpty() || orderId.isEmpty() || baseUrl.isEmpty()) {
            Log.d(TAG, "startFace: 服务器出故障，请联系客服");
            return;
        }
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // summary is Base64 of two uppercase hex digests joined: a 40-character SHA-1 of
        // nonce+userId+name+idcard followed by a 32-character MD5 of orderId+name, 72 characters
        // before encoding. The newlines that Base64.DEFAULT inserts are stripped so that the value
        // is one line.
        FormBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("nonceStr", nonce)
                .add("orderId", orderId)
                .add("name", name)
                .add("idcard", idcard)
                .add("summary", Base64.encodeToString((shaEncrypt(nonce + userId + name + idcard) + md5(orderId + name)).getBytes(), Base64.DEFAULT).replaceAll("\n", ""))
                .build();
        final Request request = new Request.Builder()
                .url(baseUrl + "/fddAuthenticationService/v2/sdk/generateSDKSign.action")
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, which is why results are posted
        // to mHandler instead of being shown directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.obj = "onFailure：网络异常，稍后重试";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                FddResponse bean = null;
                try {
                    // Gson returns null for an empty body, and a malformed body is caught, so both
                    // cases reach the bean == null branch.
                    bean = gson.fromJson(response.body().string(), FddResponse.class);
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                }
                if (bean == null) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure：网络异常，稍后重试";
                    mHandler.sendMessage(msg);
                    return;
                }
                // Only a successful response carries the SDK parameters. Otherwise the server's
                // message is toasted.
                if (bean.getIsSuccess()) {
                    callWbCloudFaceVerifySdk(bean.getData());
                } else {
                    Message msg = Message.obtain();
                    msg.obj = bean.getMessage();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 开始人脸识别 H5端调用(客户已有签名)
     *
     * @param h5faceId          人脸识别的细节id
     * @param orderId           eg:POC_SRC1562683875176
     * @param webankAppId       服务端获取的应用ID
     * @param nonceStr          唯一不重复的字符串 得与服务端请求的一致
     * @param userIdValue       用户id 得与服务端请求的一致
     * @param sign              服务端获取的文本签名
     */
    @JavascriptInterface
    public void startExistWayFace(String h5faceId, String orderId, String webankAppId, String nonceStr, String userIdValue, String sign) {
        // Builds the same data shape the server returns, so page-supplied parameters follow the
        // same SDK path as startFace.
        FddResponse.DataBean data = new FddResponse.DataBean();
        data.setH5faceId(h5faceId);
        data.setOrderId(orderId);
        data.setWebankAppId(webankAppId);
        data.setSign(sign);
        // Overwriting these fields means any later startFace call on this instance also uses the
        // page's nonce and userId.
        nonce = nonceStr;
        userId = userIdValue;
        callWbCloudFaceVerifySdk(data);
    }

    /**
     * 开始人脸识别
     *
     * @param data  服务端接口返回
     */
    private void callWbCloudFaceVerifySdk(final FddResponse.DataBean data) {
        Bundle inputData = new Bundle();
        // Arguments follow the InputData constructor order: face id, order id, app id, version,
        // nonce, user id, sign, mode, license.
        inputData.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                data.getH5faceId(), //服务端获取的人脸ID
                data.getOrderId(), //订单号 eg:POC_SRC1562683875176
                data.getWebankAppId(),      //服务端获取的appId
                "1.0.0", // 版本号
                nonce, //该字段用于业务自身后台请求业务核验API的唯一标识，用于排查问题
                userId, //用户id，与生成签名的orderNo必须为同一用户，用于排查问题，请勿传空
                data.getSign(), //服务端获取的sign
                FaceVerifyStatus.Mode.GRADE,// 核身模式，有静默核身(SILENCE) 与 点头核身(GRADE) 两种
                WB_LICENSE));

        inputData.putBoolean("showSuccessPage", false); //不显示核身成功页面
        inputData.putBoolean("showFailPage", false);    //不显示核身失败页面
        inputData.putString("colorMode", "white");    //界面颜色，推荐使用白色
        inputData.putBoolean("videoUpload", true);    //视频上传
        inputData.putBoolean("enableCloseEyes", false);    //闭眼检查设置
        inputData.putBoolean("playVoice", true);    //打开语音
        inputData.putString("compareType", "idCard");    //仅输入身份证号时使用，设置为idCard
        // The SDK must finish login before verification can start, so the verify call is nested in
        // onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initSdk(mContext, inputData, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(mContext, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                Message msg = Message.obtain();
                                msg.obj = "刷脸成功";
                                // what 1 is the only code that makes the handler start polling.
                                // Failure messages keep what 0 and only toast.
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                                // The page learns the outcome through startFaceCallback(orderId,
                                // status), where '0' is success and '1' is any failure, including
                                // a null result.
                                mWebView.loadUrl("javascript:startFaceCallback('" + data.getOrderId() + "','0')");
                            } else {
                                WbFaceError error = result.getError();
                                Message msg = Message.obtain();
                                if (error != null) {
                                    msg.obj = error.getReason();
                                } else {
                                    msg.obj = "sdk返回error为空！";
                                }
                                mHandler.sendMessage(msg);
                                //failed
                                mWebView.loadUrl("javascript:startFaceCallback('" + data.getOrderId() + "','1')");
                            }
                        } else {
                            Message msg = Message.obtain();
                            msg.obj = "sdk返回结果为空！";
                            mHandler.sendMessage(msg);
                            //failed
                            mWebView.loadUrl("javascript:startFaceCallback('" + data.getOrderId() + "','1')");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // A login failure only toasts, and startFaceCallback is not called on this path.
                if (error != null) {
                    Message msg = Message.obtain();
                    msg.obj = "登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason();
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = "登录失败, sdk返回error为空";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * sha1 加密
     */
    public static String shaEncrypt(String info) {
        // Returns an uppercase 40-character hex SHA-1 of the string's default-charset bytes, or
        // null if the algorithm is unavailable.
        byte[] digesta = null;
        try {
            // 得到一个SHA-1的消息摘要
            MessageDigest alga = MessageDigest.getInstance("SHA-1");
            // 添加要进行计算摘要的信息
            alga.update(info.getBytes());
            // 得到该摘要
            digesta = alga.digest();

        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        String rs = bytes2Hex(digesta);
        return rs.toUpperCase();
    }

    /**
     * md5 加密
     * 相同的字符串，通过MD5加密，将生成同样的值
     */
    public static String md5(String str) {
        StringBuilder builder = new StringBuilder();
        // Empty or null input gives an empty string instead of a digest.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            //1.指定加密算法类型
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //2.将需要加密的字符串转成数组
            byte[] bs = str.getBytes();
            //3.加密
            byte[] digest2 = digest.digest(bs);
            //4.将字节转成16进制
            for (byte b : digest2) {
                // 先转为无符号值，再转进制数字符串
                int number = b & 0xff;
                String hex = Integer.toHexString(number);
                // Masked values below 16 give one digit; for example, 10 gives a, so a zero is
                // prefixed to make 0a. This keeps each byte at two characters, 32 in all. Byte -1
                // masks to 255 and gives ff.
                if (hex.length() == 1) {
                    //如果转成的16进制是1位，補全为2位，高位补零
                    hex = "0" + hex;
                }
                builder.append(hex);
            }
            return builder.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Lowercase hex, two characters per byte. The mask keeps negative bytes in the 0-255 range, so
     * -1 becomes ff, and a zero pads single digits, so 5 becomes 05.
     */
    public static String bytes2Hex(byte[] byteArray) {
        StringBuilder strBuilder = new StringBuilder();
        String tempStr;
        for (byte b : byteArray) {
            tempStr = Integer.toHexString(b & 0xFF);
            if (tempStr.length() == 1) {
                strBuilder.append("0");
            }
            strBuilder.append(tempStr);
        }
        return strBuilder.toString();
    }


    /**
     * Path of the last camera capture, for locating the file after a request-code-1 result. It is
     * null until takePhoto runs.
     */
    public String getCameraFilePath() {
        return cameraFilePath;
    }

    /**
     * These accessors let code outside this class answer or replace the pending chooser callbacks
     * once a chosen file's Uri is known.
     */
    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public ValueCallback<Uri[]> getUploadMessageAboveL() {
        return uploadMessageAboveL;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }


    /**
     * Builds the dialog only once, so later calls keep the first icon and text.
     */
    private void initTipDialog(int iconTypeLoading, String msg) {
        if (mTipDialog == null) {
            mTipDialog = new QMUITipDialog.Builder(mContext)
                    .setIconType(iconTypeLoading)
                    .setTipWord(msg)
                    .create();
        }
    }

    /**
     * If the dialog already exists, the arguments are ignored and its original text is shown.
     */
    private void showTipDialog(int iconTypeLoading, String msg) {
        if (mTipDialog != null) {
            mTipDialog.show();
        } else {
            initTipDialog(iconTypeLoading, msg);
            mTipDialog.show();
        }
    }

    private void dismissTipDialog() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    /**
     * Polls the verification status for transactionNo. Code 200 posts event 8230 and finishes the
     * activity. Any other code sends message 257 after one second, and the handler calls this
     * method again.
     */
    protected void getUserInfoVerifyRequest() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("transactionNo", transactionNo);
        fddRegisterPresenter.getUserVerifyInfoRequest(new com.eldetix.module_fadada.callback.FadadaCallback() {

            @Override
            public void findVerifyInfoSuccess(String code) {
                if (StringUtils.equals(code, "200")) {
                    EventBus.getDefault().post(new MessageEvent<>(8230, null));
                    mContext.finish();
                } else {

                    mHandler.sendEmptyMessageDelayed(257, 1000);
                }
            }

            // An error ends the polling, because nothing is rescheduled here.
            @Override
            public void findVerifyInfoError() {

            }
        }, map);

    }

    /**
     * Polls the signing result for mGoodsId with userType 02. Code 200 with resultCode 3000 posts
     * event 8229 and finishes. 200 with another non-empty resultCode toasts a failure and stops.
     * Anything else, including an empty resultCode, polls again through message 258 after one
     * second.
     */
    protected void getSignInfoResultRequest() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", mGoodsId);
        map.put("userType", "02");
        fddRegisterPresenter.getSignResultInfoRequest(new com.eldetix.module_fadada.callback.FadadaCallback() {
            @Override
            public void findSignResultInfoSuccess(String code, String resultCode) {
                if (StringUtils.equals(code, "200") && !StringUtils.isEmpty(resultCode)) {
                    if (StringUtils.equals(resultCode, "3000")) {//签署成功
                        EventBus.getDefault().post(new MessageEvent<>(8229, null));
                        mContext.finish();
                    } else {
                        ToastUtils.showShort("签署失败");
                    }
                } else {

                    mHandler.sendEmptyMessageDelayed(258, 1000);
                }
            }

            @Override
            public void findSignResultInfoError() {

            }
        }, map);

    }

    /**
     * A non-static inner class, so it reads intentType and calls the polling methods of the
     * enclosing instance.
     */
    private class FddScanFaceHandler extends Handler {
        /**
         * Held weakly so that the handler can detect an activity that has been collected and skip
         * further work.
         */
        private final WeakReference<Activity> activityRef;

        public FddScanFaceHandler(Looper looper, Activity activity) {
            super(looper);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = activityRef.get();
            super.handleMessage(msg);
            // The toast comes before the activity check, so status text still appears while the
            // activity is finishing.
            if (msg.obj != null) {
                Log.i("temp", "msg:" + msg.obj.toString());
                ToastUtils.showShort(msg.obj.toString());
            }
            // Stops dispatch once the activity is gone or finishing, which also ends the 257 and
            // 258 retry loops.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1://刷脸成功
                    // intentType 0 checks the verification result, and any other value checks the
                    // signing result.
                    if (intentType == 0) {
                        getUserInfoVerifyRequest();
                    } else {
                        getSignInfoResultRequest();
                    }
                    break;
                case 257:
                    getUserInfoVerifyRequest();
                    break;
                case 258:
                    getSignInfoResultRequest();
                    break;
            }
        }
    }
}
