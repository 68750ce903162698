/*
 * Shows the logged-in user's invite code with a QR image, and lets the user copy the code or share
 * the QR card to WeChat. initData loads the stored login record and reads the invite type from the
 * intent. initView then fills in the code and picks the driver or owner titles and QR image from
 * that type. The invite button opens a share dialog whose two options render the share card to a
 * bitmap and send it through the WeChat SDK, either to a chat or to moments.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.dialog.ShareFriendsDialog;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.network.vo.LoginVo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * @ClassName InviteCodeActivity
 * @Description  邀请码界面
 **/
@Route(path = "/driver/inviteCode")
public class InviteCodeActivity extends MBaseActivity<Object> {

    @BindView(R.id.view_inviteCode_statusBar)
    View mViewStatusBar;
    @BindView(R.id.tv_inviteCode_title)
    TextView mTitle;
    @BindView(R.id.tv_inviteCode_inviteTitle)
    TextView mTvInviteTitle;
    @BindView(R.id.iv_inviteCode_QRCode)
    ImageView mIvQRCode;
    @BindView(R.id.iv_inviteCode_showQRCode)
    ImageView mShowQRCode;

    @BindView(R.id.tv_inviteCode_inviteCode)
    TextView mTvInviteCode;
    @BindView(R.id.tv_inviteCode_history)//历史邀请
    TextView mTvInviteHistory;
    @BindView(R.id.layout_inviteCode_shareBody)
    RelativeLayout mLayoutShareBody;
    @BindView(R.id.layout_inviteCode_body)
    LinearLayout mLayoutBody;

    @BindView(R.id.tv_inviteCode_shareInviteCode)
    TextView mTvShareInviteCode;
    /**
     * Parsed in initData from the JSON saved under the "loginVo" preference key. When nothing
     * parses, sysUser stays null and no code is shown.
     */
    private LoginVo loginVo;
    private LoginVo.SysUserBean sysUser;
    /**
     * 0 shows the driver titles and QR image; any other value from the intent's inviteType extra
     * shows the owner ones.
     */
    private int inviteType = 0;//默认是司机端邀请码界面
    /**
     * Set from sysUser in initView and copied by the copy button; it keeps its initial value when
     * no user was loaded.
     */
    private String inviteCode = "";

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {

        return R.layout.activity_invite_code;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        loginVo = JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class);
        if (loginVo != null) {
            sysUser = loginVo.getSysUser();
        }

        // Without the extra, the field keeps its default of 0, the driver page.
        if (getIntent().hasExtra("inviteType")){
            inviteType = getIntent().getIntExtra("inviteType",0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        if (sysUser != null) {
            inviteCode = sysUser.getInviteCode();
            if (!StringUtils.isEmpty(inviteCode)) {//邀请码不为空
                // The code goes to both the on-screen label and the share card, because the card
                // is what gets rendered into the shared image.
                mTvInviteCode.setText(inviteCode);
                mTvShareInviteCode.setText(inviteCode);
            }
        }

        if (inviteType == 0){ //司机端邀请
            mTitle.setText("司机端邀请");
            mTvInviteTitle.setText("司机端邀请码");
            mIvQRCode.setImageResource(R.mipmap.invite_code_driver_app);
            mShowQRCode.setImageResource(R.mipmap.invite_code_driver_app);
        }else {///货主端邀请
            mTitle.setText("货主端邀请");
            mTvInviteTitle.setText("货主端邀请码");
            mIvQRCode.setImageResource(R.mipmap.invite_code_owner_app);
            mShowQRCode.setImageResource(R.mipmap.invite_code_owner_app);

        }
    }


    @OnClick({R.id.iv_inviteCode_exit, R.id.btn_inviteCode_invite, R.id.tv_inviteCode_copy, R.id.tv_inviteCode_history})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_inviteCode_exit:
                finish();
                break;
            case R.id.tv_inviteCode_copy://复制
                // Copies inviteCode to the system clipboard as plain text labelled "text", then
                // confirms with a toast.
                ClipboardManager cut = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("text", inviteCode);
                cut.setPrimaryClip(data);
                ToastUtils.showShort("复制成功");
                break;
            case R.id.btn_inviteCode_invite://邀请
                ShareFriendsDialog dialog = new ShareFriendsDialog(this);
                // Each share option dismisses the dialog before sharing, so the dialog is gone
                // when the WeChat request is sent. 0 maps to chat and 1 to moments in
                // shareToWeixin.
                dialog.setWeiXinClickEvent(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享到微信好友
                        dialog.dismiss();
                        shareToWeixin(0);

                    }
                });
                dialog.setWeiXinMonentsClickEvent(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //分享到微信朋友圈
                        shareToWeixin(1);
                    }
                });
                dialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * 微信分享二维码图片
     * @param shareMode 0:微信好友   1：微信朋友圈
     */
    private void shareToWeixin(int shareMode){
        IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The share card is captured as currently laid out, so it includes the invite code and QR
        // image set in initView.
        Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(mLayoutShareBody);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;

        // The 150 by 150 thumbnail must be made before recycle, because a recycled bitmap can no
        // longer be read.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        //放入缩略图
        wxMediaMessage.thumbData = toPngBytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the tag followed by the current time in milliseconds, so shares
        // made at different moments get different ids.
        req.transaction = makeTransactionId("imgshareappdata");
        req.message = wxMediaMessage;
        // Any shareMode other than 0 posts to moments.
        if (shareMode == 0){//分享到微信好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {//分享到微信朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        mWeixinAPI.sendReq(req);
    }

    private byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        return os.toByteArray();
    }
    private String makeTransactionId(String req){
        // A null tag yields the millisecond count alone.
        if (req == null){
            return String.valueOf(System.currentTimeMillis());
        }

        return req + System.currentTimeMillis();
    }
}
