/*
 * Stand-in for detectlib (com.bifan.detectlib), a face-detecting camera view, which is not served
 * by Maven Central and needs the device's camera. This device has no camera: the view sets
 * itself up and keeps its settings and listener, but no preview frame ever comes, so it never
 * reports a frame, a face or a failure. Only the members the project calls are here; the
 * obfuscated names (FaceDetectTextureView.b, the config fields a..i) are the ones the project uses.
 */
package com.bifan.detectlib;

import android.content.Context;
import android.view.View;

/** The overlay that would frame detected faces; with no faces it stays empty. */
public class FaceRectView extends View {

    public FaceRectView(Context context) {
        super(context);
    }

    public void clearBorder() {
        invalidate();
    }
}
