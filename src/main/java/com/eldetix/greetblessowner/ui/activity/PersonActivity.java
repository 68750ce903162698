/*
 * Shows and edits an owner's verification record: name, ID number, company name, credit code,
 * front and back ID card photos, a business licence photo and an avatar. initData clears cached
 * card photos and reads the saved login record, and initView sizes the previews and asks the
 * presenter for details, which getPersonDetail uses to fill the form and seed addUserParam. Each
 * photo slot opens a picker, and onActivityResult routes the image by request code to OCR,
 * cropping and upload, with uploadPicSuccess storing the returned path. Submit validates the form,
 * copies the text fields into addUserParam and calls addUser or updateUser; both success callbacks
 * patch the saved login JSON, post an event and close.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.bean.BusinessBean;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.RecognizeService;
import com.blankj.utilcode.util.StringUtils;
import com.cjt2325.cameralibrary.c_2;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.app.AppCodes;
import com.eldetix.greetblessowner.filter.ChineseNameFilter;
import com.eldetix.greetblessowner.filter.NonChineseFilter;
import com.eldetix.greetblessowner.filter.NoSpaceFilter;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.helper.PopupHelper;
import com.eldetix.greetblessowner.ui.contract.PersonView;
import com.eldetix.greetblessowner.ui.presenter.PersonPresenter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.network.paramvo.AddUserParamVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.util.FileUtils;
import com.valsavan.base.util.ScreenUtils;
import com.valsavan.base.util.ToastUtils;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.ProgressImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
@Route(path = "/owner/PersonActivity")
public class PersonActivity extends MBaseActivity<PersonPresenter> implements PersonView {

    /**
     * Views bound by ButterKnife. The ProgressImageView slots show the picked photos, and while
     * one shows progress, onViewClicked ignores clicks on it.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.etIdCode)
    EditText etIdCode;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ivIdCardForground)
    ProgressImageView ivIdCardForground;
    @BindView(R.id.ivIdCardBackground)
    ProgressImageView ivIdCardBackground;
    @BindView(R.id.ivBusinessPhoto)
    ProgressImageView ivBusinessPhoto;
    @BindView(R.id.etBusinessName)
    EditText etBusinessName;
    @BindView(R.id.etBusinessNo)
    EditText etBusinessNo;
    @BindView(R.id.llAvatar)
    LinearLayout llAvatar;
    @BindView(R.id.ivDriverAvatar)
    ProgressImageView ivDriverAvatar;
    /**
     * Login record parsed from the "loginVo" preference in initData. After a successful add or
     * update it is patched and written back; when it is null, that step is skipped.
     */
    private LoginVo loginInfo;
    /**
     * Last record passed to getPersonDetail. Its legal person ID decides whether submit updates or
     * adds.
     */
    private OwnerDetailVo ownerDetail;
    /**
     * Request body built across callbacks: seeded from ownerDetail, then changed by OCR results
     * and upload paths, and finally overwritten by the text fields on submit.
     */
    private AddUserParamVo addUserParam;
    /**
     * Set when a FACE_CAPTURE result starts the picture lookup, so further FACE_CAPTURE results
     * are ignored. It is cleared when LOOK_FOR_PICTURE returns with any result code.
     */
    private boolean isFaceLookupInProgress = false;

    @Override
    public void initPresenter() {
        // Attaches this activity to the presenter, which then calls back through the PersonView
        // methods below (getPersonDetail, uploadPicSuccess, addUserSuccess, updateUserSuccess).
        mPresenter = new PersonPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh request object, so each start begins empty until getPersonDetail seeds it.
        addUserParam = new AddUserParamVo();
        // Deletes the cached files at the fixed save paths used for card captures, so a new
        // capture does not meet a leftover image from an earlier visit.
        FileUtils.delete(FileUtils.getSaveIdCardForgroundFile(App.context));
        FileUtils.delete(FileUtils.getSaveIdCardBackgroundFile(App.context));
        FileUtils.delete(FileUtils.getSaveDriveCardForgroundFile(App.context));
        FileUtils.delete(FileUtils.getSaveDriveCardBackgroundFile(App.context));
        FileUtils.delete(FileUtils.getSaveCertificationCardForgroundFile(App.context));
        //获取登录用户信息
        String loginInfoJson = PreferenceStore.getStringValue("loginVo", "");
        loginInfo = JsonUtils.toBean(loginInfoJson, LoginVo.class);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtil.setStatusBarDarkTheme(this, true);

        setTitle("个人信息");

        // The red asterisk is rendered through HTML in the hint and marks the two text fields that
        // submit requires.
        tvName.setHint(Html.fromHtml("<font color='#FA4336'>*</font>姓名"));
        tvIdCard.setHint(Html.fromHtml("<font color='#FA4336'>*</font>身份证号"));
        // Filters run in array order, and LengthFilter caps the name at 50 characters and the ID
        // number at 18.
        etName.setFilters(new InputFilter[]{new ChineseNameFilter(), new InputFilter.LengthFilter(50)});
        etIdCode.setFilters(new InputFilter[]{new NonChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(18)});

        reSizeContent();

        //身份证宽
        double idcardWidth = (double) ScreenUtils.getWindowWidth(activity) - ScreenUtils.dp2px(30);
        //身份证高
        ViewGroup.LayoutParams rl = ivIdCardForground.getLayoutParams();
        // Card previews are the window width minus 30dp, with height = width × 43 / 69. For
        // example, at 1080 px width and 90 px for 30dp, the width is 990 and the height is (int)
        // 616.96 = 616. The same size is applied to all three previews.
        rl.width = (int) idcardWidth;
        rl.height = (int) (idcardWidth * 43.0 / 69.0);
        ivIdCardForground.setLayoutParams(rl);

        ViewGroup.LayoutParams rl2 = ivIdCardBackground.getLayoutParams();
        rl2.width = (int) idcardWidth;
        rl2.height = (int) (idcardWidth * 43.0 / 69.0);
        ivIdCardBackground.setLayoutParams(rl2);

        ViewGroup.LayoutParams rl3 = ivBusinessPhoto.getLayoutParams();
        rl3.width = (int) idcardWidth;
        rl3.height = (int) (idcardWidth * 43.0 / 69.0);
        ivBusinessPhoto.setLayoutParams(rl3);

        // Requests the owner record; getPersonDetail is the view callback that receives it.
        mPresenter.getInfo();
    }

    @Override
    public void getPersonDetail(OwnerDetailVo result) {
        // Stored even when null. A null record leaves submit on the addUser path and leaves the
        // form with its layout defaults.
        this.ownerDetail = result;

        if (ownerDetail != null) {

            // The form is locked and submit hidden when the audit status is non-empty and not "3".
            // An empty status or "3" keeps it editable; a status of "1", for example, locks it.
            if (!TextUtils.isEmpty(ownerDetail.getAuditStatus()) && !"3".equals(ownerDetail.getAuditStatus())) {
                btnSubmit.setVisibility(View.GONE);
                setInputsEnabled(false);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                setInputsEnabled(true);
            }

            // The legal person's name is shown as a hint, and the darker hint colour makes a
            // present name read like entered text.
            if (!StringUtils.isEmpty(ownerDetail.getLegalPerson())) {
                etName.setHintTextColor(Color.parseColor("#343434"));
            }
            etName.setHint(ownerDetail.getLegalPerson());
            etBusinessNo.setText(ownerDetail.getCreditCode());
            etIdCode.setText(ownerDetail.getLegalPersonId());
            etBusinessName.setText(ownerDetail.getCompanyName());

            // Each photo slot loads the server URL when one exists, with a fallback image for load
            // failures. Otherwise it shows a fixed placeholder resource.
            if (!TextUtils.isEmpty(ownerDetail.getIdcardFrontPic())) {
                ImageLoader.load(ownerDetail.getIdcardFrontPic(), ivIdCardForground, R.mipmap.no_pic_bg);
            } else {
                ImageLoader.load(R.mipmap.id_card_forground, ivIdCardForground);
            }

            if (!TextUtils.isEmpty(ownerDetail.getIdcardObversePic())) {
                ImageLoader.load(ownerDetail.getIdcardObversePic(), ivIdCardBackground, R.mipmap.no_pic_bg);
            } else {
                ImageLoader.load(R.mipmap.id_card_background, ivIdCardBackground);
            }

            if (!TextUtils.isEmpty(ownerDetail.getBusinessLicensePic())) {
                ImageLoader.load(ownerDetail.getBusinessLicensePic(), ivBusinessPhoto, R.mipmap.no_pic_bg);
            } else {
                ImageLoader.load(R.mipmap.id_business_photo, ivBusinessPhoto);
            }

            if (!TextUtils.isEmpty(ownerDetail.getUserPic())) {
                ImageLoader.load(ownerDetail.getUserPic(), ivDriverAvatar, R.mipmap.avatar_bg);
            } else {
                ImageLoader.load(R.mipmap.avatar_bg, ivDriverAvatar);
            }

            // Seeding the request with the existing values lets submit pass its photo checks
            // without re-uploading photos that were already on file.
            addUserParam.setCompanyName(ownerDetail.getCompanyName());
            addUserParam.setCompanyId(ownerDetail.getCompanyId());
            addUserParam.setLegalPersonId(ownerDetail.getLegalPersonId());
            addUserParam.setLegalPerson(ownerDetail.getLegalPerson());
            addUserParam.setCreditCode(ownerDetail.getCreditCode());
            addUserParam.setIdcardFrontPic(ownerDetail.getIdcardFrontPic());
            addUserParam.setIdcardObversePic(ownerDetail.getIdcardObversePic());
            addUserParam.setBusinessLicensePic(ownerDetail.getBusinessLicensePic());
            addUserParam.setUserPic(ownerDetail.getUserPic());
        }
    }

    /**
     * Enables or disables all four text fields and all photo targets together. llAvatar is the
     * view wired to the avatar picker in onViewClicked.
     */
    private void setInputsEnabled(boolean enabled){
        if (enabled == false) {
            etName.setEnabled(false);
            etBusinessNo.setEnabled(false);
            etIdCode.setEnabled(false);
            etBusinessName.setEnabled(false);
            ivBusinessPhoto.setClickable(false);
            ivDriverAvatar.setClickable(false);
            ivIdCardBackground.setClickable(false);
            ivIdCardForground.setClickable(false);
            llAvatar.setClickable(false);
        }else {
            etName.setEnabled(true);
            etBusinessNo.setEnabled(true);
            etIdCode.setEnabled(true);
            etBusinessName.setEnabled(true);
            ivBusinessPhoto.setClickable(true);
            ivDriverAvatar.setClickable(true);
            ivIdCardBackground.setClickable(true);
            ivIdCardForground.setClickable(true);
            llAvatar.setClickable(true);
        }
    }

    @Override
    public void addUserSuccess(AddUserParamVo addUserParam) {
        // Confirms the add, then updates the cached login record so screens that read "loginVo"
        // later see the new legal person, ID and avatar.
        showToast("添加成功");

        //修改本地的登录用户信息
        if (loginInfo != null) {
            // Missing company or user beans are created first so the setters below never run on
            // null.
            if (loginInfo.getCompany() == null) {
                loginInfo.setCompany(new LoginVo.CompanyBean());
            }
            if (loginInfo.getSysUser() == null) {
                loginInfo.setSysUser(new LoginVo.SysUserBean());
            }
            // The company audit status is set to 1, and the patched record is saved back under the
            // same "loginVo" key.
            loginInfo.getCompany().setAuditStatus(1);
            loginInfo.getCompany().setLegalPerson(addUserParam.getLegalPerson());
            loginInfo.getCompany().setLegalPersonId(addUserParam.getLegalPersonId());
            loginInfo.getSysUser().setAvatar(addUserParam.getUserPic());
            PreferenceStore.putStringValue("loginVo", JsonUtils.toString(loginInfo));
        }

        // Posts message type 8195 on the default EventBus, then closes this screen.
        EventBus.getDefault().post(new MessageEvent<>(8195, null));
        finish();
    }

    @Override
    public void updateUserSuccess(AddUserParamVo addUserParam) {
        // Follows addUserSuccess step for step; only the toast text and the posted message type
        // differ.
        showToast("修改成功");

        //修改本地的登录用户信息
        if (loginInfo != null) {
            if (loginInfo.getCompany() == null) {
                loginInfo.setCompany(new LoginVo.CompanyBean());
            }
            if (loginInfo.getSysUser() == null) {
                loginInfo.setSysUser(new LoginVo.SysUserBean());
            }
            loginInfo.getCompany().setAuditStatus(1);
            loginInfo.getCompany().setLegalPerson(addUserParam.getLegalPerson());
            loginInfo.getCompany().setLegalPersonId(addUserParam.getLegalPersonId());
            loginInfo.getSysUser().setAvatar(addUserParam.getUserPic());
            PreferenceStore.putStringValue("loginVo", JsonUtils.toString(loginInfo));
        }
        // Posts message type 8196, where addUserSuccess posts 8195, then closes.
        EventBus.getDefault().post(new MessageEvent<>(8196, null));
        finish();
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> result, int requestCode) {
        // Only the first upload result is used; a null or empty list leaves the slot unchanged.
        // The request code selects the slot. Front ID album picks arrive here as
        // ID_CARD_FRONT_CAMERA because onActivityResult uploads them under that code, and
        // face-lookup images arrive as AVATAR_CROP.
        if (result != null && result.size() > 0) {
            UploadVo uploadVo = result.get(0);
            if (requestCode == AppCodes.ID_CARD_FRONT_CAMERA) {//身份证正面

                addUserParam.setIdcardFrontPic(uploadVo.getPath());
                // The uploaded path is kept in the request and also shown, with the placeholder as
                // fallback if loading fails.
                ImageLoader.load(uploadVo.getPath(), ivIdCardForground, R.mipmap.id_card_forground);

            } else if (requestCode == AppCodes.ID_CARD_BACK_ALBUM || requestCode == AppCodes.ID_CARD_BACK_CAMERA) {//身份证背面

                addUserParam.setIdcardObversePic(uploadVo.getPath());
                ImageLoader.load(uploadVo.getPath(), ivIdCardBackground, R.mipmap.id_card_background);

            } else if (requestCode == AppCodes.BUSINESS_LICENSE_CAMERA || requestCode == AppCodes.BUSINESS_LICENSE_ALBUM) {//营业执照

                addUserParam.setBusinessLicensePic(uploadVo.getPath());
                ImageLoader.load(uploadVo.getPath(), ivBusinessPhoto, R.mipmap.id_card_forground);

            } else if (requestCode == AppCodes.AVATAR_CROP) {//人员照片

                addUserParam.setUserPic(uploadVo.getPath());
                ImageLoader.load(uploadVo.getPath(), ivDriverAvatar, R.mipmap.avatar_bg);

            }
        }
    }

    /**
     * One handler for the back button, submit and the four photo targets.
     */
    @OnClick({R.id.imgbtnBack, R.id.btnSubmit, R.id.ivIdCardForground, R.id.ivIdCardBackground, R.id.ivBusinessPhoto, R.id.llAvatar})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // Checks run in this order: name, ID number, avatar, front card, back card. The
                // first failure shows a toast and stops. The company name, credit code and licence
                // photo are not checked.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etIdCode.getText().toString())) {
                    showToast("请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(addUserParam.getUserPic())) {
                    showToast("请上传头像");
                    return;
                }
                if (TextUtils.isEmpty(addUserParam.getIdcardFrontPic())) {
                    showToast("请上传身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(addUserParam.getIdcardObversePic())) {
                    showToast("请上传身份证反面照");
                    return;
                }

                // Text fields are copied in last, so typed edits override values from OCR or from
                // the loaded record.
                addUserParam.setLegalPersonId(etIdCode.getText().toString());
                addUserParam.setCreditCode(etBusinessNo.getText().toString());
                addUserParam.setLegalPerson(etName.getText().toString());
                addUserParam.setCompanyName(etBusinessName.getText().toString());

                // Updates when the loaded record already has a legal person ID and adds otherwise.
                // For example, a first-time owner with a null record goes to addUser.
                if (ownerDetail != null && !TextUtils.isEmpty(ownerDetail.getLegalPersonId())) {
                    mPresenter.updateUser(addUserParam);
                } else {
                    mPresenter.addUser(addUserParam);
                }
                break;
            case R.id.ivIdCardForground://点击身份证正面
                // Ignored while this slot shows progress. Otherwise the picker opens with the
                // front card's album and camera codes and its fixed save file.
                if (ivIdCardForground.getShowProgress())
                    return;
                //相册拍照选择弹窗
                showPhotoPicker(AppCodes.ID_CARD_FRONT_ALBUM, AppCodes.ID_CARD_FRONT_CAMERA, FileUtils.getSaveIdCardForgroundFile(App.context).getAbsolutePath());
                break;
            case R.id.ivIdCardBackground://点击身份证反面
                if (ivIdCardBackground.getShowProgress())
                    return;
                showPhotoPicker(AppCodes.ID_CARD_BACK_ALBUM, AppCodes.ID_CARD_BACK_CAMERA, FileUtils.getSaveIdCardBackgroundFile(App.context).getAbsolutePath());
                break;
            case R.id.ivBusinessPhoto://点击营业执照
                if (ivBusinessPhoto.getShowProgress())
                    return;
                showPhotoPicker(AppCodes.BUSINESS_LICENSE_ALBUM, AppCodes.BUSINESS_LICENSE_CAMERA, FileUtils.getSaveDriveCardForgroundFile(App.context).getAbsolutePath());
                break;
            case R.id.llAvatar:
                if (ivDriverAvatar.getShowProgress())
                    return;
                showPhotoPicker(AppCodes.AVATAR_ALBUM, AppCodes.AVATAR_CAMERA, FileUtils.getSaveAvatarFile(App.context).getAbsolutePath());
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom menu with two labels, take photo and select photo. Take photo opens the
     * camera with cameraRequestCode and savePath, and the camera's select listener switches to the
     * album. The other label opens the album with albumRequestCode. Both routes return to
     * onActivityResult.
     */
    private void showPhotoPicker(final int albumRequestCode, final int cameraRequestCode, final String savePath) {
        List<String> photoList = new ArrayList<>();
        photoList.add(getResources().getString(R.string.owner_auth_photo_take));
        photoList.add(getResources().getString(R.string.owner_auth_photo_sel));

        // The first child of the content view is used as the popup's anchor views.
        ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View customView = null;
        // ID card codes get a sample-image view and licence codes get another. Avatar codes match
        // neither, so customView stays null.
        if (albumRequestCode == AppCodes.ID_CARD_FRONT_ALBUM || albumRequestCode == AppCodes.ID_CARD_FRONT_CAMERA || albumRequestCode == AppCodes.ID_CARD_BACK_ALBUM || albumRequestCode == AppCodes.ID_CARD_BACK_CAMERA) {
            customView = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_id_card, null);
            ImageView img = (ImageView) customView.findViewById(R.id.image);
            ViewGroup.LayoutParams rl = img.getLayoutParams();
            // Sample height = (window width − 48dp) × 528 / 654. For example, (1080 − 144) × 528 /
            // 654 = 755.67, which becomes 755.
            rl.height = (int) (((double) ScreenUtils.getWindowWidth(activity) - ScreenUtils.dp2px(48)) * 528.0 / 654.0);
            img.setLayoutParams(rl);
        } else if (albumRequestCode == AppCodes.BUSINESS_LICENSE_ALBUM || albumRequestCode == AppCodes.BUSINESS_LICENSE_CAMERA) {
            customView = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_business_card, null);
            ImageView img = (ImageView) customView.findViewById(R.id.image);
            ViewGroup.LayoutParams rl = img.getLayoutParams();
            rl.height = (int) (((double) ScreenUtils.getWindowWidth(activity) - ScreenUtils.dp2px(48)) * 528.0 / 654.0);
            img.setLayoutParams(rl);
        }

        PopupHelper popupHelper = new PopupHelper();
        popupHelper.showBottomPops(activity, photoList, "", rootView, rootView, customView, new PopupHelper.ItemSelectListener() {
            @Override
            public void onItemClick(String result) {
                // The chosen item is matched by comparing its label text with the take-photo
                // string.
                if (getResources().getString(R.string.owner_auth_photo_take).equals(result)) {
                    c_2.createCamera(PersonActivity.this).setOnSelectListener(new com.cjt2325.cameralibrary.a_2.a_3() {
                        @Override
                        public void onSelect() {
                            EasyPhotos.createAlbum(PersonActivity.this, false, com.huantansheng.easyphotos.utils.a_2.getInstance())
                                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                    .setPuzzleMenu(false).setCleanMenu(false).start(albumRequestCode);
                        }
                    }).start(cameraRequestCode, savePath);
                } else {
                    EasyPhotos.createAlbum(PersonActivity.this, false, com.huantansheng.easyphotos.utils.a_2.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false).setCleanMenu(false).start(albumRequestCode);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch requires RESULT_OK, so cancelled pickers do nothing here. Camera results
        // carry the file in "savePath", and album results carry a list under
        // "keyOfEasyPhotosResult" of which only the first photo is used.
        if (requestCode == AppCodes.ID_CARD_FRONT_CAMERA && resultCode == Activity.RESULT_OK) {//单张图片，选择路径
            if (data != null) {
                String imgPath = data.getStringExtra("savePath");
                // compressIdCardFront is asynchronous, so the upload below starts at once with the
                // same imgPath while OCR waits for the compressor.
                compressIdCardFront(imgPath);//先压缩图片
                mPresenter.uploadPic(imgPath, ivIdCardForground, AppCodes.ID_CARD_FRONT_CAMERA);
            }
        } else if (requestCode == AppCodes.ID_CARD_FRONT_ALBUM && resultCode == Activity.RESULT_OK) {//单张图片,相册选择
            if (data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null && photos.size() > 0) {
                    Photo photo = photos.get(0);
                    compressIdCardFront(photo.path);
                    // Uploaded under ID_CARD_FRONT_CAMERA so that uploadPicSuccess routes it to
                    // the front slot.
                    mPresenter.uploadPic(photo.path, ivIdCardForground, AppCodes.ID_CARD_FRONT_CAMERA);
                }
            }
        } else if (requestCode == AppCodes.ID_CARD_BACK_ALBUM && resultCode == Activity.RESULT_OK) {//单张图片,相册选择
            if (data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null && photos.size() > 0) {
                    Photo photo = photos.get(0);
                    // The back side is uploaded without OCR.
                    mPresenter.uploadPic(photo.path, ivIdCardBackground, AppCodes.ID_CARD_BACK_ALBUM);
                }
            }
        } else if (requestCode == AppCodes.ID_CARD_BACK_CAMERA && resultCode == Activity.RESULT_OK) {//单张图片，选择路径
            if (data != null) {
                String imgPath = data.getStringExtra("savePath");
                mPresenter.uploadPic(imgPath, ivIdCardBackground, AppCodes.ID_CARD_BACK_CAMERA);
            }
        } else if (requestCode == AppCodes.BUSINESS_LICENSE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String imgPath = data.getStringExtra("savePath");
                // Licence OCR and the upload both start from the same file at once.
                recognizeBusinessLicense(imgPath);
                mPresenter.uploadPic(imgPath, ivBusinessPhoto, AppCodes.BUSINESS_LICENSE_CAMERA);
            }
        } else if (requestCode == AppCodes.BUSINESS_LICENSE_ALBUM && resultCode == Activity.RESULT_OK) {//单张图片,相册选择
            if (data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null && photos.size() > 0) {
                    Photo photo = photos.get(0);
                    recognizeBusinessLicense(photo.path);
                    mPresenter.uploadPic(photo.path, ivBusinessPhoto, AppCodes.BUSINESS_LICENSE_ALBUM);
                }
            }
        } else if (requestCode == AppCodes.AVATAR_ALBUM && resultCode == Activity.RESULT_OK) {//单张图片,相册选择
            if (data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null && photos.size() > 0) {
                    Photo photo = photos.get(0);
                    // Avatars are not uploaded directly. They go through a square crop, whose
                    // result returns under AVATAR_CROP.
                    startCrop(photo.uri, AppCodes.AVATAR_CROP);
                }
            }
        } else if (requestCode == AppCodes.AVATAR_CAMERA && resultCode == Activity.RESULT_OK) {//单张图片，选择路径
            if (data != null) {
                String imgPath = data.getStringExtra("savePath");
                // The camera path is turned into a Uri because the cropper takes a Uri.
                Uri uri = FileUtils.getUri(imgPath);
                startCrop(uri, AppCodes.AVATAR_CROP);
            }
        } else if (requestCode == AppCodes.AVATAR_CROP && resultCode == Activity.RESULT_OK) {//裁剪结果
            // The cropped file's path is uploaded as the avatar.
            CropImageView.CropResult resultCropImg = CropImage.getActivityResult(data);
            mPresenter.uploadPic(resultCropImg.getUri().getPath(), ivDriverAvatar, AppCodes.AVATAR_CROP);
        }

        // This check stands apart from the chain above. A FACE_CAPTURE result opens the
        // picture-lookup route only when no lookup is already running.
        if (requestCode == AppCodes.FACE_CAPTURE && resultCode == Activity.RESULT_OK && !isFaceLookupInProgress) {
            this.isFaceLookupInProgress = true;//设置标志位
            String filePath = data.getStringExtra("facePath");
            //找照片页面
            ARouter.getInstance().build("/driver/lookForPictureActivity")
                    .withString("fileUrl", filePath)
                    .navigation(this, AppCodes.LOOK_FOR_PICTURE);
        }
        // The flag is cleared for any result code, so a cancelled lookup still allows a new
        // capture.
        if (requestCode == AppCodes.LOOK_FOR_PICTURE) {//找照片页面返回的结果
            this.isFaceLookupInProgress = false;//恢复标志位
            if (resultCode == Activity.RESULT_OK) {
                //上传返回的图片作为头像
                String lookForFace = data.getStringExtra("fileUrl");
                // Uploaded under AVATAR_CROP so that uploadPicSuccess places it in the avatar
                // slot.
                mPresenter.uploadPic(lookForFace, ivDriverAvatar, AppCodes.AVATAR_CROP);
            }
        }
    }

    /**
     * Square crop with single-touch handling and guidelines off. The result comes back to
     * onActivityResult under cropRequestCode.
     */
    private void startCrop(Uri uri, int cropRequestCode) {
        CropImage.ActivityBuilder builder = CropImage.activity(uri);
        builder.setMultiTouchEnabled(false)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAspectRatio(1, 1);//指定裁剪区域宽高比
        builder.start(activity, cropRequestCode);
    }

    private void compressIdCardFront(final String imgPath) {
        // Progress is shown on the front slot first, which blocks further clicks on it.
        ivIdCardForground.showProgress(true);
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Compression settings: quality 60, sampling not kept, and size 4E06F, which is 4,000,000
        // as a float.
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4E06F;

        // Recognition of the front side starts only after the compressor calls back, and it reads
        // imgPath.
        Tiny.getInstance().source(imgPath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                recognizeIdCard(IDCardParams.ID_CARD_SIDE_FRONT, imgPath);
            }
        });
    }

    private void recognizeIdCard(String idCardSide, String filePath) {
        // 身份证识别
        IDCardParams param = new IDCardParams();
        // The file handed to recognition is the path passed in.
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        // On a result, the name and ID number are each written to both the field and the request
        // only when they are non-empty. A blank result keeps the earlier values, and parsing
        // exceptions are printed.
        OCR.getInstance(activity).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult idCardResult) {

                if (idCardResult != null) {

                    try {
                        String name = null;
                        String idNumber = null;

                        if (idCardResult.getName() != null) {
                            name = idCardResult.getName().getWords();
                        }
                        if (idCardResult.getIdNumber() != null) {
                            idNumber = idCardResult.getIdNumber().getWords();
                        }
                        if (!TextUtils.isEmpty(name)) {
                            etName.setText(name);
                            addUserParam.setLegalPerson(name);
                        }
                        if (!TextUtils.isEmpty(idNumber)) {
                            etIdCode.setText(idNumber);
                            addUserParam.setLegalPersonId(idNumber);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(OCRError ocrError) {

            }
        });
    }

    private void recognizeBusinessLicense(String path) {
        // Progress is shown on the licence slot before recognition starts.
        ivBusinessPhoto.showProgress(true);
        RecognizeService.recBusiness(this, path,
                new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        try {
                            Gson gson = new Gson();
                            // The raw result string is parsed with Gson. The credit code and
                            // company name are applied only when the result has a credit code
                            // entry, each going to both its field and the request.
                            BusinessBean business = gson.fromJson(result, BusinessBean.class);
                            if (business != null && business.getWords_result() != null && business.getWords_result().get社会信用代码() != null) {
                                etBusinessNo.setText(business.getWords_result().get社会信用代码().getWords());
                                addUserParam.setCreditCode(business.getWords_result().get社会信用代码().getWords());
                                etBusinessName.setText(business.getWords_result().get单位名称().getWords());
                                addUserParam.setCompanyName(business.getWords_result().get单位名称().getWords());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(OCRError error) {

                    }
                });
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        // Layout inflated for this screen.
        return R.layout.activity_person;
    }

    /**
     * Handles only message type 8192 on the main thread. It closes all activities tracked by
     * AppCodes, sets "isMain" to false, shows the token_invalid toast and opens the login route in
     * a new, cleared task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof MessageEvent) {
            int type = ((MessageEvent) event).getMessageType();
            if (type == 8192) {
                AppCodes.finishAll();
                PreferenceStore.putBooleanValue("isMain", false);
                ToastUtils.showShortlToast(getResources().getString(R.string.token_invalid));
                ARouter.getInstance().build("/owner/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            }
        }
    }
}
