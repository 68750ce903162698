/*
 * Binds PayBankCardListBean rows for the bank card chooser. Each row shows name, type and the last
 * four digits in one line, and the check icon is driven only by the bean's checked flag. The
 * dialog that owns the list changes those flags and rebinds the rows.
 */
package com.eldetix.module_wallet.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.ui.bean.PayBankCardListBean;

import java.util.List;

/**
 * 选择支付银行卡适配器，勾选标记跟随 isChecked
 */
public class PaySelectBankCardAdapter extends BaseQuickAdapter<PayBankCardListBean, PaySelectBankCardAdapter.PayBankCardViewHolder> {

    public PaySelectBankCardAdapter(int layoutResId, List<PayBankCardListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(PayBankCardViewHolder holder, PayBankCardListBean bankCard) {
        // 例：招商银行储蓄卡(1000)
        String bankNum = bankCard.getBankNum().trim();
        holder.nameText.setText(bankCard.getBankName() + bankCard.getBankType()
                + "(" + bankNum.substring(bankNum.length() - 4) + ")");
        // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when the mark
        // moves.
        holder.checkIcon.setVisibility(bankCard.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 银行卡ViewHolder
     */
    protected class PayBankCardViewHolder extends BaseViewHolder {
        private TextView nameText;
        private ImageView checkIcon;

        public PayBankCardViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_itemPaySelectBankCard_name);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_itemPaySelectBankCard_check);
        }
    }
}
