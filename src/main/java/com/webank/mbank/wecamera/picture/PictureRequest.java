/*
 * Wraps the pending result of one capture and lets callers chain work on it: takeFutureTask
 * supplies the task, and transform, toBitmap and toFile each wrap a new task that waits on it and
 * then applies a transformer. whenAvailable hands the raw picture task to FutureResult, and into
 * turns the picture into a bitmap and shows it in a view. takeFutureTask must come before the
 * other calls, since they all read pictureTask.
 */
package com.webank.mbank.wecamera.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.webank.mbank.wecamera.util.FutureResult;
import com.webank.mbank.wecamera.util.Transformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * One picture request context. Provide capability to transform picture data and display picture data.
 *
 */
public class PictureRequest {

    private FutureTask<PictureData> pictureTask;

    private List<Object> transformers = new ArrayList<>();

    public PictureRequest() {
        Object pictureFileTransformer = new Object() {
            public PictureData transform(PictureData data) {
                return null;
            }
        };
        transformers.add(pictureFileTransformer);
    }

    public PictureRequest takeFutureTask(FutureTask<PictureData> future) {
        this.pictureTask = future;
        return this;
    }

    public <R> FutureResult<R> transform(final Transformer<PictureData, R> transformer) {
        FutureTask<R> resultFuture = new FutureTask<>(new Callable<R>() {
            @Override
            public R call() throws Exception {
                // get() blocks until the capture finishes and rethrows its failure wrapped in
                // ExecutionException, which the outer FutureTask then records as its own failure.
                return transformer.transform(pictureTask.get());
            }
        });

        return new FutureResult<>(resultFuture, false);
    }

    public FutureResult<Bitmap> toBitmap(BitmapFactory.Options options) {
        return transform(new PictureBitmapTransform(options));
    }

    public FutureResult<File> toFile(File file) {
        return transform(new PictureFileTransform(file));
    }

    public void whenAvailable(FutureResult.AvailableCallback<PictureData> availableCallback) {
        new FutureResult<PictureData>(pictureTask, true).whenAvailable(availableCallback);
    }

    public void into(final ImageView imageView) {
        toBitmap(null).whenAvailable(new FutureResult.AvailableCallback<Bitmap>() {
            @Override
            public void onAvailable(Bitmap result) {
                // The view and the bitmap are checked inside the callback, so a null view or a
                // null bitmap leaves nothing to display and the callback just returns.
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
