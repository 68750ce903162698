// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its 1.x names.
package com.scwang.smartrefresh.layout.api;

/** A refresh header. */
public interface RefreshHeader extends RefreshInternal {
}
