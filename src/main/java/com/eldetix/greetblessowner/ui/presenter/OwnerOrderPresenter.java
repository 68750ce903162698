/*
 * Drives an owner's goods-order screen: raw JSON requests for order details, quotes, sign-in,
 * cancellation and driver lists, plus a contract-signing flow through FadadaPresenter. The
 * constructor reads the stored login JSON, keeps the user name and builds one loading tip dialog
 * that the list and detail requests reuse. The raw requests post a JSON body built from a map and
 * parse the ResponseBody text; code "200" passes the "data" string to the view, and other codes
 * toast "msg". The signing methods chain through callbacks: contract generation falls back to
 * registration, then user info, then person or company verification, or to auto-auth signing.
 * Every Disposable goes into the inherited disposables.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.ui.contract.CancelListView;
import com.eldetix.logisticsbase.constants.GoodsDetailVo;
import com.eldetix.logisticsbase.constants.OfferDriverInfoBean;
import com.eldetix.logisticsbase.network.ApiManager;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.module_fadada.FadadaPresenter;
import com.eldetix.module_fadada.callback.FadadaCallback;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.eldetix.network.api.GoodsService;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OwnerDetailVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OwnerOrderPresenter extends BasePresenter<CancelListView,BaseActivity> {

    /**
     * A single dialog, created in the constructor and reused by every show and dismiss, so its
     * icon and text stay the ones given at creation.
     */
    private QMUITipDialog tipDialog;
    /**
     * Used both to build the tip dialog and to construct the FadadaPresenter.
     */
    private Context hostContext;
    /**
     * Performs all Fadada requests and reports their outcomes through FadadaCallback methods
     * overridden below.
     */
    private FadadaPresenter fadadaApi;
    /**
     * Parsed once from preferences at construction; later read for the company's legal person ID
     * and by isPersonalUser.
     */
    private LoginVo loginVo;
    /**
     * Taken from the login user at construction and sent as the "mobile" field of the verification
     * payload.
     */
    private String userName = "";

    /**
     * Construction expects a login stored under "loginVo", because the user name is read straight
     * from the parsed object's sysUser.
     */
    public OwnerOrderPresenter(Context context) {
        this.hostContext = context;
        fadadaApi = new FadadaPresenter(context);
        String loginVoJson = PreferenceStore.getStringValue("loginVo", "");
        loginVo = JsonUtils.toBean(loginVoJson, LoginVo.class);
        userName = loginVo.getSysUser().getUserName();
        // Built eagerly, so later showTipDialog calls find an existing dialog and reuse it.
        createTipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");
    }

    /**
     * The null guard means only the first call builds a dialog; a later call with a different icon
     * or text changes nothing.
     */
    private void createTipDialog(int iconType, String content) {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(hostContext)
                    .setIconType(iconType)
                    .setTipWord(content)
                    .create();
        }
    }

    /**
     * The icon and text are only used when no dialog exists yet; after construction the
     * constructor's loading dialog is always the one shown.
     */
    private void showTipDialog(int iconType, String content) {
        if (tipDialog != null) {
            tipDialog.show();
        } else {
            createTipDialog(iconType, content);
            tipDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    private void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * 货单详情
     */
    public void getGoodsDetail(String goodsId) {

        // Unlike the raw-JSON methods below, this goes through GoodsService and LogisStatusFunc,
        // so onNext receives a parsed GoodsDetailVo instead of a string.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // The map is serialised by org.json into a body such as {"goodsId":"42"} and sent with the
        // application/json media type.
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        GoodsService goodsService = NetworkClient.createService(GoodsService.class);
        goodsService.goodsDetail(requestBody)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<GoodsDetailVo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked in the shared disposables so the base presenter can release it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GoodsDetailVo goodsDetailVo) {
                        view.getGoodsDetail(goodsDetailVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Returns early when no view is attached, so no toast is attempted for a
                        // detached screen.
                        if (view == null) {
                            return;
                        }
                        // Server-side failures arrive as LogisApiException carrying the status.
                        // Its msg is toasted when present, and otherwise the fixed failure text is
                        // shown. Any other error gets the same fixed text.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo status = ((LogisApiException) e).getLogisStatusVo();
                            if (status != null && status.getMsg() != null) {
                                view.showToast(status.getMsg());
                            } else {
                                view.showToast("详情获取失败");
                            }
                        } else {
                            view.showToast("详情获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, activity).showProgress(true));
    }

    /**
     * 获取发货货物Owner端货单详情
     */
    public void getOrderDetailRequest(String goodsId) {
        // Shows the shared loading dialog; both the success and error consumers dismiss it before
        // anything else.
        showTipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");

        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Disposable disposable = ApiManager.getInstance().getApi("")
                .getGoodsDetail(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody e) throws Exception {
                        dismissTipDialog();
                        // string() reads the whole body and sits outside the try, so a read
                        // failure is thrown from accept, and RxJava routes it to the error
                        // consumer below.
                        String json = e.string();
                        try {
                            JSONObject result = new JSONObject(json);
                            // Success needs "code" equal to the string "200". "data" is forwarded
                            // as raw JSON text for the view to parse. A missing "code" or "data"
                            // throws a JSONException, which is caught below and reported as an
                            // error.
                            if (StringUtils.equals(result.getString("code"), "200")) {
                                String data = result.getString("data");
                                view.getOrderGoodsDetailSuccess(data);
                            } else {
                                // A non-200 reply only toasts the server's msg; the view's error
                                // callback is not called on this branch.
                                ToastUtils.showShort(result.getString("msg"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            view.getOrderGoodsDetailError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissTipDialog();
                        view.getOrderGoodsDetailError();
                    }
                });
        // Kept with the other disposables so the base presenter can release this request.
        disposables.add(disposable);
    }

    /**
     * 获取报价列表（Owner端）
     */
    public void getOrderPriceListRequest(String goodsId, String priceId, int page) {
        showTipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");

        // pageNo is sent as a number and pageSize as the string "20". For example, page 3 gives
        // pageNo 3 with pageSize "20".
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        map.put("pageNo", page);
        map.put("pageSize", "20");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Disposable disposable = ApiManager.getInstance().getApi("")
                .getOrderPriceList(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody e) throws Exception {
                        dismissTipDialog();
                        String json = e.string();
                        try {
                            JSONObject result = new JSONObject(json);
                            if (StringUtils.equals(result.getString("code"), "200")) {
                                String data = result.getString("data");
                                view.getQuotedPriceListSuccess(data);
                            } else {
                                // The view's error callback runs before the toast, so the list can
                                // end its loading state even when the server rejects the request.
                                view.getQuotedPriceListError();
                                ToastUtils.showShort(result.getString("msg"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            view.getQuotedPriceListError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissTipDialog();
                        view.getQuotedPriceListError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 签收
     */
    public void orderSignInformRequest(String goodsId, String priceId) {
        // Sign-in posts goodsId, priceId and the fixed informType "1", and shows no loading dialog
        // around the request.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        map.put("informType", "1");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Disposable disposable = ApiManager.getInstance().getApi("")
                .orderSignInform(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody e) throws Exception {
                        String json = e.string();
                        try {
                            JSONObject result = new JSONObject(json);
                            if (StringUtils.equals(result.getString("code"), "200")) {
                                String data = result.getString("data");
                                // The "data" string is passed on as-is, like the other raw
                                // responses.
                                view.orderSignInformSuccess(data);
                            } else {
                                view.orderSignInformError();
                                ToastUtils.showShort(result.getString("msg"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            view.orderSignInformError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Transport or read failures only notify the view; there is no dialog to
                        // dismiss here.
                        view.orderSignInformError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 法大大注册
     */
    public void fddRegisterRequest(String goodsId, String priceId) {
        HashMap<String, Object> map = new HashMap<>();
        // customerType is "2" for the company branch and "1" for personal users, chosen by
        // isPersonalUser. userType "01" is sent with every Fadada request in this class.
        if (!isPersonalUser()) {  //公司
            map.put("customerType", "2");
        } else {  //个人
            map.put("customerType", "1");
        }
        map.put("userType", "01");
        // A successful registration hands the new customerId to getUserInfoRequest, which
        // continues the chain into identity verification. A registration error ends the chain with
        // no view callback.
        Disposable disposable = fadadaApi.fddRegisterRequest(new FadadaCallback() {
            @Override
            public void registerSuccess(String customerId) {
                getUserInfoRequest(goodsId, priceId, customerId);
            }

            @Override
            public void registerError() {

            }
        }, map);
        disposables.add(disposable);
    }

    /**
     * 外部同步生成合同
     */
    public void generateContractRequest(String goodsId, String priceId, OfferDriverInfoBean offerDriverInfo) {
        // Sends goodsId, priceId and userType to contract generation. The callback then decides
        // whether signing finishes here or continues through other requests.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        map.put("userType", "01");
        Disposable disposable = fadadaApi.generateContractRequest(new FadadaCallback() {
            @Override
            public void generateContractSuccess(String transactionNo) {
                // Personal users get the transaction number straight to the view. Company users go
                // on to company auto-signing, which may itself fall back to auto-auth signing.
                if (isPersonalUser()) {  //非公司
                    view.getOrderSignInformSuccess(goodsId, priceId, offerDriverInfo, transactionNo);
                } else {   //公司
                    extSignCompanyAutoRequest(goodsId, priceId, offerDriverInfo);
                }
            }

            @Override
            public void fddNotRegister() {
                // Both the not-registered and not-authenticated replies restart at registration,
                // which leads into identity verification rather than retrying contract generation.
                fddRegisterRequest(goodsId, priceId);
            }

            @Override
            public void fddNotAuthentication() {
                fddRegisterRequest(goodsId, priceId);
            }

            @Override
            public void fddNotAutoAuth() {
                // A missing auto-authorisation sends the user to auto-auth signing with the same
                // goods, quote and driver data.
                autoAuthSignRequest(goodsId, priceId, offerDriverInfo);
            }

            @Override
            public void generateContractError() {

            }
        }, map);
        disposables.add(disposable);
    }

    /**
     * 免认证签署协议
     */
    public void autoAuthSignRequest(String goodsId, String priceId, OfferDriverInfoBean offerDriverInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        map.put("userType", "01");
        // This step sends the same goodsId, priceId and userType payload as contract generation.
        Disposable disposable = fadadaApi.autoAuthSignRequest(new FadadaCallback() {
            @Override
            public void autoAuthSignSuccess(String transactionNo) {
                // The view receives the goods, quote, driver info and Fadada transaction number so
                // it can go on with sign-in.
                view.autoSignInformSuccess(goodsId, priceId, offerDriverInfo, transactionNo);
            }

            @Override
            public void fddNotRegister() {
                // As in contract generation, both registration-related replies restart at
                // fddRegisterRequest.
                fddRegisterRequest(goodsId, priceId);
            }

            @Override
            public void fddNotAuthentication() {
                fddRegisterRequest(goodsId, priceId);
            }

            @Override
            public void fddNotAutoAuth() {
                // A further "not auto-authorized" reply from this request is handled as an error
                // rather than sending the same request again.
                autoAuthSignError();
            }

            @Override
            public void autoAuthSignError() {

            }
        }, map);
        disposables.add(disposable);
    }

    /**
     * 公司双认证签收接口
     */
    public void extSignCompanyAutoRequest(String goodsId, String priceId, OfferDriverInfoBean offerDriverInfo) {
        // Company signing sends the same three-field payload as the other signing steps.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        map.put("userType", "01");
        Disposable disposable = fadadaApi.extSignCompanyAutoRequest(new FadadaCallback() {
            @Override
            public void extSignCompanyAutoSuccess(String transactionNo) {
                // On success the view gets the same four values as in the personal and auto-auth
                // paths, through a separate company callback.
                view.companyAutoSignSuccess(goodsId, priceId, offerDriverInfo, transactionNo);
            }

            @Override
            public void fddNotRegister() {
                fddRegisterRequest(goodsId, priceId);
            }

            @Override
            public void fddNotAuthentication() {
                fddRegisterRequest(goodsId, priceId);
            }

            @Override
            public void fddNotAutoAuth() {
                // Falls back to auto-auth signing. That step's own fddNotAutoAuth stops with an
                // error, so the two requests cannot keep calling each other.
                autoAuthSignRequest(goodsId, priceId, offerDriverInfo);
            }

            @Override
            public void extSignCompanyAutoError() {

            }
        }, map);
        disposables.add(disposable);
    }

    /**
     * 请求身份认证接口
     */
    public void getUserInfoRequest(String goodsId, String priceId, String customerId) {

        // The JSON returned by getDriverInfoRequest is parsed with fastjson into an OwnerDetailVo,
        // which supplies most of the verification fields.
        Disposable disposable = fadadaApi.getDriverInfoRequest(new FadadaCallback() {
            @Override
            public void getUserInfoSuccess(String json) {
                OwnerDetailVo ownerDetailVo = JSON.parseObject(json, OwnerDetailVo.class);
                HashMap<String, Object> map1 = new HashMap<>();
                // bankCardNo is sent empty. customerName comes from the legal person, and idCard
                // comes from the stored login's company. The two ID photo paths are the detail's
                // picture names joined to a fixed base.
                map1.put("bankCardNo", "");
                map1.put("customerId", customerId);
                map1.put("customerName", ownerDetailVo.getLegalPerson());
                map1.put("idCard", loginVo.getCompany().getLegalPersonId());
                map1.put("identBackPath", "https://assets.example/" + ownerDetailVo.getIdcardObversePic());
                map1.put("identFrontPath", "https://assets.example/" + ownerDetailVo.getIdcardFrontPic());
                map1.put("mobile", userName);
                map1.put("userType", "01");
                map1.put("verifyType", "1");
                // Company users add companyName and creditCode and go to company verification;
                // personal users send the same map without them to person verification.
                if (!isPersonalUser()) {   //公司
                    map1.put("companyName", ownerDetailVo.getCompanyName());
                    map1.put("creditCode", ownerDetailVo.getCreditCode());
                    getCompanyVerifyRequest(goodsId, priceId, customerId, map1);
                } else {  //个人
                    getPersonVerifyRequest(goodsId, priceId, customerId, map1);
                }
            }

            @Override
            public void getUserInfoError() {

            }
        });
        disposables.add(disposable);
    }

    /**
     * Runs person verification with the map from getUserInfoRequest. On success the user is routed
     * to the Fadada page that the server's reply points to.
     */
    public void getPersonVerifyRequest(String goodsId, String priceId, String customerId, HashMap<String, Object> map) {
        Disposable disposable = fadadaApi.getPersonVerifyRequest(new FadadaCallback() {
            @Override
            public void personVerifySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // transactionNo and url are read from the top level of the result, not from a
                    // nested "data" object.
                    String transactionNo = jsonObject.getString("transactionNo");
                    String encodeStr = jsonObject.getString("url");
                    // The url arrives Base64-encoded; Base64.DEFAULT decodes it into the page
                    // address, and new String uses the platform default charset.
                    String url = new String(Base64.decode(encodeStr.getBytes(), Base64.DEFAULT));
                    Postcard postcard = ARouter.getInstance().build("/fddLib/fdd");
                    // Opens the "/fddLib/fdd" route with intentType 0, passing the decoded page
                    // URL, goodsId and transactionNo.
                    postcard.withString("webUrl", url).withInt("intentType", 0).withString("goodsId", goodsId).withString("transactionNo", transactionNo).navigation();
                } catch (Exception e) {
                    // Any JSON or decoding failure is only logged, and no page is opened.
                    e.printStackTrace();
                }

            }

            @Override
            public void PersonVerifyError() {

            }
        }, map);
        disposables.add(disposable);
    }

    /**
     * Runs company verification with the map that getUserInfoRequest built with company fields;
     * its success arrives through personVerifySuccess.
     */
    public void getCompanyVerifyRequest(String goodsId, String priceId, String customerId, HashMap<String, Object> map) {
        Disposable disposable = fadadaApi.getCompanyVerifyRequest(new FadadaCallback() {
            @Override
            public void personVerifySuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Unlike the person path, the company reply nests transactionNo and url under
                    // "data".
                    jsonObject = jsonObject.getJSONObject("data");
                    String transactionNo = jsonObject.getString("transactionNo");
                    String encodeStr = jsonObject.getString("url");
                    String url = new String(Base64.decode(encodeStr.getBytes(), Base64.DEFAULT));
                    Postcard postcard = ARouter.getInstance().build("/fdd/faceVerify");
                    // Opens the "/fdd/faceVerify" route with intentType 5, instead of the person
                    // path's "/fddLib/fdd" with 0.
                    postcard.withString("webUrl", url).withInt("intentType", 5).withString("goodsId", goodsId).withString("transactionNo", transactionNo).navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void PersonVerifyError() {

            }
        }, map);
        disposables.add(disposable);
    }

    /**
     * 签收获取合同
     */
    public void extSignRequest(String goodsId, String priceId) {
        // Only goodsId and userType are sent here; priceId is not part of this request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("userType", "01");
        Disposable disposable = fadadaApi.extSignRequest(new FadadaCallback() {
                                                             @Override
                                                             public void extSignSuccess(String us) {
                                                                 // Appends "&result_type=1" to the returned URL,
                                                                 // which presumes it already has a query part; for
                                                                 // example "…?id=7" becomes "…?id=7&result_type=1".
                                                                 String url = us + "&result_type=1";
                                                                 try {
                                                                     Postcard postcard = ARouter.getInstance().build("/fddLib/fdd");
                                                                     // Uses the same route as person verification but
                                                                     // with intentType 1. Navigation errors are caught
                                                                     // and logged.
                                                                     postcard.withString("webUrl", url).withInt("intentType", 1).withString("goodsId", goodsId);
                                                                     postcard.navigation();
                                                                 } catch (Exception e) {
                                                                     e.printStackTrace();
                                                                 }

                                                             }

                                                             @Override
                                                             public void extSignError() {

                                                             }
                                                         },
                        map);
        disposables.add(disposable);
    }

    /**
     * 货单取消签收
     */
    public void cancelOrderSignInformRequest(String goodsId, String priceId) {
        // Posts the same goodsId, priceId and informType "1" fields as sign-in, but to the cancel
        // endpoint, and shows the loading dialog around it.
        showTipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        map.put("informType", "1");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Disposable disposable = ApiManager.getInstance().getApi("")
                .cancelOrderSignInform(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody e) throws Exception {
                        dismissTipDialog();
                        String json = e.string();
                        try {
                            JSONObject result = new JSONObject(json);
                            if (StringUtils.equals(result.getString("code"), "200")) {
                                String data = result.getString("data");
                                view.cancelOrderSignInformSuccess(data);
                            } else {
                                // As with the quote list, the view's error callback runs before
                                // the server msg is toasted.
                                view.cancelOrderSignInformError();
                                ToastUtils.showShort(result.getString("msg"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            view.cancelOrderSignInformError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissTipDialog();
                        view.cancelOrderSignInformError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     *取消签运列表
     */
    public void getCancelListRequest(int page,String goodsId) {
        showTipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");

        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // priceId is sent as an empty string, with the same paging fields as the quote list.
        map.put("priceId", "");
        map.put("pageNo", page);
        map.put("pageSize", "20");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Disposable disposable = ApiManager.getInstance().getApi("")
                .getOrderCancelList(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody e) throws Exception {
                        dismissTipDialog();
                        String json = e.string();
                        try {
                            JSONObject result = new JSONObject(json);
                            if (StringUtils.equals(result.getString("code"), "200")) {
                                String data = result.getString("data");
                                view.getCancelListSuccess(data);
                            } else {
                                // Here the toast comes before the view's error callback; either
                                // way the view is told the request failed.
                                ToastUtils.showShort(result.getString("msg"));
                                view.getCancelListError();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            view.getCancelListError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissTipDialog();
                        view.getCancelListError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     *货单联系司机列表
     */
    public void getGoodsContactDriverRequest(int page,String goodsId) {
        showTipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");

        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("pageNo", page);
        map.put("pageSize", "20");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // This request passes goodsId directly to getGoodsContactDriver.
        Disposable disposable = ApiManager.getInstance().getApi("")
                .getGoodsContactDriver(goodsId)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody e) throws Exception {
                        dismissTipDialog();
                        String json = e.string();
                        try {
                            JSONObject result = new JSONObject(json);
                            if (StringUtils.equals(result.getString("code"), "200")) {
                                String data = result.getString("data");
                                // The "data" text is handed to the view unparsed, the same way as
                                // in the other list requests.
                                view.getGoodsContactDriverSuccess(data);
                            } else {
                                ToastUtils.showShort(result.getString("msg"));
                                view.getGoodsContactDriverError();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            view.getGoodsContactDriverError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissTipDialog();
                        view.getGoodsContactDriverError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Returns true for every user whose name differs from one fixed literal. Only that single
     * account takes the company branches in registration, contract generation and user-info
     * verification.
     */
    private boolean isPersonalUser() {
        return !StringUtils.equals(loginVo.getSysUser().getUserName(), "13800000000");
    }

}
