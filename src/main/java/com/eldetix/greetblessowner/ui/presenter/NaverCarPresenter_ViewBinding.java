/*
 * Fills NaverCarPresenter's @BindView fields from a given root view and clears them again on
 * unbind. Each lookup is required, so a layout without rcView, refreshLayout or llEmpty fails in
 * the constructor instead of leaving a field null.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class NaverCarPresenter_ViewBinding implements Unbinder {
  private NaverCarPresenter target;

  public NaverCarPresenter_ViewBinding(NaverCarPresenter target, View source) {
    this.target = target;

    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NaverCarPresenter target = this.target;
    // Guards against a second unbind, because the first call drops the target reference before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
  }
}
