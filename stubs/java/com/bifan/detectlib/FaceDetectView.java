/*
 * Stand-in for detectlib (com.bifan.detectlib), a face-detecting camera view, which is not served
 * by Maven Central and needs the device's camera. This device has no camera: the view sets
 * itself up and keeps its settings and listener, but no preview frame ever comes, so it never
 * reports a frame, a face or a failure. Only the members the project calls are here; the
 * obfuscated names (FaceDetectTextureView.b, the config fields a..i) are the ones the project uses.
 */
package com.bifan.detectlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FaceDetectView extends RelativeLayout {
    private final DetectConfig detectConfig = new DetectConfig();
    private final FaceDetectTextureView textureView;
    private final FaceRectView faceRectView;
    private FaceDetectTextureView.b framePreViewListener;
    private boolean hasInit;
    private boolean previewing;

    public FaceDetectView(Context context) {
        this(context, null);
    }

    public FaceDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new FaceDetectTextureView(context);
        faceRectView = new FaceRectView(context);
    }

    public void setFramePreViewListener(FaceDetectTextureView.b listener) {
        this.framePreViewListener = listener;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    /** Lays out the preview surface and the face overlay. */
    public void initView() {
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(faceRectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hasInit = true;
    }

    /** There is no camera to open. */
    public void initCamera() {
    }

    public DetectConfig getDetectConfig() {
        return detectConfig;
    }

    /** Would start the preview; with no camera no frame ever reaches the listener. */
    public void startCameraPreview() {
        previewing = true;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /** The face overlay. */
    public FaceRectView getFaceRectView() {
        return faceRectView;
    }
}
