/*
 * Full-screen preview of one image passed in as the fileUrl extra, loaded by Glide into a zoomable
 * PhotoView. Exit closes without setting a result. Confirm returns RESULT_OK with the same
 * fileUrl, so the caller learns which picture was accepted.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.GlideApp;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.valsavan.base.BasePresenter;

@Route(path = "/driver/lookForPictureActivity")
public class LookForPictureActivity extends MBaseActivity<BasePresenter> {
    @BindView(R.id.view_lookForPicture_statusBar)
    View mViewStatus;
    @BindView(R.id.iv_lookForPicture_exit)
    ImageView mIVExit;
    @BindView(R.id.pv_lookForPicture_photo)
    PhotoView mPhotoView;
    @BindView(R.id.tv_lookForPicture_confirm)
    TextView mTvConfirm;

    /**
     * Replaced in initData by the extra, which is null when the caller sent none.
     */
    private String fileUrl = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        fileUrl = getIntent().getStringExtra("fileUrl");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loads before the click handlers are set, using the URL read in initData.
        GlideApp.with(this).load(fileUrl).into(mPhotoView);

        // Sizes the placeholder view to the status bar height so the content starts below the bar.
        StatusBarHelper.setStatusBarHeight(mViewStatus);
        mIVExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("fileUrl", fileUrl);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_look_for_picture;
    }

    /**
     * No presenter is created, so mPresenter is never set for this screen.
     */
    @Override
    public void initPresenter() {

    }
}
