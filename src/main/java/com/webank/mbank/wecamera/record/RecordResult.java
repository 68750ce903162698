/*
 * Holds the outcome of a record action: a success flag, the output file path and the RecordConfig
 * used. Each setter returns this, so create builds a result in one chain. fail leaves the config
 * and path null, and ok() reads false until it is set.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.record.config.RecordConfig;

/**
 * Result for record action.
 */
public class RecordResult {
    //if the operation apply well.
    private boolean succeeded;
    //file path.
    private String path;

    /**
     * RecordController reads this config for the listener to notify and for the auto-stop
     * duration.
     */
    private RecordConfig config;

    public static RecordResult create(boolean ok, RecordConfig config, String filePath) {
        return new RecordResult().ok(ok).recordConfig(config).filePath(filePath);
    }

    public static RecordResult ok(RecordConfig config, String filePath) {
        return create(true, config, filePath);
    }

    public static RecordResult fail() {
        return create(false, null, null);
    }

    public String filePath() {
        return path;
    }

    public RecordResult filePath(String path) {
        this.path = path;
        return this;
    }

    public boolean ok() {
        return succeeded;
    }

    public RecordResult ok(boolean ok) {
        this.succeeded = ok;
        return this;
    }

    public RecordConfig recordConfig() {
        return config;
    }

    public RecordResult recordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }
}
