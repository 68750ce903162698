/*
 * Binds MainActivity's pager and bottom tab bar to the views found by ID under the given root, or
 * under the window's decor view by default. findRequiredViewAsType fails when a view is missing or
 * has another type. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.eldetix.greetblessowner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.eldetix.logisticsbase.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mVPBody = Utils.findRequiredViewAsType(source, R.id.vp_main_body, "field \'mVPBody\'", NoScrollViewPager.class);
    target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_main_bottomTab, "field \'mBottomTabLayout\'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVPBody = null;
    target.mBottomTabLayout = null;
  }
}
