/*
 * Fills LoginActivity's view fields from its layout and sends clicks on the get-code, captcha
 * image, login and register views to onViewClicked, which switches on the view id. Each clickable
 * view is kept in a field here so unbind can remove its listener. unbind clears the fields and the
 * listeners and throws if it is called a second time.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a repeated unbind is refused by checking it.
   */
  private LoginActivity target;

  private View viewGetCode;

  private View viewPicCode;

  private View viewLogin;

  private View viewRegister;

  /**
   * Searches from the window's decor view, so the ids must exist somewhere in the activity's
   * window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and then cast, because the view is both a field and a click source. A missing
    // id or a wrong type throws at bind time.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // Clicks are debounced, so a quick double tap on get-code reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    target.etVefifycode = Utils.findRequiredViewAsType(source, R.id.etVefifycode, "field 'etVefifycode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.imgPicCode, "field 'imgPicCode' and method 'onViewClicked'");
    target.imgPicCode = Utils.castView(view, R.id.imgPicCode, "field 'imgPicCode'", ImageView.class);
    viewPicCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'mTvAgreement'", TextView.class);
    // The login and register views have no activity field; they are kept here only for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind lands here and throws instead of touching already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.etUserName = null;
    target.etSmsCode = null;
    target.cbAgreement = null;
    target.etVefifycode = null;
    target.imgPicCode = null;
    target.mTvAgreement = null;

    // Removing each listener drops the anonymous listener that captured the final target, so the
    // views no longer reach the activity through it.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewPicCode.setOnClickListener(null);
    viewPicCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
