/*
 * Builds WeChat webpage-share messages and sends them through the open SDK API created in the
 * constructor. Both share methods first check through ShareAppChecker that WeChat is installed,
 * which shows a toast if not, and stop there when it is missing. A type of 0 sends to a chat
 * session, and any other value posts to Moments. shareWXOrder describes a route between two
 * province and city pairs. shareWxApp shares an invitation link built from a base path, a user id
 * and an invite code.
 */
package com.eldetix.logisticsbase.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eldetix.logisticsbase.AppResources;
import com.eldetix.logisticsbase.animation.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShareHelper {
    private Context context;
    private IWXAPI wxApi;

    public WeChatShareHelper(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 运单信息分享朋友圈
     *
     * @param type           分享类型
     * @param startProvince  起运地省
     * @param startCity      起运地市
     * @param destProvince   目的地省
     * @param destCity       目的地市
     */
    public void shareWXOrder(int type, String startProvince, String startCity, String destProvince, String destCity) {
        boolean isInstall = ShareAppChecker.isInstallShareApp(context, 1);
        if (isInstall) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "www.baidu.com";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // Example: start A B and destination C D give the title [A B->C D].
            String source = startProvince + ' ' + startCity;
            String dest = destProvince + ' ' + destCity;
            msg.title = "[" + source + "->" + dest + "]";
            msg.description = "寻找 " + source + " 到 " + dest + " 的车辆，请尽快联系我";
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), AppResources.drawable.icon_logo_owner_share);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A fixed transaction tag is used here, while shareWxApp takes the tag from its
            // caller.
            req.transaction = "webpage";
            req.message = msg;

            // Only 0 selects a chat session; every other value, not just 1, goes to Moments.
            if (type == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }

            wxApi.sendReq(req); // 调用api接口，发送数据到微信
        }
    }

    /**
     * 分享app 链接 到微信远
     *
     * @param type
     * @param shareUrlPath
     * @param userId
     * @param inviteCode
     * @param transaction
     */
    public void shareWxApp(int type, String shareUrlPath, String userId, String inviteCode, String transaction) {
        boolean isInstall = ShareAppChecker.isInstallShareApp(context, 1);
        if (isInstall) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            // Example: base path P, user id 7 and code X give P?inviteUserId=7&inviteCode=X. The
            // parts are joined as plain strings, with nothing encoded.
            webpageObject.webpageUrl = shareUrlPath + "?inviteUserId=" + userId + "&inviteCode=" + inviteCode;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = "发货找货就用顺达通！";
            msg.description = "货源丰富，车源多，您的手机配货神器！[邀请码：" + inviteCode + "]";
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), AppResources.drawable.icon_logo_owner_share);
            // The thumbnail is set as raw bytes here, whereas shareWXOrder uses setThumbImage with
            // the bitmap.
            msg.thumbData = ImageUtils.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = transaction;
            req.message = msg;

            if (type == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }

            wxApi.sendReq(req); // 调用api接口，发送数据到微信
        }
    }
}
