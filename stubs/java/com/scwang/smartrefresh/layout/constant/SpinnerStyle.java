// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its 1.x names.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer moves with the pull. The code names two styles, Translate and
 * FixedBehind; this stand-in's layout moves every header and footer the same way.
 */
public enum SpinnerStyle {
    Translate,
    FixedBehind
}
