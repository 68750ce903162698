// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its obfuscated 1.x names, so those names are kept here.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

/** A load-more footer (RefreshFooter). */
public interface f extends RefreshInternal {

    /** Shows or clears the no-more-data look; returns whether the footer supports it. */
    boolean setNoMoreData(boolean noMoreData);
}
