/*
 * Connects the nearby-vehicle screen's views to the activity's fields and routes four header
 * clicks to the activity's onViewClicked. Lookups run against the source view, by default the
 * window's decor view, and a missing id fails at bind time. Each of the four clickable headers is
 * found once, cast for its field and given a debouncing listener. Those header views are also kept
 * here so unbind can detach their listeners. unbind clears every field it assigned and may run
 * only once.
 */
package com.eldetix.greetblessowner.ui.activity;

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

public class NaverCarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind call throw.
   */
  private NaverCarActivity target;

  /**
   * The clickable header views are kept only so unbind can detach their listeners.
   */
  private View viewCityStart;

  private View viewRange;

  private View viewCarInfo;

  private View viewMore;

  public NaverCarActivity_ViewBinding(NaverCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NaverCarActivity_ViewBinding(final NaverCarActivity target, View source) {
    this.target = target;

    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    View view;
    // The description names both the field and the handler, so the bind-time error for a missing
    // id covers both uses.
    view = Utils.findRequiredView(source, R.id.tvCityStart, "field 'tvCityStart' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it in the field.
    target.tvCityStart = Utils.castView(view, R.id.tvCityStart, "field 'tvCityStart'", TextView.class);
    viewCityStart = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap does not open two dialogs or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRange, "field 'tvRange' and method 'onViewClicked'");
    target.tvRange = Utils.castView(view, R.id.tvRange, "field 'tvRange'", TextView.class);
    viewRange = view;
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
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step.
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivCityStart = Utils.findRequiredViewAsType(source, R.id.ivCityStart, "field 'ivCityStart'", ImageView.class);
    target.ivRange = Utils.findRequiredViewAsType(source, R.id.ivRange, "field 'ivRange'", ImageView.class);
    target.ivCarInfo = Utils.findRequiredViewAsType(source, R.id.ivCarInfo, "field 'ivCarInfo'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    NaverCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.tvCityStart = null;
    target.tvRange = null;
    target.tvCarInfo = null;
    target.tvMore = null;
    target.llArea = null;
    target.tvTitle = null;
    target.ivCityStart = null;
    target.ivRange = null;
    target.ivCarInfo = null;
    target.ivMore = null;

    // Removing the listeners stops them calling into the activity once its fields have been
    // cleared.
    viewCityStart.setOnClickListener(null);
    viewCityStart = null;
    viewRange.setOnClickListener(null);
    viewRange = null;
    viewCarInfo.setOnClickListener(null);
    viewCarInfo = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
