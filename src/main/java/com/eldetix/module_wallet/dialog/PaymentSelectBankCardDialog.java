/*
 * Bottom-sheet dialog that lists bank cards with one marked as chosen and reports the user's
 * action to a BankCardSelectListener. The caller's list is shared with the adapter and is updated
 * in place: moving the check mark changes the beans' checked flags, and the caller sees the
 * change. selectPosition tracks the checked row so that confirm can report it. Confirm and add-new
 * dismiss the dialog before calling the listener; close, back and outside taps go through cancel
 * and end in cancelClick.
 */
package com.eldetix.module_wallet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.logisticsbase.dialog.BaseDialog;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.ui.adapter.PaySelectBankCardAdapter;
import com.eldetix.module_wallet.ui.bean.PayBankCardListBean;

import java.util.List;

/**
 * 选择支付银行卡底部弹窗：银行卡列表（勾选一张）、添加银行卡、确认。
 */
public class PaymentSelectBankCardDialog extends BaseDialog {

    private final List<PayBankCardListBean> bankCards;
    private final BankCardSelectListener listener;
    /**
     * 当前勾选的银行卡，初始为列表中已勾选的那张
     */
    private int selectPosition = 0;

    public PaymentSelectBankCardDialog(Context context, List<PayBankCardListBean> bankCards,
                                       BankCardSelectListener listener) {
        super(context, R.layout.wallet_dialog_payment_select_bank_card);
        this.bankCards = bankCards;
        this.listener = listener;

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(attributes);

        // The loop does not stop early, so if several cards are checked the last one wins; if none
        // is checked, selectPosition stays 0. With [false, true, true], it ends at 2.
        for (int i = 0; i < bankCards.size(); i++) {
            if (bankCards.get(i).isChecked()) {
                selectPosition = i;
            }
        }
        initList(context);

        findViewById(R.id.iv_paymentSelectBankCard_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so that the cancel listener fires and
                // cancelClick is reported.
                cancel();
            }
        });
        findViewById(R.id.layout_paymentSelectBankCard_addNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the cancel listener, so adding a card never reports
                // cancelClick as well.
                dismiss();
                PaymentSelectBankCardDialog.this.listener.addNewCard();
            }
        });
        findViewById(R.id.tv_paymentSelectBankCard_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reports the tracked index even if no card was ever checked. For an empty list
                // this passes 0.
                PaymentSelectBankCardDialog.this.listener.confirmClick(selectPosition);
            }
        });
        // 关闭按钮、返回键和点击外部都算取消
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PaymentSelectBankCardDialog.this.listener.cancelClick();
            }
        });
    }

    private void initList(Context context) {
        RecyclerView rvBankCard = findViewById(R.id.rv_paymentSelectBankCard_list);
        rvBankCard.setLayoutManager(new LinearLayoutManager(context));
        final PaySelectBankCardAdapter adapter = new PaySelectBankCardAdapter(
                R.layout.wallet_item_payment_select_bank_card, bankCards);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 勾选标记移到点击的银行卡
                if (position != selectPosition) {
                    // Moving from card 0 to card 2 clears the flag on 0, sets it on 2, refreshes
                    // both rows and stores 2. Tapping the card that is already checked changes
                    // nothing.
                    bankCards.get(selectPosition).setChecked(false);
                    bankCards.get(position).setChecked(true);
                    // Only the two affected rows are rebound, and convert then redraws their check
                    // icons from isChecked.
                    adapter.notifyItemChanged(selectPosition);
                    adapter.notifyItemChanged(position);
                    selectPosition = position;
                }
            }
        });
        rvBankCard.setAdapter(adapter);
    }

    /**
     * 选择银行卡结果监听
     */
    public interface BankCardSelectListener {
        /**
         * @param selectPosition 勾选的银行卡在列表中的位置
         */
        void confirmClick(int selectPosition);

        void addNewCard();

        void cancelClick();
    }
}
