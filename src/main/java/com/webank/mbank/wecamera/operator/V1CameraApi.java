/*
 * Drives an android.hardware.Camera behind the library's CameraApi. open picks a camera by facing,
 * reads its supported values into a CameraFeatures and builds the V1CameraState that later calls
 * use. updateConfig applies the chosen parameters and refreshes the shared PreviewParams, which
 * setDisplayOrientation also fills; preview frames and pictures read their size, format and
 * rotation from it. autoFocus, takePicture and setOneShotPreviewCallback wait on a CountDownLatch
 * for the camera callback, with a timeout. open must come before everything else, updateConfig
 * must run before the frame stream starts, and close stops the stream and releases the camera.
 */
package com.webank.mbank.wecamera.operator;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraConfigUpdate;
import com.webank.mbank.wecamera.config.CameraFeatures;
import com.webank.mbank.wecamera.config.ConfigOperate;
import com.webank.mbank.wecamera.config.DisplayOrientation;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.converter.SizeConverter;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.FpsRange;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.error.CameraErrors;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.picture.PictureData;
import com.webank.mbank.wecamera.preview.PreviewFrame;
import com.webank.mbank.wecamera.preview.PreviewFrameListener;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.preview.Previewer;
import com.webank.mbank.wecamera.record.RecordControl;
import com.webank.mbank.wecamera.util.CameraUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * CameraApi on android.hardware.Camera. One instance drives one opened camera at a time; its
 * calls come from one thread (CameraWrapper's worker; getCameraRecorder also from the caller of
 * CameraWrapper.takeVideo), and the calls that wait for a camera
 * callback (picture, one preview frame, focus) expect that callback on another thread, which is
 * the main thread when the camera was opened on a thread without a Looper.
 */
public class V1CameraApi implements CameraApi<V1CameraState> {
    private static final String TAG = "V1CameraApi";
    /**
     * Upper bound on takePicture's wait; when it runs out, the call reports an error and returns
     * null.
     */
    private static final long PICTURE_WAIT_MS = 10000;
    /**
     * Upper bound on setOneShotPreviewCallback's wait for one frame.
     */
    private static final long FRAME_WAIT_MS = 3000;
    /**
     * Upper bound on autoFocus's wait; when it runs out, autofocus is cancelled and the result is
     * false.
     */
    private static final long FOCUS_WAIT_MS = 3000;

    /**
     * Set by open and cleared by close before release; V1Previewer.stop reads it once and skips a
     * null.
     */
    private volatile Camera camera;
    private volatile V1CameraState cameraState;
    /**
     * Read once per open; the selectors in updateConfig and the zoom scale in readConfig both
     * depend on it.
     */
    private CameraFeatures features;
    /**
     * One object for the whole life of this instance, reused across opens and handed out as is by
     * getDisplayFeature, so holders see later updates.
     */
    private final PreviewParams previewParams = new PreviewParams();
    /**
     * The screen rotation in degrees given with the display orientation.
     */
    private volatile int screenRotation;
    /**
     * Picked by updateConfig's video selector, cleared on each open and reported back through
     * readConfig.
     */
    private Size videoSize;
    /**
     * Created lazily by getPreviewProcessor; open and close reset it so a new camera gets a new
     * stream.
     */
    private V1Previewer previewer;

