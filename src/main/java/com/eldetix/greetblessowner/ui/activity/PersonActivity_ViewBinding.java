/*
 * Connects a PersonActivity's layout to its fields and sends clicks on six views to its
 * onViewClicked(View), then undoes both on unbind. The constructor looks up each view by id in the
 * source view, casts it to the field's type, and stores it on the activity. For each clickable
 * view it also keeps a private reference, because unbind needs that reference to remove the
 * listener. Binding must happen after the layout exists. unbind may run only once.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.valsavan.base.widget.ProgressImageView;

public class PersonActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Setting it to null is what marks the bindings as cleared,
     * so a second unbind can detect it.
     */
    private PersonActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can detach its listener. For
     * imgbtnBack, viewBack is the only reference, since the activity has no field for it.
     */
    private View viewIdCardForground;
    private View viewIdCardBackground;
    private View viewBusinessPhoto;
    private View viewSubmit;
    private View viewAvatar;
    private View viewBack;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     * Otherwise the required lookups below fail.
     */
    public PersonActivity_ViewBinding(PersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonActivity_ViewBinding(final PersonActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text only names the field in that error.
        target.ivDriverAvatar = Utils.findRequiredViewAsType(source, R.id.ivDriverAvatar, "field 'ivDriverAvatar'", ProgressImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
        target.etIdCode = Utils.findRequiredViewAsType(source, R.id.etIdCode, "field 'etIdCode'", EditText.class);
        target.etBusinessNo = Utils.findRequiredViewAsType(source, R.id.etBusinessNo, "field 'etBusinessNo'", EditText.class);
        target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.etBusinessName, "field 'etBusinessName'", EditText.class);
        View view;
        // The "field ... and method ..." text is used only in the error message when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.ivIdCardForground, "field 'ivIdCardForground' and method 'onViewClicked'");
        target.ivIdCardForground = Utils.castView(view, R.id.ivIdCardForground, "field 'ivIdCardForground'", ProgressImageView.class);
        viewIdCardForground = view;
        // All six listeners call the same onViewClicked and pass the clicked view, so the activity
        // must tell them apart by view id. DebouncingOnClickListener drops repeated taps that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIdCardBackground, "field 'ivIdCardBackground' and method 'onViewClicked'");
        target.ivIdCardBackground = Utils.castView(view, R.id.ivIdCardBackground, "field 'ivIdCardBackground'", ProgressImageView.class);
        viewIdCardBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBusinessPhoto, "field 'ivBusinessPhoto' and method 'onViewClicked'");
        target.ivBusinessPhoto = Utils.castView(view, R.id.ivBusinessPhoto, "field 'ivBusinessPhoto'", ProgressImageView.class);
        viewBusinessPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAvatar, "field 'llAvatar' and method 'onViewClicked'");
        target.llAvatar = Utils.castView(view, R.id.llAvatar, "field 'llAvatar'", LinearLayout.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button is bound for clicks only. No activity field receives it.
        view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonActivity target = this.target;
        // Reads the target and then sets the field to null, so a second call finds null and throws
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields releases its references to the view hierarchy.
        target.ivDriverAvatar = null;
        target.etName = null;
        target.tvName = null;
        target.tvIdCard = null;
        target.etIdCode = null;
        target.etBusinessNo = null;
        target.etBusinessName = null;
        target.ivIdCardForground = null;
        target.ivIdCardBackground = null;
        target.ivBusinessPhoto = null;
        target.btnSubmit = null;
        target.llAvatar = null;

        // Listeners are removed through the kept View references before those references are
        // nulled. Reversing the order would cause a NullPointerException.
        viewIdCardForground.setOnClickListener(null);
        viewIdCardForground = null;
        viewIdCardBackground.setOnClickListener(null);
        viewIdCardBackground = null;
        viewBusinessPhoto.setOnClickListener(null);
        viewBusinessPhoto = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
