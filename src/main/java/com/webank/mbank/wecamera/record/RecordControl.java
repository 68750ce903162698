package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.record.config.RecordConfig;

/**
 * Control method for record.
 */
public interface RecordControl {

    /**
     * The controller checks this before stop and cancel, and skips both when it returns false.
     */
    boolean isRecordStarted();

    /**
     * Start record.
     * @param recordConfig configuration for record.
     * @return final result of record start.
     */
    ResultProvider<RecordResult> startRecord(RecordConfig recordConfig, String firstFrameData);

    /**
     * Stop current record.
     */
    ResultProvider<RecordResult> stopRecord();

    /**
     * The result of this call is routed to cancel listeners, not stop listeners.
     */
    ResultProvider<RecordResult> cancelRecord();

}
