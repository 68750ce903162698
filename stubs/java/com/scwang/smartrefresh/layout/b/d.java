// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its obfuscated 1.x names, so those names are kept here.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh listener (OnRefreshListener). The code implements it with either onRefresh(j) or
 * onRefresh(RefreshLayout), so both exist: the layout calls onRefresh(RefreshLayout), which by
 * default hands on to onRefresh(j).
 */
public interface d {

    default void onRefresh(j refreshLayout) {
    }

    default void onRefresh(RefreshLayout refreshLayout) {
        onRefresh((j) refreshLayout);
    }
}
