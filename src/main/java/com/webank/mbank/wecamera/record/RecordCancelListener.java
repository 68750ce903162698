package com.webank.mbank.wecamera.record;

/**
 * Runs on the main thread; result is null if fetching it failed.
 */
public interface RecordCancelListener {
    /**
     * Triggered when record is canceled.
     */
    void onRecordCancel(RecordResult result);
}
