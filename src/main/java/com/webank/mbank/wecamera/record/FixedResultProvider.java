/*
 * Wraps one RecordResult that is already decided so it can be handed out as a ResultProvider. get
 * never blocks and returns the same object on every call. The static helpers first build a success
 * or failure result with RecordResult.create.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.record.config.RecordConfig;

public class FixedResultProvider implements ResultProvider<RecordResult> {
    private RecordResult result;

    public static ResultProvider<RecordResult> of(boolean ok, RecordConfig config, String filePath) {
        return new FixedResultProvider(RecordResult.create(ok, config, filePath));
    }

    public static ResultProvider<RecordResult> ok(RecordConfig config, String filePath) {
        return of(true, config, filePath);
    }

    public static ResultProvider<RecordResult> fail() {
        return of(false, null, null);
    }

    public FixedResultProvider(RecordResult result) {
        this.result = result;
    }

    @Override
    public RecordResult get() {
        return result;
    }
}
