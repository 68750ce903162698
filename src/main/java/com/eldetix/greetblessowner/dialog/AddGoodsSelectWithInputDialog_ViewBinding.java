/*
 * Binds the dialog's title, tag layout and input fields by id, either from the window's decor view
 * or from a given root. It routes clicks on the cancel, confirm and clear views through debouncing
 * listeners to the dialog's onViewClicked. A required id missing from the layout makes the
 * ButterKnife lookup fail at bind time. unbind reverses the wiring by nulling the injected fields
 * and detaching the three listeners; a second call throws IllegalStateException.
 */
package com.eldetix.greetblessowner.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddGoodsSelectWithInputDialog_ViewBinding implements Unbinder {
    private AddGoodsSelectWithInputDialog dialog;
    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View cancelView;
    private View confirmView;
    private View clearView;

    /**
     * Searches the decor view, so the dialog's content view must already be set when this runs.
     */
    public AddGoodsSelectWithInputDialog_ViewBinding(AddGoodsSelectWithInputDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    public AddGoodsSelectWithInputDialog_ViewBinding(final AddGoodsSelectWithInputDialog dialog, View source) {
        this.dialog = dialog;

        // Writes straight into the dialog's package-private fields, which is why those fields are
        // not private.
        dialog.tagLoadType = Utils.findRequiredViewAsType(source, R.id.tfl_dialogLoadGoodsType_commonTag, "field 'tagLoadType'", TagFlowLayout.class);
        dialog.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialogLoadGoodsType_title, "field 'tvTitle'", TextView.class);
        dialog.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_dialogLoadGoodsType_input, "field 'mEtInput'", EditText.class);


        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialogLoadGoodsType_cancel, "method 'onViewClicked'");
        cancelView = view;
        // ButterKnife's debouncing listener drops a click that arrives before an earlier one has
        // been handled, which prevents a double confirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialogLoadGoodsType_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialogLoadGoodsType_clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The reference is nulled before cleanup, so any later call hits the null check and
        // throws.
        AddGoodsSelectWithInputDialog d = dialog;
        if (d == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        dialog = null;

        d.tagLoadType = null;
        d.tvTitle = null;
        d.mEtInput = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
