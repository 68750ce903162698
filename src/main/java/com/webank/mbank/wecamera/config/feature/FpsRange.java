package com.webank.mbank.wecamera.config.feature;

/**
 * A preview frame rate range in frames per second times 1000, as Camera.Parameters reports it
 * (15000,30000 is 15 to 30 fps). Equal ranges are equal, so an ExactSelector can find one.
 */
public class FpsRange {
    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int min() {
        return min;
    }

    public int max() {
        return max;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FpsRange)) {
            return false;
        }
        FpsRange other = (FpsRange) o;
        return min == other.min && max == other.max;
    }

    @Override
    public int hashCode() {
        return 31 * min + max;
    }

    @Override
    public String toString() {
        return "[" + min + "," + max + "]";
    }
}
