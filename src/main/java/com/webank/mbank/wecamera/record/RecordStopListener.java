package com.webank.mbank.wecamera.record;

/**
 * Runs on the main thread; result is null if fetching the stop result failed.
 */
public interface RecordStopListener {
    /**
     * Triggered when record is stopped.
     */
    void onRecordStop(RecordResult result);
}
