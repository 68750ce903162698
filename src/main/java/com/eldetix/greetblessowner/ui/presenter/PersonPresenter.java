/*
 * Sends the personal-info screen's server requests: it submits new or edited owner details as
 * JSON, loads the saved details, and compresses then uploads a picture. Every request is built
 * from CompanyService and mapped through LogisStatusFunc. It subscribes on an IO thread and
 * delivers results on the main thread, and its subscription is added to the inherited disposables
 * collection. Results reach the screen through the inherited view field. The error handlers return
 * early when view is null, and they show a server message from a LogisApiException's LogisStatusVo
 * if there is one, otherwise a fixed failure text.
 */
package com.eldetix.greetblessowner.ui.presenter;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.PersonView;
import com.eldetix.network.api.CompanyService;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.AddUserParamVo;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ProgressListener;
import com.valsavan.base.api.callback.ProgressRequestBody;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.util.Logger;
import com.valsavan.base.widget.ProgressImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 个人信息 页面
 */
public class PersonPresenter extends BasePresenter<PersonView, BaseActivity> {

    public PersonPresenter() {}

    /**
     * 这里展示了一个简单的post方式，上传对象为json类型
     */
    public void addUser(final AddUserParamVo paramVo){
        // The eight paramVo fields are copied under fixed JSON key names. updateUser builds the
        // same eight keys, so renaming a key here means changing it there too.
        Map map=new HashMap();
        map.put("legalPerson",paramVo.getLegalPerson());
        map.put("legalPersonId",paramVo.getLegalPersonId());
        map.put("creditCode",paramVo.getCreditCode());
        map.put("businessLicensePic",paramVo.getBusinessLicensePic());
        map.put("idcardFrontPic",paramVo.getIdcardFrontPic());
        map.put("idcardObversePic",paramVo.getIdcardObversePic());
        map.put("userPic",paramVo.getUserPic());
        map.put("companyName",paramVo.getCompanyName());
        JSONObject jsonObject=new JSONObject(map);
        // The whole map goes out as one JSON string body of type application/json, not as form
        // fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The ApiObserver wraps the callback with the activity and is set with
        // setCanceledOnTouchOutside(false). Because of observeOn, every callback below runs on the
        // main thread.
        NetworkClient.createService(CompanyService.class).addUser(requestBody)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept with the presenter's other requests so it can
                        // be disposed together with them.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The view gets back the paramVo that was submitted. The server's reply
                        // object is not used.
                        view.addUserSuccess(paramVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen may already be detached when the request fails, so nothing is
                        // shown then.
                        if(view == null) {
                            return;
                        }

                        // A LogisApiException whose LogisStatusVo has a message shows that
                        // message. Any other failure, or one with no message, shows the fixed
                        // add-failure text.
                        if( e instanceof LogisApiException) {
                            LogisApiException e1 = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = e1.getLogisStatusVo ();
                            if( logisStatusVo != null && logisStatusVo.getMsg () != null ) {
                                view.showToast(logisStatusVo.getMsg ());
                            } else {
                                view.showToast("添加个人信息失败");
                            }
                        } else {
                            view.showToast("添加个人信息失败");
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).setCanceledOnTouchOutside(false));
    }

