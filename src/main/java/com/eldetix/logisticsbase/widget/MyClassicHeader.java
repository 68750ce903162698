/*
 * A pull-down refresh header for SmartRefreshLayout, built in code as a centred row of a progress
 * icon, an arrow, a spacer and a gray title. The refresh layout calls onStateChanged to show the
 * arrow while pulling and the progress icon while refreshing, onStartAnimator to spin the progress
 * drawable, and onFinish to stop it, show a success image and text and return a delay. The
 * remaining RefreshHeader callbacks are empty, so drag progress, colours and horizontal drag have
 * no effect.
 */
package com.eldetix.logisticsbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetix.logisticsbase.AppResources;
import com.valsavan.base.util.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.PaintDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class MyClassicHeader extends LinearLayout implements RefreshHeader {

    private TextView titleView;
    private ImageView progressView;
    protected ImageView arrowView;
    protected PaintDrawable arrowDrawable;
    private ProgressDrawable progressDrawable;
    private Context context;

    public MyClassicHeader(Context context) {
        super(context);
        initView(context);
    }

    public MyClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyClassicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by all three constructors, so the views are built the same way whichever constructor
     * is used.
     */
    private void initView(Context context){
        this.context = context;
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextColor(context.getResources().getColor(AppResources.Colors.darker_gray));

        // progressDrawable is kept in a field because onStartAnimator, onFinish and the Refreshing
        // state all work on this same instance.
        progressDrawable = new RefreshProgressDrawable();
        arrowDrawable = new ArrowDrawable();
        arrowDrawable.setColor(context.getResources().getColor(AppResources.Colors.darker_gray));

        arrowView = new ImageView(context);
        arrowView.setImageDrawable(arrowDrawable);
        progressView = new ImageView(context);
        progressView.setImageDrawable(progressDrawable);
        // The order of the addView calls fixes the left-to-right order: progress 16dp, arrow 14dp,
        // a 10dp empty spacer, then the title.
        addView(progressView, ScreenUtils.dp2px(16.0f), ScreenUtils.dp2px(16.0f));
        addView(arrowView, ScreenUtils.dp2px(14.0f), ScreenUtils.dp2px(14.0f));
        addView(new View(context), ScreenUtils.dp2px(10.0f), ScreenUtils.dp2px(10.0f));
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The header is at least 60dp tall even when the title is short.
        setMinimumHeight(ScreenUtils.dp2px(60.0f));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate means the header moves together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The spin starts when the refresh animation starts and runs until onFinish stops it.
        progressDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressDrawable.stop();
        // The success image is used for both outcomes; the Refreshing state puts progressDrawable
        // back for the next refresh.
        progressView.setImageDrawable(context.getResources().getDrawable(AppResources.Drawables.refresh_success));
        if (success) {
            titleView.setText("刷新成功");
            // The return value is the delay in milliseconds before the header closes: 500 keeps
            // the success text visible for half a second, and 0 after a failure closes it at once.
            return 500;
        }
        titleView.setText("刷新失败");
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // None and PullDownToRefresh share one look: pull text, arrow at 0 degrees, progress
            // hidden.
            case None:
            case PullDownToRefresh:
                titleView.setText("下拉开始刷新");
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                if (progressDrawable != progressView.getBackground()) {
                    progressView.setImageDrawable(progressDrawable);
                }
                titleView.setText("正在刷新...");
                progressView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
            // Only the text and arrow angle change, and the 180-degree turn flips the arrow
            // compared with the pull state.
            case ReleaseToRefresh:
                titleView.setText("释放立即刷新");
                arrowView.animate().rotation(180);
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false means the refresh layout does not pass horizontal drags to this header.
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
