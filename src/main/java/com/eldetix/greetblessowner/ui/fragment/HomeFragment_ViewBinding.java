/*
 * Binds HomeFragment's banner and two entry layouts from its inflated view and sends clicks on the
 * entries to the fragment's onViewClicked. The two clickable views are also stored here so unbind
 * can remove their listeners. unbind then clears every reference, both in the fragment and in this
 * object.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View goodsSrcView;
    private View carView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);

        View goodsSrc = Utils.findRequiredView(source, R.id.llGoodsSrc, "field 'llGoodsSrc' and method 'onViewClicked'");
        target.llGoodsSrc = Utils.castView(goodsSrc, R.id.llGoodsSrc, "field 'llGoodsSrc'", LinearLayout.class);
        goodsSrcView = goodsSrc;
        // The debouncing listener ignores a tap that follows too closely after one already
        // handled, so a quick double tap posts only one event.
        goodsSrc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View car = Utils.findRequiredView(source, R.id.llCar, "field 'llCar' and method 'onViewClicked'");
        target.llCar = Utils.castView(car, R.id.llCar, "field 'llCar'", LinearLayout.class);
        carView = car;
        car.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already cleared and throws, so bindings are released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.llGoodsSrc = null;
        target.llCar = null;

        // Listeners are removed through the views stored here, because the fragment's fields were
        // nulled just above.
        goodsSrcView.setOnClickListener(null);
        goodsSrcView = null;
        carView.setOnClickListener(null);
        carView = null;
    }
}
