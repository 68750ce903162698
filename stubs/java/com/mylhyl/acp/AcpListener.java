// Stand-in for Acp (com.mylhyl.acp), a permission helper not served by Maven Central.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    /** permissions: those still not granted. */
    void onDenied(List<String> permissions);
}
