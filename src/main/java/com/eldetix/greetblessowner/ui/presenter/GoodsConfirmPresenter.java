/*
 * Runs the goods confirmation requests for GoodsConfirmView: it uploads picked images, posts load
 * and unload confirmations, and fetches an order's image list. Every public method first shows one
 * shared loading dialog, and each reply or error path dismisses it. An image upload runs
 * uploadPicture, then getRealPathFromUri for each URI, then compressAndUploadImages on an io
 * thread, then uploadImages, whose reply passes the server's data text to the view. Each network
 * call sends a JSON body, is composed with RxSchedulers.Obs_io_main(), treats a code field of
 * "200" as success and otherwise toasts the msg field, and keeps its Disposable in the inherited
 * disposables.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.contract.GoodsConfirmView;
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

import org.json.JSONObject;

import top.zibin.luban.Luban;

public class GoodsConfirmPresenter extends BasePresenter<GoodsConfirmView,BaseActivity> {

    /**
     * Used both to build the loading dialog and to resolve content URIs through its
     * ContentResolver.
     */
    private Context hostContext;
    /**
     * One dialog serves every request of this presenter, so the first reply to arrive dismisses it
     * even while another request is still pending.
     */
    private QMUITipDialog loadingDialog;
    /**
     * hostContext is assigned before the dialog is created because the dialog builder reads it.
     */
    public GoodsConfirmPresenter(Context context){
        this.hostContext=context;
        createLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
    }

    /**
     * Builds the dialog only when none exists, so a later call with another type or text leaves an
     * existing dialog unchanged.
     */
    private void createLoadingDialog(int type,String text){
        if (loadingDialog==null){
            loadingDialog=new QMUITipDialog.Builder(hostContext)
                    .setIconType(type)
                    .setTipWord(text)
                    .create();
        }
    }

    /**
     * type and text only matter when the dialog has to be created here; an existing dialog is
     * shown as it was first built.
     */
    private void showLoadingDialog(int type,String text){
        if (loadingDialog!=null){
            loadingDialog.show();
        }else {
            createLoadingDialog(type,text);
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists; every reply and error path calls it.
     */
    private void dismissLoadingDialog(){
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * With zero or one entry, no upload starts and the dialog shown above is dismissed.
     * A null list throws at size().
     */
    public void uploadPicture(List<String> paths) {
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        // For example, four entries give three resolved paths, taken from indexes 1 to 3.
        if (paths.size() > 1) {
            // the first entry is skipped; the rest are resolved to file paths
            List<String> tempList = new ArrayList<>();
            for (int i = 1; i < paths.size(); i++) {
                Uri uri = Uri.parse(paths.get(i));
                // A URI that cannot be resolved adds null instead of being dropped, so the list
                // still holds one slot for each entry after the first.
                String realPath=getRealPathFromUri(hostContext,uri);
                tempList.add(realPath);
            }
            compressAndUploadImages(tempList);
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * The upload starts inside the map step on the io thread, so the request is issued before the
     * file list reaches the main thread; the success consumer is empty because the upload's own
     * callbacks dismiss the dialog and notify the view.
     */
    private void compressAndUploadImages(List<String> paths) {
        io.reactivex.Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        // Luban's get() compresses synchronously, which is why it runs after
                        // observeOn(Schedulers.io()) and not on the calling thread.
                        List<File> files = Luban.with(hostContext).load(list).get();
                        uploadImages(files);
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when compression fails or when starting the upload throws; it
                        // closes the dialog and logs the error but shows no toast.
                        dismissLoadingDialog();
                        Logger.i("temp","throwable:"+throwable.toString());
                    }
                });
    }

    /**
     * A null list sends nothing and leaves the dialog open; an empty list still sends a request
     * with no parts.
     */
    private void uploadImages(List<File> files) {
        if (files != null) {
            Map<String,RequestBody> fileMap = new HashMap<>();
            for (File file : files) {
                Logger.i("temp","File:"+file.getPath());
                // Each key joins the part name files with the file's name in quoted header form;
                // two files with the same name produce one key, so the later file replaces the
                // earlier one.
                fileMap.put("files\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }

            Disposable disposable=ApiManager.getInstance().getApi("").uploadPicture(fileMap)
                    .compose(RxSchedulers.Obs_io_main())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            // Dismissed before parsing, so the dialog closes whether or not the
                            // body can be read.
                            dismissLoadingDialog();
                            // string() sits outside the try; if it throws, RxJava passes the
                            // exception to the error consumer below, which dismisses the dialog
                            // and shows the failure toast.
                            String resultStr=responseBody.string();
                            JSONObject jsonObject=null;
                            try {
                                jsonObject=new JSONObject(resultStr);
                                // getString throws when code is missing, which ends in the catch;
                                // a numeric 200 also matches because getString returns the
                                // number's text.
                                String code=jsonObject.getString("code");
                                if (StringUtils.equals(code,"200")){
                                    String data=jsonObject.getString("data");
                                    view.uploadPictureSuccess(data);
                                }else {
                                    String msg=jsonObject.getString("msg");
                                    ToastUtils.showShort(msg);
                                }
                            } catch (Exception e) {
                                // Parse failures are only printed, so the view gets no callback
                                // and no toast is shown.
                                e.printStackTrace();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoadingDialog();
                            // A failed upload closes the dialog, logs the error and shows a short message.
                            Logger.i("temp","throwable:"+throwable.toString());
                            ToastUtils.showShort("上传失败");
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Returns the MediaStore DATA column of the URI's first row, or null when the query returns no
     * cursor or no row, because each of those throws inside the try.
     */
    private String getRealPathFromUri(Context context, Uri uri) {

        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Turns each UploadImgBean into a FeedbackExceptionImgBean with this goodsId and the bean's
     * path as url, then posts them with goodsId, priceId, shipmentDate and informType "2". A null
     * list throws in the loop after the dialog is already showing.
     */
    public void loadGoodsConfirmRequest(String goodsId, String priceId, String shipmentDate
    , List<UploadImgBean> list){
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        List<FeedbackExceptionImgBean> imgList=new ArrayList<>();
        for (UploadImgBean uploadImgBean:list){
            FeedbackExceptionImgBean feedbackExceptionImgBean=new FeedbackExceptionImgBean();
            feedbackExceptionImgBean.setGoodsId(goodsId);
            feedbackExceptionImgBean.setUrl(uploadImgBean.getPath());
            imgList.add(feedbackExceptionImgBean);
        }
        // The round trip through fastjson turns each bean into a JSON object of its properties, so
        // the images entry holds JSON data rather than bean instances.
        com.alibaba.fastjson.JSONArray jsonArray= JSON.parseArray(com.alibaba.fastjson.JSONObject.toJSONString(imgList));

        Map<String,Object> map=new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("priceId",priceId);
        map.put("shipmentDate",shipmentDate);
        map.put("informType","2");
        map.put("images",jsonArray);
        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").confirmShipmentOrder(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoadingDialog();
                        String resultStr=responseBody.string();
                        JSONObject jsonObject=null;
                        try {
                            jsonObject=new JSONObject(resultStr);
                            String code=jsonObject.getString("code");
                            // A non-200 code only toasts msg; the view gets no error callback on
                            // this path.
                            if (StringUtils.equals(code,"200")){
                                String data=jsonObject.getString("data");
                                view.loadGoodsSuccess(data);
                            }else {
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error only closes the dialog, with no log or toast.
                        dismissLoadingDialog();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Builds the same body as loadGoodsConfirmRequest, informType "2" included, but posts it to
     * confirmUnloadOrder; success goes to the same view.loadGoodsSuccess callback, so the view
     * cannot tell which of the two requests finished.
     */
    public void unloadGoodsConfirmRequest(String goodsId,String priceId,String shipmentDate
            , List<UploadImgBean> list){
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        List<FeedbackExceptionImgBean> imgList=new ArrayList<>();
        for (UploadImgBean uploadImgBean:list){
            FeedbackExceptionImgBean feedbackExceptionImgBean=new FeedbackExceptionImgBean();
            feedbackExceptionImgBean.setGoodsId(goodsId);
            feedbackExceptionImgBean.setUrl(uploadImgBean.getPath());
            imgList.add(feedbackExceptionImgBean);
        }
        com.alibaba.fastjson.JSONArray jsonArray= JSON.parseArray(com.alibaba.fastjson.JSONObject.toJSONString(imgList));

        Map<String,Object> map=new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("priceId",priceId);
        map.put("shipmentDate",shipmentDate);
        map.put("informType","2");
        map.put("images",jsonArray);
        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").confirmUnloadOrder(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoadingDialog();
                        String resultStr=responseBody.string();
                        JSONObject jsonObject=null;
                        try {
                            jsonObject=new JSONObject(resultStr);
                            String code=jsonObject.getString("code");
                            if (StringUtils.equals(code,"200")){
                                String data=jsonObject.getString("data");
                                view.loadGoodsSuccess(data);
                            }else {
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends goodsId and imageType; only the code, data and msg fields of the reply are read, and a
     * failure never reaches the view.
     */
    public void getImageListRequest(String goodsId,String imageType){
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        Map<String,Object> map=new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("imageType",imageType);
        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").getOrderDetailImageList(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoadingDialog();
                        String resultStr=responseBody.string();
                        JSONObject jsonObject=null;
                        try {
                            jsonObject=new JSONObject(resultStr);
                            String code=jsonObject.getString("code");
                            if (StringUtils.equals(code,"200")){
                                String data=jsonObject.getString("data");
                                view.getImageListSuccess(data);
                            }else {
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                    }
                });
        disposables.add(disposable);
    }
}
