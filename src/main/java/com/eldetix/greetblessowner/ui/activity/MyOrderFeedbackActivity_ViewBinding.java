/*
 * Connects the order-feedback screen's views to the activity's fields and routes its two buttons
 * to the activity's click handler. The constructor looks up nine views inside the source view and
 * assigns them directly to the activity's fields. It then gives the exit icon and the submit
 * button debouncing listeners. Both listeners forward to the same onViewClicked, so that handler
 * has to branch on the view it receives. unbind reverses this by clearing the fields and detaching
 * the two listeners, and it may run only once per binding.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class MyOrderFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private MyOrderFeedbackActivity target;

  /**
   * Kept only so unbind can remove the exit icon's click listener; viewSubmit below plays the same
   * role for the submit button.
   */
  private View viewExit;

  private View viewSubmit;

  public MyOrderFeedbackActivity_ViewBinding(MyOrderFeedbackActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderFeedbackActivity_ViewBinding(final MyOrderFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at bind time, and the quoted description names the field in that error.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_myOrderFeedback_status, "field 'mViewStatus'");
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_myOrderFeedback_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mTvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_myOrderFeedback_photoNum, "field 'mTvPhotoNum'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_myOrderFeedback_input, "field 'mEtInput'", EditText.class);
    target.mTvNumValue = Utils.findRequiredViewAsType(source, R.id.tv_myOrderFeedback_numValue, "field 'mTvNumValue'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_myOrderFeedback_status, "field 'mTvStatus'", TextView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_myOrderFeedback_type, "field 'mRvType'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_myOrderFeedback_time, "field 'mTvTime'", TextView.class);
    target.mTvWaybillNo = Utils.findRequiredViewAsType(source, R.id.tv_myOrderFeedback_waybillNo, "field 'mTvWaybillNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_myOrderFeedback_exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myOrderFeedback_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRvPhoto = null;
    target.mTvPhotoNum = null;
    target.mEtInput = null;
    target.mTvNumValue = null;
    target.mTvStatus = null;
    target.mRvType = null;
    target.mTvTime = null;
    target.mTvWaybillNo = null;

    // Detaching the listeners drops their references to the activity, together with the field
    // clearing above.
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
