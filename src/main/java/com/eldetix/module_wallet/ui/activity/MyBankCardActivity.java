/*
 * Lists the user's bank cards in a vertical RecyclerView with an add-card footer, and intentType
 * decides what tapping a card does. initData reads intentType, which defaults to 1; initView fills
 * the list and wires the adapter. Item clicks go to onBankCardSelected. In mode 1 it opens the
 * detail route with the card as a Serializable extra; in mode 2 it returns the card to the caller
 * as a RESULT_OK result and finishes. The footer card opens the bind-card screen by its route
 * path.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.WalletResources;
import com.eldetix.module_wallet.ui.adapter.MyBankCardAdapter;
import com.eldetix.module_wallet.ui.bean.MyBankCardBean;
import com.valsavan.base.BaseView;
import com.valsavan.base.MBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡列表
 */

@Route(path = "/wallet/myBankCardActivity")
public class MyBankCardActivity extends MBaseActivity<Object> implements BaseView {

    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;
    @BindView(R2.id.rv_myBankCard_list)
    RecyclerView mRvBankCardList;

    /**
     * Positions from item clicks index into this list, so its order must match what the adapter
     * shows.
     */
    private List<MyBankCardBean> bankCardList = new ArrayList<>();
    private MyBankCardAdapter bankCardAdapter;

    /**
     * 1：点击银行卡进入详情；2：点击银行卡后将其返回给上一页面
     */
    private int intentType = 1;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return WalletResources.layout.wallet_activity_my_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        mTvTitle.setText(getResources().getString(WalletResources.string.wallet_my_bank_card));

        initBankCardList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With the extra absent, intentType stays 1, which opens card details.
        if (getIntent().hasExtra("intentType")) {
            intentType = getIntent().getIntExtra("intentType", 1);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean restartApp() {
        return false;
    }

    @OnClick(R2.id.iv_defaultTitle_exit)
    protected void onViewClicked(View view) {
        int id = view.getId();
        if (id == WalletResources.id.iv_defaultTitle_exit) {
            finish();
        }
    }

    private void initBankCardList() {

        // Fills three entries with a fixed bank name and type. Their numbers share one digit
        // string followed by the index 0, 1 or 2.
        for (int i = 0; i < 3; i++) {
            MyBankCardBean bankCardBean = new MyBankCardBean();
            bankCardBean.setBankName("招商银行");
            bankCardBean.setBankType("储蓄卡");
            bankCardBean.setBankNum("123445677891000" + i);
            bankCardList.add(bankCardBean);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvBankCardList.setLayoutManager(mLayoutManager);
        bankCardAdapter = new MyBankCardAdapter(WalletResources.layout.wallet_item_my_bank_card, bankCardList);
        mRvBankCardList.setAdapter(bankCardAdapter);

        // Inflated with no parent, because the adapter attaches it as a footer.
        View mBankCardAddView = LayoutInflater.from(this).inflate(WalletResources.layout.wallet_my_bank_card_add_new, null);
        CardView mCardViewAdd = mBankCardAddView.findViewById(WalletResources.id.cardView_myBankCard_addNew);
        // Opens the bind-card screen by its route path without waiting for a result.
        mCardViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //“添加新可用银行卡”
              ARouter.getInstance().build("/wallet/bindingBankCard").navigation();
            }
        });

        bankCardAdapter.addFooterView(mBankCardAddView);

        // Card taps hand their adapter position to onBankCardSelected.
        bankCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onBankCardSelected(position);
            }
        });
    }

    private void onBankCardSelected(int position) {
        // Example: with intentType 2 and position 1, the second card is put in the result Intent
        // under cardInfo and the screen closes. Any value other than 1 or 2 ignores the tap.
        switch (intentType) {
            case 1:
                //银行卡详情
                ARouter.getInstance().build("/wallet/myBankCardDetailActivity")
                        .withSerializable("cardInfo", bankCardList.get(position))
                        .navigation();
                break;
            case 2:
                Intent intent = new Intent();
                // The bean travels as a Serializable extra under cardInfo, the same key the detail
                // route uses.
                intent.putExtra("cardInfo", bankCardList.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
