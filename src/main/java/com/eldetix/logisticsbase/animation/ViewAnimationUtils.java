/*
 * Animates a view's layout height, or its width, between zero and a target size using a
 * ValueAnimator. On each frame the current animated value is written into the view's LayoutParams,
 * and the params are set back on the view. Height targets are given in dp and converted to pixels
 * through dip2px using the screen density. The width variant uses its argument as given, with no
 * conversion. The listener overloads attach the caller's listener before starting, and any null
 * view is ignored.
 */
package com.eldetix.logisticsbase.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewAnimationUtils {

    /**
     * Expands the height from 0 to the converted target; for example, 48 dp at density 3.0
     * animates 0 to 144 px with the library's default duration.
     */
    public static void visibleAnimator(final View view, int heightDp) {
        if (view != null) {
            //属性动画
            ValueAnimator va = ValueAnimator.ofInt(0, dip2px(view.getContext(), heightDp));
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int value = (Integer) animation.getAnimatedValue();
                    layoutParams.height = value;
                    // Changing the height field alone does not re-lay out the view; handing the
                    // params back through setLayoutParams requests a new layout on every frame.
                    view.setLayoutParams(layoutParams);
                }
            });
            va.start();
        }
    }

    /**
     * Same expansion as the plain overload, but the caller's listener also receives the animator's
     * start, end and cancel callbacks.
     */
    public static void visibleAnimator(final View view, int heightDp, Animator.AnimatorListener listener) {
        if (view != null) {
            //属性动画
            ValueAnimator va = ValueAnimator.ofInt(0, dip2px(view.getContext(), heightDp));
            //设置计时器更新的监听
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //得到layout的参数；
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    //获取到目前计时器的值
                    int value = (Integer) animation.getAnimatedValue();
                    //不断改变layout的参数
                    layoutParams.height = value;
                    //更新
                    view.setLayoutParams(layoutParams);
                }
            });
            // The listener is attached before start() so that it also gets the start callback.
            va.addListener(listener);

            //开启动画
            va.start();
        }
    }

    /**
     * Collapses from the converted height down to 0; the view ends with height 0, but its
     * visibility flag is never changed.
     */
    public static void invisibleAnimator(final View view, int heightDp) {
        if (view != null) {
            ValueAnimator va = ValueAnimator.ofInt(dip2px(view.getContext(), heightDp), 0);
            //设置计时器更新的监听
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //得到layout的参数；
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    //获取到目前计时器的值
                    int value = (Integer) animation.getAnimatedValue();
                    //不断改变layout的参数
                    layoutParams.height = value;
                    //更新
                    view.setLayoutParams(layoutParams);
                }
            });

            //开启动画
            va.start();
        }
    }

    /**
     * Same collapse as the plain overload, with the caller's listener attached before start so it
     * can act once the height reaches 0.
     */
    public static void invisibleAnimator(final View view, int heightDp, Animator.AnimatorListener listener) {
        if (view != null) {
            ValueAnimator va = ValueAnimator.ofInt(dip2px(view.getContext(), heightDp), 0);
            //设置计时器更新的监听
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //得到layout的参数；
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    //获取到目前计时器的值
                    int value = (Integer) animation.getAnimatedValue();
                    //不断改变layout的参数
                    layoutParams.height = value;
                    //更新
                    view.setLayoutParams(layoutParams);
                }
            });

            va.addListener(listener);
            //开启动画
            va.start();
        }
    }


    /**
     * Unlike the height methods, the target width is not passed through dip2px, so it is taken as
     * pixels; for example, 200 animates the width from 0 to 200 px.
     */
    public static void visibleAnimatorWidth(final View view, int width) {
        if (view != null) {
            //属性动画
            ValueAnimator va = ValueAnimator.ofInt(0, width);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int value = (Integer) animation.getAnimatedValue();
                    layoutParams.width = value;
                    view.setLayoutParams(layoutParams);
                }
            });
            va.start();
        }
    }


    /**
     * dip装px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel; for
        // example, 10.5 dp at density 1.5 gives 15.75 + 0.5 = 16.25, which becomes 16.
        return (int) (dpValue * scale + 0.5f);
    }
}
