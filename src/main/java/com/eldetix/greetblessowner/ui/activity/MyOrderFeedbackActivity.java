/*
 * Builds the feedback form for one order. It has a three-column grid of exception types with
 * single selection, a text box capped at MAX_INPUT characters with a live counter, and a
 * four-column photo grid filled from the EasyPhotos album. Submit checks the type and the text. It
 * then either uploads the picked photos and waits for uploadPictureSuccess, or sends the feedback
 * straight away with an empty image list. The photos list is shared with PhotoGridAdapter, which
 * calls back pickPhoto and showPhotoNum. Its first slot is reserved, so every count here subtracts
 * one. Success posts bus events and closes the screen.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.a_2;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.adapter.PhotoGridAdapter;
import com.eldetix.greetblessowner.ui.presenter.OrderFeedbackPresenter;
import com.eldetix.greetblessowner.ui.view.FeedbackView;
import com.eldetix.logisticsbase.adapter.FeedbackTypeAdapter;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.bean.FeedbackTypeBean;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.dialog.bean.UploadImgBean;
import com.eldetix.logisticsbase.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception feedback for one order (extra "orderInfo"): a type, an explanation and up to
 * MAX_PHOTOS photos. The photos are uploaded first; their server paths then go with the feedback.
 */
@Route(path = "/driver/myOrderFeedbackActivity")
public class MyOrderFeedbackActivity extends MBaseActivity<OrderFeedbackPresenter> implements FeedbackView {
    /**
     * Counts picked photos, not list entries; with the add cell, the list can hold MAX_PHOTOS + 1
     * entries.
     */
    private static final int MAX_PHOTOS = 9;
    private static final int MAX_INPUT = 200;
    /**
     * Passed to the album and checked in onActivityResult, so only results from this album request
     * add photos.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final String[] EXCEPTION_TYPES = {"货物破损", "货物丢失", "车辆故障", "交通延误", "其他"};

    @BindView(R.id.view_myOrderFeedback_status)
    View mViewStatus;
    @BindView(R.id.rv_myOrderFeedback_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.tv_myOrderFeedback_photoNum)
    TextView mTvPhotoNum;
    @BindView(R.id.et_myOrderFeedback_input)
    EditText mEtInput;
    @BindView(R.id.tv_myOrderFeedback_numValue)
    TextView mTvNumValue;
    @BindView(R.id.tv_myOrderFeedback_status)
    TextView mTvStatus;
    @BindView(R.id.rv_myOrderFeedback_type)
    RecyclerView mRvType;
    @BindView(R.id.tv_myOrderFeedback_time)
    TextView mTvTime;
    @BindView(R.id.tv_myOrderFeedback_waybillNo)
    TextView mTvWaybillNo;

    private MyOrderBean order;
    /**
     * Entry 0 is the "add photo" cell; OrderFeedbackPresenter.uploadPicture skips it. The others are
     * content Uris of the picked photos.
     */
    private List<String> photos = new ArrayList<>();
    private PhotoGridAdapter photoAdapter;
    private List<FeedbackTypeBean> types = new ArrayList<>();
    private FeedbackTypeAdapter typeAdapter;

