/*
 * Collects photos for an order exception report, compresses and uploads them, and submits the
 * report itself. uploadPicture resolves each content URI after the first to a MediaStore file
 * path. compressPictures compresses that list with Luban on an io thread and, inside the same
 * worker step, hands the files to uploadFiles. uploadFiles posts them as one multipart request and
 * passes the server's data string to view.uploadPictureSuccess. addExceptionReasonRequest runs
 * separately: it sends goods id, type, explanation and image paths as JSON and reports to
 * view.feedbackExceptionSuccess. Both flows share one loading dialog and treat a reply as
 * successful only when its code field reads "200".
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.view.FeedbackView;
import com.eldetix.logisticsbase.dialog.bean.FeedbackExceptionImgBean;
import com.eldetix.logisticsbase.dialog.bean.UploadImgBean;
import com.eldetix.logisticsbase.network.ApiManager;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import top.zibin.luban.Luban;

import org.json.JSONObject;

public class OrderFeedbackPresenter extends BasePresenter<FeedbackView, BaseActivity> {
    /**
     * Used for the dialog, for content-resolver lookups and as Luban's context.
     */
    private Context context;
    /**
     * One dialog shared by every request of this presenter. Shows and dismisses are not counted,
     * so when two requests overlap, the first to finish closes it for both.
     */
    private QMUITipDialog loadingDialog;

    public OrderFeedbackPresenter(Context mContext) {
        context = mContext;

        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        createDialog(loadingType, text);
    }

    /**
     * Builds only when no dialog exists, so the icon type and text of the first call stick and
     * later arguments are ignored.
     */
    private void createDialog(int loadingType, String text) {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(context).setIconType(loadingType).setTipWord(text).create();
        }
    }

    /**
     * The arguments matter only if the dialog is missing; an existing dialog is shown with the
     * text it was built with.
     */
    private void showLoading(int loadingType, String text) {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            createDialog(loadingType, text);
            loadingDialog.show();
        }
    }

    /**
     * Every completion path of every request calls this, so the dialog closes on success, server
     * error, parse failure or request error alike.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uploading starts at index 1, so entry 0 is never uploaded. With one item or none, no request
     * is made and the loading dialog shown above is dismissed right away.
     */
    public void uploadPicture(List<String> imgUrlList) {
        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        showLoading(loadingType, text);

        if (imgUrlList.size() > 1) {
            // Holds one entry per URI from index 1 on, in order, and an entry is null where the
            // lookup failed. For example, a list of three URIs yields two paths, either of which
            // may be null.
            List<String> path = new ArrayList<>();
            for (int i = 1; i < imgUrlList.size(); i++) {
                Uri uri = Uri.parse(imgUrlList.get(i));
                String string = getRealPathFromUri(context, uri);
                path.add(string);
            }

            // Returns at once while compression and upload continue in the background. The dialog
            // stays up until the upload request completes or the compression step fails.
            compressPictures(path);
        } else {
            dismissLoading();
        }
    }

    private void compressPictures(List<String> path) {
        // Single-element array used as a mutable holder, since the anonymous Function can only
        // capture effectively final locals.
        List<File>[] files = new List[1];
        files[0] = null;
        // An exception from compression reaches the error consumer, which dismisses the dialog.
        io.reactivex.Flowable.just(path).observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        // get() compresses synchronously on the io thread. It loads the captured
                        // path list, which is the same list the Flowable emitted as strings.
                        files[0] = Luban.with(context)
                                .load(path)
                                .get();
                        // The upload is started from inside map, before the result is emitted. Its
                        // outcome is reported by uploadFiles' own subscription, not by the
                        // subscriber below.
                        uploadFiles(files[0]);
                        return files[0];
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    // Nothing to do here, because uploadFiles already reports the outcome and
                    // closes the dialog.
                    @Override
                    public void accept(List<File> result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();

                        Logger.i("temp", "throwable:" + throwable.toString());
                    }
                });
    }

    /**
     * Builds one multipart map from the compressed files and posts it; a null list sends nothing.
     */
    private void uploadFiles(List<File> files) {
        if (files != null) {
            Map<String, RequestBody> map = new HashMap<>();

            for (File file : files) {
                Logger.i("temp", "File:" + file.getPath());
                map.put("files\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }

            //链接服务器
            Disposable uploadFilesRequest = ApiManager.getInstance().getApi("")
                    .uploadPicture(map)
                    .compose(RxSchedulers.Obs_io_main())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody o) throws Exception {
                            // Dismissed before the body is read, so the dialog closes even if
                            // parsing fails below.
                            dismissLoading();
                            String json = o.string();
                            try {
                                JSONObject jsonObject = new JSONObject(json);

                                // Any other code only shows the server's msg as a toast and gives
                                // the view no callback; a JSON error just prints its stack trace.
                                if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                    String resultStr = jsonObject.getString("data");
                                    view.uploadPictureSuccess(resultStr);
                                } else {
                                    ToastUtils.showShort(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();

                            Logger.i("temp", "throwable:" + throwable.toString());
                        }
                    });
            disposables.add(uploadFilesRequest);
        }
    }

    /**
     * Queries the DATA column for the URI and returns the first row's value. Any exception returns
     * null, such as a null cursor, a missing column, or an empty result where getString runs at an
     * invalid position. The cursor is closed either way.
     */
    private String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Each image bean becomes a FeedbackExceptionImgBean carrying the same goodsId and the bean's
     * path as its url. An empty image list sends an empty images array.
     */
    public void addExceptionReasonRequest(String goodsId, String exceptionType, String exceptionExplain, List<UploadImgBean> images) {
        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        showLoading(loadingType, text);

        List<FeedbackExceptionImgBean> feedbackExceptionImgBeanList = new ArrayList<>();
        for (UploadImgBean bean : images) {
            FeedbackExceptionImgBean tempBean = new FeedbackExceptionImgBean();
            tempBean.setGoodsId(goodsId);
            tempBean.setUrl(bean.getPath());
            feedbackExceptionImgBeanList.add(tempBean);
        }

        // Serialising with fastjson and parsing back gives a JSONArray of plain JSON objects built
        // from the beans' getters. The body map therefore holds structured data rather than bean
        // instances.
        String s = com.alibaba.fastjson.JSONObject.toJSONString(feedbackExceptionImgBeanList);
        JSONArray array = JSON.parseArray(s);

        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("exceptionType", exceptionType);
        map.put("exceptionExplain", exceptionExplain);
        map.put("images", array);

        JSONObject jsonObject = new JSONObject(map);
        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable obs_addExceptionReasonRequest = ApiManager.getInstance().getApi("")
                .addExceptionReason(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody o) throws Exception {
                        dismissLoading();
                        String json = o.string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                String resultStr = jsonObject.getString("data");
                                view.feedbackExceptionSuccess(resultStr);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error only closes the dialog; the view gets no callback here.
                        dismissLoading();
                    }
                });
        disposables.add(obs_addExceptionReasonRequest);
    }

}
