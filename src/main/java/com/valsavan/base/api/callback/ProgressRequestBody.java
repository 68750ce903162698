/*
 * Wraps an OkHttp RequestBody to count the bytes written and report them to a ProgressListener on
 * the Android main thread. writeTo wraps the outgoing sink in a counting ForwardingSink, lets the
 * delegate write through it, and flushes. It then disposes pending updates and drops the listener.
 * Each write posts one update, and the Disposables are kept so that writeTo's end or release() can
 * cancel updates that have not run yet.
 */
package com.valsavan.base.api.callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private RequestBody delegate;
    private ProgressListener listener;

    private BufferedSink sink;

    private List<Disposable> disposables = new CopyOnWriteArrayList<>();


    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // Writes into an in-memory Buffer pass through without counting, so only writes to other
        // sinks report progress.
        if (sink instanceof Buffer) {
            delegate.writeTo(sink);
            return;
        }

        // The progress sink is built for each writeTo call, so it always wraps the sink passed in.
        this.sink = Okio.buffer(createProgressSink(sink));

        //写入
        delegate.writeTo(this.sink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        this.sink.flush();

        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // With the listener cleared, a second writeTo on this body reports no progress.
        listener = null;
    }

    private Sink createProgressSink(Sink delegate) {
        return new ForwardingSink(delegate) {
            long bytesWriten = 0L;
            long totalBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                bytesWriten += byteCount;

                // Cached after the first write; a 0 length is re-queried on each write, while -1
                // (unknown) stays cached as -1.
                if (totalBytes == 0L) {
                    totalBytes = contentLength();
                }

                if (listener != null) {
                    final Disposable disposable = Observable.just(bytesWriten)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long dispose) throws Exception {
                                    // The class-wide lock serializes progress delivery across
                                    // every instance of this body.
                                    synchronized (ProgressRequestBody.class) {
                                        if (listener != null) {
                                            // Reads the live counter, not the emitted value: for a
                                            // 3000-byte body written as 1024, 1024, 952, the
                                            // updates report 1024/3000, 2048/3000, 3000/3000,
                                            // unless a later write lands before delivery.
                                            listener.onProgress(bytesWriten, totalBytes);
                                        }
                                    }
                                }
                            });

                    disposables.add(disposable);
                }
            }
        };
    }

    /**
     * Same cleanup as the end of writeTo, for callers that stop before the upload finishes.
     */
    public void release() {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        listener = null;
    }
}
