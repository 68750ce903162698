/*
 * Connects FeedBackActivity to its layout: it finds the back image button, a left label and two
 * counted edit fields under a source view and stores them in the activity's fields. Clicks on the
 * back button and on the submit text both go to the activity's single onViewClicked handler. Every
 * lookup is required, so the layout must contain all these ids when the constructor runs. unbind
 * then releases the fields and listeners and may be called only once.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.widget.FJEditTextCount;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks this to reject a second call.
     */
    private FeedBackActivity target;

    /**
     * Kept only so unbind can detach the click listener, since the activity holds the view in its
     * own field and that field is cleared first.
     */
    private View imgbtnBackView;
    /**
     * The submit view is bound for clicks only and has no field on the activity, so this is its
     * sole reference.
     */
    private View submitView;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Uses the window's decor view as the search root, so each id may sit anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the quoted text names the field and method in the error
        // message.
        view = Utils.findRequiredView(source, R.id.imgbtnBack, "field 'imgbtnBack' and method 'onViewClicked'");
        target.imgbtnBack = Utils.castView(view, R.id.imgbtnBack, "field 'imgbtnBack'", ImageView.class);
        imgbtnBackView = view;
        // The debouncing listener drops clicks that arrive before the main thread re-enables it,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view, so the shared handler receives which of the two views
                // was tapped.
                target.onViewClicked(clickedView);
            }
        });
        target.tvleft = Utils.findRequiredViewAsType(source, R.id.tvleft, "field 'tvleft'", TextView.class);
        target.fjEditSuggestion = Utils.findRequiredViewAsType(source, R.id.fjEditSuggestion, "field 'fjEditSuggestion'", FJEditTextCount.class);
        target.fjEditFeedback = Utils.findRequiredViewAsType(source, R.id.fjEditFeedback, "field 'fjEditFeedback'", FJEditTextCount.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgbtnBack = null;
        target.tvleft = null;
        target.fjEditSuggestion = null;
        target.fjEditFeedback = null;

        imgbtnBackView.setOnClickListener(null);
        imgbtnBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
