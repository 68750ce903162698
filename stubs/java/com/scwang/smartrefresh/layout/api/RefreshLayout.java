// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its obfuscated 1.x names, so those names are kept here.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.j;

/**
 * The code names the layout both RefreshLayout and j; SmartRefreshLayout is both.
 */
public interface RefreshLayout extends j {
}
