// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its obfuscated 1.x names, so those names are kept here.
package com.scwang.smartrefresh.layout.a;

/**
 * The refresh layout as seen by listeners and by headers and footers (obfuscated name of
 * api.RefreshLayout, which extends this type).
 */
public interface j {

    /** Clears the no-more-data mark so that loading more works again. */
    j resetNoMoreData();

    j setEnableLoadMore(boolean enabled);
}
