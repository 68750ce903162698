/*
 * Shows a centred dialog with three decimal price fields (sign, other and oil) and hands them to
 * the caller as floats once they pass validation. The constructor sizes the window, then
 * setupViews wires the cancel button and puts a decimal input filter on each field. The confirm
 * button does nothing until setIEditGoodsPrice installs a listener. That listener runs checkInput
 * and, only when it passes, parses the three trimmed fields and calls the callback. Confirm never
 * dismisses the dialog, so the caller must.
 */
package com.eldetix.logisticsbase.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.logisticsbase.R;
import com.eldetix.logisticsbase.R2;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.animation.DecimalInputFilter;

public class ModifySignReasonDialog extends BaseDialog {

    @BindView(R2.id.tv_dialogModifySign_cancel)
    TextView mTvCancel;
    @BindView(R2.id.tv_dialogModifySign_confirm)
    TextView mTvConfirm;
    @BindView(R2.id.et_dialogModifySign_signPrice)
    EditText mEtSignPrice;
    @BindView(R2.id.et_dialogModifySign_otherPrice)
    EditText mEtOtherPrice;
    @BindView(R2.id.et_dialogModifySign_oilPrice)
    EditText mEtOilPrice;
    private MyOrderBean mOrderBean;
    private Context mContext;

    public ModifySignReasonDialog(Context context, MyOrderBean bean) {
        super(context, R.layout.dialog_goods_modify_sign);
        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the screen width, cut to an int; on a 1080 px wide screen that is
        // 864 px.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        // Pushes the edited attributes back to the window so the new size and gravity take effect.
        onWindowAttributesChanged(lp);
        setCancel(false);
        this.mOrderBean = bean;
        setupViews();
    }

    /**
     * Each call replaces the confirm listener, and the callback is captured by the listener. On
     * success the dialog stays open.
     */
    public void setIEditGoodsPrice(EditPriceCallback callback) {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    String signPrice = mEtSignPrice.getText().toString().trim();
                    String otherPrice = mEtOtherPrice.getText().toString().trim();
                    String oilPrice = mEtOilPrice.getText().toString().trim();

                    // The strings are re-read and trimmed in the same way checkInput read them, so
                    // each one is non-empty here.
                    callback.editCallback(
                            Float.parseFloat(signPrice),
                            Float.parseFloat(otherPrice),
                            Float.parseFloat(oilPrice));
                }
            }
        });
    }
    private void setupViews(){
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // One filter array is shared by all three fields, so all of them accept the same decimal
        // format.
        InputFilter[] filters = {new DecimalInputFilter()};
        mEtSignPrice.setFilters(filters);
        mEtOtherPrice.setFilters(filters);
        mEtOilPrice.setFilters(filters);
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast. The sign price
     * must be non-empty and not zero in value. The other two only need to be non-empty, so "0" is
     * accepted there.
     */
    private boolean checkInput(){
        String signSrt = mEtSignPrice.getText().toString().trim();
        String otherStr = mEtOtherPrice.getText().toString().trim();
        String oilStr = mEtOilPrice.getText().toString().trim();
        if(StringUtils.isEmpty(signSrt)){
            ToastUtils.showShort("请输入报价金额");
            return false;
        }else if(Float.parseFloat(signSrt) == 0f){
            ToastUtils.showShort("报价金额不能为0");
            return false;
        }
        if(StringUtils.isEmpty(otherStr)){
            ToastUtils.showShort("请输入其他金额");
            return false;
        }
        if(StringUtils.isEmpty(oilStr)){
            ToastUtils.showShort("请输入油卡金额");
            return false;
        }
        return true;

    }

    /**
     * The callback receives the parsed floats in the order sign, other, oil.
     */
    public interface EditPriceCallback{
        void editCallback(float signPrice,float otherPrice,float oilPrice);
    }
}
