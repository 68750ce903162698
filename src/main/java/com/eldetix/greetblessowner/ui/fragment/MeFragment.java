/*
 * Shows the shipper's account screen: avatar, display name, audit status, app version and entries
 * that open other screens by ARouter path. Two presenters are attached in initPresenter with this
 * fragment as their view, so their results come back through the view methods implemented here.
 * Profile data is requested on first load, on pull-to-refresh and on four EventBus message codes;
 * getPersonDetail rebinds the header and writes the merged company data back into the stored
 * "loginVo" JSON. Changing the avatar runs through a permission request, a camera screen, a
 * preview screen and an upload, with isResultHandling spanning several onActivityResult calls.
 * loginVo, read in initView, must be set before the first-load code in initData dereferences it.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.EnvUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.app.AppCodes;
import com.eldetix.greetblessowner.helper.CallUtils;
import com.eldetix.greetblessowner.helper.CityPickerUtil;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.ui.contract.CancelListView;
import com.eldetix.greetblessowner.ui.contract.OwnerView;
import com.eldetix.greetblessowner.ui.presenter.OwnerAccountPresenter;
import com.eldetix.greetblessowner.ui.presenter.OwnerOrderPresenter;
import com.eldetix.logisticsbase.constants.OfferDriverInfoBean;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.dialog.ShareFriendsDialog;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.share.ShareAppChecker;
import com.eldetix.logisticsbase.share.WeChatShareHelper;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.widget.MyClassicHeader;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VersionVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.util.FileUtils;
import com.valsavan.base.util.ScreenUtils;
import com.valsavan.base.widget.ProgressImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc 我的Fragment
 */
public class MeFragment extends MBaseFragment<OwnerAccountPresenter> implements CancelListView, OwnerView {

