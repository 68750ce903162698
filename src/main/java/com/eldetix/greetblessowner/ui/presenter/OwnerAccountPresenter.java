/*
 * Runs the owner account screen: logout, loading the owner profile, periodic profile refresh,
 * image and avatar uploads, and the in-app update flow. Most requests map the response through
 * LogisStatusFunc, subscribe on the io scheduler, deliver on the main thread and add their
 * subscription to the inherited disposables; the avatar upload uses ApiManager with a raw body
 * instead. The update flow runs download, then checkStoragePermission, then downloadApk and
 * requestApkDownload. An update is treated as forced when isCoerce is "1" or versionCodeMin
 * exceeds the installed version code. In that case, declining it, refusing storage access or a
 * failed download exits the app.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.app.AppCodes;
import com.eldetix.greetblessowner.ui.contract.OwnerView;
import com.eldetix.greetblessowner.helper.CommonDialog;
import com.eldetix.logisticsbase.network.ApiManager;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.api.AppService;
import com.eldetix.network.api.CompanyService;
import com.eldetix.network.api.LogoutService;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VersionVo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ProgressListener;
import com.valsavan.base.api.callback.ProgressRequestBody;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.app.App;
import com.valsavan.base.util.FileUtils;
import com.valsavan.base.util.Logger;
import com.valsavan.base.util.ScreenUtils;
import com.valsavan.base.widget.ProgressImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OwnerAccountPresenter extends BasePresenter<OwnerView, BaseActivity> {

    private Context context;

    public OwnerAccountPresenter(Context context) {
        this.context = context;
    }

    /**
     * Guards pollingAuthStatus so repeated calls start only one timer; stopPollingAuthStatus
     * resets it.
     */
    private boolean polling = false;

    /**
     * Kept apart from the shared disposables, so polling ends only through stopPollingAuthStatus.
     */
    private Disposable pollingDisposable;


    private QMUITipDialog tipDialog;

    /**
     * Despite its name, this only creates the loading tip on first use and does not show it.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create();
        }
    }

    private void showLoadingDialog() {
        if (tipDialog != null)
            tipDialog.show();
        else {
            showTipDialog();
            tipDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (tipDialog != null)
            tipDialog.dismiss();
    }

    /**
     * 退出登录
     */
    public void logout() {
        // On success the stored token is blanked before the view is told, so the view's logout
        // handler already sees no token.
        NetworkClient.createService(LogoutService.class).logout()
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object object) {
                        PreferenceStore.putStringValue("shared_preference_token", "");
                        view.logout();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logout errors are swallowed; the token stays and the view gets no
                        // callback.
                        if (view == null)
                            return;

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));
    }

    /**
     * 获取个人信息
     */
    public void getInfo() {
        NetworkClient.createService(CompanyService.class).getInfo()
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<OwnerDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(OwnerDetailVo ownerDetailVo) {
                        view.getPersonDetail(ownerDetailVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A detached view means there is nowhere to report the error.
                        if (view == null)
                            return;
                        if (e instanceof LogisApiException) {
                            LogisApiException logisApiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                            // code DATA_IS_NULL shows no toast
                            if (logisApiException.getCode() != LogisStatusFunc.DATA_IS_NULL) {
                                // The server's own message is preferred, and the string resource
                                // is used when the status object or its message is absent.
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    view.showToast(logisStatusVo.getMsg());
                                } else {
                                    view.showToast(R.string.owner_auth_owner_detail_get_failure);
                                }
                            }
                        } else {
                            // Any failure that is not a LogisApiException, such as a network
                            // error, gets the generic message.
                            view.showToast(R.string.owner_auth_owner_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).setCanceledOnTouchOutside(false));
    }

    /**
     * 轮询认证状态
     */
    public void pollingAuthStatus() {
        // Only the first call while not polling starts a timer; later calls return without effect.
        if (!polling) {
            polling = true;
            // interval emits at once and then every 10 seconds, so the profile is fetched
            // immediately and again at 10 s, 20 s and so on until stopped.
            pollingDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Each tick starts a full getInfo request, with its own error toasts,
                            // and adds another subscription to disposables.
                            getInfo();
                        }
                    })
                    .subscribe();
        }
    }

    /**
     * 停止轮询
     */
    public void stopPollingAuthStatus() {
        // Safe to call when polling never started, since the flag is reset either way.
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
        }
        polling = false;
    }

    /**
     * 上传图片
     */
    public void uploadPic(String picPath, ProgressImageView view, int position) {
        // Compression and upload callbacks reach the image only through this weak reference, and
        // each use re-checks it for null.
        WeakReference<ProgressImageView> viewRef = new WeakReference<>(view);
        view.showProgress(true);
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4000000;
        Tiny.getInstance().source(picPath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // A null output path means compression produced no file, so the spinner is hidden
                // and nothing is uploaded.
                if (outfile == null) {
                    if (viewRef.get() != null)
                        viewRef.get().showProgress(false);
                    return;
                }
                Map<String, RequestBody> params = new HashMap<>();
                File file = new File(outfile);
                ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/octet-stream"), file), new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long total) {
                        // Converts bytes sent into a fraction, so 250 of 1000 bytes gives 0.25 for
                        // the image's progress ring.
                        float currentPercent = (float) progress / total;
                        if (viewRef.get() != null)
                            viewRef.get().setCurrentPercent(currentPercent);
                        Logger.d("progress:::" + progress + "/" + total);
                    }
                });
                // The part name embeds the file name, so for photo.jpg the map key reads
                // files";filename="photo.jpg.
                params.put("files\";filename=\"" + file.getName(), body);

                apiCalls.add(body);

                NetworkClient.createService(CompanyService.class).upload(params)
                        .map(new LogisStatusFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<>(new ResultCallback<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                disposables.add(disposable);
                            }

                            @Override
                            public void onNext(List<UploadVo> uploadVos) {
                                // Results that arrive after the view detaches are dropped.
                                if (OwnerAccountPresenter.this.view == null)
                                    return ;
                                // position is passed back so the caller can match the uploaded
                                // files to the slot that started the upload.
                                OwnerAccountPresenter.this.view.uploadPicSuccess(uploadVos, position);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The image's own progress is hidden before the detached-view
                                // check, so it clears even when no toast can be shown.
                                if (viewRef.get() != null)
                                    viewRef.get().showProgress(false);
                                if (OwnerAccountPresenter.this.view == null)
                                    return ;

                                if (e instanceof LogisApiException) {
                                    LogisApiException logisApiException = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        OwnerAccountPresenter.this.view.showToast(logisStatusVo.getMsg());
                                    } else {
                                        OwnerAccountPresenter.this.view.showToast(R.string.owner_auth_upload_pic_failure);
                                    }
                                } else {
                                    OwnerAccountPresenter.this.view.showToast(R.string.owner_auth_upload_pic_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // On success the progress indicator is cleared here, after onNext
                                // has already delivered the result.
                                if (viewRef.get() != null)
                                    viewRef.get().showProgress(false);
                            }
                        }, activity).setCanceledOnTouchOutside(false).showProgress(false));
            }
        });
    }

    //上传头像
    public void uploadAvatar(String userUid, String avatarPath){
        // The loading tip has no text and is reused across calls; both consumers below dismiss it.
        showLoadingDialog();
        disposables.add(ApiManager.getInstance().getApi("").uploadAvatar(userUid,avatarPath)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody cmsResultEntity) throws Exception {
                        dismissLoadingDialog();
                        JSONObject jsonObject = JSONObject.parseObject(cmsResultEntity.string() + "");
                        String code = jsonObject.getString("code");
                        // Only the code "200" counts as success, and the view receives the local
                        // avatar path it sent rather than anything from the response.
                        if (code.equals("200")){
                            view.uploadAvatarSuccess(avatarPath);
                        }else {
                            view.uploadAvatarError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        // Network failures reach the view through the same error callback as a
                        // non-200 code.
                        view.uploadAvatarError();
                    }
                }));
    }



    /**
     * 获取最新版本
     */
    public void getVersion() {
        NetworkClient.createService(AppService.class).getNewVersion("2")
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<VersionVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(VersionVo versionVo) {
                        view.getVersionSuccess(versionVo);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(false).showUnConnectedToast(false));
    }


    /**
     * Set by downloadApk and read by the download callbacks and the dismiss listener.
     */
    private CommonDialog downloadDialog;
    /**
     * Stays null until downloadApk inflates its dialog, which is why onLoading checks it first.
     */
    private ProgressBar progressBar;

    /**
     * Shows the update prompt built from the VersionVo, wiring its buttons to
     * onUpdateDialogPositive and onUpdateDialogNegative.
     */
    public void download(final VersionVo vo) {

        final CommonDialog.Builder builder = new CommonDialog.Builder(AppCodes.getForegroundActivity());
        View customView = activity.getLayoutInflater().inflate(R.layout.logis_dialog_new_version, null);

        LinearLayout llVersionName = (LinearLayout) customView.findViewById(R.id.llVersionName);
        TextView tvVersionName = (TextView) customView.findViewById(R.id.tvVersionName);
        // Rows whose text is empty are hidden instead of being shown blank.
        if (!TextUtils.isEmpty(vo.getVersionName())) {
            tvVersionName.setText(vo.getVersionName());
        } else {
            llVersionName.setVisibility(View.GONE);
        }

        LinearLayout llDiscribe = (LinearLayout) customView.findViewById(R.id.llDiscribe);
        TextView tvDiscribe = (TextView) customView.findViewById(R.id.tvDiscribe);
        if (!TextUtils.isEmpty(vo.getDescribe())) {
            tvDiscribe.setText(vo.getDescribe());
        } else {
            llDiscribe.setVisibility(View.GONE);
        }
        String title = ("1".equals(vo.getIsCoerce()) || vo.getVersionCodeMin() > ScreenUtils.getVerCode()) ?
                App.instance.getResources().getString(R.string.version_no_update) : App.instance.getResources().getString(R.string.version_update_next);
        builder.setTitle(App.instance.getResources().getString(R.string.version_update))
                .setContentView(customView)
                .setLineShow(true)
                .setPositive(App.instance.getResources().getString(R.string.version_update_now), (dialog, which) -> onUpdateDialogPositive(vo, dialog, which))
                .setNegative((dialog, which) -> onUpdateDialogNegative(vo, dialog, which));

        CommonDialog dialog = builder.create();
        // A forced update (for example isCoerce "0" with versionCodeMin 5 while version 4 is
        // installed) cannot be dismissed by back or an outside touch; an optional one can be
        // closed with back.
        if ("1".equals(vo.getIsCoerce()) || vo.getVersionCodeMin() > ScreenUtils.getVerCode()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    private void onUpdateDialogPositive(final VersionVo vo, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed first, and the download only starts once storage permission is
        // confirmed.
        checkStoragePermission(vo);
    }

    /**
     * Dismisses the prompt; for a forced update declining closes the app.
     */
    private static void onUpdateDialogNegative(final VersionVo vo, DialogInterface dialog, int which) {
        dialog.dismiss();
        //强制升级
        if ("1".equals(vo.getIsCoerce()) || vo.getVersionCodeMin() > ScreenUtils.getVerCode()) {
            AppCodes.exit();
        }
    }

    private void downloadApk(final VersionVo vo) {
        final RequestParams params = new RequestParams(vo.getAppUrl());
        // Any earlier APK at the save path is deleted so the new download does not resume from or
        // mix with an old file.
        if (FileUtils.getSaveApkFile(this.activity).exists()) {
            FileUtils.delete(FileUtils.getSaveApkFile(this.activity));
        }
        params.setSaveFilePath(FileUtils.getSaveApkFile(activity).getAbsolutePath());
        // autoRename is off so the file stays at the exact path that onSuccess reads back from
        // params.
        params.setAutoResume(true);
        params.setAutoRename(false);
        // The request starts before the progress dialog exists, so early progress callbacks find
        // progressBar null and are skipped.
        downloadCancelable = requestApkDownload(params, vo);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        downloadDialog = new CommonDialog(activity, R.style.Dialog);
        View customView = inflater.inflate(R.layout.view_log_download, null);
        downloadDialog.addContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) customView.findViewById(R.id.progressbar);
        // Dismissing the dialog by any means, including back in optional mode or dismissal from
        // the callbacks, cancels an unfinished download.
        downloadDialog.setOnDismissListener(dialog -> this.cancelDownload(dialog));
        // Optional updates may be abandoned with back, while forced updates keep the dialog up
        // until the download ends.
        if (!"1".equals(vo.getIsCoerce()) && vo.getVersionCodeMin() <= ScreenUtils.getVerCode()) {
            downloadDialog.setCancelable(true);
            downloadDialog.setCanceledOnTouchOutside(false);
        } else {
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        downloadDialog.show();
    }

    private Callback.Cancelable downloadCancelable;

    /**
     * Cancels only when a request exists and is not already cancelled.
     */
    private void cancelDownload(DialogInterface dialog) {
        if (downloadCancelable != null && !downloadCancelable.isCancelled()) {
            downloadCancelable.cancel();
        }
    }

    private Callback.Cancelable requestApkDownload(final RequestParams params, final VersionVo vo) {
        return x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (progressBar != null) {
                    progressBar.setMax(100);
                    // Progress is scaled to percent, so 512 of 2048 bytes gives 25.
                    progressBar.setProgress((int) (current * 100 / total));
                    Logger.d("log_download::" + current);
                }
            }

            @Override
            public void onSuccess(File result) {
                if (downloadDialog != null && downloadDialog.isShowing())
                    downloadDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String filePath = params.getSaveFilePath();
                File file = new File(filePath);
                // From API 24 on, file URIs may not be passed to another app, so a content URI
                // with a read grant is used; older versions use a plain file URI in a new task.
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri fileUri = FileUtils.getUri(filePath);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
                // For a forced update the app exits right after handing the APK to the installer.
                if ("1".equals(vo.getIsCoerce()) || vo.getVersionCodeMin() > ScreenUtils.getVerCode()) {
                    AppCodes.exit();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (downloadDialog != null && downloadDialog.isShowing())
                    downloadDialog.dismiss();
                // Failure is toasted, and a forced update then exits the app because it cannot
                // continue on the old version.
                view.showToast(R.string.version_apk_download_failure);

                if ("1".equals(vo.getIsCoerce()) || vo.getVersionCodeMin() > ScreenUtils.getVerCode()) {
                    AppCodes.exit();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 检查读写文件权限
     */
    private void checkStoragePermission(final VersionVo vo) {
        final RxPermissions rxPermissions = new RxPermissions(activity);
        // Both storage permissions are requested together, so onNext gets a single flag that is
        // true only when both are granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean granted) {

                        // The rationale flag is what separates a plain denial from "denied, don't
                        // ask again".
                        rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {

                                    }

                                    @Override
                                    public void onNext(Boolean shouldShowRequestPermissionRationale) {
                                        // A grant starts the download at once, and the rationale
                                        // result is ignored.
                                        if (granted) {
                                            //同意了权限
                                            downloadApk(vo);
                                        } else if (!shouldShowRequestPermissionRationale) {
                                            // 拒绝同时禁止再问,跳转设置页面
                                            showPermissionDialog(vo, 1);
                                        } else {
                                            // 拒绝
                                            showPermissionDialog(vo, 0);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * mode 1 means the permission can only be granted from system settings, and mode 0 means it
     * can still be requested again.
     */
    private void showPermissionDialog(final VersionVo vo, final int mode) {
        final ConfirmCancelDialog dialog = new ConfirmCancelDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        if (mode == 1) {
            dialog.setConfirmButtonValue("打开权限");
            dialog.bindViewData("提示", "请到权限中允许存储权限，否则将无法使用该APP");
            dialog.setCancelButtonValue("退出应用");
        } else {
            dialog.setConfirmButtonValue("同意");
            // Optional updates offer to update later, while forced updates warn that the app
            // cannot be used without the permission.
            if (!"1".equals(vo.getIsCoerce()) && vo.getVersionCodeMin() <= ScreenUtils.getVerCode()) {
                dialog.bindViewData("提示", "请允许存储权限，以便更新到最新的版本");
                dialog.setCancelButtonValue("稍后更新");
            } else {
                dialog.bindViewData("提示", "请允许存储权限，否则将无法使用该APP");
                dialog.setCancelButtonValue("退出应用");
            }
        }

        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mode == 1) {
                    PermissionUtils.launchAppDetailsSettings();
                    // After opening settings the update prompt is shown again, so the user can
                    // retry once they return.
                    download(vo);
                } else {
                    // Confirming a plain denial asks for the permission again, which can repeat
                    // this dialog.
                    checkStoragePermission(vo);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancelling leaves an optional update for later and exits the app for a forced
                // one.
                if ("1".equals(vo.getIsCoerce()) || vo.getVersionCodeMin() > ScreenUtils.getVerCode()) {
                    AppCodes.exit();
                }
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first back press is always consumed, so back never closes this dialog; it
                // only decides whether the app exits.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if ("1".equals(vo.getIsCoerce()) || vo.getVersionCode() < ScreenUtils.getVerCode()) {
                        AppCodes.exit();
                    }
                    return true;
                }
                // Other keys fall through to the default handling.
                return false;
            }
        });
        dialog.show();
    }


}