    /**
     * Opens the first camera facing that way, or the first camera when none does; the state
     * tells which one. Returns null when no camera opens (the error goes to CameraErrors).
     */
    @Override
    public V1CameraState open(CameraFacing cameraFacing) {
        // With no cameras at all, an error is raised through CameraErrors and no state is built.
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            CameraErrors.throwError(CameraException.ofDevice(CameraException.CODE_OPEN, "no camera"));
            return null;
        }
        // A null facing asks for the back camera.
        int wanted = cameraFacing != null && cameraFacing.isFront()
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stays 0 when no camera has the wanted facing, so the first camera opens; for example,
        // asking for BACK on a device with only camera 0 facing front opens camera 0 and reports
        // FRONT.
        int id = 0;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        // Reloads info for the chosen id; when nothing matched, the loop left info holding the
        // last camera it checked.
        Camera.getCameraInfo(id, info);
        try {
            // Camera.open throws a RuntimeException when the camera can't be opened, for example
            // when it is in use; that becomes a CODE_OPEN error.
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            CameraErrors.throwError(CameraException.ofDevice(CameraException.CODE_OPEN, "open camera " + id + " failed", e));
            return null;
        }
        // The facing comes from the opened camera's info, not from the request, so it can differ
        // from cameraFacing.
        CameraFacing facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraFacing.FRONT : CameraFacing.BACK;
        Logger.i(TAG, "opened camera " + id + ", " + facing + ", orientation " + info.orientation);
        features = readFeatures(camera.getParameters());
        // Values tied to a previous camera are dropped here.
        videoSize = null;
        previewer = null;
        previewParams.cameraFacing(facing).cameraOrientation(info.orientation);
        cameraState = new V1CameraState().camera(camera).cameraId(id).cameraInfo(info)
                .cameraFacing(facing).orientation(info.orientation).cameraSupportFeatures(features);
        return cameraState;
    }

    /**
     * Turns the platform's lists into the library's sorted types for the selectors in
     * updateConfig.
     */
    private CameraFeatures readFeatures(Camera.Parameters parameters) {
        List<Size> previewSizes = SizeConverter.convertAndSortSize(parameters.getSupportedPreviewSizes());
        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
        Size preferred = SizeConverter.convert(parameters.getPreferredPreviewSizeForVideo());
        // Without a preferred video preview size, the first entry of the sorted preview list
        // stands in.
        if (preferred == null && !previewSizes.isEmpty()) {
            preferred = previewSizes.get(0);
        }
        return new CameraFeatures()
                .supportPreviewSizes(previewSizes)
                .supportPictureSizes(SizeConverter.convertAndSortSize(parameters.getSupportedPictureSizes()))
                // a camera that lists no video sizes records at its preview sizes
                .supportVideoSizes(videoSizes != null ? SizeConverter.convertAndSortSize(videoSizes) : new ArrayList<>(previewSizes))
                .supportFlashModes(listOf(parameters.getSupportedFlashModes()))
                .supportFocusModes(listOf(parameters.getSupportedFocusModes()))
                .supportFps(SizeConverter.convertAndSortFps(parameters.getSupportedPreviewFpsRange()))
                .preferredPreviewSize4Video(preferred)
                .maxZoom(parameters.isZoomSupported() ? parameters.getMaxZoom() : 0);
    }

    /**
     * Turns a null platform list, as for flash or focus modes, into an empty one.
     */
    private static List<String> listOf(List<String> values) {
        return values != null ? values : new ArrayList<String>();
    }

    /**
     * Each selector of the update picks from the supported values and is applied on its own,
     * so a value the camera refuses is rolled back without losing the others (ParameterOperators).
     */
    @Override
    public CameraConfig updateConfig(final CameraConfigUpdate update) {
        // Operators are added in this order: preview size, picture size, flash, focus, fps, zoom,
        // then the caller's own ParameterOperators.
        ParameterOperators operators = new ParameterOperators();
        if (update.previewSize() != null) {
            operators.addParameterOperator(new ParameterOperator() {
                @Override
                public void operate(Camera.Parameters parameters, V1CameraState state) {
                    // The selector chooses from the supported list; a null choice leaves the
                    // camera's current value in place.
                    Size size = update.previewSize().select(features.supportPreviewSizes(), state);
                    if (size != null) {
                        parameters.setPreviewSize(size.width, size.height);
                    }
                }
            });
        }
        if (update.pictureSize() != null) {
            operators.addParameterOperator(new ParameterOperator() {
                @Override
                public void operate(Camera.Parameters parameters, V1CameraState state) {
                    Size size = update.pictureSize().select(features.supportPictureSizes(), state);
                    if (size != null) {
                        parameters.setPictureSize(size.width, size.height);
                    }
                }
            });
        }
        if (update.flashMode() != null) {
            operators.addParameterOperator(new ParameterOperator() {
                @Override
                public void operate(Camera.Parameters parameters, V1CameraState state) {
                    String mode = update.flashMode().select(features.supportFlashModes(), state);
                    if (mode != null) {
                        parameters.setFlashMode(mode);
                    }
                }
            });
        }
        if (update.focusMode() != null) {
            operators.addParameterOperator(new ParameterOperator() {
                @Override
                public void operate(Camera.Parameters parameters, V1CameraState state) {
                    String mode = update.focusMode().select(features.supportFocusModes(), state);
                    if (mode != null) {
                        parameters.setFocusMode(mode);
                    }
                }
            });
        }
        if (update.fps() != null) {
            operators.addParameterOperator(new ParameterOperator() {
                @Override
                public void operate(Camera.Parameters parameters, V1CameraState state) {
                    FpsRange range = update.fps().select(features.supportFps(), state);
                    if (range != null) {
                        parameters.setPreviewFpsRange(range.min, range.max);
                    }
                }
            });
        }
        // A zoom below 0 means no zoom change, and a camera with maxZoom 0 never gets a zoom step.
        if (update.zoom() >= 0 && features.maxZoom() > 0) {
            operators.addParameterOperator(new ParameterOperator() {
                @Override
                public void operate(Camera.Parameters parameters, V1CameraState state) {
                    // The factor is capped at 1 and scaled to the camera's steps: with maxZoom 30,
                    // 0.5 gives setZoom(15) and 2.0 gives 30.
                    parameters.setZoom(Math.round(Math.min(update.zoom(), 1f) * features.maxZoom()));
                }
            });
        }
        // Only ConfigOperates that are ParameterOperators take part; any other kind is skipped
        // here.
        for (ConfigOperate operate : update.configOperates()) {
            if (operate instanceof ParameterOperator) {
                operators.addParameterOperator((ParameterOperator) operate);
            }
        }
        // Applies every gathered operator against the current camera state.
        operators.operate(cameraState);
        // Video size is not a Camera parameter, so it is only stored here and reported by
        // readConfig.
        Selector<Size> videoSelector = update.videoSize();
        if (videoSelector != null) {
            Size size = videoSelector.select(features.supportVideoSizes(), cameraState);
            // A null choice keeps the video size picked earlier.
            if (size != null) {
                videoSize = size;
            }
        }
        // The result holds what the camera now has, which can differ from what was asked.
        return readConfig();
    }

    /**
     * Reads the values back and also stores preview size and format in previewParams, which
     * newFrame and addCallbackBuffer rely on.
     */
    private CameraConfig readConfig() {
        Camera.Parameters parameters = camera.getParameters();
        Size previewSize = SizeConverter.convert(parameters.getPreviewSize());
        previewParams.previewSize(previewSize).imageFormat(parameters.getPreviewFormat());
        // getPreviewFpsRange writes the minimum into index 0 and the maximum into index 1.
        int[] fps = new int[2];
        parameters.getPreviewFpsRange(fps);
        // Zoom comes back as a fraction of maxZoom, the inverse of updateConfig: step 15 of 30
        // gives 0.5.
        return new CameraConfig()
                .previewSize(previewSize)
                .pictureSize(SizeConverter.convert(parameters.getPictureSize()))
                .videoSize(videoSize)
                .flashMode(parameters.getFlashMode())
                .focusMode(parameters.getFocusMode())
                .fps(new FpsRange(fps[0], fps[1]))
                .zoom(features.maxZoom() > 0 ? parameters.getZoom() / (float) features.maxZoom() : 0);
    }

    @Override
    public void takeZoom(float zoomFactor) {
        // Clamps to 0..1, so a negative factor zooms fully out instead of meaning "no change" in
        // updateConfig.
        updateConfig(new CameraConfigUpdate().zoom(Math.max(0f, Math.min(1f, zoomFactor))));
    }

    /**
     * Waits up to FOCUS_WAIT_MS for the camera's focus result.
     */
    @Override
    public boolean autoFocus() {
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-slot array lets the callback hand back its result; countDown happens before await
        // returns, so the write is visible here.
        final boolean[] focused = new boolean[1];
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera c) {
                    focused[0] = success;
                    latch.countDown();
                }
            });
            // On timeout the pending focus is cancelled and false is returned.
            if (!latch.await(FOCUS_WAIT_MS, TimeUnit.MILLISECONDS)) {
                camera.cancelAutoFocus();
                return false;
            }
        } catch (Exception e) {
            Logger.e(TAG, e, "auto focus failed");
            return false;
        }
        return focused[0];
    }

    /**
     * @param rotation the screen rotation in degrees (0, 90, 180, 270).
     */
    @Override
    public void setDisplayOrientation(DisplayOrientation displayOrientation, int rotation) {
        // Stored for getCameraRecorder, which passes it to the recorder.
        screenRotation = rotation;
        // Without a strategy, CameraUtils computes the degrees from the facing, the screen
        // rotation and the sensor orientation.
        int degrees = displayOrientation != null
                ? displayOrientation.displayOrientation(cameraState, rotation)
                : CameraUtils.getCorrectRotation(cameraState.cameraFacing(), rotation, cameraState.orientation());
        camera.setDisplayOrientation(degrees);
        // newFrame and takePicture read displayOrientation from here, so frames and pictures carry
        // the latest rotation.
        previewParams.displayOrientation(degrees).screenOrientation(rotation);
    }

    @Override
    public PreviewParams getDisplayFeature() {
        // The live object, not a snapshot; later updateConfig or setDisplayOrientation calls
        // change what holders see.
        return previewParams;
    }

    @Override
    public CameraFeatures getCameraFeatures() {
        return features;
    }

    /**
     * The frame stream of the opened camera; the same one until the camera closes.
     */
    @Override
    public Previewer getPreviewProcessor() {
        if (previewer == null) {
            previewer = new V1Previewer();
        }
        return previewer;
    }

    /**
     * Takes a SurfaceHolder (SurfaceView) or a SurfaceTexture (TextureView).
     */
    @Override
    public void setDisplayView(Object o) {
        try {
            // A null goes to setPreviewDisplay, cast as a SurfaceHolder.
            if (o == null || o instanceof SurfaceHolder) {
                camera.setPreviewDisplay((SurfaceHolder) o);
            } else if (o instanceof SurfaceTexture) {
                camera.setPreviewTexture((SurfaceTexture) o);
            } else {
                // Any other type lands in the catch below and is reported as a CODE_DISPLAY error,
                // just like a failure from the camera.
                throw new IllegalArgumentException("not a SurfaceHolder or SurfaceTexture: " + o);
            }
        } catch (Exception e) {
            CameraErrors.throwError(CameraException.ofDevice(CameraException.CODE_DISPLAY, "set preview display failed", e));
        }
    }

    /**
     * Takes a JPEG and starts the preview again, since taking a picture stops it. Null when no
     * picture came (the error goes to CameraErrors).
     */
    @Override
    public PictureData takePicture() {
        final CountDownLatch latch = new CountDownLatch(1);
        final byte[][] jpeg = new byte[1][];
        try {
            // Only the JPEG callback is given; shutter and raw are null.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera c) {
                    jpeg[0] = data;
                    latch.countDown();
                }
            });
            // The timeout is thrown so the catch reports it like any other failure.
            if (!latch.await(PICTURE_WAIT_MS, TimeUnit.MILLISECONDS)) {
                throw new IllegalStateException("no picture within " + PICTURE_WAIT_MS + " ms");
            }
        } catch (Exception e) {
            CameraErrors.throwError(CameraException.ofDevice(CameraException.CODE_TAKE_PICTURE, "take picture failed", e));
            return null;
        }
        // Runs only on success; on failure the preview stays stopped.
        startPreview();
        return new PictureData().data(jpeg[0]).cameraFacing(cameraState.cameraFacing())
                .rotation(previewParams.displayOrientation());
    }

    /**
     * Waits for the next preview frame. Null when none came in time (the error goes to
     * CameraErrors).
     */
    @Override
    public PreviewFrame setOneShotPreviewCallback() {
        final CountDownLatch latch = new CountDownLatch(1);
        final byte[][] frame = new byte[1][];
        // Outside the try, so a failure to register the callback propagates to the caller.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                frame[0] = data;
                latch.countDown();
            }
        });
        boolean arrived = false;
        try {
            arrived = latch.await(FRAME_WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Logger.w(TAG, "wait for preview frame interrupted");
        }
        // the one-shot callback took the place of the frame stream's callback
        if (previewer != null) {
            // resume re-registers the stream's buffered callback only if the stream was started.
            previewer.resume();
        }
        if (!arrived) {
            CameraErrors.throwError(CameraException.ofDevice(CameraException.CODE_PREVIEW_FRAME, "no preview frame within " + FRAME_WAIT_MS + " ms"));
            return null;
        }
        return newFrame(frame[0]);
    }

    /**
     * Pairs the bytes with the preview size, rotation, format and facing held in previewParams
     * when the call runs.
     */
    private PreviewFrame newFrame(byte[] data) {
        return new PreviewFrame(previewParams.previewSize(), data, previewParams.displayOrientation(),
                previewParams.imageFormat(), previewParams.cameraFacing());
    }

    @Override
    public void startPreview() {
        // A fresh PreviewOperator per call; this class keeps no preview state of its own.
        new PreviewOperator(camera).startPreview();
    }

    @Override
    public void stopPreview() {
        new PreviewOperator(camera).stopPreview();
    }

    @Override
    public void close() {
        // Releases through a local copy, since the field is cleared before release.
        Camera opened = camera;
        if (opened == null) {
            return;
        }
        if (previewer != null) {
            // Stops the stream before the field is cleared, because stop reads the field to detach
            // the callback.
            previewer.stop();
            previewer = null;
        }
        // Cleared first, so a second close returns early even if release fails.
        camera = null;
        try {
            opened.release();
        } catch (Exception e) {
            CameraErrors.throwError(CameraException.ofDevice(CameraException.CODE_CLOSE, "close camera failed", e));
        }
        Logger.i(TAG, "camera closed");
    }

    /**
     * The recorder's last argument is the screen rotation in degrees, which its orientation hint
     * needs, not the camera id.
     */
    @Override
    public RecordControl getCameraRecorder() {
        return new V1CameraRecorder(this, cameraState, screenRotation);
    }

    @Override
    public com.webank.mbank.wecamera.face.FaceDetector2 getFaceDetector() {
        // A new detector on each call, bound to the current camera; its constructor reads the
        // camera's parameters, so a camera must be open.
        return new V1FaceDetector(this, camera);
    }

    /**
     * Delivers preview frames through one reused buffer, given back to the camera after the
     * listeners returned, so a listener keeping the bytes must copy them.
     */
    private class V1Previewer implements Previewer, Camera.PreviewCallback {
        /**
         * Iteration in onPreviewFrame works on a snapshot, so adding or removing a listener during
         * delivery doesn't disturb the loop.
         */
        private final List<PreviewFrameListener> listeners = new CopyOnWriteArrayList<>();
        private volatile boolean started;

        @Override
        public void start() {
            // Set before registering, so the check in onPreviewFrame doesn't drop the first frame.
            started = true;
            camera.setPreviewCallbackWithBuffer(this);
            // Only one buffer is queued per start; onPreviewFrame hands it back after each frame,
            // which keeps frames coming.
            addCallbackBuffer();
        }

        @Override
        public void stop() {
            started = false;
            Camera c = camera;
            if (c != null) {
                c.setPreviewCallbackWithBuffer(null);
            }
        }

        /**
         * Used after a one-shot callback, which replaced the buffered callback; does nothing when
         * the stream was never started or was stopped.
         */
        void resume() {
            if (started) {
                start();
            }
        }

        @Override
        public void addPreviewFrameCallback(PreviewFrameListener frameCallback) {
            // Null and duplicate listeners are ignored.
            if (frameCallback != null && !listeners.contains(frameCallback)) {
                listeners.add(frameCallback);
            }
        }

        @Override
        public void removePreviewFrameCallback(PreviewFrameListener frameCallback) {
            listeners.remove(frameCallback);
        }

        @Override
        public void addCallbackBuffer() {
            // The size comes from previewParams, so updateConfig must have run; for example,
            // 640x480 NV21 at 12 bits per pixel needs 640*480*12/8 = 460800 bytes.
            Size size = previewParams.previewSize();
            int bitsPerPixel = ImageFormat.getBitsPerPixel(previewParams.imageFormat());
            camera.addCallbackBuffer(new byte[size.width * size.height * bitsPerPixel / 8]);
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera c) {
            // Frames arriving after stop are dropped and their buffer is not queued again.
            if (!started) {
                return;
            }
            PreviewFrame frame = newFrame(data);
            for (PreviewFrameListener listener : listeners) {
                listener.arrive(frame);
            }
            // The buffer is queued again only after every listener returns, so the next frame
            // overwrites these bytes.
            c.addCallbackBuffer(data);
        }
    }
}
