/*
 * Binds the price and driver dialog's ten view fields to their layout ids and sends clicks on the
 * exit view to the dialog's onViewClicked. The one-argument constructor looks the views up in the
 * dialog window's decor view, so the content must be in place by then. unbind undoes this once: it
 * clears the fields and removes the exit view's listener.
 */
package com.eldetix.greetblessowner.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.eldetix.greetblessowner.R;

public class OrderDetailPriceOwnerInfoDialog_ViewBinding implements Unbinder {
    private OrderDetailPriceOwnerInfoDialog target;

    private View viewSource;

    public OrderDetailPriceOwnerInfoDialog_ViewBinding(OrderDetailPriceOwnerInfoDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailPriceOwnerInfoDialog_ViewBinding(final OrderDetailPriceOwnerInfoDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_priceOwnerInfo_title, "field 'mTvTitle'", TextView.class);
        target.mLayoutPriceBody = Utils.findRequiredViewAsType(source, R.id.layout_priceOwnerInfo_priceBody, "field 'mLayoutPriceBody'", LinearLayout.class);
        target.mLayoutOwnerInfo = Utils.findRequiredViewAsType(source, R.id.layout_priceOwnerInfo_ownerInfo, "field 'mLayoutOwnerInfo'", RelativeLayout.class);
        target.mTvQuotedPrice = Utils.findRequiredViewAsType(source, R.id.tv_priceOwnerInfo_quotedPrice, "field 'mTvQuotedPrice'", TextView.class);
        target.mTvOtherPrice = Utils.findRequiredViewAsType(source, R.id.tv_priceOwnerInfo_otherPrice, "field 'mTvOtherPrice'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_priceOwnerInfo_totalPrice, "field 'mTvTotalPrice'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_priceOwnerInfo_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
        target.mOwnerName = Utils.findRequiredViewAsType(source, R.id.layout_priceOwnerInfo_name, "field 'mOwnerName'", TextView.class);
        target.mTvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_priceOwnerInfo_phone, "field 'mTvOwnerPhone'", TextView.class);
        target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_priceOwnerInfo_phone, "field 'mIvPhone'", ImageView.class);
        // The exit view gets a click handler but no field, so viewSource keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.tv_priceOwnerInfo_exit, "method 'onViewClicked'");
        viewSource = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailPriceOwnerInfoDialog target = this.target;
        // Nulling target before anything else makes a second call fail here instead of on views
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the dialog release its views after unbinding.
        target.mTvTitle = null;
        target.mLayoutPriceBody = null;
        target.mLayoutOwnerInfo = null;
        target.mTvQuotedPrice = null;
        target.mTvOtherPrice = null;
        target.mTvTotalPrice = null;
        target.mIvAvatar = null;
        target.mOwnerName = null;
        target.mTvOwnerPhone = null;
        target.mIvPhone = null;

        // The anonymous listener holds the dialog through the captured target, so removing it
        // drops that reference.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
