// Stand-in for Tiny (com.zxy.tiny), an image compressor not served by Maven Central (JitPack only).
// b.g is the obfuscated name under which the code also uses FileCallback.
package com.zxy.tiny.b;

import com.zxy.tiny.callback.FileCallback;

public interface g extends FileCallback {
}
