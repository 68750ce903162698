/*
 * Collects camera settings through chained setters, each returning the same builder. build() then
 * packs the size, flash, focus, frame-rate, zoom and extra config choices into a
 * CameraConfigUpdate. It hands that, with the context, API provider, preview view, facing, scale
 * type, listener, frame processor and record config, to a new CameraWrapper. Most setters ignore
 * null and keep the prior value or default, so callers set only what matters. The logger and
 * errorCallback setters differ: they change shared static state at once rather than at build time.
 */
package com.webank.mbank.wecamera;

import android.content.Context;

import com.webank.mbank.wecamera.hardware.CameraApiProvider;
import com.webank.mbank.wecamera.hardware.CameraFactories;
import com.webank.mbank.wecamera.config.CameraConfigUpdate;
import com.webank.mbank.wecamera.config.ConfigOperate;
import com.webank.mbank.wecamera.config.DisplayOrientation;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.selector.FlashModes;
import com.webank.mbank.wecamera.config.selector.FocusModes;
import com.webank.mbank.wecamera.config.selector.SizeSelectors;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.FpsRange;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.error.CameraErrors;
import com.webank.mbank.wecamera.error.ErrorCallback;
import com.webank.mbank.wecamera.preview.PreviewFrameListener;
import com.webank.mbank.wecamera.record.config.RecordConfig;
import com.webank.mbank.wecamera.view.PreviewView;

import java.util.ArrayList;
import java.util.List;

public class CameraBuilder {
    private Context context;
    /**
     * The default API provider comes from CameraFactories.v1(); only a non-null argument to
     * provider() replaces it.
     */
    private CameraApiProvider cameraProvider = CameraFactories.v1();
    private PreviewView previewView;
    private ScaleType scaleType = ScaleType.CROP_CENTER;
    private CameraFacing cameraFacing = CameraFacing.BACK;
    private CameraListener cameraListener;

    private PreviewFrameListener frameProcessor = null;

    /**
     * Flash selection tries auto, red-eye, torch and off in that order and keeps the first one
     * available.
     */
    private Selector<String> flashMode = FlashModes.firstAvailable(FlashModes.autoFlash(), FlashModes.redEye(), FlashModes.torch(), FlashModes.off());
    private Selector<String> focusMode = FlashModes.firstAvailable(FocusModes.continuousPicture(), FocusModes.autoFocus(), FocusModes.fixed());
    /**
     * Preview, picture and video sizes default to the candidate with the largest area; videoSize
     * has no setter here, so it always keeps this default.
     */
    private Selector<Size> previewSize = SizeSelectors.maxArea();
    private Selector<Size> pictureSize = SizeSelectors.maxArea();
    private Selector<Size> videoSize = SizeSelectors.maxArea();
    /**
     * Has no default: it stays null unless fps() gets a non-null selector, and build() passes it
     * to the config update as it stands.
     */
    private Selector<FpsRange> frameRate;
    private float zoom = 0;

    private List<ConfigOperate> configOperates = new ArrayList<>(); //extra config operate by user.
    private DisplayOrientation orientationOperator; //user can custom display orientation by this config.
    private RecordConfig recordConfig;//视频和照片拍摄参数配置表

    public CameraBuilder(Context context) {
        this.context = context;
    }

    public CameraBuilder recordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
        return this;
    }

    public RecordConfig recordConfig() {
        return recordConfig;
    }

    public static CameraBuilder with(Context context) {
        return new CameraBuilder(context);
    }

    /**
     * Each call creates a new CameraConfigUpdate and CameraWrapper from the fields as they stand
     * at that moment.
     */
    public CameraWrapper build() {
        Logger.d("WeCamera", "wecamera version:v1.0.38");
        CameraConfigUpdate cameraConfigUpdate = new CameraConfigUpdate()
                .previewSize(previewSize)
                .pictureSize(pictureSize)
                .videoSize(videoSize)
                .flashMode(flashMode)
                .focusMode(focusMode)
                .fps(frameRate)
                .zoom(zoom)
                .configOperates(configOperates)
                .displayOrientationOperator(orientationOperator);

        return new CameraWrapper(context, cameraProvider, previewView, cameraFacing, cameraConfigUpdate, scaleType, cameraListener, frameProcessor, recordConfig);
    }

    public CameraBuilder addConfig(ConfigOperate configOperate) {
        if (configOperate == null) {
            return this;
        }
        // Duplicates are judged with equals(), so adding the same operation twice keeps a single
        // entry in first-added order.
        if (!configOperates.contains(configOperate)) {
            configOperates.add(configOperate);
        }
        return this;
    }

    public CameraBuilder previewFrameProcessor(PreviewFrameListener frameProcessor) {
        this.frameProcessor = frameProcessor;
        return this;
    }


    public CameraBuilder displayOrientationOperator(DisplayOrientation displayOrientationOperator) {
        this.orientationOperator = displayOrientationOperator;
        return this;
    }

    /**
     * A null view is ignored, so a view set earlier stays in place.
     */
    public CameraBuilder into(PreviewView previewView) {
        if (previewView != null) {
            this.previewView = previewView;
        }
        return this;
    }


    public CameraBuilder cameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
        return this;
    }

    public CameraBuilder previewScale(ScaleType scaleType) {
        if (scaleType != null) {
            this.scaleType = scaleType;
        }
        return this;
    }


    public CameraBuilder zoom(float zoom) {
        // Zoom is kept only from 0 to 1 inclusive; anything else becomes 0, e.g. 1.5 or -0.2 both
        // store 0 while 0.5 is kept.
        if (zoom > 1 || zoom < 0) {
            zoom = 0;
        }
        this.zoom = zoom;
        return this;
    }

    public CameraBuilder flashMode(Selector<String> selector) {
        if (selector != null) {
            this.flashMode = selector;
        }
        return this;
    }

    public CameraBuilder focusMode(Selector<String> selector) {
        if (selector != null) {
            this.focusMode = selector;
        }
        return this;
    }

    public CameraBuilder previewSize(Selector<Size> selector) {
        if (selector != null) {
            this.previewSize = selector;
        }
        return this;
    }

    public CameraBuilder pictureSize(Selector<Size> selector) {
        if (selector != null) {
            this.pictureSize = selector;
        }
        return this;
    }


    public CameraBuilder fps(Selector<FpsRange> selector) {
        if (selector != null) {
            this.frameRate = selector;
        }
        return this;
    }


    public CameraBuilder facing(CameraFacing cameraFacing) {
        // Unlike most setters, null is not ignored here: it selects FRONT, whereas an untouched
        // builder uses BACK.
        this.cameraFacing = cameraFacing == null ? CameraFacing.FRONT : cameraFacing;
        return this;
    }

    public CameraBuilder provider(CameraApiProvider provider) {
        if (provider != null) {
            this.cameraProvider = provider;
        }
        return this;
    }

    /**
     * Replaces the shared Logger printer immediately through a static call, independent of whether
     * build() is ever called.
     */
    public CameraBuilder logger(Logger.Printer printer) {
        if (printer != null) {
            Logger.setLogger(printer);
        }
        return this;
    }

    /**
     * Likewise sets the shared CameraErrors callback immediately rather than storing it for
     * build().
     */
    public CameraBuilder errorCallback(ErrorCallback errorCallback) {
        if (errorCallback != null) {
            CameraErrors.setErrorCallback(errorCallback);
        }
        return this;
    }
}
