// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its 1.x names.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as seen by listeners and by headers and footers; SmartRefreshLayout is one.
 */
public interface RefreshLayout {

    /** Clears the no-more-data mark so that loading more works again. */
    RefreshLayout resetNoMoreData();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
