// Stand-in for SmartSwipe (com.billy.android.swipe), a swipe-back library not served by Maven
// Central (JitPack only).
package com.billy.android.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe back for every activity the filter accepts: a finger that starts within edgeSize of the
 * left edge drags the page to the right, showing the mask colour behind it and a shadow along its
 * edge; letting go past factor of the width finishes the activity, otherwise the page slides back.
 */
public final class SmartSwipeBack {

    private SmartSwipeBack() {
    }

    public interface ActivitySwipeBackFilter {
        /** Returns whether the activity gets swipe back. */
        boolean onFilter(Activity activity);
    }

    /**
     * direction: the edge the swipe starts from; the app passes 1, the left edge, which is the
     * only one this stand-in handles.
     */
    public static void activitySlidingBack(Application application, final ActivitySwipeBackFilter filter,
                                           final int edgeSize, final int shadowColor, final int maskColor,
                                           final int shadowSize, final float factor, int direction) {
        // The direction argument is never read here, so the swipe always starts at the left edge,
        // whereas SmartSwipe uses this argument to choose which edge the swipe starts from.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // By onStart the content view is set, and the window is not yet shown.
                if (filter == null || filter.onFilter(activity)) {
                    SwipeBackLayout.wrap(activity, edgeSize, shadowColor, maskColor, shadowSize, factor);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Sits between the window's decor view and its content and moves the content. */
    static final class SwipeBackLayout extends FrameLayout {

        private final Activity activity;
        private final int edgeSize;
        private final int shadowColor;
        private final int maskColor;
        private final int shadowSize;
        private final float factor;
        private final int touchSlop;
        private final Paint paint = new Paint();
        private View content;
        private float downX;
        private float downY;
        private boolean fromEdge;
        private boolean dragging;

        private SwipeBackLayout(Activity activity, int edgeSize, int shadowColor, int maskColor, int shadowSize, float factor) {
            super(activity);
            this.activity = activity;
            this.edgeSize = edgeSize;
            this.shadowColor = shadowColor;
            this.maskColor = maskColor;
            this.shadowSize = shadowSize;
            this.factor = factor;
            this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
            setWillNotDraw(false);
        }

        static void wrap(Activity activity, int edgeSize, int shadowColor, int maskColor, int shadowSize, float factor) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof SwipeBackLayout) {
                return;
            }
            View content = decor.getChildAt(0);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            decor.removeView(content);
            SwipeBackLayout layout = new SwipeBackLayout(activity, edgeSize, shadowColor, maskColor, shadowSize, factor);
            layout.content = content;
            layout.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            decor.addView(layout, 0, lp);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    fromEdge = downX <= edgeSize;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    if (fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return fromEdge;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        onInterceptTouchEvent(ev);
                    }
                    if (dragging) {
                        content.setTranslationX(Math.max(0, ev.getX() - downX));
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        settle(content.getTranslationX() > getWidth() * factor && ev.getActionMasked() == MotionEvent.ACTION_UP);
                    }
                    dragging = false;
                    fromEdge = false;
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }

        private void settle(final boolean close) {
            ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), close ? getWidth() : 0);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    content.setTranslationX((Float) animation.getAnimatedValue());
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (close) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            animator.start();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            float offset = content == null ? 0 : content.getTranslationX();
            if (offset > 0) {
                // The mask fades as the page moves away; the shadow lies left of the page's edge.
                float progress = Math.min(1f, offset / Math.max(1, getWidth()));
                paint.setShader(null);
                paint.setColor(maskColor);
                paint.setAlpha((int) (((maskColor >>> 24) & 0xff) * (1f - progress)));
                canvas.drawRect(0, 0, offset, getHeight(), paint);
                if (shadowSize > 0) {
                    paint.setColor(0xff000000);
                    paint.setShader(new LinearGradient(offset - shadowSize, 0, offset, 0,
                            shadowColor & 0x00ffffff, shadowColor, Shader.TileMode.CLAMP));
                    canvas.drawRect(offset - shadowSize, 0, offset, getHeight(), paint);
                    paint.setShader(null);
                }
            }
            super.dispatchDraw(canvas);
        }
    }
}
