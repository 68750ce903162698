/*
 * Drives one camera device for its owner. It opens and configures the camera, binds the preview to
 * a PreviewView and feeds preview frames to a listener, and it serves focus, zoom, pictures,
 * single frames, face detection and video recording. The public methods hand their camera work to
 * the shared worker, so the worker-only fields are read and written from one thread without locks.
 * Calls that produce a result return at once with a FutureTask inside a request or controller
 * object, which blocks only when that result is read. An exception thrown by camera work on the
 * worker ends that task and goes to report, never back to the caller.
 */
package com.webank.mbank.wecamera;

import android.content.Context;
import android.os.Environment;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraConfigUpdate;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.error.CameraErrors;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.face.FaceCallback;
import com.webank.mbank.wecamera.face.FaceDetector2;
import com.webank.mbank.wecamera.focus.FocusCallback;
import com.webank.mbank.wecamera.hardware.CameraApi;
import com.webank.mbank.wecamera.hardware.CameraApiProvider;
import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.picture.FocusConfig;
import com.webank.mbank.wecamera.picture.PictureData;
import com.webank.mbank.wecamera.picture.PictureRequest;
import com.webank.mbank.wecamera.preview.PreviewFrame;
import com.webank.mbank.wecamera.preview.PreviewFrameListener;
import com.webank.mbank.wecamera.preview.PreviewFrameRequest;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.preview.Previewer;
import com.webank.mbank.wecamera.record.RecordBuilder;
import com.webank.mbank.wecamera.record.RecordControl;
import com.webank.mbank.wecamera.record.RecordController;
import com.webank.mbank.wecamera.record.RecordResult;
import com.webank.mbank.wecamera.record.ResultProvider;
import com.webank.mbank.wecamera.record.config.RecordConfig;
import com.webank.mbank.wecamera.util.CameraUtils;
import com.webank.mbank.wecamera.util.MainThreadPoster;
import com.webank.mbank.wecamera.view.PreviewView;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

/**
 * One camera, built by CameraBuilder. Every camera call runs in order on one worker thread shared
 * by all cameras, so no call of this class waits for the camera (only supportFaceDetect of the
 * detector from startFaceDetection waits for that detector). The CameraListener events come on
 * that worker: start() gives cameraOpened, cameraConfigChanged, then (once the PreviewView's
 * surface exists) previewBeforeStart and previewAfterStart; stop() gives previewBeforeStop and
 * cameraClosed. Failures go to CameraErrors (CameraBuilder.errorCallback).
 */
public class CameraWrapper {
    private static final String TAG = "CameraWrapper";
    /**
     * Set by the factory when the executor creates its thread, and volatile so that runOnWorker on
     * any thread sees the current value. If the executor ever replaces its thread, the factory
     * runs again and this field follows the new thread.
     */
    private static volatile Thread workerThread;
    /**
     * Static, so every CameraWrapper queues onto this one thread in submission order. It is never
     * shut down, and the daemon flag keeps it from holding the JVM open.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "WeCamera-Worker");
            t.setDaemon(true);
            workerThread = t;
            return t;
        }
    });

    private final Context context;
    private final CameraApi cameraApi;
    private final PreviewView previewView;
    private final CameraFacing facing;
    private final CameraConfigUpdate configUpdate;
    private final ScaleType scaleType;
    private final PreviewFrameListener frameListener;
    private final RecordConfig recordConfig;
    /**
     * Fans out the CameraListener events. After construction it is changed only on the worker, in
     * the same order as the events it sends.
     */
    private final CameraListenerGroup listeners = new CameraListenerGroup();

    // worker thread only
    private CameraState cameraState;
    /**
     * The config last returned by cameraApi.updateConfig, which goes to the listener events and to
     * previewBeforeStart.
     */
    private CameraConfig cameraConfig;
    /**
     * Keeps startPreview and stopPreview from running twice in a row.
     */
    private boolean previewStarted;
    /**
     * Non-null while frames are being delivered to frameListener. Both stopPreview and
     * stopPreviewCallback clear it.
     */
    private Previewer previewer;

    public CameraWrapper(Context context, CameraApiProvider provider, PreviewView previewView, CameraFacing facing,
                         CameraConfigUpdate configUpdate, ScaleType scaleType, CameraListener cameraListener,
                         PreviewFrameListener frameListener, RecordConfig recordConfig) {
        this.context = context;
        // The provider is asked only once, so this wrapper keeps the same CameraApi for its whole
        // life.
        this.cameraApi = provider.get();
        this.previewView = previewView;
        this.facing = facing;
        this.configUpdate = configUpdate;
        this.scaleType = scaleType;
        this.frameListener = frameListener;
        this.recordConfig = recordConfig;
        // This first listener is registered on the constructing thread. Later register and
        // unregister calls go through the worker.
        listeners.register(cameraListener);
    }

