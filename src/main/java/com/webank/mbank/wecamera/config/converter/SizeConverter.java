/*
 * Converts camera parameter lists into the library's own FpsRange and Size types, for selectors to
 * choose from. Size lists come back ordered largest area first, so selectors such as
 * MaxAreaSelector can take the first entry.
 */
package com.webank.mbank.wecamera.config.converter;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.feature.FpsRange;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Size相关对象转换类
 */
public class SizeConverter {

    /**
     * Entries are added in input order. A null list gives an empty list, and any entry shorter
     * than two ints is skipped.
     */
    public static List<FpsRange> convertAndSortFps(List<int[]> fpsListArr) {
        if (fpsListArr == null) {
            return Collections.emptyList();
        }
        List<FpsRange> fpsRanges = new ArrayList<>();
        for (int[] range : fpsListArr) {
            if (range == null || range.length < 2) {
                continue;
            }
            fpsRanges.add(new FpsRange(range[0], range[1]));
        }
        return fpsRanges;
    }

    public static List<Size> convertAndSortSize(List<Camera.Size> systemSizes) {
        List<Size> sizes = new ArrayList<>();
        if (systemSizes == null || systemSizes.size() <= 0) {
            return sizes;
        }
        for (Camera.Size systemSize : systemSizes) {
            if (systemSize == null) {
                continue;
            }
            sizes.add(convert(systemSize));
        }
        // The comparator subtracts the first argument's area from the second's, so the largest
        // area comes first. For example, areas 100 and 200 compare to 200 - 100 = 100, which puts
        // the 200 entry ahead.
        Collections.sort(sizes, new Comparator<Size>() {
            @Override
            public int compare(Size rhs, Size lhs) {
                return lhs.getArea() - rhs.getArea();
            }
        });
        return sizes;
    }

    public static Size convert(Camera.Size size) {
        if (size == null) {
            return null;
        }
        return new Size(size.width, size.height);
    }
}
