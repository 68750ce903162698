/*
 * A centered dialog shows a phone number with two actions. Call dismisses the dialog and then
 * passes the context and number to CallUtils.byAuto; Cancel only dismisses.
 */
package com.eldetix.greetblessowner.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.CallUtils;
import com.eldetix.logisticsbase.dialog.BaseDialog;

public class CallPhoneDialog extends BaseDialog {

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    private String phone;
    private Context context;

    public CallPhoneDialog(Context context, String phone) {
        super(context, R.layout.dialog_call_phone);
        this.phone = phone;
        this.context = context;
        // tvPhone is used straight after the super constructor, so it must already be bound by
        // then.
        tvPhone.setText(phone);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
        setWidth(0.8f);
    }

    @OnClick({R.id.tvCancel, R.id.tvCallPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            // The dialog is dismissed before the call is started, using the stored context and
            // number.
            case R.id.tvCallPhone:
                dismiss();
                CallUtils.byAuto(context, phone);
                break;
            default:
                break;
        }
    }
}
