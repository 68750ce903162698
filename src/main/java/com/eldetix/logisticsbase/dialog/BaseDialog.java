/*
 * Dialog base that inflates a given layout as its content, binds the subclass's annotated views
 * with ButterKnife, and gives the window a transparent background and wrap-content size.
 * Subclasses pass their layout to the constructor and may resize the window afterwards as a
 * fraction of the screen. show and dismiss rebind and unbind the views around each display.
 */
package com.eldetix.logisticsbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldetix.logisticsbase.R;

public class BaseDialog extends Dialog {
    private Context context;
    private Unbinder unbinder;
    private boolean canceledOnOutside = true;
    private boolean cancelable = true;

    public BaseDialog(Context context, int layout) {
        this(context, layout, R.style.CustomDialog);
    }

    public BaseDialog(Context context, int layout, int style) {
        super(context, style);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params are not applied; the window
        // size comes from init and the sizing helpers instead.
        View root = inflater.inflate(layout, null);
        setContentView(root);
        // Binding runs here, inside the superclass constructor, so subclass view fields are
        // already filled when the subclass constructor body runs.
        unbinder = ButterKnife.bind(this);
        init(context);
    }

    /**
     * init copies this flag and the one from setCancel onto the dialog during construction; a
     * later call changes only the field.
     */
    public void setIsOutSide(boolean isOutSide) {
        canceledOnOutside = isOutSide;
    }

    public void setCancel(boolean canCancel) {
        cancelable = canCancel;
    }

    public void init(Context context) {

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //背景透明

        int density = context.getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(attributes);

        setCanceledOnTouchOutside(canceledOnOutside);
        setCancelable(cancelable);
    }


    /**
     * Sizes the window from the display size, truncating the result; on a 1080x1920 screen, ratios
     * 0.8 and 0.5 give 864 by 960 pixels.
     */
    public void setWidthAndHeight(float widthRatio, float heightRatio) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (deviceWidth * widthRatio);
        attributes.height = (int) (deviceHeight * heightRatio);
        onWindowAttributesChanged(attributes);
    }

    public void setWidth(float widthRatio) {
        int density = context.getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (density * widthRatio);
        onWindowAttributesChanged(attributes);
    }

    @Override
    public void show() {
        // dismiss clears the binding, so a dialog shown again after dismissal rebinds its views
        // here first.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
