/*
 * Coordinates one recording session on top of a RecordControl. The start work and every listener
 * registration run as tasks on a single-thread record executor, so they run in the order they were
 * submitted. The constructor's task blocks on the start result and, on success, starts a handler
 * thread that reports a tick count each second and may stop recording automatically. stopRecord or
 * cancelRecord hands the control's result to the callback executor as a FutureTask and opens a
 * one-shot latch that the stop and cancel listener tasks wait on. Every listener callback is
 * posted to the main thread.
 */
package com.webank.mbank.wecamera.record;

import android.os.Handler;
import android.os.HandlerThread;

import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.record.config.RecordConfig;
import com.webank.mbank.wecamera.util.MainThreadPoster;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

/**
 * Controller for recording.
 */
public class RecordController implements RecordBuilder {
    private static final String TAG = "WeRecordController";
    /**
     * Opened by whichever of stopRecord or cancelRecord runs first while recording. Once the count
     * is zero, later countDown calls change nothing, and every waiting listener task wakes.
     */
    private CountDownLatch recordLatch = new CountDownLatch(1);
    /**
     * Start result passed in by the caller. It is read only inside tasks on the record executor,
     * so a blocking get never holds up the caller's thread.
     */
    private ResultProvider<RecordResult> resultProvider;
    private RecordControl recordControl;
    /**
     * Listener taken from the started config, set by the whenRecordStarted task and read later on
     * the main thread. It stays null until that task runs, so notifications posted before then
     * skip it.
     */
    private RecordListenerAdapter recordListener;
    /**
     * Runs the stop and cancel FutureTasks, so the control's result getter runs away from both the
     * caller and the record thread.
     */
    private ExecutorService callbackExecutor;
    /**
     * Stays null unless stopRecord ran while recording; a stop listener task that finds it null
     * after the latch opens returns without a callback.
     */
    private FutureTask<RecordResult> stopResult;
    private FutureTask<RecordResult> cancelResult;
    /**
     * A single worker thread, so tasks run strictly one after another; a listener task blocked on
     * the latch holds back every task queued after it.
     */
    private ExecutorService recordExecutor;
    private Handler handler;
    private HandlerThread handlerThread;