    @Override
    public void initPresenter() {
        mPresenter = new OrderFeedbackPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_order_feedback;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The key here is "orderInfo", not "orderBean" as on the cancel screens. initView reads
        // the goods id, status and publish time from it.
        order = (MyOrderBean) getIntent().getSerializableExtra("orderInfo");
        // Added before initView, so the adapter starts with the add cell and showPhotoNum shows
        // 0/9 for a list of size 1.
        photos.add("");
        for (String value : EXCEPTION_TYPES) {
            FeedbackTypeBean type = new FeedbackTypeBean();
            type.setValue(value);
            types.add(type);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatus);
        mTvWaybillNo.setText("运单号：" + order.getGoodsId());
        mTvStatus.setText(statusText(order));
        mTvTime.setText(order.getPublishTime());

        mRvType.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new FeedbackTypeAdapter(R.layout.item_feedback_type, types, new ArrayList<>());
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One type at a time.
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setSelect(i == position);
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
        mRvType.setAdapter(typeAdapter);

        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter shares the photos list by reference and gets pickPhoto and showPhotoNum as
        // its two callbacks.
        photoAdapter = new PhotoGridAdapter(photos, true, this::pickPhoto, this::showPhotoNum);
        mRvPhoto.setAdapter(photoAdapter);
        showPhotoNum();

        // The length filter stops input at 200 characters, so the counter set in afterTextChanged
        // never goes past 200/200.
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT)});
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvNumValue.setText(s.length() + "/" + MAX_INPUT);
            }
        });
        mTvNumValue.setText("0/" + MAX_INPUT);
    }

    /**
     * The same labels as the order detail screen.
     */
    private static String statusText(MyOrderBean order) {
        // Checks the exception flag before the plain states. For example, status "4" with
        // exceptionStatus "1" gives 异常, status "4" with "0" gives 运输中, and status "2" gives an
        // empty label.
        String status = order.getStatus();
        if ("1".equals(order.getExceptionStatus()) && ("3".equals(status) || "4".equals(status))) {
            return "异常";
        }
        if ("3".equals(status)) {
            return "待装货";
        }
        if ("4".equals(status)) {
            return "运输中";
        }
        if ("5".equals(status)) {
            return "已完成";
        }
        return "";
    }

    @OnClick({R.id.iv_myOrderFeedback_exit, R.id.btn_myOrderFeedback_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_myOrderFeedback_exit:
                finish();
                break;
            case R.id.btn_myOrderFeedback_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (selectedType() == null) {
            showToast("请选择异常类型");
            return;
        }
        if (TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
            showToast("请输入异常说明");
            return;
        }
        // More than one entry means at least one real photo, since entry 0 is the add cell.
        if (photos.size() > 1) {
            // The feedback is sent from uploadPictureSuccess, with the uploaded paths.
            mPresenter.uploadPicture(photos);
        } else {
            sendFeedback(new ArrayList<>());
        }
    }

    /**
     * Returns the first selected label, or null if none is selected. The click handler keeps at
     * most one selected.
     */
    private String selectedType() {
        for (FeedbackTypeBean type : types) {
            if (type.isSelect()) {
                return type.getValue();
            }
        }
        return null;
    }

    private void sendFeedback(List<UploadImgBean> images) {
        mPresenter.addExceptionReasonRequest(order.getGoodsId(), selectedType(),
                mEtInput.getText().toString().trim(), images);
    }

    @Override
    public void uploadPictureSuccess(String data) {
        // data is parsed with fastjson as a JSON array of UploadImgBean, and the result becomes
        // the image list sent with the feedback.
        sendFeedback(JSON.parseArray(data, UploadImgBean.class));
    }

    @Override
    public void feedbackExceptionSuccess(String data) {
        showToast("反馈成功");
        // 8227 reloads the in-transit list, 8225 an open order detail.
        EventBus.getDefault().post(new MessageEvent<>(8227, null));
        EventBus.getDefault().post(new MessageEvent<>(8225, null));
        finish();
    }

    private void pickPhoto() {
        // A size of 10 means nine photos are picked alongside the add cell, so the album is not
        // opened again.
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

    private void showPhotoNum() {
        mTvPhotoNum.setText((photos.size() - 1) + "/" + MAX_PHOTOS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Photo> picked = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (picked != null) {
                for (Photo photo : picked) {
                    // Stops once nine photos are held. For example, with seven picked (size 8) and
                    // four returned, two are added and two are dropped.
                    if (photos.size() > MAX_PHOTOS) {
                        break;
                    }
                    photos.add(photo.uri.toString());
                }
                // The grid is redrawn and the counter updated once, after the whole batch is
                // added.
                photoAdapter.notifyDataSetChanged();
                showPhotoNum();
            }
        }
    }
}
