package com.webank.mbank.wecamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.util.MainThreadPoster;
import com.webank.mbank.wecamera.util.SizeAdjuster;

/**
 * The view a camera previews into: a SurfaceView sized to the preview's aspect ratio and placed
 * in the middle, cropped to fill the view (CROP_CENTER) or fitted inside it (FIT_CENTER).
 * The camera starts its preview once the surface exists (whenSurfaceReady).
 */
public class PreviewView extends ViewGroup implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    private Size previewSize;
    private ScaleType scaleType = ScaleType.CROP_CENTER;
    private boolean surfaceReady;
    private Runnable whenReady;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    public SurfaceView surfaceView() {
        return surfaceView;
    }

    /**
     * What the camera shows its preview on: the SurfaceHolder of the SurfaceView.
     */
    public Object surface() {
        return surfaceView.getHolder();
    }

    /**
     * Runs action at once if the surface exists, else when it is created (on the main thread).
     * Only the last action waiting is kept.
     */
    public void whenSurfaceReady(Runnable action) {
        synchronized (this) {
            if (!surfaceReady) {
                whenReady = action;
                return;
            }
        }
        action.run();
    }

    /**
     * Lays the surface out for a camera preview of this size, turned by displayOrientation
     * degrees; may be called from any thread.
     */
    public void showPreview(Size cameraPreviewSize, int displayOrientation, ScaleType scaleType) {
        final Size size = displayOrientation % 180 == 0 ? cameraPreviewSize
                : new Size(cameraPreviewSize.height, cameraPreviewSize.width);
        final ScaleType type = scaleType != null ? scaleType : ScaleType.CROP_CENTER;
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                previewSize = size;
                PreviewView.this.scaleType = type;
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        Size child = childSize(width, height);
        surfaceView.measure(MeasureSpec.makeMeasureSpec(child.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(child.height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        Size child = childSize(width, height);
        int left = (width - child.width) / 2;
        int top = (height - child.height) / 2;
        surfaceView.layout(left, top, left + child.width, top + child.height);
    }

    private Size childSize(int width, int height) {
        Size view = new Size(width, height);
        if (previewSize == null || width == 0 || height == 0) {
            return view;
        }
        return scaleType == ScaleType.FIT_CENTER ? SizeAdjuster.fit(previewSize, view) : SizeAdjuster.crop(previewSize, view);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Runnable action;
        synchronized (this) {
            surfaceReady = true;
            action = whenReady;
            whenReady = null;
        }
        if (action != null) {
            action.run();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