    /**
     * Set by bindOwnerDetail from the audit status code: "2", "3" and "1" each have their own
     * text, and any other value, null included, shows the unverified text.
     */
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Its layout text is saved into editLabel on first load, so bindOwnerDetail can restore it
     * after an earlier bind replaced it with "查看资料".
     */
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.ivAvatar)
    ProgressImageView ivAvatar;
    @BindView(R.id.tvVersonName)
    TextView tvVersonName;
    @BindView(R.id.cardView_me_wallet)
    CardView mCardWallet;
    @BindView(R.id.tvSendCount)
    TextView tvSendCount;
    @BindView(R.id.refreshLayout_me_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Made visible in initOnFirstLoad only for one fixed user name; for every other account it is
     * GONE.
     */
    @BindView(R.id.linearCompanyAuth)
    RelativeLayout mLayoutCompanyAuth;

    /**
     * Inflated once and kept across view destruction; createView hands back this same instance,
     * and onDestroyView detaches it from its old parent so it can be attached again.
     */
    private View rootView;
    /**
     * Session data parsed from the "loginVo" preference; getPersonDetail changes its company bean
     * and saves the whole object back under the same key.
     */
    private LoginVo loginVo;
    /**
     * Second presenter, used only for the company-auth sign request; its success arrives in
     * autoSignInformSuccess.
     */
    private OwnerOrderPresenter authPresenter;

    /**
     * Gates initOnFirstLoad; it is never set back to true, so the one-time setup runs once per
     * fragment instance.
     */
    private boolean isFirstLoad = true;
    /**
     * Set when an album, camera or face-camera result starts a follow-up screen, and cleared when
     * the crop or face-preview result returns; while set, further results of those three request
     * codes are ignored.
     */
    private boolean isResultHandling = false;
    /**
     * Original tvEdit text, captured before any binding changes it.
     */
    private CharSequence editLabel;

    /**
     * A null bundle leaves the fragment with no arguments at all.
     */
    public static MeFragment newInstance(Bundle bundle) {
        MeFragment fragment = new MeFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Both presenters share the same host activity; mPresenter is the field typed by the base
        // class generic.
        mPresenter = new OwnerAccountPresenter(getContext());
        mPresenter.attachView(this, activity);

        authPresenter = new OwnerOrderPresenter(getContext());
        authPresenter.attachView(this, activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the cached view with its bound
        // state, which is why onDestroyView must remove it from its previous parent.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_me, container, false);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        // Later code calls loginVo.getSysUser() without null checks in several places, so a stored
        // session is expected here.
        loginVo = JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class);
    }

    @Override
    protected void initData() {
        // The one-time setup (sandbox payment env, EventBus registration, first info request,
        // header texts) runs only on the first initData. The refresh header is applied on every call.
        if (isFirstLoad) {
            initOnFirstLoad();
            isFirstLoad = false;
        }
        // Runs on every initData, so each call installs a new header and listener.
        setupRefreshLayout();
    }

    private void initOnFirstLoad() {
        // 支付宝沙箱环境
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
        // Must be read before mPresenter.getInfo() can lead to a bind that changes the label.
        editLabel = tvEdit.getText();
        mPresenter.getInfo();
        tvVersonName.setText(CityPickerUtil.getAppVersionName(getActivity()));
        tvSendCount.setText("发货数 " + 3);
        // Fills the name before any profile arrives: with both arguments empty, the last four
        // characters of the user name are used, e.g. "abcdefgh" shows "用户efgh".
        setDisplayName("", "");
        // 仅指定账号显示企业认证入口
        if (StringUtils.equals(loginVo.getSysUser().getUserName(), "13800000000")) {
            mLayoutCompanyAuth.setVisibility(View.VISIBLE);
        } else {
            mLayoutCompanyAuth.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定个人资料
     *
     */
    private void bindOwnerDetail(OwnerDetailVo vo) {
        //个人
        if (vo != null) {
            // With no picture URL, whatever image the view already shows is kept.
            if (!TextUtils.isEmpty(vo.getUserPic())) {
                ImageLoader.loadCircle(vo.getUserPic(), ivAvatar, R.mipmap.avatar_bg);
            }
            // Reset first so that a status other than "2" does not keep "查看资料" from an earlier
            // bind.
            tvEdit.setText(editLabel);
            // Comparing on the literal keeps a null status safe; null falls through to the
            // unverified text.
            if ("2".equals(vo.getAuditStatus())) {
                tvStatus.setText("已认证");
                tvEdit.setText("查看资料");
            } else if ("3".equals(vo.getAuditStatus())) {
                tvStatus.setText("认证失败");
            } else if ("1".equals(vo.getAuditStatus())) {
                tvStatus.setText("认证中");
            } else {
                tvStatus.setText("未认证");
            }
            // An empty legal person name falls back to the user-name suffix in setDisplayName.
            setDisplayName("", vo.getLegalPerson());
        } else {
            // 默认展示用户头像
            if (null != loginVo && null != loginVo.getSysUser() && !TextUtils.isEmpty(loginVo.getSysUser().getAvatar())) {
                ImageLoader.loadCircle(loginVo.getSysUser().getAvatar(), ivAvatar, R.mipmap.avatar_bg);
            }
            //企业
            if (null != loginVo && null != loginVo.getCompany()) {
                if ("2".equals(loginVo.getCompany().getAuditStatus())) {
                    tvStatus.setText("已认证");
                    tvEdit.setText("查看资料");
                } else if ("3".equals(loginVo.getCompany().getAuditStatus())) {
                    tvStatus.setText("认证失败");
                } else if ("1".equals(loginVo.getCompany().getAuditStatus())) {
                    tvStatus.setText("认证中");
                } else {
                    tvStatus.setText("未认证");
                }
                tvName.setText(loginVo.getCompany().getLegalPerson());
                setDisplayName("", loginVo.getCompany().getLegalPerson());
            }
        }
    }

    // 刷新
    public void refresh() {
        // Called by the pull-to-refresh listener; getPersonDetail stops the refresh indicator when
        // the result comes back.
        mPresenter.getInfo();
    }

    @OnClick({R.id.layout_me_enterWallet, R.id.linearAboutUs, R.id.linearCompanyAuth, R.id.linearFeedBack, R.id.linearPerson, R.id.linearShare, R.id.llAvatar, R.id.rlCustomer, R.id.rlInviteCode, R.id.rlInviteCodeOwner, R.id.rlMyOrder, R.id.rlOut, R.id.rlVerson, R.id.tvEdit, R.id.tvVersonName})
    public void onViewClicked(View view) {
        // ButterKnife routes every id listed in the annotation to this one method; ids not handled
        // fall to the empty default.
        switch (view.getId()) {
            case R.id.layout_me_enterWallet:
                ARouter.getInstance().build("/wallet/MyWalletActivity").navigation();
                break;
            //关于我们
            case R.id.linearAboutUs:
                ARouter.getInstance().build("/driver/aboutUs").navigation();
                break;
            //企业认证
            case R.id.linearCompanyAuth:
                // Sends the sign request with empty arguments; on success autoSignInformSuccess
                // opens the face-verify page.
                authPresenter.autoAuthSignRequest("","",null);
                break;
            //意见反馈
            case R.id.linearFeedBack:
                ARouter.getInstance().build("/owner/FeedBackActivity").navigation();
                break;
            //个人
            case R.id.linearPerson:
                ARouter.getInstance().build("/owner/PersonActivity").navigation();
                break;
            //分享
            case R.id.linearShare:
                showShareDialog();
                break;
            case R.id.llAvatar: {
                // Without company data the person page opens; otherwise the permission request
                // leads to the camera screen, whose result returns here as
                // REQUEST_CODE_FACE_CAMERA.
                if (loginVo.getCompany() == null) {//没有企业信息
                    ARouter.getInstance().build("/owner/PersonActivity").navigation();
                } else {
                    requestCameraPermission();
                }
                break;
            }
            case R.id.rlCustomer:
                CallUtils.byHand(getActivity(), "021-00000000");
                break;
            case R.id.rlInviteCode:
                // 从司机邀请码
                ARouter.getInstance().build("/driver/inviteCode").withInt("inviteType", 0).navigation();
                break;
            case R.id.rlInviteCodeOwner:
                //从货主邀请码
                ARouter.getInstance().build("/driver/inviteCode").withInt("inviteType", 1).navigation();
                break;
            case R.id.rlMyOrder:
                ARouter.getInstance().build("/driver/myOrderActivity").navigation();
                break;
            case R.id.rlOut:
                // The first listener passed to setClickListener is the confirm action and the
                // second only closes the dialog.
                final ConfirmCancelDialog dialog = new ConfirmCancelDialog(getContext());
                dialog.bindViewData("退出登录", "是否退出当前账号？");
                dialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The request carries the token; logout() below runs once it is through.
                        mPresenter.logout();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.rlVerson:
                // The answer arrives in getVersionSuccess, which decides between download and an
                // up-to-date toast.
                mPresenter.getVersion();
                break;
            case R.id.tvEdit:
                ARouter.getInstance().build("/owner/PersonActivity").navigation();
                break;
            case R.id.tvVersonName:
                tvVersonName.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof MessageEvent) {
            int msgCode = ((MessageEvent) event).getMessageType();
            // Four message codes trigger a profile reload; all other messages, and events that are
            // not MessageEvent, are ignored.
            if (msgCode == 8195 || msgCode == 8196) {
                mPresenter.getInfo();
            } else if (msgCode == 8212 || msgCode == 8213) {
                mPresenter.getInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first initData to onDestroy, matching isFirstLoad, so events
        // still arrive while the view is detached.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void logout() {
        // Clearing the token and the main flag, finishing all activities, then starting login with
        // NEW_TASK and CLEAR_TASK leaves no earlier screen to return to.
        PreferenceStore.putStringValue("shared_preference_token", "");
        PreferenceStore.putBooleanValue("isMain", false);
        AppCodes.finishAll();
        ARouter.getInstance().build("/owner/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }

    @Override
    public void getPersonDetail(OwnerDetailVo vo) {
        // Stopped before binding, so the indicator ends even when vo is null.
        mRefreshLayout.finishRefresh();
        bindOwnerDetail(vo);
        if (vo != null) {
            // With no driver data the company bean is replaced by a fresh one before filling.
            // Otherwise the existing company bean, created if missing, is updated in place.
            if (loginVo.getDriver() == null) {//没有司机信息时新建企业信息
                loginVo.setCompany(new LoginVo.CompanyBean());
                // An empty status is stored as 0; otherwise the text is parsed with
                // Integer.valueOf, so "2" becomes 2 and a non-numeric value would throw
                // NumberFormatException.
                if (StringUtils.isEmpty(vo.getAuditStatus())) {
                    loginVo.getCompany().setAuditStatus(0);
                } else {
                    loginVo.getCompany().setAuditStatus(Integer.valueOf(vo.getAuditStatus()));
                }
                loginVo.getCompany().setUserPic(vo.getUserPic());
                loginVo.getCompany().setLegalPerson(vo.getLegalPerson());
                loginVo.getCompany().setCreditCode(vo.getCreditCode());
                loginVo.getCompany().setCompanyName(vo.getCompanyName());
                // Saving the whole session means the next initView reads the updated company data.
                PreferenceStore.putStringValue("loginVo", JsonUtils.toString(loginVo));
            } else {
                if (loginVo.getCompany() == null) {
                    loginVo.setCompany(new LoginVo.CompanyBean());
                }
                if (StringUtils.isEmpty(vo.getAuditStatus())) {
                    loginVo.getCompany().setAuditStatus(0);
                } else {
                    loginVo.getCompany().setAuditStatus(Integer.valueOf(vo.getAuditStatus()));
                }
                loginVo.getCompany().setUserPic(vo.getUserPic());
                loginVo.getCompany().setLegalPerson(vo.getLegalPerson());
                loginVo.getCompany().setCreditCode(vo.getCreditCode());
                loginVo.getCompany().setCompanyName(vo.getCompanyName());
                PreferenceStore.putStringValue("loginVo", JsonUtils.toString(loginVo));
            }
        }
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> vo, int type) {
        // A null or empty list is ignored; only the first entry is used, and only an upload tagged
        // REQUEST_CODE_CROP goes on to set the avatar from its path.
        if (null != vo && vo.size() > 0) {
            UploadVo vos = vo.get(0);
            if (type == AppCodes.REQUEST_CODE_CROP) {
                mPresenter.uploadAvatar(loginVo.getSysUser().getUserId(), vos.getPath());
            }
        }
    }

    @Override
    public void uploadAvatarSuccess(String avatar) {
        ToastUtils.showShort("头像更换成功");
        // Shows the avatar URL returned by the presenter, with a default icon while loading.
        ImageLoader.load(avatar, ivAvatar, R.mipmap.load_defult_icon);
    }

    @Override
    public void uploadAvatarError() {
        ToastUtils.showShort("头像更换失败");
    }

    @Override
    public void getVersionSuccess(VersionVo vo) {
        // Downloads when the server version or its minimum version is above the installed code:
        // installed 10 with server 12 and minimum 8 downloads, while server 10 and minimum 10 show
        // the up-to-date toast.
        if (null != vo && (vo.getVersionCode() > ScreenUtils.getVerCode() || vo.getVersionCodeMin() > ScreenUtils.getVerCode())) {
            mPresenter.download(vo);
        } else {
            ToastUtils.showShort("当前版本已是最新");
        }
    }

    /**
     * Appends the current time in milliseconds, so "webpage" becomes "webpage" followed by those
     * digits; a null argument yields the digits alone.
     */
    private String appendTimestamp(String param) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        if (param == null) {
            param = timestamp;
        } else {
            param += timestamp;
        }
        return param;
    }

    /**
     * A non-empty companyName is shown unchanged; an empty one gives "用户" plus the nickname, or
     * plus the last four characters of the user name when the nickname is empty too.
     */
    private void setDisplayName(String nickName, String companyName) {
        String displayName;
        if (StringUtils.isEmpty(companyName)) {
            if (StringUtils.isEmpty(nickName) && null != loginVo.getSysUser()) {
                nickName = loginVo.getSysUser().getUserName();
                // Names of four characters or fewer are kept whole; with no sysUser the nickname
                // stays empty and only "用户" is shown.
                if (nickName.length() > 4) {
                    nickName = nickName.substring(nickName.length() - 4);
                }
            }
            displayName = "用户" + nickName;
        } else {
            if (StringUtils.isEmpty(companyName) && null != loginVo.getSysUser()) {
                companyName = loginVo.getSysUser().getNickName();
            }
            displayName = companyName;
        }
        tvName.setText(displayName);
    }

    /**
     * Both share handlers act only when ShareAppChecker passes for app type 1, and otherwise leave
     * the dialog open; the chat handler passes scene 0 and the moments handler passes 1.
     */
    private void showShareDialog() {
        ShareFriendsDialog shareDialog = new ShareFriendsDialog(getContext());
        shareDialog.setWeiXinClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否安装了微信
                WeChatShareHelper weChatShareHelper = new WeChatShareHelper(getContext());
                if (ShareAppChecker.isInstallShareApp(getContext(), 1)) {
                    weChatShareHelper.shareWxApp(0, "http://share.example/", loginVo.getSysUser().getUserId(), loginVo.getSysUser().getInviteCode(), appendTimestamp("webpage"));
                    shareDialog.dismiss();
                }
            }
        });
        shareDialog.setWeiXinMonentsClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareAppChecker.isInstallShareApp(getContext(), 1)) {
                    WeChatShareHelper weChatShareHelper = new WeChatShareHelper(getContext());
                    weChatShareHelper.shareWxApp(1, "http://share.example/", loginVo.getSysUser().getUserId(), loginVo.getSysUser().getInviteCode(), appendTimestamp("webpage"));
                    shareDialog.dismiss();
                }
            }
        });
        shareDialog.show();
    }

    private void setupRefreshLayout() {
        // A new header instance is created on each call, since initData may run more than once.
        mRefreshLayout.setRefreshHeader(new MyClassicHeader(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that still has a parent makes ViewGroup.addView throw, so the cached root is
        // detached before createView returns it again.
        if (rootView != null && rootView.getParent() != null) { // AndroidX Fragment 1.3+ has already removed the view
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album path: takes the first photo from the EasyPhotos result extra and opens the crop
        // screen; an empty or missing list starts nothing.
        if (requestCode == AppCodes.REQUEST_CODE_ALBUM && resultCode == Activity.RESULT_OK && !isResultHandling) {
            isResultHandling = true;
            if (data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null && photos.size() > 0) {
                    Photo p = photos.get(0);
                    startCrop(p.uri, AppCodes.REQUEST_CODE_CROP);
                }
            }
        }
        // Camera path: turns the saved file path into a Uri and opens the same crop screen.
        if (requestCode == AppCodes.REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && !isResultHandling) {
            isResultHandling = true;
            if (data != null) {
                // 拍照成功
                String tempPath = data.getStringExtra("savePath");
                Uri uri = FileUtils.getUri(tempPath);
                startCrop(uri, AppCodes.REQUEST_CODE_CROP);
            }
        }
        // The crop result clears the flag and uploads the cropped file; uploadPicSuccess then sets
        // it as the avatar.
        if (requestCode == AppCodes.REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            isResultHandling = false;
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            mPresenter.uploadPic(result.getUri().getPath(), ivAvatar, AppCodes.REQUEST_CODE_CROP);
        }
        // Face-camera path: sends the captured file to the preview screen, whose result returns as
        // REQUEST_CODE_FACE_PREVIEW.
        if (requestCode == AppCodes.REQUEST_CODE_FACE_CAMERA && resultCode == Activity.RESULT_OK && !isResultHandling) {
            isResultHandling = true;
            String fileUrl = data.getStringExtra("facePath");
            ARouter.getInstance().build("/driver/lookForPictureActivity").withString("fileUrl", fileUrl).navigation(getActivity(), AppCodes.REQUEST_CODE_FACE_PREVIEW);
        }
        // The flag is cleared for any result code, so cancelling the preview lets a new capture be
        // handled; on OK the file is uploaded with the crop tag, so it is treated as an avatar.
        if (requestCode == AppCodes.REQUEST_CODE_FACE_PREVIEW) {
            isResultHandling = false;
            if (resultCode == Activity.RESULT_OK) {
                String facePath = data.getStringExtra("fileUrl");
                mPresenter.uploadPic(facePath, ivAvatar, AppCodes.REQUEST_CODE_CROP);
            }
        }
    }

    /**
     * Square 1:1 crop with a rectangle shape, no guidelines and single touch, started on the host
     * activity with cropCode as the request code.
     */
    private void startCrop(Uri uri, int cropCode) {
        CropImage.ActivityBuilder cropImage = CropImage.activity(uri);
        /* 剪裁部分 开始*/
        cropImage.setMultiTouchEnabled(false) //设置是否多点触摸
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAspectRatio(1, 1);// 配置比例
        /*剪裁部分 结束*/
        cropImage.start(activity, cropCode);
    }

    /**
     * RxPermissions emits one boolean for the three permissions together, true only when all are
     * granted; the camera screen opens only in that case, and the rationale result is not used.
     */
    private void requestCameraPermission() {
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Boolean aBoolean) {
                        permissions.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean1) {
                                if (aBoolean) {
                                    ARouter.getInstance().build("/driver/cameraPreviewActivity").navigation(getActivity(), AppCodes.REQUEST_CODE_FACE_CAMERA);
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

    @Override
    public void autoSignInformSuccess(String formSn, String thirdInput, OfferDriverInfoBean offerDriverInfoBean, String webUrl) {
        // Only webUrl is forwarded, with intentType 3 and an empty goodsId; any exception thrown
        // while navigating is printed and otherwise ignored.
        try {
            ARouter.getInstance().build("/fdd/faceVerify")
                    .withString("webUrl", webUrl).withInt("intentType", 3).withString("goodsId", "")
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
