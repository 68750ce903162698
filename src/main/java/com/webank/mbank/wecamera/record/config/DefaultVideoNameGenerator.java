package com.webank.mbank.wecamera.record.config;

/**
 * The default VideoNameGenerator to decide the final name of video.
 *
 */
public class DefaultVideoNameGenerator implements VideoNameGenerator{
    @Override
    public String getName(RecordConfig config) {
        // Millisecond timestamp name, so two recordings started in the same millisecond get the
        // same name.
        return "we_camera_"+System.currentTimeMillis()+".mp4";
    }
}
