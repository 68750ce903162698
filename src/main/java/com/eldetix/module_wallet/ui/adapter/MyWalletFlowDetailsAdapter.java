package com.eldetix.module_wallet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.module_wallet.ui.bean.MyWalletFlowDetailsBean;

import java.util.List;

/**
 * 钱包收支明细适配器。The bean has no fields yet, so each row shows its layout as it is.
 */
public class MyWalletFlowDetailsAdapter extends BaseQuickAdapter<MyWalletFlowDetailsBean, BaseViewHolder> {

    public MyWalletFlowDetailsAdapter(int layoutResId, List<MyWalletFlowDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyWalletFlowDetailsBean flowDetails) {
    }
}
