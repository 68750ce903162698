/*
 * Binds each MyBankCardBean to a row that shows the bank name, the card type and the last four
 * card digits. The custom holder looks up its three TextViews once, and convert only sets their
 * text.
 */
package com.eldetix.module_wallet.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.ui.bean.MyBankCardBean;

import java.util.List;

/**
 * 我的银行卡列表适配器
 */
public class MyBankCardAdapter extends BaseQuickAdapter<MyBankCardBean, MyBankCardAdapter.BankCardViewHolder> {

    public MyBankCardAdapter(int layoutResId, List<MyBankCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BankCardViewHolder holder, MyBankCardBean bankCard) {
        holder.bankNameText.setText(bankCard.getBankName());
        holder.cardTypeText.setText(bankCard.getBankType());
        // 只显示卡号后四位，前面的 "**** **** ****" 写在布局里，与银行卡详情页一致
        String bankNum = bankCard.getBankNum().trim();
        holder.cardNumText.setText(bankNum.substring(bankNum.length() - 4));
    }

    /**
     * 银行卡ViewHolder
     */
    protected class BankCardViewHolder extends BaseViewHolder {
        /**
         * Looked up once per holder, so convert does no view lookups while binding rows.
         */
        private TextView bankNameText;
        private TextView cardTypeText;
        private TextView cardNumText;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            bankNameText = (TextView) itemView.findViewById(R.id.tv_itemBankCard_bankName);
            cardTypeText = (TextView) itemView.findViewById(R.id.tv_itemBankCard_cardType);
            cardNumText = (TextView) itemView.findViewById(R.id.tv_itemBankCard_cardNum);
        }
    }
}
