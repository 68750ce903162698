/*
 * Shows a form with a business number field and a license photo box, sized to the screen, that
 * opens a bottom menu for taking or choosing a photo when tapped. The menu starts either a camera
 * screen or an EasyPhotos album, each under its own request code. Every result returns to
 * onActivityResult. Card codes there only read the saved path or the first picked photo. The
 * general album and camera codes pass the image on to a square crop, whose result comes back to
 * the same method under the crop code.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.c_2;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.a_2;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.app.AppCodes;
import com.eldetix.greetblessowner.helper.PopupHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.util.FileUtils;
import com.valsavan.base.util.ScreenUtils;
import com.valsavan.base.app.App;
import com.valsavan.base.widget.ProgressImageView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/owner/BusinessLicenseActivity")
public class BusinessLicenseActivity extends MBaseActivity {

    @BindView(R.id.etBusinessNo)
    EditText etBusinessNo;
    @BindView(R.id.ivBusinessPhoto)
    ProgressImageView ivBusinessPhoto;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_business_license;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("营业执照信息");
        // The photo box spans the window less 30dp, at a 69:43 ratio. For a 1080px window at
        // density 3, the width is 1080 - 90 = 990 and the height is (int)(990 * 43 / 69) = 616.
        double width = (double) ScreenUtils.getWindowWidth(activity) - ScreenUtils.dp2px(30);
        ViewGroup.LayoutParams lp = ivBusinessPhoto.getLayoutParams();
        lp.width = (int) width;
        lp.height = (int) (width * 43 / 69);
        ivBusinessPhoto.setLayoutParams(lp);
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.imgbtnBack, R.id.ivBusinessPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.ivBusinessPhoto:
                // Both card request codes are sent, together with the file path where the camera
                // screen should save its shot.
                showPhotoSourceDialog(AppCodes.REQUEST_CODE_CARD_ALBUM, AppCodes.REQUEST_CODE_CARD_CAMERA, FileUtils.getSaveDriveCardForgroundFile(App.context).getAbsolutePath());
                break;
        }
    }

    private void showPhotoSourceDialog(final int albumRequestCode, final int cameraRequestCode, final String savePath) {
        // Holds the two menu labels, take-photo first and album second; the click handler matches
        // on these same strings.
        final List<String> permissionsList = new ArrayList<>();
        permissionsList.add(getResources().getString(R.string.owner_auth_photo_take));
        permissionsList.add(getResources().getString(R.string.owner_auth_photo_sel));
        // The first child of the content frame is the root of this activity's layout, and it is
        // passed as both of the popup's parent views.
        ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View previewView = null;
        // The preview panel is built only for the card codes. The single caller here passes the
        // card album code, so it is always built from this screen.
        if (albumRequestCode == AppCodes.REQUEST_CODE_CARD_ALBUM || albumRequestCode == AppCodes.REQUEST_CODE_CARD_CAMERA) {
            previewView = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_business_card, null);
            ImageView image = previewView.findViewById(R.id.image);
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // The preview image is the window less 48dp wide, scaled by 528/654. For 1080px at
            // density 3, that gives (1080 - 144) * 528 / 654 = 755px high.
            layoutParams.height = (int) (((double) ScreenUtils.getWindowWidth(activity) - ScreenUtils.dp2px(48)) * 528 / 654);
            image.setLayoutParams(layoutParams);
        }
        new PopupHelper().showBottomPops(activity, permissionsList, "", rootView, rootView, previewView, new PopupHelper.ItemSelectListener() {
            @Override
            public void onItemClick(String dialog) {
                // Only an exact match with the take-photo label opens the camera; any other label
                // falls through to the album.
                if (getResources().getString(R.string.owner_auth_photo_take).equals(dialog)) {
                    // The camera starts with cameraRequestCode and savePath, and its result
                    // carries the path in the "savePath" extra. Its select callback opens the same
                    // album that the other menu item opens.
                    c_2.createCamera(BusinessLicenseActivity.this).setOnSelectListener(new com.cjt2325.cameralibrary.a_2.a_3() {
                        @Override
                        public void onSelect() {
                            EasyPhotos.createAlbum(BusinessLicenseActivity.this, false, a_2.getInstance())
                                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .start(albumRequestCode);
                        }
                    }).start(cameraRequestCode, savePath);
                } else {
                    // Single-picture album with the puzzle and clean menus hidden; the pick
                    // returns under albumRequestCode.
                    EasyPhotos.createAlbum(BusinessLicenseActivity.this, false, a_2.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(albumRequestCode);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK with a matching code, so cancelled or unknown results
        // are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppCodes.REQUEST_CODE_CARD_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                String savePath = data.getStringExtra("savePath");
            }
        } else if (requestCode == AppCodes.REQUEST_CODE_CARD_ALBUM && resultCode == RESULT_OK) {
            if (data != null) {
                // EasyPhotos returns a list under "keyOfEasyPhotosResult"; only its first entry is
                // used, and a null or empty list is skipped.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                }
            }
        } else if (requestCode == AppCodes.REQUEST_CODE_ALBUM && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    // The picked photo's Uri goes to the cropper, whose result returns here under
                    // REQUEST_CODE_CROP.
                    cropImage(photo.uri, AppCodes.REQUEST_CODE_CROP);
                }
            }
        } else if (requestCode == AppCodes.REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                String savePath = data.getStringExtra("savePath");
                // The camera returns a file path, not a Uri, so it is converted before cropping.
                cropImage(FileUtils.getUri(savePath), AppCodes.REQUEST_CODE_CROP);
            }
        } else if (requestCode == AppCodes.REQUEST_CODE_CROP && resultCode == RESULT_OK) {
            CropImage.getActivityResult(data);
        }
    }

    /**
     * Opens the cropper on uri with a fixed 1:1 rectangle, guidelines off and multi-touch off. The
     * cropped result comes back to onActivityResult under requestCode.
     */
    private void cropImage(Uri uri, int requestCode) {
        CropImage.ActivityBuilder cropImageOptions = CropImage.activity(uri);
        cropImageOptions
                .setMultiTouchEnabled(false)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAspectRatio(1, 1);
        cropImageOptions.start(activity, requestCode);
    }
}
