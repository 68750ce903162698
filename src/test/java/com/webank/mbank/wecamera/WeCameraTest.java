/*
 * Each test builds a camera through builder(), starts it with startCamera() and waits for the
 * listener's "afterStart" event. It then drives the camera through the wrapper or a CameraSession
 * and checks both the ShadowCamera device state and the event names that CameraTestSupport.Events
 * records. setUp registers the two devices and a preview surface before every test, and tearDown
 * stops every wrapper collected in started. Exceptions from the error callback collect in errors.
 * Asynchronous answers are polled with await over Callables made by notNull, finishedTimes and
 * idleFor.
 */
package com.webank.mbank.wecamera;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import com.webank.mbank.wecamera.config.CameraConfigUpdate;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.FpsRange;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.config.selector.ExactSelector;
import com.webank.mbank.wecamera.config.selector.FlashModes;
import com.webank.mbank.wecamera.config.selector.SizeSelectors;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.error.ErrorCallback;
import com.webank.mbank.wecamera.face.FaceCallback;
import com.webank.mbank.wecamera.face.FaceData;
import com.webank.mbank.wecamera.picture.PictureData;
import com.webank.mbank.wecamera.picture.PictureFileTransform;
import com.webank.mbank.wecamera.preview.PreviewFileTransform;
import com.webank.mbank.wecamera.preview.PreviewFrame;
import com.webank.mbank.wecamera.preview.PreviewFrameListener;
import com.webank.mbank.wecamera.record.RecordBuilder;
import com.webank.mbank.wecamera.record.RecordCancelListener;
import com.webank.mbank.wecamera.record.RecordResult;
import com.webank.mbank.wecamera.record.RecordStartListener;
import com.webank.mbank.wecamera.record.RecordStopListener;
import com.webank.mbank.wecamera.record.config.RecordConfig;
import com.webank.mbank.wecamera.util.FutureResult;
import com.webank.mbank.wecamera.view.PreviewView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static com.webank.mbank.wecamera.CameraTestSupport.addCamera;
import static com.webank.mbank.wecamera.CameraTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's jobs through its public calls, with ShadowCamera as the device: a back camera
 * (id 0, sensor at 90 degrees) and a front camera (id 1, at 270 degrees).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeCameraTest {
    private Context context;
    private PreviewView previewView;
    private CameraTestSupport.Events events;
    /**
     * A synchronized list, so the error callback can add to it while a test polls its size inside
     * await.
     */
    private final List<CameraException> errors = Collections.synchronizedList(new ArrayList<CameraException>());
    /**
     * Wrappers that tearDown stops; startCamera adds to it, and the switch test adds its unstarted
     * front camera by hand.
     */
    private final List<CameraWrapper> started = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Both devices are registered before any builder runs, so facing BACK resolves to id 0 and
        // FRONT to id 1.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        previewView = new PreviewView(context);
        // Gives the view a surface; the start test expects that same object as the device's
        // preview display.
        CameraTestSupport.createSurface(previewView);
        events = new CameraTestSupport.Events();
    }

    @After
    public void tearDown() {
        for (CameraWrapper camera : started) {
            camera.stop();
        }
    }

    /**
     * Every camera built here reports exceptions into errors and its lifecycle events to the given
     * listener.
     */
    private CameraBuilder builder(CameraFacing facing, CameraListener listener) {
        return CameraBuilder.with(context).into(previewView).facing(facing).cameraListener(listener)
                .errorCallback(new ErrorCallback() {
                    @Override
                    public void onException(CameraException e) {
                        errors.add(e);
                    }
                });
    }

    private CameraWrapper startCamera(CameraBuilder builder, CameraTestSupport.Events listener) {
        CameraWrapper camera = builder.build();
        // Added before start() so tearDown still stops the camera if the await below times out.
        started.add(camera);
        camera.start();
        // Returns only once preview has begun, so callers can read events.camera() and
        // events.config straight away.
        await(listener.saw("afterStart", 1));
        return camera;
    }

    @Test
    public void startOpensConfiguresAndPreviewsIntoTheView() {
        CameraWrapper camera = startCamera(builder(CameraFacing.BACK, events), events);
        ShadowCamera device = shadowOf(events.camera());

        assertEquals(Arrays.asList("opened", "config", "beforeStart", "afterStart"), events.names);
        assertTrue(device.isPreviewing());
        assertSame(previewView.surface(), device.getPreviewDisplay());
        // 90 matches the back camera's sensor orientation registered in setUp.
        assertEquals(90, device.getDisplayOrientation());
        // 640x480 and auto flash are what the builder picks when no selectors are given.
        assertEquals(new Size(640, 480), events.config.previewSize());
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, events.config.flashMode());

        camera.stop();
        await(events.saw("closed", 1));
        // Indices 0 to 3 hold the four start events, so the stop events land at 4 and 5.
        assertEquals(Arrays.asList("beforeStop", "closed"), events.names.subList(4, 6));
        assertTrue(device.isReleased());
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void takePictureGivesRotatedBitmapAndFile() throws Exception {
        // A 40 wide by 20 high image; the bitmap below comes back 20 by 40 because the back
        // camera's 90 degree rotation swaps the sides.
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        // Set before start because the JpegCamera shadow reads the static field when a picture is
        // taken.
        JpegCamera.jpeg = jpeg.toByteArray();
        CameraWrapper camera = startCamera(builder(CameraFacing.BACK, events), events);

        final Bitmap[] bitmap = new Bitmap[1];
        final File[] file = new File[1];
        File out = new File(context.getCacheDir(), "picture.jpg");
        camera.takePicture().toBitmap(null).whenAvailable(new FutureResult.AvailableCallback<Bitmap>() {
            @Override
            public void onAvailable(Bitmap result) {
                bitmap[0] = result;
            }
        });
        camera.takePicture().toFile(out).whenAvailable(new FutureResult.AvailableCallback<File>() {
            @Override
            public void onAvailable(File result) {
                file[0] = result;
            }
        });
        // Waits until both arrays hold their result, however the two pictures' callbacks
        // interleave.
        await(notNull(bitmap, file));

        assertEquals(20, bitmap[0].getWidth());
        assertEquals(40, bitmap[0].getHeight());
        assertEquals(out, file[0]);
        // The file holds exactly the JPEG bytes the device gave, so saving to a file does not
        // re-encode.
        assertArrayEquals(JpegCamera.jpeg, Files.readAllBytes(out.toPath()));
        File unwritable = new File(context.getCacheDir(), "missing/picture.jpg");
        // The parent directory does not exist, so the transform returns null instead of throwing.
        assertNull(new PictureFileTransform(unwritable).transform(new PictureData().data(JpegCamera.jpeg)));
        // Taking two pictures leaves the preview running.
        assertTrue(shadowOf(events.camera()).isPreviewing());
    }

    @Test
    public void previewFramesReachTheListenerAndOneFrameGoesToAFile() throws Exception {
        final List<PreviewFrame> frames = Collections.synchronizedList(new ArrayList<PreviewFrame>());
        CameraBuilder builder = builder(CameraFacing.BACK, events).previewFrameProcessor(new PreviewFrameListener() {
            @Override
            public void arrive(PreviewFrame previewFrame) {
                frames.add(previewFrame);
            }
        });
        CameraWrapper camera = startCamera(builder, events);
        final ShadowCamera device = shadowOf(events.camera());
        // 640*480*3/2 = 460800 bytes, the NV21 size for a 640x480 frame at 12 bits per pixel.
        final byte[] data = new byte[640 * 480 * 3 / 2];
        // Feeds a frame on every poll until the listener has one, so the test does not depend on
        // when the preview callback is installed.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                device.invokePreviewCallback(data);
                return !frames.isEmpty();
            }
        });

        PreviewFrame frame = frames.get(0);
        // The frame carries the very array the device delivered, not a copy.
        assertSame(data, frame.data());
        assertEquals(new Size(640, 480), frame.previewSize());
        assertEquals(90, frame.previewOrientation());
        assertEquals(ImageFormat.NV21, frame.imageFormat());

        final File[] file = new File[1];
        File out = new File(context.getCacheDir(), "frame.jpg");
        camera.takePreviewFrame().toFile(out).whenAvailable(new FutureResult.AvailableCallback<File>() {
            @Override
            public void onAvailable(File result) {
                file[0] = result;
            }
        });
        // The requested frame is answered from a later preview frame, so frames keep being fed
        // until the file callback fires.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                device.invokePreviewCallback(data);
                return file[0] != null;
            }
        });
        assertEquals(out, file[0]);
        assertTrue(out.exists());
        // A missing parent directory makes the preview transform return null as well.
        assertNull(new PreviewFileTransform(new File(context.getCacheDir(), "missing/frame.jpg")).transform(frame));
    }

    @Test
    public void faceDetectionMapsCameraFacesToFaceData() {
        CameraWrapper camera = startCamera(builder(CameraFacing.BACK, events), events);
        final Camera device = events.camera();
        // The hardware limit set here comes back as supportFaceSize in the delivered FaceData.
        device.getParameters().set("max-num-detected-faces-hw", 3);
        final List<FaceData> found = Collections.synchronizedList(new ArrayList<FaceData>());
        // The session wraps the already running back camera; facing only tells it which camera is
        // current.
        CameraSession session = new CameraSession(CameraFacing.BACK, camera);

        session.startFaceDetection(new FaceCallback() {
            @Override
            public void onGetFace(FaceData face) {
                found.add(face);
            }
        });
        // Detection starts asynchronously, so the test waits for the library to install its
        // listener, read by reflection from the Camera field mFaceListener.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.getField(device, "mFaceListener") != null;
            }
        });
        Camera.Face face = new Camera.Face();
        // Camera.Face rectangles use the driver space of -1000 to 1000; the test expects it passed
        // through unmapped.
        face.rect = new Rect(-200, -100, 200, 300);
        // A score of 85 reaches FaceData as 85 / 100 = 0.85.
        face.score = 85;
        ((Camera.FaceDetectionListener) ReflectionHelpers.getField(device, "mFaceListener"))
                .onFaceDetection(new Camera.Face[]{face}, device);

        FaceData data = found.get(0);
        assertEquals(face.rect, data.faces().get(0));
        assertEquals(0.85f, data.scores().get(0), 1e-6);
        assertEquals(3, data.supportFaceSize());
        assertEquals(new Size(640, 480), data.previewSize());

        // Stopping sends one more callback carrying the shared FaceData.instance and removes the
        // listener from the device.
        session.stopFaceDetect();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.size() == 2;
            }
        });
        assertSame(FaceData.instance, found.get(1));
        assertNull(ReflectionHelpers.getField(device, "mFaceListener"));
    }

    @Test
    public void frontCameraRecordsToAFileThenStopsAndCancels() throws Exception {
        // A 640x480 H.264 MPEG-4 profile registered for camera id 1 only; camera 0 stays without
        // one, which the failed-start test relies on.
        ShadowCamcorderProfile.addProfile(1, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                0, CamcorderProfile.QUALITY_480P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                2000000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        CameraWrapper camera = startCamera(builder(CameraFacing.FRONT, events), events);
        assertEquals(1, events.state.cameraId());
        CameraSession session = new CameraSession(CameraFacing.FRONT, camera);
        File out = new File(context.getCacheDir(), "videos/clip.mp4");

        // Slot 0 takes the start result, slot 1 the stop result, and slot 2 the cancel result of
        // the second recording.
        final RecordResult[] results = new RecordResult[3];
        RecordBuilder recording = session.takeVideo(RecordConfig.create(), out.getAbsolutePath()).whenRecordStarted(new RecordStartListener() {
            @Override
            public void onRecordStart(RecordResult result) {
                results[0] = result;
            }
        }).whenRecordStopped(new RecordStopListener() {
            @Override
            public void onRecordStop(RecordResult result) {
                results[1] = result;
            }
        });
        // notNull looks only at element 0 of each array, so this waits for the start result alone.
        await(notNull(results));
        assertTrue(results[0].ok());
        assertTrue(session.isRecording());
        // Recording leaves the device unlocked so the recorder can use it.
        assertFalse(shadowOf(events.camera()).isLocked());

        session.stopRecord();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results[1] != null;
            }
        });
        assertTrue(results[1].ok());
        assertEquals(out.getAbsolutePath(), results[1].filePath());
        // After stop, the builder no longer reports a started recording.
        assertFalse(recording.isRecordStarted());

        // A second recording on the same session, this time cancelled instead of stopped.
        final File second = new File(context.getCacheDir(), "videos/cancelled.mp4");
        final RecordResult[] start2 = new RecordResult[1];
        session.takeVideo(RecordConfig.create(), second.getAbsolutePath()).whenRecordStarted(new RecordStartListener() {
            @Override
            public void onRecordStart(RecordResult result) {
                start2[0] = result;
            }
        }).whenRecordCanceled(new RecordCancelListener() {
            @Override
            public void onRecordCancel(RecordResult result) {
                results[2] = result;
            }
        });
        await(notNull(start2));
        new FileOutputStream(second).close(); // what the recorder wrote
        // Cancel is expected to delete the output file created just above and to report through
        // the cancel listener.
        session.cancelRecord();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results[2] != null;
            }
        });
        assertFalse(second.exists());
    }

    @Test
    public void failedRecordStartIsToldToTheStartListener() {
        CameraWrapper camera = startCamera(builder(CameraFacing.BACK, events), events);
        final RecordResult[] result = new RecordResult[1];
        // no CamcorderProfile on this device, so the recorder cannot be set up
        new CameraSession(CameraFacing.BACK, camera)
                .takeVideo(RecordConfig.create(), new File(context.getCacheDir(), "x.mp4").getAbsolutePath())
                .whenRecordStarted(new RecordStartListener() {
                    @Override
                    public void onRecordStart(RecordResult r) {
                        result[0] = r;
                    }
                });
        await(notNull(result));
        // The failure comes back as a result whose ok() is false, not as a thrown exception.
        assertFalse(result[0].ok());
    }

    @Test
    public void sessionSwitchesToTheOtherCameraAndBack() {
        CameraWrapper back = startCamera(builder(CameraFacing.BACK, events), events);
        CameraSession session = new CameraSession(CameraFacing.BACK, back);
        CameraTestSupport.Events frontEvents = new CameraTestSupport.Events();
        // nextCamera() from BACK gives the front facing; this wrapper is built but not started,
        // since switchCamera starts it.
        CameraWrapper front = builder(session.nextCamera(), frontEvents).build();
        started.add(front);
        final int[] finished = new int[1];
        CameraSession.SwitchFinishCallback done = new CameraSession.SwitchFinishCallback() {
            @Override
            public void onFinish() {
                finished[0]++;
            }
        };

        // Switching stops and releases the back device, then opens and previews the front one;
        // done runs once per finished switch.
        session.switchCamera(front, done);
        await(finishedTimes(finished, 1));
        assertTrue(shadowOf(events.camera()).isReleased());
        assertEquals(1, frontEvents.state.cameraId());
        assertTrue(shadowOf(frontEvents.camera()).isPreviewing());

        // Switches back to the original wrapper, releasing the front device.
        session.switchCamera(back, done);
        await(finishedTimes(finished, 2));
        assertTrue(shadowOf(frontEvents.camera()).isReleased());
        // stopping the current camera must not start the one switched away from
        back.stop();
        // The second "closed" on events, the first coming from the first switch.
        await(events.saw("closed", 2));
        // Gives a wrongly triggered start of the front camera 200 ms to show up before counting
        // its opens.
        await(idleFor(200));
        assertEquals(1, frontEvents.count("opened"));
    }

    @Test
    public void updateConfigWhileRunningChangesPreviewSizeFlashFpsAndZoom() {
        // Zoom support and a maximum of 10 are set on device 0 before the library opens it, so its
        // config sees zoom as available.
        Camera.Parameters parameters = Camera.open(0).getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", 10);
        CameraWrapper camera = startCamera(builder(CameraFacing.BACK, events), events);

        camera.updateConfig(new CameraConfigUpdate()
                .previewSize(SizeSelectors.size(320, 240))
                .flashMode(FlashModes.on())
                .fps(new ExactSelector<>(new FpsRange(15000, 15000)))
                .zoom(0.5f));
        // Updating the config while running restarts the preview, which ends with a second
        // "afterStart".
        await(events.saw("afterStart", 2));

        // The restart runs stop, config and start again without closing the device, filling
        // indices 4 to 7.
        assertEquals(Arrays.asList("beforeStop", "config", "beforeStart", "afterStart"), events.names.subList(4, 8));
        assertEquals(new Size(320, 240), events.config.previewSize());
        assertEquals(Camera.Parameters.FLASH_MODE_ON, events.config.flashMode());
        // Camera fps ranges are in thousandths of a frame per second, so 15000 means 15 fps.
        assertEquals(new FpsRange(15000, 15000), events.config.fps());
        assertEquals(0.5f, events.config.zoom(), 1e-6);
        // A zoom of 0.5 is applied as 0.5 * max-zoom 10 = 5.
        assertEquals(5, events.camera().getParameters().getZoom());
    }

    @Test
    public void errorsReachTheErrorCallback() {
        // With no cameras registered, opening fails.
        ShadowCamera.clearCameraInfo();
        // Not through startCamera: no "afterStart" will come, and this wrapper is not in started.
        CameraWrapper camera = builder(CameraFacing.BACK, events).build();
        camera.start();
        final Bitmap[] picture = {null};
        final boolean[] answered = {false};
        camera.takePicture().toBitmap(null).whenAvailable(new FutureResult.AvailableCallback<Bitmap>() {
            @Override
            public void onAvailable(Bitmap result) {
                picture[0] = result;
                answered[0] = true;
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the open failure and the failure of the picture request, which is
                // still answered, with null.
                return answered[0] && errors.size() == 2;
            }
        });
        assertEquals(CameraException.CODE_OPEN, errors.get(0).code());
        assertEquals("no camera", errors.get(0).getMessage());
        assertEquals("camera is not open", errors.get(1).getMessage());
        assertNull(picture[0]);
        // Opening never succeeded, so no lifecycle event reached the listener.
        assertTrue(events.names.isEmpty());
    }

    /**
     * Checks element 0 of each array and turns true once all are set; with no arrays passed it is
     * true at once.
     */
    private static Callable<Boolean> notNull(final Object[]... values) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Object[] value : values) {
                    if (value[0] == null) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    private static Callable<Boolean> finishedTimes(final int[] finished, final int times) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least, not exactly, so a poll that comes after an extra finish still
                // succeeds.
                return finished[0] >= times;
            }
        };
    }

    private static Callable<Boolean> idleFor(final long ms) {
        // The deadline is fixed when the Callable is made, not at the first poll.
        final long end = System.currentTimeMillis() + ms;
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() >= end;
            }
        };
    }

    /**
     * A camera whose pictures are the given JPEG (ShadowCamera gives empty ones).
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static because the shadow is created by Robolectric; each test sets it before starting
         * the camera.
         */
        static byte[] jpeg;
        /**
         * The Camera this shadow backs, handed back to the picture callback as the real device
         * would.
         */
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // Only the JPEG callback runs; shutter and raw are never called.
            jpegCallback.onPictureTaken(jpeg, camera);
        }
    }
}
