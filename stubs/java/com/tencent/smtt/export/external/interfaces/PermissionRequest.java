// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt). The served tbssdk jar needs the X5
// core, which is downloaded onto a device at run time; this stand-in runs on the system WebView.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/** A page's request for a resource such as the camera. */
public interface PermissionRequest {

    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);
}
