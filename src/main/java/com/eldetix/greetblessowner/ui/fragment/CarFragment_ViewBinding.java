/*
 * Binds CarFragment's annotated view fields by looking them up in the inflated source view, and
 * wires click listeners that call the fragment's handlers. The four filter tabs share
 * onViewClicked(View), tvRight calls the no-argument onViewClicked, and tvLeft calls
 * onLeftClicked. Each clickable view is kept in its own field so unbind can detach its listener;
 * unbind then nulls the fragment's fields and may run only once.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CarFragment target;

  private View viewCarInfo;

  private View viewCityStart;

  private View viewCityEnd;

  private View viewMore;

  private View viewRight;

  private View viewLeft;

  /**
   * findRequiredView and findRequiredViewAsType throw with the quoted field name when the id is
   * missing or of the wrong type, so every id listed here must exist in the fragment's layout.
   */
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCityStart, "field 'tvCityStart' and method 'onViewClicked'");
    target.tvCityStart = Utils.castView(view, R.id.tvCityStart, "field 'tvCityStart'", TextView.class);
    viewCityStart = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCityEnd, "field 'tvCityEnd' and method 'onViewClicked'");
    target.tvCityEnd = Utils.castView(view, R.id.tvCityEnd, "field 'tvCityEnd'", TextView.class);
    viewCityEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarInfo, "field 'tvCarInfo' and method 'onViewClicked'");
    target.tvCarInfo = Utils.castView(view, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    viewCarInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCityStart = Utils.findRequiredViewAsType(source, R.id.ivCityStart, "field 'ivCityStart'", ImageView.class);
    target.ivCityEnd = Utils.findRequiredViewAsType(source, R.id.ivCityEnd, "field 'ivCityEnd'", ImageView.class);
    target.ivCarInfo = Utils.findRequiredViewAsType(source, R.id.ivCarInfo, "field 'ivCarInfo'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvRight is wired to the no-argument overload, apart from the shared tab handler.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onLeftClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CarFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as those on refreshLayout, detect
    // that its views are gone.
    target.rcView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.tvCityStart = null;
    target.tvCityEnd = null;
    target.tvCarInfo = null;
    target.tvMore = null;
    target.ivCityStart = null;
    target.ivCityEnd = null;
    target.ivCarInfo = null;
    target.ivMore = null;
    target.llArea = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvLeft = null;

    // Removing listeners means the retained views no longer hold listeners that call back into the
    // fragment.
    viewCityStart.setOnClickListener(null);
    viewCityStart = null;
    viewCityEnd.setOnClickListener(null);
    viewCityEnd = null;
    viewCarInfo.setOnClickListener(null);
    viewCarInfo = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
