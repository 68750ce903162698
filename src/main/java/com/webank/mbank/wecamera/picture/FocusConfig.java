/*
 * Holds two focus settings, whether to run an auto focus once the camera has opened and how many
 * times to retry a failed focus, with defaults of true and 1. Values come from of, the
 * two-argument constructor or the chained setters, which return this.
 */
package com.webank.mbank.wecamera.picture;

/**
 * Focus config.
 */
public class FocusConfig {

    /**
     * Take first auto focus when open camera done.
     */
    private boolean autoFocusFirst = true;

    /**
     * Set the retry times when auto focus not success.
     */
    private int focusRetryTimes = 1;

    /**
     * Static shorthand for the two-argument constructor; retryTimes is stored unchecked, so zero
     * or a negative count is kept as given.
     */
    public static FocusConfig of(boolean autoFocusFirst, int retryTimes) {
        return new FocusConfig(autoFocusFirst, retryTimes);
    }

    public FocusConfig() {
    }

    public FocusConfig(boolean autoFocusFirst, int retryTimes) {
        this.autoFocusFirst = autoFocusFirst;
        this.focusRetryTimes = retryTimes;
    }

    public boolean autoFocusFirst() {
        return autoFocusFirst;
    }

    public FocusConfig autoFocusFirst(boolean autoFocusFirst) {
        this.autoFocusFirst = autoFocusFirst;
        return this;
    }

    public int focusRetryTimes() {
        return focusRetryTimes;
    }

    public FocusConfig focusRetryTimes(int focusRetryTimes) {
        this.focusRetryTimes = focusRetryTimes;
        return this;
    }
}
