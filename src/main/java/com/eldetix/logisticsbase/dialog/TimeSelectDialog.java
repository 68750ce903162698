/*
 * Bottom-anchored, full-width picker with a day list on the left (today plus five following days)
 * and 27 time-slot labels on the right. Each list's adapter tracks its own current row, and
 * picking a new day resets the time to the first slot. The confirm handler installed by
 * setITimeSelectConfirm joins the chosen day's date with the slot label, blocks past times when
 * today is chosen, and hands the string and both indices to the listener. Cancel simply dismisses.
 */
package com.eldetix.logisticsbase.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.logisticsbase.R;
import com.eldetix.logisticsbase.R2;
import com.eldetix.logisticsbase.dialog.adapter.TimeSelectLeftAdapter;
import com.eldetix.logisticsbase.dialog.adapter.TimeSelectRightAdapter;
import com.eldetix.logisticsbase.animation.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述:时间选择弹窗
 */

public class TimeSelectDialog extends BaseDialog {


    /**
     * These view fields must keep no initializer: BaseDialog's constructor binds them before this
     * class's field initializers run, and an initializer would overwrite the bound view.
     */
    @BindView(R2.id.rv_dialogTimeSelect_left)
    RecyclerView mRvTimeLeft;
    @BindView(R2.id.rv_dialogTimeSelect_right)
    RecyclerView mRvTimeRight;

    private TimeSelectLeftAdapter leftAdapter;
    private TimeSelectRightAdapter rightAdapter;
    private Context context;

    /**
     * These lists are created after the superclass constructor returns but before the constructor
     * body fills them.
     */
    private List<String> dayLabels = new ArrayList<>();
    private List<String> timeSlots = new ArrayList<>();
    private List<String> shortDates = new ArrayList<>();

    private int selectedDayIndex = 0;
    private int selectedTimeIndex = 0;

    public interface OnConfirmListener {
        void confirm(String confirmStr, int leftItemNow, int rightItemNow);
    }

    @BindView(R2.id.tv_dialogTimeSelect_cancel)
    TextView mTvCancel;
    @BindView(R2.id.btn_dialogTimeTime_confirm)
    QMUIRoundButton mBtnConfirm;
    @BindView(R2.id.tv_dialogTimeSelect_title)
    TextView mTvTitle;


