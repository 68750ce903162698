/*
 * Robolectric helpers for the camera tests. addCamera registers CameraInfo entries with
 * ShadowCamera so the camera API can enumerate ids, facings and orientations. createSurface fires
 * surfaceCreated on the preview's SurfaceView callbacks. await polls a condition while draining
 * the main looper. Events records each lifecycle callback by name and keeps the latest state and
 * config, and its saw method builds the conditions that await waits on, for example two "opened"
 * events.
 */
package com.webank.mbank.wecamera;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.view.PreviewView;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device of the tests: cameras registered with Robolectric's ShadowCamera, a PreviewView
 * whose surface exists, and a listener recording the camera events.
 */
final class CameraTestSupport {

    static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        // Adding an id that is already registered replaces its info; the fallback test in
        // SelectionRulesTest relies on this to turn the front camera into a back one.
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Tells the view's SurfaceView callbacks that its surface was created, as the window would.
     */
    static void createSurface(PreviewView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view.surfaceView())).getFakeSurfaceHolder();
        // Iterating a copy means a callback that registers or removes callbacks during
        // surfaceCreated cannot break the loop with a ConcurrentModificationException.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * Runs the main looper until the condition holds (the camera works on its own thread).
     */
    static void await(Callable<Boolean> condition) {
        // The deadline is five seconds of wall-clock time, measured from this call.
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!condition.call()) {
                // Idling runs the tasks queued on the main looper, so callbacks posted to the main
                // thread are delivered before the condition is checked again.
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error, so the catch below does
                    // not wrap it and the timeout is reported as it is.
                    fail("timed out");
                }
                // The short sleep gives the camera's own thread time to progress between polls.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupted sleep, is turned into a test
            // failure.
            throw new AssertionError(e);
        }
        // A last idle delivers anything posted just as the condition became true, before the test
        // makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static class Events extends CameraEventAdapter {
        /**
         * Callbacks can arrive on the camera thread while the test thread reads, so the list is
         * synchronized.
         */
        final List<String> names = Collections.synchronizedList(new ArrayList<String>());
        /**
         * The fields are volatile so the polling test thread sees values that the callback thread
         * wrote.
         */
        volatile CameraState state;
        volatile CameraConfig config;

        Camera camera() {
            // state is null until cameraOpened has run, so calling this earlier throws a
            // NullPointerException.
            return (Camera) state.camera();
        }

        int count(String name) {
            // Copying the list takes a snapshot under the synchronized list's lock; iterating it
            // directly would need manual locking.
            return Collections.frequency(new ArrayList<>(names), name);
        }

        Callable<Boolean> saw(final String name, final int times) {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The check uses "at least" rather than "exactly", so extra events still
                    // satisfy it, for example saw("config", 1) after two config changes.
                    return count(name) >= times;
                }
            };
        }

        @Override
        public void cameraOpened(CameraApi cameraApi, CameraState cameraState, CameraConfig cameraConfig) {
            state = cameraState;
            names.add("opened");
        }

        @Override
        public void cameraConfigChanged(PreviewParams previewParams, CameraState cameraState, CameraConfig cameraConfig) {
            config = cameraConfig;
            names.add("config");
        }

        @Override
        public void previewBeforeStart(PreviewView previewView, CameraConfig cameraConfig, PreviewParams previewParams, CameraState cameraState) {
            names.add("beforeStart");
        }

        @Override
        public void previewAfterStart(CameraApi cameraApi) {
            names.add("afterStart");
        }

        @Override
        public void previewBeforeStop(CameraApi cameraApi) {
            names.add("beforeStop");
        }

        @Override
        public void cameraClosed() {
            names.add("closed");
        }
    }

    private CameraTestSupport() {
    }
}
