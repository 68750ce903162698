/*
 * Narrowed builder returned after a cancel; it only accepts a cancel listener.
 */
package com.webank.mbank.wecamera.record;

public interface RecordCancelBuilder {

    RecordCancelBuilder whenRecordCanceled(RecordCancelListener whenStopped);
}
