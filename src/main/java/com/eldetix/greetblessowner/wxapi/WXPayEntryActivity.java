/*
 * Receives the WeChat SDK's result callback and passes a payment result on to the wallet
 * down-payment page through ARouter, then closes itself.
 */
package com.eldetix.greetblessowner.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：微信支付后由微信打开（包名.wxapi.WXPayEntryActivity），把结果交回首付款支付页，
 * 由它向后台确认订单状态。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity has no layout of its own and finishes right after giving the launching
        // intent to the SDK for parsing.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are routed on; errCode ERR_OK becomes isPaySuccess true, and every
        // other code, a user cancel included, becomes false.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 回到已打开的支付页（onNewIntent），不新建页面
            ARouter.getInstance().build("/wallet/payDownPaymentActivity")
                    .withBoolean("isPaySuccess", resp.errCode == BaseResp.ErrCode.ERR_OK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        }
    }
}
