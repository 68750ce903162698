/*
 * Connects MapSearchActivity's three view fields and its three clickable views to a root view, and
 * undoes this in unbind. Each click goes through a debouncing listener to the single
 * onViewClicked, which tells the views apart by id. unbind clears the fields and listeners and
 * refuses a second call.
 */
package com.eldetix.module_gaode_map.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_gaode_map.R;

public class MapSearchActivity_ViewBinding implements Unbinder {
    private MapSearchActivity target;

    private View view134_confirm, view131_exit, view143_poi;

    public MapSearchActivity_ViewBinding(MapSearchActivity target) {
        // Uses the activity window's decor view as the root, so the layout must already be set.
        // findRequiredView fails on any id the layout lacks.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each clickable view is kept in a field so unbind can detach its listener later.
     */
    public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
        this.target = target;

        // 状态栏
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_mapSearch_statusBar, "field 'mViewStatusBar'");
        // 搜索框
        target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.actv_mapSearch_input, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
        // poi列表
        target.mRvPoiList = Utils.findRequiredViewAsType(source, R.id.rv_mapSearch_poiList, "field 'mRvPoiList'", RecyclerView.class);

        // 确认
        View view134 = Utils.findRequiredView(source, R.id.btn_mapSearch_confirm, "method 'onViewClicked'");
        view134_confirm = view134;
        // The debouncing wrapper ignores clicks that arrive too soon after a handled one, so a
        // fast double tap on confirm calls onViewClicked only once.
        view134.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // 退出
        View view131 = Utils.findRequiredView(source, R.id.iv_mapSearch_exit, "method 'onViewClicked'");
        view131_exit = view131;
        view131.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // 重新定位
        View view143 = Utils.findRequiredView(source, R.id.tv_mapSearch_reLocation, "method 'onViewClicked'");
        view143_poi = view143;
        view143.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MapSearchActivity target = this.target;
        // target is also the bound flag: the first unbind sets it to null, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 状态栏
        target.mViewStatusBar = null;
        // 搜索框
        target.autoCompleteTextView = null;
        // poi列表
        target.mRvPoiList = null;

        // 确认
        view134_confirm.setOnClickListener(null);
        view134_confirm = null;
        // 退出
        view131_exit.setOnClickListener(null);
        view131_exit = null;
        // 重新定位
        view143_poi.setOnClickListener(null);
        view143_poi = null;
    }
}
