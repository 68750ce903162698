/*
 * A load-more footer for SmartRefreshLayout that inflates its own layout and takes icon sizes,
 * colours, finish duration and texts from styled attributes. The layout drives it through
 * onStateChanged, onStartAnimator and onFinish, which switch between an arrow, a progress icon and
 * a title text. setNoMoreData toggles a no-more-data mode, held in noMoreData, in which the other
 * callbacks leave the title as nothingText and two separator views stay visible. onFinish swaps a
 * success image into the progress view, and the Loading and Refreshing states put the progress
 * drawable back.
 */
package com.eldetix.logisticsbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldetix.logisticsbase.AppResources;
import com.valsavan.base.util.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Builds on the library's InternalClassics, which holds the mTitleText, mArrowView, mProgressView,
 * mArrowDrawable, mProgressDrawable, mFinishDuration and mSpinnerStyle fields used here.
 */
public class MyClassicFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    /**
     * Class-wide text overrides, read only by the constructor: a non-null value replaces the
     * string resource for footers built afterwards, and footers that already exist keep their
     * texts.
     */
    public static String defaultPullingText;
    public static String defaultReleaseText;
    public static String defaultLoadingText;
    public static String defaultRefreshingText ;
    public static String defaultFinishText ;
    public static String defaultFailedText ;
    public static String defaultNothingText ;
    /**
     * Per-footer texts, each fixed once in the constructor: the styled attribute if present,
     * otherwise the static default, otherwise a string resource.
     */
    protected String pullingText;
    protected String releaseText;
    protected String loadingText;
    protected String refreshingText;
    protected String finishText;
    protected String failedText;
    protected String nothingText;
    /**
     * While true, onStartAnimator, onFinish and onStateChanged do nothing, so nothing overwrites
     * the no-more-data title.
     */
    protected boolean noMoreData = false;
    /**
     * Separator views shown only while noMoreData is true.
     */
    protected View lineStart, lineEnd;
    /**
     * Kept so onFinish can load the refresh_success drawable.
     */
    private Context context;

    public MyClassicFooter(Context context) {
        this(context, null);
    }

    public MyClassicFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyClassicFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        View.inflate(context, AppResources.layout.classic_footer, this);
        // mTitleText, mArrowView and mProgressView keep the title, arrow and progress views found
        // here; the later methods use only these fields.
        ImageView ivArrow = mArrowView = findViewById(AppResources.Ids.srl_classics_arrow);
        ImageView ivProgress = mProgressView = findViewById(AppResources.Ids.srl_classics_progress);
        TextView tvTitle = mTitleText = findViewById(AppResources.Ids.srl_classics_title);
        lineStart = findViewById(AppResources.Ids.lineStart);
        lineEnd = findViewById(AppResources.Ids.lineEnd);
        // ta is read until ta.recycle() below and must not be used after that call.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleables.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) ivProgress.getLayoutParams();
        // Default right margin is 10dp unless srlDrawableMarginRight is set, and the arrow reuses
        // the same margin so both icons sit the same distance from the title.
        lpProgress.rightMargin = ta.getDimensionPixelSize(AppResources.Styleables.ClassicsFooter_srlDrawableMarginRight, ScreenUtils.dp2px(10.0f));
        lpArrow.rightMargin = lpProgress.rightMargin;
        // Each getLayoutDimension call falls back to the current value, so absent attributes keep
        // the layout's sizes; srlDrawableSize is read last and overrides the specific sizes, e.g.
        // srlDrawableArrowSize 20dp with srlDrawableSize 24dp leaves the arrow at 24dp.
        lpArrow.width = ta.getLayoutDimension(AppResources.Styleables.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(AppResources.Styleables.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(AppResources.Styleables.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(AppResources.Styleables.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(AppResources.Styleables.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(AppResources.Styleables.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(AppResources.Styleables.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(AppResources.Styleables.ClassicsFooter_srlDrawableSize, lpProgress.height);

        // Falls back to the superclass's current mFinishDuration when the attribute is missing.
        this.mFinishDuration = ta.getInt(AppResources.Styleables.ClassicsFooter_srlFinishDuration, mFinishDuration);
        // Translate makes setPrimaryColors below skip its colours, because it forwards them only
        // for FixedBehind.
        this.mSpinnerStyle = SpinnerStyle.Translate;
        // Order of preference: the attribute drawable, then one already set by the inflated
        // layout, then a new gray ArrowDrawable kept in mArrowDrawable.
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlDrawableArrow)) {
            ivArrow.setImageDrawable(ta.getDrawable(AppResources.Styleables.ClassicsFooter_srlDrawableArrow));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(context.getResources().getColor(AppResources.Colors.darker_gray));
            ivArrow.setImageDrawable(mArrowDrawable);
        }
        // Same preference for the progress icon; the fallback RefreshProgressDrawable is kept in
        // mProgressDrawable, which onStateChanged puts back while loading.
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlDrawableProgress)) {
            ivProgress.setImageDrawable(ta.getDrawable(AppResources.Styleables.ClassicsFooter_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new RefreshProgressDrawable();
            ivProgress.setImageDrawable(mProgressDrawable);
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlTextSizeTitle)) {
            // The 16dp fallback only applies if the attribute's value cannot be read; the branch
            // runs only when the attribute exists.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(AppResources.Styleables.ClassicsFooter_srlTextSizeTitle, ScreenUtils.dp2px(16.0f)));
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(AppResources.Styleables.ClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlAccentColor)) {
            super.setAccentColor(ta.getColor(AppResources.Styleables.ClassicsFooter_srlAccentColor, 0));
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlTextPulling)) {
            pullingText = ta.getString(AppResources.Styleables.ClassicsFooter_srlTextPulling);
        } else {
            pullingText = defaultPullingText != null ? defaultPullingText : context.getString(AppResources.Strings.srl_footer_pulling);
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlTextRelease)) {
            releaseText = ta.getString(AppResources.Styleables.ClassicsFooter_srlTextRelease);
        } else {
            releaseText = defaultReleaseText != null ? defaultReleaseText : context.getString(AppResources.Strings.srl_footer_release);
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlTextLoading)) {
            loadingText = ta.getString(AppResources.Styleables.ClassicsFooter_srlTextLoading);
        } else {
            loadingText = defaultLoadingText != null ? defaultLoadingText : context.getString(AppResources.Strings.srl_footer_loading);
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlTextRefreshing)) {
            refreshingText = ta.getString(AppResources.Styleables.ClassicsFooter_srlTextRefreshing);
        } else {
            // With neither the attribute nor defaultRefreshingText set, the Refreshing state shows
            // an empty title.
            refreshingText = defaultRefreshingText != null ? defaultRefreshingText : "";
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlTextFinish)) {
            finishText = ta.getString(AppResources.Styleables.ClassicsFooter_srlTextFinish);
        } else {
            finishText = defaultFinishText != null ? defaultFinishText : context.getString(AppResources.Strings.srl_footer_finish);
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlTextFailed)) {
            failedText = ta.getString(AppResources.Styleables.ClassicsFooter_srlTextFailed);
        } else {
            failedText = defaultFailedText != null ? defaultFailedText : context.getString(AppResources.Strings.srl_footer_failed);
        }
        if (ta.hasValue(AppResources.Styleables.ClassicsFooter_srlTextNothing)) {
            nothingText = ta.getString(AppResources.Styleables.ClassicsFooter_srlTextNothing);
        } else {
            nothingText = defaultNothingText != null ? defaultNothingText : context.getString(AppResources.Strings.srl_footer_nothing);
        }
        ta.recycle();

        // Gives later progress-view animations a constant speed.
        ivProgress.animate().setInterpolator(new LinearInterpolator());

        // In the layout editor the footer previews its loading look, with the arrow hidden; at
        // runtime it starts in the pulling look, with the progress icon hidden.
        tvTitle.setText(isInEditMode() ? loadingText : pullingText);
        if (isInEditMode()) {
            ivArrow.setVisibility(GONE);
        } else {
            ivProgress.setVisibility(GONE);
        }

        // Both lines stay hidden until setNoMoreData(true) shows them.
        lineStart.setVisibility(GONE);
        lineEnd.setVisibility(GONE);
    }

    //<editor-fold desc="RefreshFooter">
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int  height, int  maxDragHeight) {
        // With no more data the loading animation is not started, so the progress icon stays idle
        // under the no-more-data text.
        if (!noMoreData) {
            super.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // After the superclass finishes, mProgressView gets the refresh_success image and is shown
        // only on success, so a later Loading or Refreshing state has to put mProgressDrawable
        // back. With no more data the text stays nothingText and 0 is returned.
        if (!noMoreData) {
            // The title is set before the superclass call, and the superclass result is returned
            // unchanged.
            mTitleText.setText(success ? finishText : failedText);
            int result = super.onFinish(refreshLayout, success);
            mProgressView.setVisibility(success ? View.VISIBLE : View.GONE);
            mProgressView.setImageDrawable(ContextCompat.getDrawable(context, AppResources.Drawables.refresh_success));
            return result;
        } else {
            return 0;
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Colors are forwarded only when mSpinnerStyle equals SpinnerStyle.FixedBehind; the
        // constructor sets mSpinnerStyle to SpinnerStyle.Translate.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change touches the views; repeating the current value leaves text and
        // visibility alone.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            final View arrowView = mArrowView;
            if (noMoreData) {
                // No-more-data mode: nothingText with both separators and no arrow.
                mTitleText.setText(nothingText);
                arrowView.setVisibility(GONE);
                lineStart.setVisibility(VISIBLE);
                lineEnd.setVisibility(VISIBLE);
            } else {
                // Leaving the mode brings back the pulling look, the same one the None state
                // gives.
                mTitleText.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
                lineStart.setVisibility(GONE);
                lineEnd.setVisibility(GONE);
            }
        }
        // Returns true in every case, whether or not the mode changed.
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        final View arrowView = mArrowView;
        // In no-more-data mode state changes are ignored, so the title and separators set by
        // setNoMoreData stay.
        if (!noMoreData) {
            switch (newState) {
                case None:
                    arrowView.setVisibility(VISIBLE);
                    lineStart.setVisibility(GONE);
                    lineEnd.setVisibility(GONE);
                    mProgressView.setVisibility(GONE);
                    // fall through
                case PullUpToLoad:
                    mTitleText.setText(pullingText);
                    // The arrow turns to 180 degrees while pulling and back to 0 at ReleaseToLoad,
                    // so it flips as the drag crosses the release point.
                    arrowView.animate().rotation(180);
                    mProgressView.setVisibility(GONE);
                    break;
                case Loading:
                // Both states show the loading look. The progress image is restored because
                // onFinish leaves refresh_success in mProgressView.
                case LoadReleased:
                    // The progress view's visibility is not changed here; it stays as the previous
                    // state or onFinish left it.
                    arrowView.setVisibility(GONE);
                    lineStart.setVisibility(GONE);
                    lineEnd.setVisibility(GONE);
                    mTitleText.setText(loadingText);
                    if (mProgressView.getBackground() != mProgressDrawable) {
                        mProgressView.setImageDrawable(mProgressDrawable);
                    }
                    break;
                // Only the title, arrow angle and progress visibility change; the arrow's
                // visibility stays as the pull state left it.
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    mProgressView.setVisibility(GONE);
                    break;
                // Shown when the footer is on screen during a header refresh; the title is
                // refreshingText, which can be empty.
                case Refreshing:
                    if (mProgressView.getBackground() != mProgressDrawable) {
                        mProgressView.setImageDrawable(mProgressDrawable);
                    }
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    lineStart.setVisibility(GONE);
                    lineEnd.setVisibility(GONE);
                    break;
            }
        }
    }
    //</editor-fold>
}