    /**
     * 这里展示了一个简单的post方式，上传对象为json类型
     */
    public void updateUser(final AddUserParamVo paramVo){
        Map map=new HashMap();
        map.put("legalPerson",paramVo.getLegalPerson());
        map.put("legalPersonId",paramVo.getLegalPersonId());
        map.put("creditCode",paramVo.getCreditCode());
        map.put("businessLicensePic",paramVo.getBusinessLicensePic());
        map.put("idcardFrontPic",paramVo.getIdcardFrontPic());
        map.put("idcardObversePic",paramVo.getIdcardObversePic());
        map.put("userPic",paramVo.getUserPic());
        map.put("companyName",paramVo.getCompanyName());
        JSONObject jsonObject=new JSONObject(map);
        // The map is logged before sending, which shows exactly which keys and values go to
        // updateUser.
        Logger.i("temp", "updateUser:" + map.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // This is the same request shape as addUser, sent to CompanyService.updateUser instead.
        NetworkClient.createService(CompanyService.class).updateUser(requestBody)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Success goes through updateUserSuccess, with the submitted values, as
                        // addUser's goes through addUserSuccess.
                        view.updateUserSuccess(paramVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Returns without a toast when the view is gone.
                        if(view == null) {
                            return;
                        }

                        // The message is chosen as in addUser, but the fallback text names the
                        // edit action.
                        if( e instanceof LogisApiException) {
                            LogisApiException e1 = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = e1.getLogisStatusVo ();
                            if( logisStatusVo != null && logisStatusVo.getMsg () != null ) {
                                view.showToast(logisStatusVo.getMsg ());
                            } else {
                                view.showToast("修改个人信息失败");
                            }
                        } else {
                            view.showToast("修改个人信息失败");
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).setCanceledOnTouchOutside(false));
    }

    /**
     * 获取用户信息
     */
    public void getInfo(){
        // Takes no arguments. The request only asks for the current owner's details, which arrive
        // as an OwnerDetailVo.
        NetworkClient.createService(CompanyService.class).getInfo()
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<OwnerDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OwnerDetailVo vo) {
                        // The detail object is passed to the view unchanged.
                        view.getPersonDetail(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the view has detached, no toast is shown.
                        if(view == null) {
                            return;
                        }

                        // Unlike addUser and updateUser, both fallbacks here use a string resource
                        // id rather than inline text.
                        if( e instanceof LogisApiException) {
                            LogisApiException e1 = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = e1.getLogisStatusVo ();

                            // Code DATA_IS_NULL ends with no toast at all. Any other server error shows
                            // the server message or the string resource.
                            if( e1.getCode() == LogisStatusFunc.DATA_IS_NULL ) {
                                // no toast for this code
                            }
                             else if( logisStatusVo != null && logisStatusVo.getMsg () != null ) {
                                 view.showToast(logisStatusVo.getMsg ());
                             } else {
                                 view.showToast(R.string.owner_auth_owner_detail_get_failure);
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

    /**
     * Compresses the picture at filePath with Tiny, uploads the result, and shows progress on
     * imageView. The index is not used here; it is handed back unchanged to uploadPicSuccess.
     */
    public void uploadPic(String filePath, final ProgressImageView imageView, final int index) {
        // A weak reference lets the image view be collected if the screen goes away while
        // compression or upload runs. Every later use therefore checks get() for null.
        final WeakReference<ProgressImageView> viewRef = new WeakReference<>(imageView);

        // Progress shows before compression starts. It is hidden again on compression failure or
        // in the upload's onCompleted.
        imageView.showProgress(true);

        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

        // Quality is 60 with isKeepSampling off, and size is 4000 * 1000 = 4,000,000, in whatever
        // unit Tiny's options use.
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4000 * 1000;

        // Compression runs asynchronously. The upload is only built inside the callback, once an
        // output path exists.
        Tiny.getInstance().source(filePath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // A failed compression or a null output path stops here: progress is hidden, a
                // toast is shown if the view is attached, and no upload is sent.
                if( !isSuccess || outfile == null ) {
                    if( viewRef.get() != null ) {
                        ((ProgressImageView)viewRef.get()).showProgress(false);
                    }
                    if( view != null ) {
                        view.showToast(R.string.owner_auth_upload_pic_failure);
                    }
                    return;
                }

                // Holds one multipart part, keyed as shown below.
                Map<String, RequestBody> params = new HashMap<>();

                File file = new File(outfile);

                // The file is sent as application/octet-stream inside a ProgressRequestBody, which
                // reports current and total bytes to the listener during writing.
                ProgressRequestBody body = new ProgressRequestBody(
                        RequestBody.create(MediaType.parse("application/octet-stream"), file)
                        , new ProgressListener() {
                    @Override
                    public void onProgress(long current, long total) {
                        // The progress fraction runs from 0 to 1: 512 of 2048 bytes gives 0.25.
                        // With a total of 0, the float division yields NaN or infinity instead of
                        // throwing.
                        float f = (float) current / (float) total;
                        if( viewRef.get() != null ) {
                            ((ProgressImageView)viewRef.get()).setCurrentPercent(f);
                        }

                        Logger.d("progress:::" + current + "/" + total);
                    }
                });

                 // Retrofit's PartMap puts the key inside name="...". For a file a.jpg, the header
                 // then reads name="files";filename="a.jpg", which gives the part both a field
                 // name and a file name.
                 params.put("files\";filename=\"" + file.getName(), body);
                // The body is kept in the inherited apiCalls collection, separate from
                // disposables, which receives the subscription.
                apiCalls.add(body);


                // The server returns a list of UploadVo. showProgress(false) turns off the
                // observer's own progress display, because the image view already shows progress.
                NetworkClient.createService(CompanyService.class).upload(params)
                        .map(new LogisStatusFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<>(new ResultCallback<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(List<UploadVo> list) {
                                // A detached view gets nothing. The uploaded result is simply
                                // dropped.
                                if( view == null ) {
                                    return;
                                }
                                view.uploadPicSuccess(list, index);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Returns before any toast when the screen is gone.
                                if( view == null ) {
                                    return;
                                }

                                // The server message is preferred; otherwise the upload-failure
                                // string resource is shown, the same text used for a compression
                                // failure.
                                if( e instanceof LogisApiException) {
                                    LogisApiException e1 = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = e1.getLogisStatusVo ();
                                    if( logisStatusVo != null && logisStatusVo.getMsg () != null ) {
                                        view.showToast(logisStatusVo.getMsg ());
                                    } else {
                                        view.showToast(R.string.owner_auth_upload_pic_failure);
                                    }
                                } else {
                                    view.showToast(R.string.owner_auth_upload_pic_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // Hides the image view's progress when the upload completes, if
                                // the view still exists.
                                if( viewRef.get() != null ) {
                                    ((ProgressImageView)viewRef.get()).showProgress(false);
                                }
                            }
                        }, activity).setCanceledOnTouchOutside(false).showProgress(false));
            }
        });
    }

}
