package com.webank.mbank.wecamera.record;

/**
 * RecordListener Adapter.
 */
public abstract class RecordListenerAdapter implements RecordStartListener, RecordStopListener, RecordCancelListener {

    /**
     * Triggered when record is started.
     */
    @Override
    public void onRecordStart(RecordResult result) {

    }

    /**
     * Triggered when record is in recording progress.
     * @param progress progress
     */
    public void onRecordIng(int progress) {

    }

    /**
     * Every callback is a no-op, so subclasses override only what they need. Calls arrive on the
     * main thread.
     */
    @Override
    public void onRecordStop(RecordResult result) {

    }

    @Override
    public void onRecordCancel(RecordResult result) {

    }
}
