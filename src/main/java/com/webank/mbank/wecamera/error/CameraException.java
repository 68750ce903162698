package com.webank.mbank.wecamera.error;

/**
 * A failure of the camera device or of a call to it, with a code telling which step failed.
 */
public class CameraException extends RuntimeException {
    /**
     * MediaRecorder reported an error while recording.
     */
    public static final int CODE_RECORD = -2;
    /**
     * An unexpected exception in a camera step.
     */
    public static final int CODE_UNKNOWN = -1;
    /**
     * No camera, or it could not be opened.
     */
    public static final int CODE_OPEN = 1;
    /**
     * The preview surface could not be set.
     */
    public static final int CODE_DISPLAY = 2;
    public static final int CODE_START_PREVIEW = 3;
    public static final int CODE_TAKE_PICTURE = 4;
    /**
     * No preview frame arrived in time.
     */
    public static final int CODE_PREVIEW_FRAME = 5;
    public static final int CODE_CLOSE = 7;
    public static final int CODE_STOP_PREVIEW = 8;

    private final int code;

    private CameraException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public static CameraException ofDevice(int code, String msg) {
        return new CameraException(code, msg, null);
    }

    public static CameraException ofDevice(int code, String msg, Throwable cause) {
        return new CameraException(code, msg, cause);
    }

    public int code() {
        return code;
    }

    @Override
    public String toString() {
        return "CameraException{code=" + code + ", msg=" + getMessage() + "}";
    }
}
