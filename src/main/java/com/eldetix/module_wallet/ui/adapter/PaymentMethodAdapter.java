/*
 * Binds PayDownPaymentBean rows: name, sub-name and a select icon. convert reads only the bean's
 * isSelect flag. selectItem is a separate index that is stored and returned here but never used
 * when binding. Anyone changing the selection must update both the beans' flags and selectItem,
 * and then rebind the affected rows, for the screen and the index to agree.
 */
package com.eldetix.module_wallet.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.ui.bean.PayDownPaymentBean;

import java.util.List;

/**
 * 支付方式适配器。The check mark follows each bean's isSelect; selectItem remembers which row is
 * selected and starts at 0, the row that starts selected.
 */
public class PaymentMethodAdapter extends BaseQuickAdapter<PayDownPaymentBean, PaymentMethodAdapter.PayMethodViewHolder> {

    /**
     * Only a stored value. Changing it alone does not move the check mark, because convert never
     * reads it.
     */
    private int selectItem = 0;

    public PaymentMethodAdapter(int layoutResId, List<PayDownPaymentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(PayMethodViewHolder holder, PayDownPaymentBean payMethod) {
        holder.nameText.setText(payMethod.getPayName());
        holder.subNameText.setText(payMethod.getPaySubName());
        // INVISIBLE keeps the icon's space, so every row keeps the same width whether it is
        // selected or not.
        holder.selectIcon.setVisibility(payMethod.getIsSelect() ? View.VISIBLE : View.INVISIBLE);
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /**
     * 支付方式ViewHolder
     */
    protected class PayMethodViewHolder extends BaseViewHolder {
        private TextView nameText;
        private TextView subNameText;
        private ImageView selectIcon;

        public PayMethodViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_itemPaymentMethod_name);
            subNameText = (TextView) itemView.findViewById(R.id.tv_itemPaymentMethod_subName);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_itemPaymentMethod_select);
        }
    }
}
