/*
 * Finds the RecyclerView with id rv_goodsOfferContact_list in the given view and stores it in the
 * fragment's mRvContact. unbind sets that field back to null and clears target, so unbinding a
 * second time throws IllegalStateException.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class GoodsOfferContactFragment_ViewBinding implements Unbinder {
  private GoodsOfferContactFragment target;

  @UiThread
  public GoodsOfferContactFragment_ViewBinding(GoodsOfferContactFragment target, View source) {
    this.target = target;

    target.mRvContact = Utils.findRequiredViewAsType(source, R.id.rv_goodsOfferContact_list, "field 'mRvContact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOfferContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContact = null;
  }
}
