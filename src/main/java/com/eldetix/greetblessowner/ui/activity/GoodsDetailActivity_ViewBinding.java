/*
 * Connects GoodsDetailActivity's view fields to views found by id under a source view, and wires
 * the title bar's exit icon to the activity's onViewClicked. Every lookup is required, so a layout
 * missing any of these ids fails at construction. The typed lookups also fail if a view has a
 * different class. unbind clears all twenty fields and the exit listener, and it refuses a second
 * call.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldetix.greetblessowner.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * The exit icon has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View exitView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The status bar spacer is bound as a plain View, so this lookup has no type check.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_includeDefaultTitle_statusBar, "field 'mViewStatus'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_includeDefaultTitle_title, "field 'mTvTitle'", TextView.class);
    // The pager and tab layout bound here are the ones initView configures, so binding must finish
    // before initView or those calls would see null fields.
    target.mVPOffer = Utils.findRequiredViewAsType(source, R.id.vp_goodsDetail_offer, "field 'mVPOffer'", ViewPager.class);
    target.mOfferSwitchTab = Utils.findRequiredViewAsType(source, R.id.stl_goodsDetail_tab, "field 'mOfferSwitchTab'", SlidingTabLayout.class);
    target.mTvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_releaseTime, "field 'mTvReleaseTime'", TextView.class);
    target.mTvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_loadAddress, "field 'mTvLoadAddress'", TextView.class);
    target.mTvUnLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_unLoadAddress, "field 'mTvUnLoadAddress'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_goodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvWeightVolume = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_weightVolume, "field 'mTvWeightVolume'", TextView.class);
    target.mTvPackageType = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_packageType, "field 'mTvPackageType'", TextView.class);
    target.mTvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_vehicleType, "field 'mTvVehicleType'", TextView.class);
    target.mTvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_carLength, "field 'mTvCarLength'", TextView.class);
    target.mTvHangDingMode = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_hangdDingMode, "field 'mTvHangDingMode'", TextView.class);
    target.mTvLoadDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_loadDetailAddress, "field 'mTvLoadDetailAddress'", TextView.class);
    target.mTvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_loadTime, "field 'mTvLoadTime'", TextView.class);
    target.mTvUnLoadDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_unLoadDetailAddress, "field 'mTvUnLoadDetailAddress'", TextView.class);
    target.mTvUnLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_unLoadTime, "field 'mTvUnLoadTime'", TextView.class);
    target.mTvShipmentRequire = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_shipmentRequire, "field 'mTvShipmentRequire'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_remark, "field 'mTvRemark'", TextView.class);
    target.mTvStatusTag = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetail_statusTag, "field 'mTvStatusTag'", TextView.class);
    // The lookup description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_includeDefaultTitle_exit, "method 'onViewClicked'");
    exitView = view;
    // Debouncing drops clicks that arrive before the main thread re-enables the listener, so a
    // fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTvTitle = null;
    target.mVPOffer = null;
    target.mOfferSwitchTab = null;
    target.mTvReleaseTime = null;
    target.mTvLoadAddress = null;
    target.mTvUnLoadAddress = null;
    target.mTvGoodsName = null;
    target.mTvWeightVolume = null;
    target.mTvPackageType = null;
    target.mTvVehicleType = null;
    target.mTvCarLength = null;
    target.mTvHangDingMode = null;
    target.mTvLoadDetailAddress = null;
    target.mTvLoadTime = null;
    target.mTvUnLoadDetailAddress = null;
    target.mTvUnLoadTime = null;
    target.mTvShipmentRequire = null;
    target.mTvRemark = null;
    target.mTvStatusTag = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
