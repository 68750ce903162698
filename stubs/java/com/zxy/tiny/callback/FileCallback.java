// Stand-in for Tiny (com.zxy.tiny), an image compressor not served by Maven Central (JitPack only).
package com.zxy.tiny.callback;

/**
 * Told, on the main thread, where the compressed file is (outfile is null on failure).
 */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
