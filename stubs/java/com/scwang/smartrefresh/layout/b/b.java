// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its obfuscated 1.x names, so those names are kept here.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Load-more listener (OnLoadMoreListener). The code implements it with either onLoadMore(j) or
 * onLoadMore(RefreshLayout), so both exist: the layout calls onLoadMore(RefreshLayout), which by
 * default hands on to onLoadMore(j).
 */
public interface b {

    default void onLoadMore(j refreshLayout) {
    }

    default void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore((j) refreshLayout);
    }
}
