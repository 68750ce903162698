/*
 * Callback for a successful feedback submission; it carries no data.
 */
package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * App feedback (FeedBackPresenter).
 */
public interface FeedBackView extends BaseView {

    void submitSuccess();
}
