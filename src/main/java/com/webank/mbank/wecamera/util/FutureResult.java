package com.webank.mbank.wecamera.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

/**
 * Runs {@link FutureTask}s serially on a shared thread and delivers their results on the main thread.
 */
public class FutureResult<T> {

    /**
     * One shared thread serves every instance, so all tasks and waits run strictly in submission
     * order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setName("WeCamera-FutureResultThread");
            return t;
        }
    });

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private FutureTask<T> futureResult;
    private boolean autoRun;

    public FutureResult(FutureTask<T> futureResult, boolean autoRun) {
        this.futureResult = futureResult;
        this.autoRun = autoRun;
    }

    /**
     * callback will be called some time later on ui thread once task is complete. Under exception condition it's called with null.
     * @param callback callback result when available.
     */
    public void whenAvailable(final AvailableCallback<T> callback) {
        if (!autoRun) {
            // The task must be queued before the waiter below. Otherwise the waiter would block
            // the only thread while the task sat behind it. A FutureTask that has already
            // completed does nothing when run again.
            executor.submit(futureResult);
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    // Any failure leaves result null, so the callback gets null rather than an
                    // exception.
                    result = futureResult.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                final T finalResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAvailable(finalResult);
                    }
                });
            }
        });
    }

    public interface AvailableCallback<T> {
        void onAvailable(T result);
    }
}
