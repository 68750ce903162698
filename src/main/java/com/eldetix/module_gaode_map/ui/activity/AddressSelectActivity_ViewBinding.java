/*
 * Connects AddressSelectActivity's view fields and its onViewClicked handler to views under a
 * given root. The two-argument constructor looks up each required view by id, assigns it to the
 * matching activity field, and attaches debouncing click listeners that forward to onViewClicked
 * for the exit, map point and clear views. unbind reverses this, clearing the activity fields and
 * the listeners. It may be called only once, since a second call throws.
 */
package com.eldetix.module_gaode_map.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_gaode_map.R;

public class AddressSelectActivity_ViewBinding implements Unbinder {
  private AddressSelectActivity target;

  private View view2131427784;

  private View view2131427808;

  private View view2131428295;

  public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view is missing or has the wrong type, with the quoted text
    // naming the field in the message.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_addressSelect_statusBar, "field 'mViewStatus'");
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_addressSelect_input, "field 'mEtInput'", EditText.class);
    target.mLvSuggestion = Utils.findRequiredViewAsType(source, R.id.lv_addressSelect_list, "field 'mLvSuggestion'", ListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_addressSelect_title, "field 'mTvTitle'", TextView.class);
    target.mLayoutHistoryBody = Utils.findRequiredViewAsType(source, R.id.layout_addressSelect_historyBody, "field 'mLayoutHistoryBody'", LinearLayout.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.lv_addressSelect_listHistory, "field 'mRvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_addressSelect_exit, "method 'onViewClicked'");
    view2131427784 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_addressSelect_mapPoint, "method 'onViewClicked'");
    view2131427808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addressSelect_clear, "method 'onViewClicked'");
    view2131428295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressSelectActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mEtInput = null;
    target.mLvSuggestion = null;
    target.mTvTitle = null;
    target.mLayoutHistoryBody = null;
    target.mRvHistory = null;

    // The clickable views were kept in fields so their listeners can be removed here.
    view2131427784.setOnClickListener(null);
    view2131427784 = null;
    view2131427808.setOnClickListener(null);
    view2131427808 = null;
    view2131428295.setOnClickListener(null);
    view2131428295 = null;
  }
}
