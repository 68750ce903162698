/*
 * Fluent builder for a recording session. Listener registrations return the builder so calls can
 * chain, and stopRecord or cancelRecord narrow it to the matching listener step.
 */
package com.webank.mbank.wecamera.record;

public interface RecordBuilder extends RecordCancelBuilder, RecordStopBuilder {
    RecordBuilder whenRecordStarted(RecordStartListener whenStarted);

    RecordBuilder whenRecordStopped(RecordStopListener whenStopped);

    @Override
    RecordCancelBuilder whenRecordCanceled(RecordCancelListener whenCanceled);

    RecordStopBuilder stopRecord();

    RecordCancelBuilder cancelRecord();

    boolean isRecordStarted();
}
