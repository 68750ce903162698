/*
 * Runs a face-detecting camera preview under a circular progress ring. Half a second after setup,
 * detection starts and the ring begins to pulse. The frame listener counts face frames and resets
 * the count on each failure. On the second face frame it saves the face bitmap and returns its
 * path in the "facePath" extra with RESULT_OK, then finishes. onPause stops the preview, onResume
 * restarts it once it is initialised, and onDestroy clears the handler.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bifan.detectlib.FaceDetectTextureView;
import com.bifan.detectlib.FaceDetectView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.widget.TCircleProgressView;
import com.valsavan.base.util.FileUtils;
import com.valsavan.base.systembar.StatusBarUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@Route(path = "/driver/cameraPreviewActivity")
public class CameraPreviewActivity extends MBaseActivity<Object> {
    @BindView(R.id.faceCamera_cameraPreview_camera)
    FaceDetectView mFaceDetectView;
    @BindView(R.id.imgbtnBack)
    ImageView mIvBack;
    @BindView(R.id.tcpv_cameraPreview_board)
    TCircleProgressView mCameraBoard;

    /**
     * Face frames seen since the last failed frame; onFaceFail resets it to 0.
     */
    private int frameCount = 0;
    /**
     * Latches after the first success, so later frames that arrive before finish completes do not
     * save or return a second time.
     */
    private boolean faceRecognized = false;
    /**
     * Direction of the next pulse: true means the last animation ran up to 1000, so the next one
     * runs back down.
     */
    private boolean progressForward = false;
    /**
     * Pulses the ring. Each message 1 animates 0 to 1000 or back, alternating, then posts itself
     * again after 2000ms to match the 2000ms animation. Only onDestroy stops it.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                if (progressForward){
                    progressForward = false;
                    mCameraBoard.setProgressByAnimation(1000,0);
                } else {
                    progressForward = true;
                    mCameraBoard.setProgressByAnimation(0,1000);
                }
                progressHandler.sendEmptyMessageDelayed(1,2000);
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("人脸识别");
        StatusBarUtil.setStatusBarDarkTheme(activity,true);
        //初始化圆形进度条
        mCameraBoard.setTotalProgress(1000);
        mCameraBoard.setAnimationDuration(2000);
        mCameraBoard.setHintTextSize(15);

        // The detector calls these methods for each preview frame, for each frame that contains
        // faces, and for each frame where detection fails.
        mFaceDetectView.setFramePreViewListener(new FaceDetectTextureView.b() {
            @Override
            public boolean onFrame(Bitmap frame) {
                return false;
            }

            @Override
            public boolean onFaceFrame(Bitmap facePicture, FaceDetector.Face[] faces) {
                frameCount += 1;
                mCameraBoard.setText("识别中...");
                // A result needs two face frames with no failure between them. With face, face the
                // count goes 1, 2 and succeeds. With face, fail, face it goes 1, 0, 1 and keeps
                // waiting.
                if (frameCount == 2 && !faceRecognized){
                    mCameraBoard.setText("识别成功");
                    faceRecognized = true;
                    String path = saveBitmap(facePicture);
                    if (!StringUtils.isEmpty(path)){
                        Intent data = new Intent();
                        data.putExtra("facePath",path);
                        setResult(Activity.RESULT_OK,data);
                        // The preview is stopped before finishing so the camera does not keep
                        // feeding frames into a closing screen.
                        endDetect();
                        finish();
                    }
                }
                return false;
            }

            @Override
            public void onFaceFail() {
                frameCount = 0;
                mCameraBoard.setText("没有检测到人脸");
            }
        });

        // Detection begins 500ms after initView. The first pulse follows 2000ms later, at about
        // 2500ms, and then the pulses repeat.
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDetect();
                progressHandler.sendEmptyMessageDelayed(1,2000);
                mCameraBoard.setIsShowHint(true);
            }
        },500);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to "avatar_" plus the current millis under the SD
     * path, then recycles it. Callers must not use the bitmap afterwards. It returns null when the
     * file cannot be written.
     */
    private String saveBitmap(Bitmap bitmap){
        String filePath = null;
        try {
            filePath = FileUtils.getSDPath()+ "/" +
                    "avatar_"+ TimeUtils.getNowMills();
            // The file name is "avatar_" plus the current millis, with no extension.
            File file = new File(filePath);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                filePath = null;
            }
            if (null != fos) {
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    filePath = null;
                }
            }
            // The bitmap is recycled on every path through the inner block, including when the
            // stream could not be opened.
            bitmap.recycle();
        } catch (Exception e){
            e.printStackTrace();
        }
        return filePath;
    }

    //初始化并开启人脸识别
    public void startDetect(){
        // The camera and the detector settings are set up only on the first call; later calls only
        // restart the preview.
        if (!mFaceDetectView.isHasInit()){
            mFaceDetectView.initView();
            mFaceDetectView.initCamera();
            mFaceDetectView.getDetectConfig().a = 1;
            mFaceDetectView.getDetectConfig().g = true;
            mFaceDetectView.getDetectConfig().e = 2000;
            mFaceDetectView.getDetectConfig().d = 1.0f;
            mFaceDetectView.getDetectConfig().f = 2000;
            mFaceDetectView.getDetectConfig().h = true;
            mFaceDetectView.getDetectConfig().i = 10000;
        }
        // Runs on every call, which is how onResume brings the preview back after onPause.
        mFaceDetectView.startCameraPreview();
    }

    //关闭人脸识别
    public void endDetect(){
        mFaceDetectView.stopCameraPreview();
        // Clears the face box that was drawn over the last preview frame.
        mFaceDetectView.getFaceRectView().clearBorder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview that onPause stopped; the first start is the delayed one in initView.
        if (mFaceDetectView.isHasInit()) {
            startDetect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped on every pause; onResume restarts it only after the first delayed start has
        // initialised the view.
        endDetect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed start and the self-reposting pulse so neither calls into the views
        // after destroy.
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_camera_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initPresenter() {

    }
}
