package com.valsavan.base.api.callback;

/**
 * ProgressRequestBody calls this on the main thread, taking total from contentLength.
 */
public interface ProgressListener {

    /**
     * @param progress   已经下载或上传字节数
     * @param total         总字节数
     */
    void onProgress(long progress, long total);
}