    public TimeSelectDialog(Context context) {
        super(context, R.layout.dialog_time_select);
        // Overrides the wrap-content size set by BaseDialog.init so the sheet spans the screen
        // width and sits at the bottom.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(attributes);
        setCancel(false);
        initLeftList();
        initRightList();

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Preselects a day and slot by index, for example from an earlier confirm; it needs both
     * adapters, so call it after construction, with indices within the six days and 27 slots.
     */
    public void initRecyclerView(int initDay, int initTime) {
        selectedDayIndex = initDay;
        selectedTimeIndex = initTime;

        leftAdapter.setSelectItemNow(initDay);
        leftAdapter.setSelectItemRecent(0);
        leftAdapter.notifyDataSetChanged();

        rightAdapter.setSelectItemNow(initTime);
        rightAdapter.setSelectItemRecent(0);
        rightAdapter.notifyDataSetChanged();
        mRvTimeRight.scrollToPosition(initTime);
    }

    /**
     * The confirm button gets its click handler only here; a later call replaces it.
     */
    public void setITimeSelectConfirm(final OnConfirmListener listener) {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int leftIndex = leftAdapter.getSelectItemNow();
                int rightIndex = rightAdapter.getSelectItemNow();
                // Day offset formatted as a date, a space, then the raw slot label, so slot index
                // 8 yields the date followed by "上午 08:00".
                String date = DateUtils.getOldNextDate(leftIndex, "yyyy-MM-dd") + " " + timeSlots.get(rightIndex);

                // 如果日期为今天
                if (leftIndex == 0) {
                    //当日的日期
                    String nowDate = DateUtils.getOldNextDate(0, "yyyy-MM-dd");
                    String nowDateStartTime = nowDate + " 00:00";
                    String compareStr;
                    //转化时间
                    if (rightIndex == 5) {
                        // Range and whole-day slots compare against their end: 06:00-12:00 (index
                        // 5) against 12:00, 12:00-18:00 (index 12) against 18:00, all-day (index
                        // 26) against 24:00, which the lenient default parser rolls over to the
                        // next midnight.
                        compareStr = nowDate + " 12:00:00";
                    } else if (rightIndex == 12) {
                        compareStr = nowDate + " 18:00:00";
                    } else if (rightIndex == 26) {
                        compareStr = nowDate + " 24:00:00";
                    } else {
                        // Single-hour slots drop the two-character period prefix, so "上午 08:00"
                        // becomes "08:00:00"; at 08:30 the 08:00 slot is refused and the 09:00
                        // slot is accepted.
                        compareStr = nowDate + " " + timeSlots.get(rightIndex).substring(2).trim() + ":00";
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        // getSystemTime uses the same pattern, so both sides are compared at
                        // one-second precision.
                        long nowDateTime = sdf.parse(getSystemTime()).getTime();
                        long compareDate = sdf.parse(compareStr).getTime();


                        // A time equal to or before now shows a toast saying the time cannot be
                        // earlier than now, and returns without calling the listener; a parse
                        // failure is only logged and falls through to confirm.
                        if (nowDateTime - compareDate >= 0) {
                            ToastUtils.showShort("所选时间不能早于当前时间");
                            return;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                listener.confirm(date, leftIndex, rightIndex);

            }
        });

    }


    /**
     * Current time as text in the pattern that the confirm check parses.
     */
    public static String getSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);
    }


    private void initLeftList() {

        // Six consecutive day offsets from 0; the labels below name offsets 0 to 2 as today,
        // tomorrow and the day after, adding the month-day for the latter two.
        for (int index = 0; index < 6; index++) {
            shortDates.add(DateUtils.getOldNextDate(index, "MM-dd"));
        }

        dayLabels.add("今天");
        dayLabels.add("明天(" + shortDates.get(1) + ")");
        dayLabels.add("后天(" + shortDates.get(2) + ")");
        dayLabels.add(shortDates.get(3));
        dayLabels.add(shortDates.get(4));
        dayLabels.add(shortDates.get(5));

        mRvTimeLeft.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter = new TimeSelectLeftAdapter(R.layout.item_dialog_time_select_left, dayLabels);
        leftAdapter.setSelectItemNow(selectedDayIndex);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int nowItem = leftAdapter.getSelectItemNow();
                // Only the new and previous rows are notified, so just those two redraw.
                if (nowItem != position) {
                    leftAdapter.setSelectItemNow(position);
                    leftAdapter.notifyItemChanged(position);
                    leftAdapter.setSelectItemRecent(nowItem);
                    leftAdapter.notifyItemChanged(nowItem);

                    // A new day resets the time choice to the first slot and scrolls to the top,
                    // so a slot chosen for another day never carries over.
                    int rightItem = rightAdapter.getSelectItemNow();
                    if (rightItem != 0) {
                        rightAdapter.setSelectItemNow(0);
                        rightAdapter.notifyItemChanged(0);
                        rightAdapter.setSelectItemRecent(rightItem);
                        rightAdapter.notifyItemChanged(rightItem);
                        mRvTimeRight.scrollToPosition(0);
                    }
                }
            }
        });
        mRvTimeLeft.setAdapter(leftAdapter);
    }

    private void initRightList() {
        timeSlots.add("凌晨 01:00");
        timeSlots.add("凌晨 02:00");
        timeSlots.add("凌晨 03:00");
        timeSlots.add("凌晨 04:00");
        timeSlots.add("凌晨 05:00");
        // Indices 5, 12 and 26 are range entries that the confirm check maps to their end hour;
        // inserting or reordering labels shifts these indices and breaks that mapping.
        timeSlots.add("上午 06:00-12:00");
        timeSlots.add("上午 06:00");
        timeSlots.add("上午 07:00");
        timeSlots.add("上午 08:00");
        timeSlots.add("上午 09:00");
        timeSlots.add("上午 10:00");
        timeSlots.add("上午 11:00");
        timeSlots.add("下午 12:00-18:00");
        timeSlots.add("下午 12:00");
        timeSlots.add("下午 13:00");
        timeSlots.add("下午 14:00");
        timeSlots.add("下午 15:00");
        timeSlots.add("下午 16:00");
        timeSlots.add("下午 17:00");
        timeSlots.add("晚上 18:00");
        timeSlots.add("晚上 19:00");
        timeSlots.add("晚上 20:00");
        timeSlots.add("晚上 21:00");
        timeSlots.add("晚上 22:00");
        timeSlots.add("晚上 23:00");
        timeSlots.add("晚上 24:00");
        timeSlots.add("全天 00:00-24:00");

        mRvTimeRight.setLayoutManager(new LinearLayoutManager(context));
        rightAdapter = new TimeSelectRightAdapter(R.layout.item_dialog_time_select_right, timeSlots);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int nowItem = rightAdapter.getSelectItemNow();
                if (nowItem != position) {
                    rightAdapter.setSelectItemNow(position);
                    rightAdapter.notifyItemChanged(position);
                    rightAdapter.setSelectItemRecent(nowItem);
                    rightAdapter.notifyItemChanged(nowItem);
                }
            }
        });
        mRvTimeRight.setAdapter(rightAdapter);
    }
}
