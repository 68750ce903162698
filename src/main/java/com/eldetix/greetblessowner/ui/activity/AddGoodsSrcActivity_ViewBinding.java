/*
 * Fills the goods source form's fields on AddGoodsSrcActivity from its layout and wires its taps.
 * Each lookup checks that the id exists and that the view has the expected type, and throws with
 * the quoted field or method name otherwise. Of the nineteen fields, eight are also tap targets,
 * and seven more views are tap targets only. Each of these fifteen views is kept in its own view
 * field so unbind can take its listener off.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

/**
 * Binds the goods source form's views and sends its clicks through debouncing listeners to
 * onViewClicked. unbind works once and throws on a second call.
 */
public class AddGoodsSrcActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null afterwards marks the binding as
   * spent.
   */
  private AddGoodsSrcActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View viewTvCityStart;

  private View viewEtStartAddress;

  private View viewImgStartSelectPoint;

  private View viewTvCityEnd;

  private View viewEtEndAddress;

  private View viewImgEndSelectPoint;

  private View viewTvRemark;

  private View viewBtnAddSrc;

  /**
   * The rows from here down, and the back button, have no activity field, so these references are
   * their only handle.
   */
  private View viewRlLoadUnLoad;

  private View viewRlCarInfo;

  private View viewRlGoodsPackage;

  private View viewRlGoodsInfoName;

  private View viewRlLoadTime;

  private View viewRlUnLoadTime;

  /**
   * Back button reference, whose taps reach onViewClicked with the back button as the view.
   */
  private View viewImgbtnBack;

  public AddGoodsSrcActivity_ViewBinding(AddGoodsSrcActivity target) {
    // Looks views up under the window's decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsSrcActivity_ViewBinding(final AddGoodsSrcActivity target, View source) {
    this.target = target;

    View view;
    // Field-only lookups find and cast in one call and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Views that are both fields and tap targets are found first and then cast, so the plain view
    // can also take the listener.
    view = Utils.findRequiredView(source, R.id.tvCityStart, "field 'tvCityStart' and method 'onViewClicked'");
    target.tvCityStart = Utils.castView(view, R.id.tvCityStart, "field 'tvCityStart'", TextView.class);
    viewTvCityStart = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled on the
    // main thread. The listener captures target and calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start address field is a tap target too, so a tap on it reaches onViewClicked just as a
    // tap on a button does.
    view = Utils.findRequiredView(source, R.id.etStartAddress, "field 'etStartAddress' and method 'onViewClicked'");
    target.etStartAddress = Utils.castView(view, R.id.etStartAddress, "field 'etStartAddress'", EditText.class);
    viewEtStartAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field is field-only like tvTitle. Lookups run in the order written, so when several ids
    // are missing, the first one in this order is the one reported.
    target.tvLoadTimeoContent = Utils.findRequiredViewAsType(source, R.id.tvLoadTimeoContent, "field 'tvLoadTimeoContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgStartSelectPoint, "field 'imgStartSelectPoint' and method 'onViewClicked'");
    target.imgStartSelectPoint = Utils.castView(view, R.id.imgStartSelectPoint, "field 'imgStartSelectPoint'", ImageView.class);
    viewImgStartSelectPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCityEnd, "field 'tvCityEnd' and method 'onViewClicked'");
    target.tvCityEnd = Utils.castView(view, R.id.tvCityEnd, "field 'tvCityEnd'", TextView.class);
    viewTvCityEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with the start address, the end address field forwards taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.etEndAddress, "field 'etEndAddress' and method 'onViewClicked'");
    target.etEndAddress = Utils.castView(view, R.id.etEndAddress, "field 'etEndAddress'", EditText.class);
    viewEtEndAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEndSelectPoint, "field 'imgEndSelectPoint' and method 'onViewClicked'");
    target.imgEndSelectPoint = Utils.castView(view, R.id.imgEndSelectPoint, "field 'imgEndSelectPoint'", ImageView.class);
    viewImgEndSelectPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnLoadTimeContent = Utils.findRequiredViewAsType(source, R.id.tvUnLoadTimeContent, "field 'tvUnLoadTimeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRemark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    viewTvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Weight and volume are plain fields with no listener.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.etVolume, "field 'etVolume'", EditText.class);
    // The submit button is bound as a Button, so a different view type at this id fails the cast.
    view = Utils.findRequiredView(source, R.id.btnAddSrc, "field 'btnAddSrc' and method 'onViewClicked'");
    target.btnAddSrc = Utils.castView(view, R.id.btnAddSrc, "field 'btnAddSrc'", Button.class);
    viewBtnAddSrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names differ from the ids here, so the error text quotes the field name, not the
    // id.
    target.mRvRequire = Utils.findRequiredViewAsType(source, R.id.rv_addGoods_require, "field 'mRvRequire'", RecyclerView.class);
    target.tvLoadUnLoadContent = Utils.findRequiredViewAsType(source, R.id.tvLoadUnLoadContent, "field 'tvLoadUnLoadContent'", TextView.class);
    target.tvGoodsNameContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsNameContent, "field 'tvGoodsNameContent'", TextView.class);
    target.tvCarInfoContent = Utils.findRequiredViewAsType(source, R.id.tvCarInfoContent, "field 'tvCarInfoContent'", TextView.class);
    target.mRvCarInfo = Utils.findRequiredViewAsType(source, R.id.rv_addGoods_carInfo, "field 'mRvCarInfo'", RecyclerView.class);
    target.tvGoodsPackageContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsPackageContent, "field 'tvGoodsPackageContent'", TextView.class);
    // rlLoadUnLoad and the rows after it are bound for taps alone, so their message mentions only
    // the method.
    view = Utils.findRequiredView(source, R.id.rlLoadUnLoad, "method 'onViewClicked'");
    viewRlLoadUnLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row gets its own listener instance, and every one of them calls the same onViewClicked
    // with the tapped view.
    view = Utils.findRequiredView(source, R.id.rlCarInfo, "method 'onViewClicked'");
    viewRlCarInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoodsPackage, "method 'onViewClicked'");
    viewRlGoodsPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoodsInfoName, "method 'onViewClicked'");
    viewRlGoodsInfoName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLoadTime, "method 'onViewClicked'");
    viewRlLoadTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUnLoadTime, "method 'onViewClicked'");
    viewRlUnLoadTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the back button is only a tap target, unlike AddCarActivity, which also keeps it as a
    // field.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    viewImgbtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsSrcActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer reaches the activity.
    this.target = null;

    // Emptying the fields drops the activity's references to the layout's views.
    target.tvTitle = null;
    target.tvCityStart = null;
    target.etStartAddress = null;
    target.tvLoadTimeoContent = null;
    target.imgStartSelectPoint = null;
    target.tvCityEnd = null;
    target.etEndAddress = null;
    target.imgEndSelectPoint = null;
    target.tvUnLoadTimeContent = null;
    target.tvRemark = null;
    target.etWeight = null;
    target.etVolume = null;
    target.btnAddSrc = null;
    target.mRvRequire = null;
    target.tvLoadUnLoadContent = null;
    target.tvGoodsNameContent = null;
    target.tvCarInfoContent = null;
    target.mRvCarInfo = null;
    target.tvGoodsPackageContent = null;

    // Removing the listeners breaks the link from each view back to target, and the view
    // references are then dropped as well.
    viewTvCityStart.setOnClickListener(null);
    viewTvCityStart = null;
    viewEtStartAddress.setOnClickListener(null);
    viewEtStartAddress = null;
    viewImgStartSelectPoint.setOnClickListener(null);
    viewImgStartSelectPoint = null;
    viewTvCityEnd.setOnClickListener(null);
    viewTvCityEnd = null;
    viewEtEndAddress.setOnClickListener(null);
    viewEtEndAddress = null;
    viewImgEndSelectPoint.setOnClickListener(null);
    viewImgEndSelectPoint = null;
    viewTvRemark.setOnClickListener(null);
    viewTvRemark = null;
    viewBtnAddSrc.setOnClickListener(null);
    viewBtnAddSrc = null;
    viewRlLoadUnLoad.setOnClickListener(null);
    viewRlLoadUnLoad = null;
    viewRlCarInfo.setOnClickListener(null);
    viewRlCarInfo = null;
    viewRlGoodsPackage.setOnClickListener(null);
    viewRlGoodsPackage = null;
    viewRlGoodsInfoName.setOnClickListener(null);
    viewRlGoodsInfoName = null;
    viewRlLoadTime.setOnClickListener(null);
    viewRlLoadTime = null;
    viewRlUnLoadTime.setOnClickListener(null);
    viewRlUnLoadTime = null;
    // Each view reference is nulled after its listener is removed, so unbind leaves the binding
    // holding no views.
    viewImgbtnBack.setOnClickListener(null);
    viewImgbtnBack = null;
  }
}
