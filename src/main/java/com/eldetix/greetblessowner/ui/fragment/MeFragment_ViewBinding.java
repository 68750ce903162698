/*
 * Binds MeFragment's view fields and click handling to an inflated layout, and undoes that binding
 * later. The constructor looks up each id in the source view, stores the typed views on the
 * fragment, and gives fifteen views a DebouncingOnClickListener. Every one of those listeners
 * forwards to target.onViewClicked, so the fragment has to tell the clicks apart by the view
 * passed in. The clickable views are also kept in this binding's own fields so that unbind can
 * detach their listeners. unbind clears both the fragment's fields and those listeners, and it can
 * run only once.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.ProgressImageView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can release every binding through one unbind
 * call.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind sets it to null; unbind relies on that null to detect
     * a second call.
     */
    private MeFragment target;

    /**
     * The fields from here down exist only so unbind can remove listeners; some, such as
     * personView, have no matching field on the fragment.
     */
    private View tvVersonNameView;
    private View tvEditView;
    private View companyAuthView;
    private View personView;
    private View shareView;
    private View feedBackView;
    private View aboutUsView;
    private View customerView;
    private View logoutView;
    private View enterWalletView;
    private View inviteCodeView;
    private View inviteCodeOwnerView;
    private View versionView;
    private View avatarView;
    private View myOrderView;

    /**
     * View注解初始化，butterKnife实现
     *
     */
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        // source must be the inflated root containing every id below; each required lookup throws
        // if an id is missing or its view has the wrong type, and the description string goes into
        // that error.
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ProgressImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        // findRequiredView followed by castView keeps the raw View for the listener and also gives
        // the fragment a typed TextView field.
        View view = Utils.findRequiredView(source, R.id.tvVersonName, "field 'tvVersonName' and method 'onViewClicked'");
        target.tvVersonName = Utils.castView(view, R.id.tvVersonName, "field 'tvVersonName'", TextView.class);
        tvVersonNameView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler passes the clicked view v, so onViewClicked must branch on v's id
                // to know which item was tapped.
                target.onViewClicked(v);
            }
        });
        target.tvSendCount = Utils.findRequiredViewAsType(source, R.id.tvSendCount, "field 'tvSendCount'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view2, R.id.tvEdit, "field 'tvEdit'", TextView.class);
        tvEditView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The wallet card and the refresh layout are bound as fields only and get no click
        // listener here.
        target.mCardWallet = Utils.findRequiredViewAsType(source, R.id.cardView_me_wallet, "field 'mCardWallet'", CardView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_me_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);


        // The company-auth row is needed both as a RelativeLayout field on the fragment and as a
        // click source, so it goes through the same find-then-cast path as tvVersonName.
        View views = Utils.findRequiredView(source, R.id.linearCompanyAuth, "field 'mLayoutCompanyAuth' and method 'onViewClicked'");
        target.mLayoutCompanyAuth = Utils.castView(views, R.id.linearCompanyAuth, "field 'mLayoutCompanyAuth'", RelativeLayout.class);
        companyAuthView = views;
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This row and the rows after it are bound for clicks only; the fragment gets no field for
        // them, and the view is kept only in this binding.
        View view3 = Utils.findRequiredView(source, R.id.linearPerson, "method 'onViewClicked'");
        personView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.linearShare, "method 'onViewClicked'");
        shareView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.linearFeedBack, "method 'onViewClicked'");
        feedBackView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.linearAboutUs, "method 'onViewClicked'");
        aboutUsView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rlCustomer, "method 'onViewClicked'");
        customerView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.rlOut, "method 'onViewClicked'");
        logoutView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.layout_me_enterWallet, "method 'onViewClicked'");
        enterWalletView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.rlInviteCode, "method 'onViewClicked'");
        inviteCodeView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.rlInviteCodeOwner, "method 'onViewClicked'");
        inviteCodeOwnerView = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.rlVerson, "method 'onViewClicked'");
        versionView = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.llAvatar, "method 'onViewClicked'");
        avatarView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View views1 = Utils.findRequiredView(source, R.id.rlMyOrder, "method 'onViewClicked'");
        myOrderView = views1;
        views1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be cleared before its views are
        // released.
        MeFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws instead of failing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields stops it from reaching views of a layout that has
        // been torn down.
        target.mRefreshLayout = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tvVersonName = null;
        target.tvSendCount = null;
        target.tvEdit = null;
        target.mCardWallet = null;
        target.mLayoutCompanyAuth = null;

        // Each anonymous listener captures target, so clearing it drops the view's reference back
        // to the fragment; the stored field is then nulled as well.
        tvVersonNameView.setOnClickListener(null);
        tvVersonNameView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        companyAuthView.setOnClickListener(null);
        companyAuthView = null;
        personView.setOnClickListener(null);
        personView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        enterWalletView.setOnClickListener(null);
        enterWalletView = null;
        inviteCodeView.setOnClickListener(null);
        inviteCodeView = null;
        inviteCodeOwnerView.setOnClickListener(null);
        inviteCodeOwnerView = null;
        versionView.setOnClickListener(null);
        versionView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        myOrderView.setOnClickListener(null);
        myOrderView = null;

    }
}