    public RecordController(ResultProvider<RecordResult> resultProvider, RecordControl recordControl, ExecutorService callbackExecutor) {
        this.resultProvider = resultProvider;
        this.recordControl = recordControl;
        this.callbackExecutor = callbackExecutor;
        if(recordExecutor == null) {
            recordExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r);
                    t.setName("WeCamera-RecordThread");
                    return t;
                }
            });
        }
        // schedule progress and auto stop once record started
        recordExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Blocks the worker until the start result is known; because this task is queued
                // first, listener tasks registered later run only after it.
                RecordResult result = RecordController.this.resultProvider.get();
                // A null or failed start schedules neither progress ticks nor an auto stop.
                if(result == null || !result.ok()) {
                    return ;
                } 
                startAutoStop(result.recordConfig());
            }
        });
    }

    @Override
    public RecordBuilder whenRecordStarted(final RecordStartListener whenStarted) {
        recordExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final RecordResult result = resultProvider.get();
                recordListener = result != null && result.recordConfig() != null ? result.recordConfig().recordListener() : null;
                notifyStart(whenStarted, result);
            }
        });
        return this;
    }

    @Override
    public RecordBuilder whenRecordStopped(final RecordStopListener whenStopped) {
        recordExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when the listener is registered, so a session
                // that has already ended delivers no callback.
                if(!recordControl.isRecordStarted()) {
                    //record is not running, just return.
                    return ;
                }
                // wait until record is stopped or canceled.
                Logger.d(TAG, "stop listener executor start");
                try {
                    // An interrupt is logged, and the task then carries on as if the latch had
                    // opened.
                    recordLatch.await();
                } catch (InterruptedException e) {
                    Logger.e(TAG, e, "stop latch interrupted.");
                }

                Logger.d(TAG, "stop task created, wait get result.");
                if(stopResult == null) {
                    return;
                }

                RecordResult result = null;
                try {
                    result = stopResult.get();
                } catch (Exception e) {
                    Logger.e(TAG, e, "get stop record result exception");
                }
                final RecordResult r = result;
                notifyStop(whenStopped, r);
            }
        });
        return this;
    }

    @Override
    public boolean isRecordStarted() {
        return recordControl.isRecordStarted();
    }

    @Override
    public RecordCancelBuilder whenRecordCanceled(final RecordCancelListener whenStopped) {
        recordExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if(!recordControl.isRecordStarted()) {
                    //record is not running, just return.
                    return ;
                }
                try {
                    // wait for record stop condition.
                    recordLatch.await();
                } catch (InterruptedException e) {
                    Logger.e(TAG, e, "wait record finish latch exception");
                }

                if(cancelResult == null) {
                    return;
                }

                RecordResult result = null;
                try {
                    result = cancelResult.get();
                } catch (Exception e) {
                    Logger.e(TAG, e, "get cancel record result exception");
                }
                notifyCancel(whenStopped, result);
            }
        });
        return this;
    }

    @Override
    public synchronized RecordStopBuilder stopRecord() {
        if(recordControl.isRecordStarted()) {
            // The control's stopRecord runs on the caller's thread; only the wait for its result
            // is moved to the callback executor.
            final ResultProvider<RecordResult> stopProvider = recordControl.stopRecord();
            Logger.d(TAG, "camera record is running & stop record.");
            stopResult = new FutureTask<RecordResult>(new Callable<RecordResult>() {
                @Override
                public RecordResult call() throws Exception {
                    return stopProvider.get();
                }
            });
            callbackExecutor.submit(stopResult);
            // Counted down after stopResult is assigned, so listener tasks returning from await
            // see the field set.
            recordLatch.countDown();
        }
        return this;
    }

    @Override
    public synchronized RecordCancelBuilder cancelRecord() {
        if(recordControl.isRecordStarted()) {
            final ResultProvider<RecordResult> cancelProvider = recordControl.cancelRecord();
            Logger.d(TAG, "camera record is running & cancel record.");
            cancelResult = new FutureTask<RecordResult>(new Callable<RecordResult>() {
                @Override
                public RecordResult call() throws Exception {
                    return cancelProvider.get();
                }
            });
            callbackExecutor.submit(cancelResult);
            recordLatch.countDown();
        }
        return this;
    }

    /**
     * Runs on the record executor after a successful start. The tick runnable, posted first at
     * 1000 ms, reposts itself each second while recording. Each tick posts the count 1, 2, 3, and
     * so on to the config's listener.
     */
    private void startAutoStop(final RecordConfig config) {
        handlerThread = new HandlerThread("auto_stop_record");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // A one-element array lets the anonymous runnable change a counter that it captures as
        // final.
        final int[] count = new int[1];
        handler.postDelayed(new Runnable() {//1秒执行一次
            @Override
            public void run() {
                if (recordControl.isRecordStarted()){
                    count[0] = count[0] + 1;
                    RecordListenerAdapter l = config.recordListener();
                    notifyRecording(l,count[0]);
                    handler.postDelayed(this, 1000);
                } else {
                    // Quitting the looper also drops any pending messages, including an auto stop
                    // that has not run yet.
                    handlerThread.quit();
                }
            }
        }, 1000);
        // A duration of zero or less means no auto stop; only the ticks run.
        if(config.durationInMillis() > 0) {
           Logger.i(TAG, "send auto stop after "+config.durationInMillis()+"ms.");
            Runnable autoRecord = new Runnable() {
                @Override
                public void run() {
                   Logger.d(TAG, "auto stop task came.");
                    // The auto stop only calls stopRecord if recording is still running. With a
                    // duration of 5000 it fires about 5000 ms after start, and quitting the thread
                    // also ends the ticks.
                    if(recordControl.isRecordStarted()) {
                       Logger.i(TAG, "auto stop occur && stop record");
                        stopRecord();
                    }
                    handlerThread.quit();
                }
            };
            handler.postDelayed(autoRecord, config.durationInMillis());
        }
    }

    private void notifyRecording(final RecordListenerAdapter l, final int i){
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (l != null){
                    l.onRecordIng(i);
                }
            }
        });
    }

    /**
     * The config's listener is told first, then the caller's listener. recordListener is read when
     * the runnable runs on the main thread, not when it is posted.
     */
    private void notifyStart(final RecordStartListener listener, final RecordResult result) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if(recordListener != null) {
                    recordListener.onRecordStart(result);
                }
                listener.onRecordStart(result);
            }
        });
    }

    private void notifyStop(final RecordStopListener listener, final RecordResult result) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if(recordListener != null) {
                    recordListener.onRecordStop(result);
                }
                listener.onRecordStop(result);
            }
        });
    }

    private void notifyCancel(final RecordCancelListener listener, final RecordResult result) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if(recordListener != null) {
                    recordListener.onRecordCancel(result);
                }
                listener.onRecordCancel(result);
            }
        });
    }
}
