package com.webank.mbank.wecamera.record;

/**
 * Runs on the main thread once the start result exists, whether or not it succeeded.
 */
public interface RecordStartListener {
    /**
     * Triggered when record is started.
     */
    void onRecordStart(RecordResult result);
}
