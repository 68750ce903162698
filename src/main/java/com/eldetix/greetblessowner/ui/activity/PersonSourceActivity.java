/*
 * Shows a vertical timeline of two steps, an identity card step and a business license step, built
 * from fixed items. initView fills the list first and then sets up the RecyclerView. The bind
 * callback registered there sets each row's title and tip, hides the connector lines at the ends,
 * and opens a screen chosen by the row's position. The callback reads the shared items list for
 * its size, so that list must hold every displayed row.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.PersonSourceVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.y_recycleradapter.ChildViewBindListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.RecyclerItemBuilder;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonSourceActivity extends MBaseActivity {

    @BindView(R.id.rcView)
    RecyclerView rcView;

    /**
     * Maps the item_timeline layout to its data and bind callback. The adapter reads from it, so
     * registrations made after the adapter is created still take effect once notifyDataSetChanged
     * runs.
     */
    private RecyclerItemBuilder itemsHelper = new RecyclerItemBuilder();
    private Y_MultiRecyclerAdapter adapter;
    /**
     * Backing list for the rows. The bind callback also uses its size to decide which connector
     * lines to show.
     */
    private List<PersonSourceVo> items = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Switches the status bar to dark icons for a light background.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        setTitle("个人资料");
        // Items are loaded before the RecyclerView is set up, so the list passed to addItems
        // already holds both rows.
        loadItems();
        initRecyclerView();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_person_source;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Order matters: the bind callback sends position 0 to PersonActivity and every other position
     * to BusinessLicenseActivity. Swapping the two rows would open the wrong screen.
     */
    private void loadItems() {
        PersonSourceVo personSourceVo1 = new PersonSourceVo();
        personSourceVo1.setEdit(false);
        personSourceVo1.setTitle("个人中心");
        personSourceVo1.setTip("需要上传身份证照信息");
        personSourceVo1.setStatus("未审核");
        PersonSourceVo personSourceVo2 = new PersonSourceVo();
        personSourceVo2.setEdit(false);
        personSourceVo2.setTitle("营业执照");
        personSourceVo2.setTip("需要上传营业执照信息");
        personSourceVo2.setStatus("未审核");
        this.items.add(personSourceVo1);
        this.items.add(personSourceVo2);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager         = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcView.setLayoutManager(layoutManager);
        // The adapter is created before items are registered on itemsHelper. The
        // notifyDataSetChanged at the end makes it pick them up.
        adapter = new Y_MultiRecyclerAdapter(activity, itemsHelper);
        rcView.setAdapter(adapter);
        itemsHelper.addItems(R.layout.item_timeline, items)
                .addOnBind(R.layout.item_timeline, new ChildViewBindListener() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object data, int itemCount, List<Object> dataS) {
                        PersonSourceVo timelineVo = (PersonSourceVo) data;
                        holder.setText(R.id.tvTitle, timelineVo.getTitle());
                        holder.setText(R.id.tvTip, timelineVo.getTip());
                        int dataCount = items.size();
                        // A lone row shows no lines. With the two rows here, row 0 hides its top
                        // line and shows its bottom line, and row 1 (dataCount - 1 = 1) does the
                        // reverse, so the lines join into one timeline between the rows.
                        if(1 == dataCount){
                            holder.getChildView(R.id.lineTop).setVisibility(View.GONE);
                            holder.getChildView(R.id.lineBottom).setVisibility(View.GONE);
                        }else {
                            if (itemCount == 0) {
                                holder.getChildView(R.id.lineTop).setVisibility(View.GONE);
                                holder.getChildView(R.id.lineBottom).setVisibility(View.VISIBLE);
                            } else if ((dataCount - 1) == itemCount) {
                                holder.getChildView(R.id.lineTop).setVisibility(View.VISIBLE);
                                holder.getChildView(R.id.lineBottom).setVisibility(View.GONE);
                            } else {
                                holder.getChildView(R.id.lineTop).setVisibility(View.VISIBLE);
                                holder.getChildView(R.id.lineBottom).setVisibility(View.VISIBLE);
                            }
                        }
                        // A new listener is set on every bind and replaces the previous one, so a
                        // recycled holder always routes by its current position.
                        holder.itemView.setOnClickListener(v -> {
                        if (0 == itemCount){
                            ARouter.getInstance().build("/owner/PersonActivity").navigation();
                        } else {
                            ARouter.getInstance().build("/owner/BusinessLicenseActivity").navigation();
                        }
                        });
                    }
                });
        // Refreshes the adapter after the layout and data registration above.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.imgbtnBack)
    public void onViewClicked() {
    }
}
