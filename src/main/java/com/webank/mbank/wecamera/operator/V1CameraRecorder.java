/*
 * Records video with the Camera1 API by handing the camera from a shared V1CameraState to a
 * MediaRecorder. startRecord first runs prepare. prepare builds a CamcorderProfile, unlocks the
 * camera, configures the recorder and resolves the output file; startRecord then starts the
 * recorder. stopRecord and cancelRecord end the recording. Every stop and every failure path
 * resets and releases the recorder and locks the camera again. The volatile recordStarted flag
 * decides whether stopping is allowed, and config and outputPath are kept from the last start for
 * the results.
 */
package com.webank.mbank.wecamera.operator;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.config.CameraConfigUpdate;
import com.webank.mbank.wecamera.config.ConfigOperate;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.error.CameraErrors;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.record.FixedResultProvider;
import com.webank.mbank.wecamera.record.RecordControl;
import com.webank.mbank.wecamera.record.RecordResult;
import com.webank.mbank.wecamera.record.ResultProvider;
import com.webank.mbank.wecamera.record.config.RecordConfig;
import com.webank.mbank.wecamera.util.CameraUtils;

import java.io.File;
import java.util.List;

/**
 * it implements video record in camera1 api.
 */

public class V1CameraRecorder implements RecordControl {
    private final int cameraId;
    private CameraApi cameraApi;
    private V1CameraState cameraState;
    private MediaRecorder mediaRecorder;
    private RecordConfig config;
    private volatile boolean recordStarted=false;
    private String outputPath;

    /**
     * cameraApi is used for focus-mode updates and as the source of the preview size when no video
     * size is chosen.
     */
    public V1CameraRecorder(CameraApi cameraApi,V1CameraState cameraState,int cameraId){
        this.cameraApi=cameraApi;
        this.cameraState=cameraState;
        this.cameraId=cameraId;
    }

    @Override
    public boolean isRecordStarted() {
        return recordStarted;
    }

    @Override
    public ResultProvider<RecordResult> startRecord(RecordConfig config,String videoOutputPath) {
        this.config=config;
        if(!prepare(config,videoOutputPath)){
            return FixedResultProvider.fail();
        }

        this.recordStarted=startMediaRecorder();
        if(recordStarted){
            return FixedResultProvider.ok(config,videoOutputPath);
        }else {
            return FixedResultProvider.fail();
        }
    }

    @Override
    public ResultProvider<RecordResult> stopRecord() {
        // Stopping without a successful start fails here, before the recorder, which may be null
        // or already released, is touched.
        if(!recordStarted){
            Logger.w("V1CameraRecorder","you must start record first,then stop record.");
            return FixedResultProvider.fail();
        }

        boolean res=stopMediaRecorder();
        Logger.i("V1CameraRecorder","stop record:"+res);
        if(res){
            // The result carries the resolved outputPath stored by prepare.
            return FixedResultProvider.ok(config,this.outputPath);
        }else {
            return FixedResultProvider.fail();
        }
    }

    @Override
    public ResultProvider<RecordResult> cancelRecord() {
        Logger.d("V1CameraRecorder","cancel record.");
        // Only a running recording is stopped and its file deleted; otherwise an ok result is
        // still returned with the last config and path, both null if start was never called.
        if(true==this.recordStarted){
            stopRecord();
            deleteOutput();
        }

        return FixedResultProvider.ok(config,this.outputPath);
    }

    private void deleteOutput(){
        Logger.d("V1CameraRecorder","clear record output");
        try {
            File file = new File(this.outputPath);
            // Only regular files are deleted; any exception is logged and swallowed.
            if(file.isFile()&&file.exists()){
                file.delete();
            }
        }catch (Exception e){
            Logger.e("V1CameraRecorder",e,"clear record file failed");
        }
    }

    private boolean prepare(RecordConfig config, String videoFile){
        // created lets the catch block release a recorder that was built before a later step
        // threw.
        MediaRecorder created=null;
        try {
            CamcorderProfile camcorderProfile = buildProfile(config);
            Camera.Parameters parameters=cameraState.camera().getParameters();
            //change config to record.
            updateFocusMode(config);
            Logger.d("V1CameraRecorder","init recorder");
            mediaRecorder = created = new MediaRecorder();
            // Step 1: Unlock and set camera to MediaRecorder
            cameraState.camera().unlock();
            mediaRecorder.reset();
            mediaRecorder.setCamera(cameraState.camera());

            // Step 2: Set sources
            mediaRecorder.setAudioSource(config!=null?config.audioSource():MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(config!=null?config.videoSource():MediaRecorder.VideoSource.CAMERA);

            // The rotation metadata must be set before setOutputFile, so this step stays ahead of
            // the output path.
            int degrees=computeOrientationHint();
            // have set degrees before setOutputFile.
            mediaRecorder.setOrientationHint(degrees);

            // Step 3: Set a CamcorderProfile
            mediaRecorder.setProfile(camcorderProfile);

            // Step 4: Set output file.
            this.outputPath=resolveOutputPath(config, videoFile);

            mediaRecorder.setOutputFile(this.outputPath);
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    // Recorder errors go through CameraErrors as a device error with code -2, and
                    // what and extra are kept in the message.
                    CameraErrors.throwError(CameraException.ofDevice(-2,"["+what+","+extra+"]"));

                    Logger.e("V1CameraRecorder","what="+what+",extra="+extra);
                }
            });

