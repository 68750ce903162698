// Stand-in for youth5201314's Banner (com.youth.banner). The served io.github.youth5201314:banner has no
// setDelayTime (the code's name for the autoplay interval), so this small one takes its place.
package com.youth.banner.listener;

/**
 * Page events of a Banner; states are 0 idle, 1 dragging, 2 settling.
 */
public interface OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
