/*
 * Shows a full-width bottom dialog that lists the given address strings and reports which row the
 * user picked. The constructor sizes the window, wires the cancel text to cancel(), and builds the
 * list through initRecyclerView. Tapping a row calls the registered ItemClickListener with that
 * row's position, then dismisses the dialog.
 */
package com.eldetix.module_gaode_map;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.logisticsbase.dialog.BaseDialog;
import com.eldetix.module_gaode_map.adapter.SelectMapLocationDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选择对话框
 */
public class SelectMapLocationDialog extends BaseDialog {

    @BindView(R2.id.rv_selectMapLocation_list)
    RecyclerView mRvMap;
    @BindView(R2.id.tv_selectMapLocation_cancel)
    TextView mTvCancel;
    private SelectMapLocationDialogAdapter mapAdapter;
    private List<String> addresses = new ArrayList<>();
    private ItemClickListener clickListener;

    /**
     * Relies on mRvMap and mTvCancel already being set when the superclass constructor returns,
     * since both are used further down.
     */
    public SelectMapLocationDialog(Context context, List<String> addresses) {
        super(context, R.layout.gaode_select_map_bottom_dialog);
        this.addresses = addresses;
        // 设置窗体大小
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Stretches the window to the screen width, sizes its height to the content and pins it to
        // the bottom. onWindowAttributesChanged then applies the edited params.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(attributes);

        setCancel(false);

        initRecyclerView(context);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Must be called before the user taps a row, because the row handler calls the listener
     * without a null check.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    private void initRecyclerView(Context context) {
        mRvMap.setLayoutManager(new LinearLayoutManager(context));
        mapAdapter = new SelectMapLocationDialogAdapter(R.layout.gaode_select_map_item_bottom_dialog, addresses);
        mapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // 回调点击事件
                clickListener.itemClickListener(i);
                // Runs after the callback, so the dialog is still showing while the listener
                // handles the position.
                dismiss();
            }
        });
        // 设置适配器
        mRvMap.setAdapter(mapAdapter);
    }

    /**
     * 地图项点击结果监听器
     */
    public interface ItemClickListener {
        void itemClickListener(int position);
    }

}
