package com.eldetix.greetblessowner.ui.view;

import com.valsavan.base.BaseView;

/**
 * Order exception feedback (OrderFeedbackPresenter). Each String is the "data" JSON of the reply.
 */
public interface FeedbackView extends BaseView {

    /**
     * The pictures were uploaded; data is a JSON array of {path}.
     */
    void uploadPictureSuccess(String data);

    void feedbackExceptionSuccess(String data);
}
