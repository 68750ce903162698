/*
 * Drives the main screen's startup data and in-app update for a MainView: it fetches the newest
 * version record, reference dictionaries, the city list and the owner profile, and uploads the
 * stored push registration id. Each request runs on the io scheduler, is observed on the main
 * thread, and registers its Disposable in the presenter's shared disposables container. getVersion
 * passes the version record to the view, download shows the update prompt, onUpdateClicked leads
 * to the storage permission check, startDownload fetches the APK under a progress dialog, and
 * executeDownload's callback launches the installer. A forced update is one where isCoerce is "1"
 * or versionCodeMin exceeds the installed version code; it blocks dismissal and exits the app when
 * the user declines or the download fails.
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

import com.blankj.utilcode.util.PermissionUtils;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.api.UserApi;
import com.eldetix.greetblessowner.app.AppCodes;
import com.eldetix.greetblessowner.cache.AppData;
import com.eldetix.greetblessowner.helper.CommonDialog;
import com.eldetix.greetblessowner.ui.contract.MainView;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.network.api.AccountApi;
import com.eldetix.network.api.DictApi;
import com.eldetix.network.api.OwnerApi;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DirctByTypeVo;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.VersionVo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.app.App;
import com.valsavan.base.util.FileUtils;
import com.valsavan.base.util.Logger;
import com.valsavan.base.util.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppDataPresenter extends BasePresenter<MainView, BaseActivity> {

    /**
     * Progress dialog created in startDownload. The download callbacks dismiss it when the
     * transfer succeeds or fails, and its dismiss listener cancels the transfer.
     */
    private CommonDialog downloadDialog;
    /**
     * Handle returned by executeDownload and used by cancelDownload. It stays null until the first
     * download starts.
     */
    private Cancelable downloadCallback;
    /**
     * Bar inside downloadDialog. It is null until startDownload inflates it, which is why
     * onLoading checks it before drawing progress.
     */
    private ProgressBar progressBar;

    /**
     * Asks the server for the newest release, passing the fixed argument "2". LogisStatusFunc
     * unwraps the status envelope, so only a successful record reaches the view, and errors are
     * dropped without a message.
     */
    public void getVersion() {
        NetworkClient.createService(AccountApi.class).getNewVersion("2")
                .map(new LogisStatusFunc<VersionVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<VersionVo>(new ResultCallback<VersionVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered in the same container as every other request this presenter
                        // makes.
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
     * Builds the update prompt from the version record. When the version name or the description
     * is empty, its row is hidden instead of showing blank text.
     */
    public void download(final VersionVo vo) {
        CommonDialog.Builder builder = new CommonDialog.Builder(AppCodes.getForegroundActivity());
        View view = activity.getLayoutInflater().inflate(R.layout.logis_dialog_new_version, null);
        LinearLayout llVersionName = view.findViewById(R.id.llVersionName);
        TextView tvVersionName = (TextView) view.findViewById(R.id.tvVersionName);
        if (!TextUtils.isEmpty(vo.getVersionName())) {
            tvVersionName.setText(vo.getVersionName());
        } else {
            llVersionName.setVisibility(View.GONE);
        }

        LinearLayout llDiscribe = view.findViewById(R.id.llDiscribe);
        TextView tvDiscribe = (TextView) view.findViewById(R.id.tvDiscribe);
        if (!TextUtils.isEmpty(vo.getDescribe())) {
            tvDiscribe.setText(vo.getDescribe());
        } else {
            llDiscribe.setVisibility(View.GONE);
        }
        String title = App.instance.getResources().getString(R.string.version_update);
        String msg;
        // The forced-update rule used throughout the file: isCoerce "1", or a minimum version
        // above the installed one. For example, versionCodeMin 12 with installed code 10 selects
        // version_no_update, while 9 against 10 selects version_update_next.
        if ("1".equals(vo.getIsCoerce())) {
            msg = App.instance.getResources().getString(R.string.version_no_update);
        } else if (vo.getVersionCodeMin() > ScreenUtils.getVerCode()) { // 版本差距大
            msg = App.instance.getResources().getString(R.string.version_no_update);
        } else {
            msg = App.instance.getResources().getString(R.string.version_update_next);
        }

        // The positive button leads to the permission request and then the download. The negative
        // button dismisses the prompt and, for a forced update, exits the app.
        builder.setTitle(title)
                .setContentView(view)
                .setLineShow(true)
                .setPositive(App.instance.getResources().getString(R.string.version_update_now),
                        (di, i) -> onUpdateClicked(vo, di, i))
                .setNegative(
                        (di, i) -> onUpdateCancelled(vo, di, i));
        CommonDialog dialog = builder.create();
        // A forced update can be closed neither by back nor by an outside touch. An optional
        // update allows back but still ignores outside touches.
        if ("1".equals(vo.getIsCoerce())) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            if (vo.getVersionCodeMin() > ScreenUtils.getVerCode()) { // 版本差距大
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            } else {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
            }
        }
        dialog.show();
    }

    /**
     * Dismisses the prompt first, then starts the permission check that gates the download.
     */
    private void onUpdateClicked(VersionVo vo, DialogInterface di, int i) {
        di.dismiss();
        requestStoragePermission(vo);
    }

    /**
     * Static because it reads only the version record. For an optional update, cancelling just
     * closes the prompt and the app keeps running.
     */
    private static void onUpdateCancelled(VersionVo vo, DialogInterface di, int i) {
        di.dismiss();
        if ("1".equals(vo.getIsCoerce())) {
            AppCodes.exit();
        } else if (vo.getVersionCodeMin() > ScreenUtils.getVerCode()) { // 版本差距大
            // 退出系统
            AppCodes.exit();
        }
    }

    private void startDownload(VersionVo vo) {
        RequestParams params = new RequestParams(vo.getAppUrl());
        // Removing any earlier APK before the request, together with autoRename off, keeps the
        // saved file at the path that onSuccess later hands to the installer.
        if (FileUtils.getSaveApkFile(activity).exists()) {
            FileUtils.delete(FileUtils.getSaveApkFile(activity));
        }
        params.setSaveFilePath(FileUtils.getSaveApkFile(activity).getAbsolutePath());
        params.setAutoResume(true);
        params.setAutoRename(false);
        // The transfer starts before the progress dialog and bar exist, so early progress events
        // can arrive while progressBar is still null.
        downloadCallback = executeDownload(params, vo);

        //添加进度条
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        downloadDialog = new CommonDialog(activity, R.style.Dialog);
        View pbView = inflater.inflate(R.layout.view_log_download, null);
        downloadDialog.addContentView(pbView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) pbView.findViewById(R.id.progressbar);
        // Every dismissal runs cancelDownload, whether it comes from a back press or from the
        // success and error callbacks.
        downloadDialog.setOnDismissListener((di) -> cancelDownload(di));
        // Same forced-update rule as the prompt: only an optional update lets back close the
        // progress dialog, and closing it cancels the download through the dismiss listener.
        if ("1".equals(vo.getIsCoerce())) {
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        } else {
            if (vo.getVersionCodeMin() <= ScreenUtils.getVerCode()) {
                downloadDialog.setCancelable(true);
                downloadDialog.setCanceledOnTouchOutside(false);
            } else {
                downloadDialog.setCancelable(false);
                downloadDialog.setCanceledOnTouchOutside(false);
            }
        }
        downloadDialog.show();
    }

    /**
     * Cancels only a live transfer. A null handle or one already cancelled is left alone, so
     * repeated dismissals do nothing extra.
     */
    private void cancelDownload(DialogInterface dialog) {
        if (downloadCallback != null && !downloadCallback.isCancelled()) {
            downloadCallback.cancel();
        }
    }

    /**
     * Starts the GET described by params and returns its cancel handle. The callbacks below run
     * the install path or the failure path when the transfer ends.
     */
    private Cancelable executeDownload(RequestParams params, VersionVo vo) {
        return x.http().get(params, new ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The dialog may already be gone because the user dismissed it, hence the
                // isShowing check.
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(params.getSaveFilePath());
                // From API 24, a file Uri shared with another app throws, so the APK is passed
                // through the Uri from FileUtils.getUri with a read grant. Older releases use the
                // plain file Uri together with FLAG_ACTIVITY_NEW_TASK.
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri contentUri = FileUtils.getUri(params.getSaveFilePath());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
                // Once the installer is started, a forced update exits the app, while an optional
                // one leaves it running.
                if ("1".equals(vo.getIsCoerce())) {
                    AppCodes.exit();
                } else if (vo.getVersionCodeMin() > ScreenUtils.getVerCode()) { // 版本差距大
                    // 退出系统
                    AppCodes.exit();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                // For a forced update, a failed download also ends the app after the toast.
                // Otherwise the user stays on the current version.
                view.showToast(R.string.version_apk_download_failure);
                if ("1".equals(vo.getIsCoerce())) {
                    AppCodes.exit();
                } else if (vo.getVersionCodeMin() > ScreenUtils.getVerCode()) { // 版本差距大
                    // 退出系统
                    AppCodes.exit();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // A non-positive total would divide by zero, so no progress is drawn then. The
                // product is computed in long before the int cast; for example, current 2,500,000
                // of total 10,000,000 gives 2,500,000 × 100 / 10,000,000 = 25.
                if (progressBar != null && total > 0) {
                    progressBar.setMax(100);
                    progressBar.setProgress((int) (current * 100 / total));
                    Logger.debug("log_download::" + current);
                }
            }
        });

    }

    /**
     * Requests write and read storage together. RxPermissions emits one Boolean for the pair, and
     * that Boolean is true only when both permissions are granted.
     */
    private void requestStoragePermission(VersionVo vo) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void
                    onNext(final Boolean granted) {
                        // The rationale flag picks the follow-up when permission was not granted.
                        // A false flag leads to type 1, which sends the user to the app settings.
                        // A true flag leads to type 0, which asks again. Android also reports
                        // false once the user has chosen not to be asked again.
                        rxPermissions.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean value) {
                                if (granted) {
                                    startDownload(vo);
                                } else {
                                    if (!value) {
                                        showPermissionDialog(vo, 1);
                                    } else {
                                        showPermissionDialog(vo, 0);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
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
     * Type 1 offers the system settings screen. Type 0 offers to request the permission again, and
     * its wording and cancel label depend on whether the update is forced.
     */
    private void showPermissionDialog(final VersionVo vo, int type) {
        ConfirmCancelDialog dialog = new ConfirmCancelDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        if (type == 1) {
            dialog.setConfirmButtonValue("打开权限");
            dialog.bindViewData("提示", "请到权限中允许存储权限，否则将无法使用该APP");
            dialog.setCancelButtonValue("退出应用");
        } else {
            dialog.setConfirmButtonValue("同意");
            if ("1".equals(vo.getIsCoerce())) {
                dialog.bindViewData("提示", "请允许存储权限，否则将无法使用该APP");
                dialog.setCancelButtonValue("退出应用");
            } else {
                if (vo.getVersionCodeMin() > ScreenUtils.getVerCode()) { // 版本差距大
                    dialog.bindViewData("提示", "请允许存储权限，否则将无法使用该APP");
                    dialog.setCancelButtonValue("退出应用");
                } else {
                    dialog.bindViewData("提示", "请允许存储权限，以便更新到最新的版本");
                    dialog.setCancelButtonValue("稍后更新");
                }
            }
        }

        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After the settings screen is opened, download shows the update prompt again so
                // the user can retry once the permission has changed. Type 0 goes straight back to
                // the runtime request.
                if (type == 1) {
                    PermissionUtils.launchAppDetailsSettings();
                    download(vo);
                } else {
                    requestStoragePermission(vo);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining ends the app only for a forced update, for both dialog types.
                if ("1".equals(vo.getIsCoerce()) || vo.getVersionCodeMin() > ScreenUtils.getVerCode()) {
                    AppCodes.exit();
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back key event with repeat count 0 is consumed, so back does not close this
                // dialog. For a forced update it exits the app instead.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    if ("1".equals(vo.getIsCoerce()) || vo.getVersionCodeMin() > ScreenUtils.getVerCode()) {
                        AppCodes.exit();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.show();
    }

    /**
     * 获取全国的城市数据
     */
    public void getCityDatas() {
        // Skips the request when CityListLoader already holds a non-empty list. A null or empty
        // list triggers a fetch.
        if (CityListLoader.getInstance().getCityListData() != null && CityListLoader.getInstance().getCityListData().size() != 0) {
            return;
        }
        NetworkClient.createService(DictApi.class).getCityDict()
                .map(new LogisStatusFunc<List<CityInfoBeanVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<List<CityInfoBeanVo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<CityInfoBeanVo> cityInfoBeanVos) {
                        // The same list feeds both the picker loader and the AppData cache,
                        // keeping the two in step.
                        CityListLoader.getInstance().loadCityData(cityInfoBeanVos);
                        AppData.getInstance().setCityList(cityInfoBeanVos);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * type=car_length 车长
     * type=vehicle_type 车类型
     * type=goods_type 货物名称
     * type=pakage_type 包装方式
     * type=load_type 装卸方式
     */
    public void getDirctByType(final String type) {
        // Fetches one dictionary. The type string selects both the server list and, on success,
        // the AppData setter that stores it; for example, "goods_type" goes to setGoodsNames. A
        // type outside the five listed is fetched but not stored.
        NetworkClient.createService(DictApi.class).dirctByType(type)
                .map(new LogisStatusFunc<List<DirctByTypeVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<List<DirctByTypeVo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<DirctByTypeVo> dirctByTypeVos) {
                        // The checks are independent ifs rather than else-ifs, but at most one can
                        // match because the type strings differ.
                        if ("car_length".equals(type)) {
                            AppData.getInstance().setCarLength(dirctByTypeVos);
                        }
                        if ("vehicle_type".equals(type)) {
                            AppData.getInstance().setCarTypes(dirctByTypeVos);
                        }
                        if ("goods_type".equals(type)) {
                            AppData.getInstance().setGoodsNames(dirctByTypeVos);
                        }
                        if ("pakage_type".equals(type)) {
                            AppData.getInstance().setPackageTypes(dirctByTypeVos);
                        }
                        if ("load_type".equals(type)) {
                            AppData.getInstance().setHandleModles(dirctByTypeVos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));
    }

    /**
     * Uploads the saved push registration id as the JSON body {"registrationId": value}. When no
     * value was saved, the empty default is sent, and the reply is ignored.
     */
    public void upRegisterationId() {
        Map<String, String> datas = new HashMap<>();
        datas.put("registrationId", PreferenceStore.getStringValue("registrationId", ""));
        JSONObject jsonObject = new JSONObject(datas);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        Logger.error("upRegisterationId:", jsonObject.toString());
        NetworkClient.createService(UserApi.class).upRegistrationId(body)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object t) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));


    }

    /**
     * Loads the owner profile and hands it to the view. Failures are turned into toasts by onError
     * below.
     */
    public void getInfo() {
        NetworkClient.createService(OwnerApi.class).getInfo()
                .map(new LogisStatusFunc<OwnerDetailVo>())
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
                        // The view may already be detached when the error arrives, and then
                        // nothing is shown.
                        if (view == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = ((LogisApiException) e);
                            LogisStatusVo vo = ex.getLogisStatusVo();
                            // A DATA_IS_NULL code ends without any toast. Other server errors show
                            // the server message when one is present, falling back to the generic
                            // profile-failure text.
                            if (ex.getCode() != LogisStatusFunc.DATA_IS_NULL) {
                                if (vo != null && vo.getMsg() != null) {
                                    view.showToast(vo.getMsg());
                                } else {
                                    view.showToast(R.string.owner_auth_owner_detail_get_failure);
                                }
                            }
                        } else {
                            view.showToast(R.string.owner_auth_owner_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).setCanceledOnTouchOutside(false));
    }

}
