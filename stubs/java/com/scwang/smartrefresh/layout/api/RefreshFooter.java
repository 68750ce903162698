// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its 1.x names.
package com.scwang.smartrefresh.layout.api;

/** A load-more footer. */
public interface RefreshFooter extends RefreshInternal {

    /** Shows or clears the no-more-data look; returns whether the footer supports it. */
    boolean setNoMoreData(boolean noMoreData);
}
