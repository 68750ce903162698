package com.webank.mbank.wecamera.record.config;

/**
 * The NameGenerator to decide the final name of video.
 */
public interface VideoNameGenerator {
    /**
     * Returns the video file name; the default ignores config and uses a timestamp.
     */
    String getName(RecordConfig config);
}
