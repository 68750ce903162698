/*
 * Wraps the pending result of one preview frame and lets callers derive results from it:
 * frameFutureTask supplies the frame task, and transform, toBitmap and toFile each wrap a new task
 * that waits on it and then runs a transformer. A user callback given to whenAvailable is kept, so
 * the internal callback returned by getWhenAvailable can forward a frame to it later.
 */
package com.webank.mbank.wecamera.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.webank.mbank.wecamera.util.FutureResult;
import com.webank.mbank.wecamera.util.FutureResult.AvailableCallback;
import com.webank.mbank.wecamera.util.Transformer;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * One frame request context. Provide capability to transform frame data and display frame data.
 *
 */
public class PreviewFrameRequest {

    private FutureTask<PreviewFrame> frameFuture;

    private AvailableCallback<PreviewFrame> whenAvailableCallback;

    /**
     * Forwards to whichever callback whenAvailable stored last; a frame that arrives before any
     * callback is stored is dropped.
     */
    private AvailableCallback<PreviewFrame> internalCallback = new AvailableCallback<PreviewFrame>() {
        @Override
        public void onAvailable(PreviewFrame result) {
            if(whenAvailableCallback != null) {
                whenAvailableCallback.onAvailable(result);
            }
        }
    };

    public PreviewFrameRequest() {
    }

    public PreviewFrameRequest frameFutureTask(FutureTask<PreviewFrame> futureTask) {
        this.frameFuture = futureTask;
        return this;
    }

    public <R> FutureResult<R> transform(final Transformer<PreviewFrame, R> transformer) {
        FutureTask<R> resultFuture = new FutureTask<>(new Callable<R>() {
            @Override
            public R call() throws Exception {
                // The frame task must already be set through frameFutureTask when this runs, since
                // get() is called on it and blocks until the frame is ready.
                return transformer.transform(frameFuture.get());
            }
        });

        return new FutureResult<>(resultFuture, false);
    }

    public FutureResult<Bitmap> toBitmap(BitmapFactory.Options options) {
        return transform(new PreviewBitmapTransform(options));
    }

    public FutureResult<File> toFile(File file) {
        return transform(new PreviewFileTransform(file));
    }

    public AvailableCallback<PreviewFrame> getWhenAvailable(){
        return internalCallback;
    }

    public void whenAvailable(AvailableCallback<PreviewFrame> availableCallback) {
        whenAvailableCallback = availableCallback;
        // Without a frame task the callback is only stored, so it can be reached only through the
        // internal callback.
        if(frameFuture != null) {
            new FutureResult<PreviewFrame>(frameFuture, true).whenAvailable(availableCallback);
        }
    }

    public void into(final ImageView imageView) {
        toBitmap(null).whenAvailable(new AvailableCallback<Bitmap>() {
            @Override
            public void onAvailable(Bitmap result) {
                if (imageView == null) {
                    return;
                }

                if (result == null) {
                    return;
                }
                imageView.setImageBitmap(result);
            }
        });
    }
}
