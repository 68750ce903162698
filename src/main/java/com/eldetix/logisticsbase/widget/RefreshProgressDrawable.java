package com.eldetix.logisticsbase.widget;

import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * The spinner of MyClassicHeader and MyClassicFooter: SmartRefresh's ProgressDrawable (turned by
 * start() until stop()), painted in the same gray as the arrow next to it.
 */
public class RefreshProgressDrawable extends ProgressDrawable {

    /** The value of android.R.color.darker_gray, which the headers give their arrows. */
    private static final int DARKER_GRAY = 0xFFAAAAAA;

    public RefreshProgressDrawable() {
        setColor(DARKER_GRAY);
    }
}
