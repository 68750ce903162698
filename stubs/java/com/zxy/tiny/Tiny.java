// Stand-in for Tiny (com.zxy.tiny), an image compressor not served by Maven Central (JitPack only).
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Compresses a picture file into a JPEG in the app's cache folder, off the main thread, and
 * reports the new file's path on the main thread.
 */
public final class Tiny {

    /** Longer side a picture is scaled down to unless the sampling is kept. */
    private static final int MAX_SIDE = 1920;
    private static final Tiny INSTANCE = new Tiny();

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Source source(String path) {
        return new Source(path);
    }

    public static final class Source {
        private final String path;

        Source(String path) {
            this.path = path;
        }

        public FileCompressor asFile() {
            return new FileCompressor(path);
        }
    }

    public static final class FileCompressor {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressor(String path) {
            this.path = path;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final FileCompressOptions o = options;
            // java.io.tmpdir is the app's cache folder on Android (the platform sets it for each
            // process); a cached Application would outlive its data folder under a test host.
            final File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return compressToFile(path, o, dir);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String outfile) {
                            callback.callback(true, outfile, null);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            callback.callback(false, null, t);
                        }
                    });
        }
    }

    static String compressToFile(String path, FileCompressOptions options, File dir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + path);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        if (!options.keepSampling()) {
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
                decode.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        // Lower the quality in steps of 10 while the file is larger than the size limit (KB).
        int quality = Math.max(1, Math.min(100, options.quality()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (options.maxSizeKb() > 0 && bytes.size() > options.maxSizeKb() * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File out = new File(dir, "tiny_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out.getAbsolutePath();
    }

    /**
     * quality: JPEG quality (0-100). isKeepSampling: keep the full size instead of scaling the
     * longer side down to 1920 px. size: largest output in KB (0 means no limit).
     */
    public static class FileCompressOptions {
        public int quality = 75;
        public boolean isKeepSampling;
        public float size;

        int quality() {
            return quality;
        }

        boolean keepSampling() {
            return isKeepSampling;
        }

        float maxSizeKb() {
            return size;
        }
    }
}
