/*
 * Narrowed builder returned after a stop; it only accepts a stop listener.
 */
package com.webank.mbank.wecamera.record;

public interface RecordStopBuilder {

    RecordStopBuilder whenRecordStopped(RecordStopListener whenStopped);
}
