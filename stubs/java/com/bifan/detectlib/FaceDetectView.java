/*
 * Stand-in for detectlib (com.bifan.detectlib), a face-detecting camera view, which is not served
 * by Maven Central and needs the device's camera. This device has no camera: like a fake device,
 * the preview shows what a setting gives it. The system property detectlib.frame names a picture
 * of a face; while the preview runs, each frame (10 a second) reports that picture as a face
 * frame. With nothing set no frame comes, so it never reports a frame, a face or a failure.
 * Only the members the project calls are here; the
 * obfuscated names (FaceDetectTextureView.b, the config fields a..i) are the ones the project uses.
 */
package com.bifan.detectlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.Looper;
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

    /** Starts the preview: the setting's picture, if any, comes as a face frame every 100 ms. */
    public void startCameraPreview() {
        previewing = true;
        final String picture = System.getProperty("detectlib.frame");
        if (picture == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!previewing) {
                    return;
                }
                Bitmap frame = BitmapFactory.decodeFile(picture);
                if (frame != null && framePreViewListener != null) {
                    framePreViewListener.onFaceFrame(frame, new FaceDetector.Face[0]);
                }
                handler.postDelayed(this, 100);
            }
        }, 100);
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /** The face overlay. */
    public FaceRectView getFaceRectView() {
        return faceRectView;
    }
}
