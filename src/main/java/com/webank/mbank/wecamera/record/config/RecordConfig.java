/*
 * Fluent settings for one video recording: each setter stores a value and returns this, so calls
 * chain from create(). Integer encoder settings start at -1 and stay so until set, sources default
 * to microphone and camera, the name generator and profile selector have defaults, and focus mode,
 * frame size and output directory start as null. ConfigOperate objects gathered by addRecordConfig
 * are exposed through configOperates for outside code.
 */
package com.webank.mbank.wecamera.record.config;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import com.webank.mbank.wecamera.config.ConfigOperate;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.record.RecordListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecordConfig {
    private VideoNameGenerator videoNameGenerator = new DefaultVideoNameGenerator();
    private RecordListenerAdapter recordListener;
    private Selector<CamcorderProfile> camcorderProfileSelector = new CamcorderProfileSelector();
    /**
     * Left at -1 unless its setter is called, like the next three fields.
     */
    private int videoBitRate = -1; //it will influence the quality of video.
    private int audioSampleRate = -1;
    private int videoCodec = -1;
    private int fileFormat = -1;
    private Selector<Size> videoFrameSize;
    private int audioSource = MediaRecorder.AudioSource.MIC;
    private int videoSource = MediaRecorder.VideoSource.CAMERA;
    /**
     * Zero until a duration setter runs; it is read together with durationUnit.
     */
    private long duration;
    private TimeUnit durationUnit = TimeUnit.MILLISECONDS; //time unit of duration;
    private Selector<String> focusMode;
    private String outDir;
    //for outside settings

    private List<ConfigOperate> configOperates = new ArrayList<>();

    /**
     * Ignores null and any object already present by equals, so each operation is stored once.
     */
    public void addRecordConfig(ConfigOperate camConf){
        if(null != camConf && !configOperates.contains(camConf)){
            configOperates.add(camConf);
        }
    }

    public Selector<String> focusMode() {
        return focusMode;
    }

    public RecordConfig focusMode(
        Selector<String> focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    public int audioSource() {
        return audioSource;
    }

    public RecordConfig audioSource(int audioSource) {
        this.audioSource = audioSource;
        return this;
    }

    public int videoSource() {
        return videoSource;
    }

    public RecordConfig videoSource(int videoSource) {
        this.videoSource = videoSource;
        return this;
    }

    /**
     * Returns the live list, so changes made by the caller affect this config.
     */
    public List<ConfigOperate> configOperates() {
        return configOperates;
    }

    public Selector<Size> videoFrameSize() {
        return videoFrameSize;
    }

    public RecordConfig videoFrameSize(
        Selector<Size> videoFrameSize) {
        this.videoFrameSize = videoFrameSize;
        return this;
    }

    public int videoCodec() {
        return videoCodec;
    }

    public RecordConfig videoCodec(int videoCodec) {
        this.videoCodec = videoCodec;
        return this;
    }

    public int fileFormat() {
        return fileFormat;
    }

    public RecordConfig fileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
        return this;
    }

    public int videoBitRate() {
        return videoBitRate;
    }

    public RecordConfig videoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
        return this;
    }

    public VideoNameGenerator videoNameGenerator() {
        return videoNameGenerator;
    }

    public RecordConfig videoNameGenerator(
        VideoNameGenerator videoNameGenerator) {
        // A null argument keeps the current generator, so videoNameGenerator() never returns null.
        if(videoNameGenerator!=null) {
            this.videoNameGenerator = videoNameGenerator;
        }
        return this;
    }

    public int audioSampleRate() {
        return audioSampleRate;
    }

    public RecordConfig audioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
        return this;
    }

    public RecordListenerAdapter recordListener() {
        return recordListener;
    }

    public RecordConfig recordListener(
        RecordListenerAdapter recordListener) {
        this.recordListener = recordListener;
        return this;
    }

    public Selector<CamcorderProfile> camcorderProfileSelector() {
        return camcorderProfileSelector;
    }

    public RecordConfig camcorderProfileSelector(
        Selector<CamcorderProfile> camcorderProfileSelector) {
        // Unlike the name generator setter, null is stored as given.
        this.camcorderProfileSelector = camcorderProfileSelector;
        return this;
    }

    public RecordConfig duration(long duration){
        // A bare number is taken as milliseconds.
        return this.duration(duration, TimeUnit.MILLISECONDS);
    }

    public RecordConfig duration(long duration, TimeUnit timeUnit){
        // Only negative values throw; zero is accepted.
        if(duration<0)  {
            throw new IllegalArgumentException("recordDuration must > 0");
        }

        this.duration = duration;
        // The unit is kept as given and converted only when durationInMillis is read.
        this.durationUnit = timeUnit;
        return this;
    }


    public long durationInMillis(){
        // E.g. duration(3, SECONDS) gives 3000, and duration(1500, MICROSECONDS) truncates to 1;
        // TimeUnit saturates at Long.MAX_VALUE on overflow.
        return TimeUnit.MILLISECONDS.convert(duration, durationUnit);
    }

    public static RecordConfig create(){
        return new RecordConfig();
    }

    public String outDir() {
        return outDir;
    }

    public RecordConfig outDir(String outDir) {
        this.outDir = outDir;
        return this;
    }
}
