/*
 * Shows one order's loading or unloading stop and, depending on the intent, either lets the owner
 * confirm it with photos or shows the photos of an earlier confirmation. initData derives the mode
 * flags from the extras, and initView builds the screen from them. In confirm mode, photos come
 * from the EasyPhotos album through onActivityResult and the button uploads them through
 * GoodsConfirmPresenter. uploadPictureSuccess then sends the load or unload confirmation, and
 * loadGoodsSuccess posts the refresh events and closes. In view mode, initView requests the stored
 * images, and getImageListSuccess replaces the list with their urls.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.a_2;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.adapter.PhotoGridAdapter;
import com.eldetix.greetblessowner.ui.contract.GoodsConfirmView;
import com.eldetix.greetblessowner.ui.presenter.GoodsConfirmPresenter;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.dialog.bean.FeedbackExceptionImgBean;
import com.eldetix.logisticsbase.dialog.bean.UploadImgBean;
import com.eldetix.logisticsbase.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading (extra loadType 0) or unloading (1) of an order: the address and the planned time, and
 * the time it was confirmed ("finishTimeValue"). While that is empty and the caller allows it
 * (intentType 0), the owner adds photos and confirms; otherwise the confirmation's photos show.
 */
@Route(path = "/driver/orderLoadUnloadDetailActivity")
public class OrderLoadUnloadDetailActivity extends MBaseActivity<GoodsConfirmPresenter> implements GoodsConfirmView {
    /**
     * Counts photos only; with the add cell, photos may hold up to MAX_PHOTOS + 1 entries.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * Matched in onActivityResult to recognise the album's result.
     */
    private static final int REQUEST_ALBUM = 1;

    private boolean unload;
    /**
     * True only when the caller allows confirming and no confirmation time was passed; it fixes
     * the mode for the screen's lifetime.
     */
    private boolean confirming;
    private String goodsId;
    /**
     * While confirming, entry 0 is the "add photo" cell (GoodsConfirmPresenter.uploadPicture skips
     * it) and the others are content Uris; otherwise the urls of the confirmation's photos.
     */
    private List<String> photos = new ArrayList<>();
    private PhotoGridAdapter photoAdapter;

    @Override
    public void initPresenter() {
        mPresenter = new GoodsConfirmPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_load_unload_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        unload = getIntent().getIntExtra("loadType", 0) == 1;
        goodsId = getIntent().getStringExtra("goodsId");
        // initView reads unload and confirming and needs the placeholder cell, so all of them have
        // to be set here first.
        confirming = getIntent().getIntExtra("intentType", 0) == 0
                && TextUtils.isEmpty(getIntent().getStringExtra("finishTimeValue"));
        if (confirming) {
            photos.add("");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(findViewById(R.id.view_includeDefaultTitle_statusBar));
        ((TextView) findViewById(R.id.tv_includeDefaultTitle_title)).setText(unload ? "卸货详情" : "装货详情");
        findViewById(R.id.iv_includeDefaultTitle_exit).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_orderLoadUnload_address)).setText(getIntent().getStringExtra("addressValue"));
        ((TextView) findViewById(R.id.tv_orderLoadUnload_time)).setText(
                label(unload ? "预计卸货：" : "预计装货：", getIntent().getStringExtra("timeValue")));
        ((TextView) findViewById(R.id.tv_orderLoadUnload_finishTime)).setText(confirming ? "未确认"
                : label("确认时间：", getIntent().getStringExtra("finishTimeValue")));

        RecyclerView rvPhoto = findViewById(R.id.rv_orderLoadUnload_photo);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is built over photos itself. The list is changed in place and never
        // reassigned, and each change is followed by notifyDataSetChanged.
        photoAdapter = new PhotoGridAdapter(photos, confirming, this::pickPhoto, () -> { });
        rvPhoto.setAdapter(photoAdapter);

        TextView btnConfirm = findViewById(R.id.btn_orderLoadUnload_confirm);
        btnConfirm.setText(unload ? "确认卸货" : "确认装货");
        btnConfirm.setVisibility(confirming ? View.VISIBLE : View.GONE);
        btnConfirm.setOnClickListener(v -> {
            // More than one entry means at least one real photo besides the add cell.
            if (photos.size() > 1) {
                // The confirmation is sent from uploadPictureSuccess, with the uploaded paths.
                mPresenter.uploadPicture(photos);
            } else {
                showToast(unload ? "请上传卸货照片" : "请上传装货照片");
            }
        });
        if (!confirming) {
            // Type "2" asks for the unloading photos and "1" for the loading ones, following
            // unload.
            mPresenter.getImageListRequest(goodsId, unload ? "2" : "1");
        }
    }

    /**
     * Callers without the order's data pass no times; then the line stays empty.
     */
    private static String label(String name, String value) {
        return TextUtils.isEmpty(value) ? "" : name + value;
    }

    @Override
    public void uploadPictureSuccess(String data) {
        // The upload reply is parsed into UploadImgBean entries. The confirmation time is the
        // device's current time when the upload returns.
        List<UploadImgBean> images = JSON.parseArray(data, UploadImgBean.class);
        String priceId = getIntent().getStringExtra("priceId");
        if (unload) {
            mPresenter.unloadGoodsConfirmRequest(goodsId, priceId, TimeUtils.getNowString(), images);
        } else {
            mPresenter.loadGoodsConfirmRequest(goodsId, priceId, TimeUtils.getNowString(), images);
        }
    }

    @Override
    public void loadGoodsSuccess(String data) {
        // Serves both confirmation requests, so unload picks both the message and the event.
        showToast(unload ? "卸货确认成功" : "装货确认成功");
        // 8215 / 8216 reload the in-transit list, 8225 an open order detail.
        EventBus.getDefault().post(new MessageEvent<>(unload ? 8216 : 8215, null));
        EventBus.getDefault().post(new MessageEvent<>(8225, null));
        finish();
    }

    @Override
    public void getImageListSuccess(String data) {
        // Clearing first makes a repeated reply replace the photos instead of appending to them;
        // in view mode there is no add cell to keep.
        photos.clear();
        for (FeedbackExceptionImgBean image : JSON.parseArray(data, FeedbackExceptionImgBean.class)) {
            photos.add(image.getUrl());
        }
        photoAdapter.notifyDataSetChanged();
    }

    private void pickPhoto() {
        // The size includes the add cell, so the limit is hit at ten entries, which is nine
        // photos. With nine photos picked, the size is 10 and the toast shows.
        if (photos.size() > MAX_PHOTOS) {
            showToast("最多上传" + MAX_PHOTOS + "张照片");
            return;
        }
        EasyPhotos.createAlbum(this, false, a_2.getInstance())
                .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Photo> picked = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // Adds only while the size is at most MAX_PHOTOS, so a pick can't go past nine photos.
            // With seven photos (size 8), picking five adds two and stops at size 10. A cancelled
            // pick or a missing extra adds nothing.
            for (int i = 0; picked != null && i < picked.size() && photos.size() <= MAX_PHOTOS; i++) {
                photos.add(picked.get(i).uri.toString());
            }
            photoAdapter.notifyDataSetChanged();
        }
    }
}
