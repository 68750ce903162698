// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its obfuscated 1.x names, so those names are kept here.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Base of the classic header and footer: a title (A), an arrow (B) and a progress icon (C).
 * Subclasses find these views and handle the state changes; this class runs the progress icon
 * between onStartAnimator and onFinish.
 */
public abstract class InternalClassics<T extends InternalClassics<T>> extends RelativeLayout implements RefreshInternal {

    /** Title. */
    protected TextView A;
    /** Arrow icon. */
    protected ImageView B;
    /** Progress icon. */
    protected ImageView C;
    /** Arrow drawable, when this class made it. */
    protected PaintDrawable E;
    /** Progress drawable, when this class made it. */
    protected ProgressDrawable F;
    /** Milliseconds the finished look stays (returned by onFinish). */
    protected int J = 500;
    /** Spinner style. */
    protected SpinnerStyle ab = SpinnerStyle.Translate;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public T setPrimaryColor(int color) {
        setBackgroundColor(color);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAccentColor(int color) {
        if (A != null) {
            A.setTextColor(color);
        }
        if (E != null) {
            E.setColor(color);
        }
        if (F != null) {
            F.setColor(color);
        }
        return (T) this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return ab;
    }

    /** First colour is the background, second the text and icon colour. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setPrimaryColor(colors[0]);
        }
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (C != null) {
            C.setVisibility(VISIBLE);
            Drawable drawable = C.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (C != null) {
            Drawable drawable = C.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
            C.setVisibility(GONE);
        }
        return J;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