            //apply recorder operators, last one first.
            List<ConfigOperate> operates = this.config.configOperates();
            if (operates!=null&&operates.size()>0){
                for (int index=operates.size()-1;index>=0;index--){
                    ConfigOperate configOperate=operates.get(index);
                    if(configOperate instanceof RecorderOperator){
                        ((RecorderOperator)configOperate).operate(mediaRecorder,cameraState,parameters);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logger.e("V1CameraRecorder",e,"init recorder failed");
            if(created!=null){
                created.reset();
                created.release();
            }
            lockCamera();
            return false;
        }
    }

    private void updateFocusMode(RecordConfig config){
        // The camera's focus mode changes only when the config names one.
        if(config.focusMode()!=null){
            cameraApi.updateConfig(new CameraConfigUpdate().focusMode(config.focusMode()));
        }
    }

    private String resolveOutputPath(RecordConfig config, String videoFile) {
        String file;
        // With an empty path, the file name comes from the config's name generator and is placed
        // in outDir.
        if(TextUtils.isEmpty(videoFile)){
            //use default policy.
            file=config.outDir()+ File.separator+config.videoNameGenerator().getName(config);

        }else {
            boolean absolute=new File(videoFile).isAbsolute();
            if(absolute){
                file=videoFile;
            }else {
                // A relative name needs outDir; for example, outDir "out" and "a.mp4" give
                // "out/a.mp4".
                if(TextUtils.isEmpty(config.outDir())){
                    throw new IllegalArgumentException("you use relative path ,so you must special RecordConfig.outDir ");
                }else {
                    file=config.outDir()+File.separator+videoFile;
                }
            }
        }


        File desFile=new File(file);
        // Missing parent directories are created so that setOutputFile can open the path.
        if(!desFile.getParentFile().exists()){
            desFile.getParentFile().mkdirs();
        }

        return file;
    }

    /**
     * For example, a corrected rotation of 90 becomes 270 for a front camera because its image is
     * mirrored; 0 stays 0.
     */
    private int computeOrientationHint() {
        int degrees = CameraUtils.getCorrectRotation(cameraState.cameraFacing(), cameraId, cameraState.orientation());

        // front camera hint is mirrored.
        int degree ;
        if (cameraState.cameraFacing().isFront()) {
            degree = (360 - degrees) % 360;
        } else {
            degree = degrees;
        }

        return degree;
    }

    /**
     * selects the profile, then applies the overrides set in {@link RecordConfig}.
     */
    private CamcorderProfile buildProfile(RecordConfig config){
        CamcorderProfile mProfile;
        //profile select.
        mProfile= config.camcorderProfileSelector().select(null,cameraState);

        // A negative value means the config leaves the profile's own value in place.
        if (config.videoBitRate()>=0){
            mProfile.videoBitRate=config.videoBitRate();
        }
        if (config.audioSampleRate()>=0) {
            mProfile.audioSampleRate = config.audioSampleRate();
        }
        if (config.videoCodec()>=0){
            mProfile.videoCodec=config.videoCodec();
        }
        if (config.fileFormat() >= 0) {
            mProfile.fileFormat=config.fileFormat();
        }

        //size select by RecordSizeSelector.
        boolean sized=false;
        if (config.videoFrameSize()!=null){
            Size videoFrameSize = config.videoFrameSize().select(cameraState.cameraSupportFeatures().supportVideoSizes(),cameraState);

            if(videoFrameSize!=null){
                mProfile.videoFrameWidth=videoFrameSize.width;
                mProfile.videoFrameHeight=videoFrameSize.height;
                sized=true;
            }
        }
        if (!sized){
            Size size=cameraApi.getDisplayFeature().previewSize();
            mProfile.videoFrameWidth=size.width;
            mProfile.videoFrameHeight=size.height;
        }

        return mProfile;
    }

    private boolean startMediaRecorder() {
        try {
            Logger.d("V1CameraRecorder","start recorder");
            // prepare must succeed before start; if either throws, the recorder is released and
            // the camera relocked.
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Logger.e("V1CameraRecorder",e,"start recorder failed");
            releaseRecorder();
            return false;
        }

        return true;
    }

    private boolean stopMediaRecorder(){
        try {
            Logger.d("V1CameraRecorder","stop recorder");
            // Step 6: Stop recording and release Camera
            mediaRecorder.stop();
        }catch (Exception e){
            Logger.e("V1CameraRecorder",e,"stop recorder failed");
            return false;
        }finally {
            // The finally block clears the flag and releases the recorder even when stop throws,
            // so a failed stop still frees the camera.
            this.recordStarted=false;
            releaseRecorder();
        }

        return true;
    }

    private void releaseRecorder(){
        Logger.d("V1CameraRecorder","release recorder");
        mediaRecorder.reset();   // clear recorder configuration
        mediaRecorder.release(); // release the recorder object
        lockCamera();
    }

    private void lockCamera(){
        cameraState.camera().lock();// lock camera for later use
    }

}