    public void registerCameraListener(final CameraListener listener) {
        // Queued behind earlier calls. A listener registered after start() was queued therefore
        // misses cameraOpened, so register first or pass the listener to the constructor.
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                listeners.register(listener);
            }
        });
    }

    public void unregisterCameraListener(final CameraListener listener) {
        // Also queued, so events already queued ahead of this call still reach the listener.
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                listeners.unregister(listener);
            }
        });
    }

    /**
     * Opens and configures the camera, then starts the preview as soon as the PreviewView's
     * surface exists (at once without a PreviewView). Does nothing while the camera is open.
     */
    public void start() {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                // A second start while the camera is open is ignored.
                if (cameraState != null) {
                    return;
                }
                CameraState state = cameraApi.open(facing);
                // A failed open leaves cameraState null, so a later start tries again.
                if (state == null) {
                    return;
                }
                cameraState = state;
                cameraConfig = cameraApi.updateConfig(configUpdate);
                // The rotation is read from the screen once, here. Later rotations are applied
                // only when updateConfig passes an update carrying an operator.
                cameraApi.setDisplayOrientation(configUpdate.displayOrientationOperator(), CameraUtils.getScreenRealOrientation(context));
                Logger.d(TAG, "camera config: " + cameraConfig);
                listeners.cameraOpened(cameraApi, state, cameraConfig);
                listeners.cameraConfigChanged(cameraApi.getDisplayFeature(), state, cameraConfig);
                if (previewView == null) {
                    startPreview();
                    return;
                }
                // startPreview touches worker-only fields, so the surface callback queues it back
                // onto the worker. If stop() ran in between, startPreview finds no cameraState and
                // does nothing.
                previewView.whenSurfaceReady(new Runnable() {
                    @Override
                    public void run() {
                        runOnWorker(new Runnable() {
                            @Override
                            public void run() {
                                startPreview();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The surface is bound and the PreviewView sized before the camera preview starts.
     * previewBeforeStart is sent before cameraApi.startPreview and previewAfterStart after it.
     */
    private void startPreview() {
        if (cameraState == null || previewStarted) {
            return;
        }
        PreviewParams params = cameraApi.getDisplayFeature();
        if (previewView != null) {
            cameraApi.setDisplayView(previewView.surface());
            previewView.showPreview(params.previewSize(), params.displayOrientation(), scaleType);
        }
        listeners.previewBeforeStart(previewView, cameraConfig, params, cameraState);
        cameraApi.startPreview();
        // Set before startFrames, which checks this flag.
        previewStarted = true;
        startFrames();
        listeners.previewAfterStart(cameraApi);
    }

    private void startFrames() {
        // Runs only with a frame listener and a running preview. It fetches a processor from
        // cameraApi each time it starts.
        if (frameListener != null && previewStarted) {
            previewer = cameraApi.getPreviewProcessor();
            previewer.addPreviewFrameCallback(frameListener);
            previewer.start();
        }
    }

    private void stopPreview() {
        if (!previewStarted) {
            return;
        }
        // previewBeforeStop is sent first, and frames stop before the camera preview does.
        listeners.previewBeforeStop(cameraApi);
        if (previewer != null) {
            previewer.stop();
            previewer = null;
        }
        cameraApi.stopPreview();
        previewStarted = false;
    }

    /**
     * Stops the preview and closes the camera.
     */
    public void stop() {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (cameraState == null) {
                    return;
                }
                // The preview stops before the camera closes. cameraClosed is sent after
                // cameraState is cleared, so a listener that calls start() from it opens the
                // camera again at once.
                stopPreview();
                cameraApi.close();
                cameraState = null;
                listeners.cameraClosed();
            }
        });
    }

    /**
     * Applies the set values of the update to the running camera and tells cameraConfigChanged;
     * a new preview size restarts the preview.
     */
    public void updateConfig(final CameraConfigUpdate update) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                // On a closed camera this throws, report passes the exception on, and nothing is
                // changed.
                requireOpen();
                // Only a new preview size while previewing causes a restart. For example, an
                // update that sets just a focus mode is applied to the running preview, while a
                // new previewSize stops the preview, updates the config and starts it again.
                boolean restart = previewStarted && update.previewSize() != null;
                if (restart) {
                    stopPreview();
                }
                cameraConfig = cameraApi.updateConfig(update);
                // Re-applied only when the update carries an operator, using the screen rotation
                // at this moment.
                if (update.displayOrientationOperator() != null) {
                    cameraApi.setDisplayOrientation(update.displayOrientationOperator(), CameraUtils.getScreenRealOrientation(context));
                }
                listeners.cameraConfigChanged(cameraApi.getDisplayFeature(), cameraState, cameraConfig);
                if (restart) {
                    // startPreview reads the new display feature, so the PreviewView is resized to
                    // the new preview size.
                    startPreview();
                }
            }
        });
    }

    /**
     * @param zoom 0 (no zoom) to 1 (the camera's largest zoom).
     */
    public void takeZoom(final float zoom) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                // Failures, including a closed camera, go to CameraErrors, and the caller receives
                // no sign of them.
                requireOpen();
                cameraApi.takeZoom(zoom);
            }
        });
    }

    /**
     * Focuses once, retrying focusConfig.focusRetryTimes() times (null: the FocusConfig
     * defaults), and tells the callback on the main thread.
     */
    public void autoFocus(final FocusConfig focusConfig, final FocusCallback callback) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                FocusConfig config = focusConfig != null ? focusConfig : new FocusConfig();
                boolean focused = false;
                // Makes at most focusRetryTimes()+1 attempts and stops at the first success, so 2
                // retries allow 3 tries. Only this thread writes cameraState, so a camera that is
                // closed here makes no attempt and reports a failure.
                for (int i = 0; i <= config.focusRetryTimes() && !focused && cameraState != null; i++) {
                    focused = cameraApi.autoFocus();
                }
                final boolean ok = focused;
                // The callback runs on the main thread and is called without a null check.
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onFocusOk(CameraWrapper.this);
                        } else {
                            callback.onFocusFailed();
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes a picture; the request turns it into a Bitmap or a file. The picture is null when
     * taking it failed.
     */
    public PictureRequest takePicture() {
        return new PictureRequest().takeFutureTask(callOnWorker(new Callable<PictureData>() {
            @Override
            public PictureData call() {
                // If the camera is closed, this throws inside callOnWorker, which reports it and
                // gives the request a null picture.
                requireOpen();
                return cameraApi.takePicture();
            }
        }));
    }

    /**
     * Takes the next preview frame; null when none came.
     */
    public PreviewFrameRequest takePreviewFrame() {
        return new PreviewFrameRequest().frameFutureTask(callOnWorker(new Callable<PreviewFrame>() {
            @Override
            public PreviewFrame call() {
                // Same path as takePicture: a closed camera yields a reported error and a null
                // frame.
                requireOpen();
                return cameraApi.setOneShotPreviewCallback();
            }
        }));
    }

    /**
     * Resumes the frames to the builder's PreviewFrameListener.
     */
    public void startPreviewCallback() {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                // Does nothing while frames already run. startFrames also does nothing without a
                // running preview, and startPreview starts frames by itself.
                if (previewer == null) {
                    startFrames();
                }
            }
        });
    }

    /**
     * Pauses the frames to the builder's PreviewFrameListener.
     */
    public void stopPreviewCallback() {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (previewer != null) {
                    // Clearing previewer lets stopPreview skip it and lets startPreviewCallback
                    // start a new one.
                    previewer.stop();
                    previewer = null;
                }
            }
        });
    }

    /**
     * Starts the camera's face detection, which runs while the preview runs; the returned
     * detector's calls run on the worker too.
     */
    public FaceDetector2 startFaceDetection(final FaceCallback callback) {
        return new WorkerFaceDetector(callOnWorker(new Callable<FaceDetector2>() {
            @Override
            public FaceDetector2 call() {
                requireOpen();
                // Detection is started inside this worker task. Every later call on the returned
                // wrapper is queued after it.
                return cameraApi.getFaceDetector().whenDetect(callback).startFaceDetect();
            }
        }));
    }

    /**
     * Records with the builder's RecordConfig (or the defaults) into its outDir, by default the
     * app's Movies folder.
     */
    public RecordBuilder takeVideo() {
        // When the builder supplied a RecordConfig, that object is changed in place, so the outDir
        // set on the first call is kept for later calls.
        RecordConfig config = recordConfig != null ? recordConfig : RecordConfig.create();
        if (config.outDir() == null) {
            // getExternalFilesDir returns null when external storage is unavailable, and then the
            // internal files directory is used instead.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            config.outDir((dir != null ? dir : context.getFilesDir()).getAbsolutePath());
        }
        return takeVideo(config, null);
    }

    /**
     * Records into path: absolute, relative to config.outDir(), or empty for a generated name in
     * outDir. Call it once the camera is open (cameraOpened or later).
     */
    public RecordBuilder takeVideo(RecordConfig config, final String path) {
        final RecordConfig recordWith = config != null ? config : RecordConfig.create();
        // Fetched on the calling thread before the start task is queued. This is why the camera
        // must already be open.
        final RecordControl recorder = cameraApi.getCameraRecorder();
        final FutureTask<ResultProvider<RecordResult>> started = callOnWorker(new Callable<ResultProvider<RecordResult>>() {
            @Override
            public ResultProvider<RecordResult> call() {
                requireOpen();
                return recorder.startRecord(recordWith, path);
            }
        });
        return new RecordController(new ResultProvider<RecordResult>() {
            @Override
            public RecordResult get() {
                try {
                    // Blocks the thread reading the result until startRecord has run on the
                    // worker. A failed start leaves a null provider, which becomes a failed
                    // result.
                    ResultProvider<RecordResult> provider = started.get();
                    return provider != null ? provider.get() : RecordResult.fail();
                } catch (Exception e) {
                    Logger.e(TAG, e, "record start failed");
                    return RecordResult.fail();
                }
            }
        }, recorder, WORKER);
    }

    private void requireOpen() {
        if (cameraState == null) {
            // Called only inside worker tasks, where runOnWorker or callOnWorker catch this
            // exception and report it.
            throw CameraException.ofDevice(CameraException.CODE_OPEN, "camera is not open");
        }
    }

    private static void report(Throwable t) {
        // A CameraException passes through unchanged. Anything else is wrapped as CODE_UNKNOWN,
        // and String.valueOf turns a null message into the text "null".
        CameraErrors.throwError(t instanceof CameraException ? (CameraException) t
                : CameraException.ofDevice(CameraException.CODE_UNKNOWN, String.valueOf(t.getMessage()), t));
    }

    /**
     * Runs the task on the worker: at once when already there (a listener event), else queued.
     */
    private static void runOnWorker(final Runnable task) {
        Runnable safe = new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    report(t);
                }
            }
        };
        // On the worker, tasks run inline, both to keep them in order with the current task and to
        // avoid waiting on a task queued behind it. For example, a listener that calls stop() from
        // cameraOpened closes the camera at once. start() still sends cameraConfigChanged, but its
        // startPreview then finds no cameraState and returns.
        if (Thread.currentThread() == workerThread) {
            safe.run();
        } else {
            // The returned Future is discarded; failures reach report through safe.
            WORKER.submit(safe);
        }
    }

    /**
     * Like runOnWorker; the result is null when the call failed.
     */
    private static <T> FutureTask<T> callOnWorker(final Callable<T> call) {
        // The inner catch turns any failure into a reported null result, so get() on this task
        // returns null instead of throwing ExecutionException.
        FutureTask<T> task = new FutureTask<>(new Callable<T>() {
            @Override
            public T call() {
                try {
                    return call.call();
                } catch (Throwable t) {
                    report(t);
                    return null;
                }
            }
        });
        // A FutureTask is a Runnable, so it goes through runOnWorker. When called on the worker,
        // the task is already complete by the time it is returned.
        runOnWorker(task);
        return task;
    }

    /**
     * Hands each call on to the camera's detector on the worker, once it was started there.
     */
    private static class WorkerFaceDetector implements FaceDetector2 {
        /**
         * Completed by the creating task, which was queued before this object existed. Every
         * worker task queued from here runs after that one, so their get() calls never block.
         */
        private final FutureTask<FaceDetector2> detector;

        WorkerFaceDetector(FutureTask<FaceDetector2> detector) {
            this.detector = detector;
        }

        private FaceDetector2 get() {
            try {
                // Null when creation failed or the wait was interrupted.
                return detector.get();
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Waits until the detector was created.
         */
        @Override
        public boolean supportFaceDetect() {
            // Blocks the calling thread until the worker reaches the creating task, and returns
            // false if creation failed.
            FaceDetector2 d = get();
            return d != null && d.supportFaceDetect();
        }

        @Override
        public FaceDetector2 startFaceDetect() {
            // Returns at once, and the real call runs later on the worker.
            runOnWorker(new Runnable() {
                @Override
                public void run() {
                    FaceDetector2 d = get();
                    if (d != null) {
                        d.startFaceDetect();
                    }
                }
            });
            // Returns this wrapper rather than the inner detector, so chained calls also go
            // through the worker.
            return this;
        }

        @Override
        public FaceDetector2 stopFaceDetect() {
            runOnWorker(new Runnable() {
                @Override
                public void run() {
                    FaceDetector2 d = get();
                    if (d != null) {
                        d.stopFaceDetect();
                    }
                }
            });
            return this;
        }

        @Override
        public FaceDetector2 whenDetect(final FaceCallback faceCallback) {
            runOnWorker(new Runnable() {
                @Override
                public void run() {
                    FaceDetector2 d = get();
                    if (d != null) {
                        d.whenDetect(faceCallback);
                    }
                }
            });
            return this;
        }
    }
}
