/*
 * Lists an owner's published shipping orders in a RecyclerView. convert writes each record's
 * route, vehicle and cargo summary, publish time and counters into a SendingOrderViewHolder. It
 * also points that row's buttons at an OnSendingOrderClickListener, which gets the row's layout
 * position. removeData slides a row off screen and then removes its record from the list. The
 * listener must be set with setSendingOrderClick before any row is clicked. removeData needs the
 * adapter attached, because the RecyclerView reference is saved only in onAttachedToRecyclerView.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.greetblessowner.R;
import com.eldetix.network.vo.SendingOrdersVo;

import java.util.ArrayList;
import java.util.List;

public class SendingOrderAdapter extends BaseQuickAdapter<SendingOrdersVo.RecordsBean, SendingOrderAdapter.SendingOrderViewHolder> {

    private OnSendingOrderClickListener listener;
    /**
     * The empty list is replaced by the constructor's data argument; removeData removes records
     * from this reference.
     */
    private List<SendingOrdersVo.RecordsBean> records = new ArrayList<>();
    /**
     * Null until the adapter is attached; removeData uses its LayoutManager to find the on-screen
     * row.
     */
    private RecyclerView recyclerView;

    public SendingOrderAdapter(int layoutResId, List<SendingOrdersVo.RecordsBean> data) {
        super(layoutResId, data);
        this.records = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * The click handlers call the listener without a null check, so it has to be set before a row
     * can be clicked.
     */
    public void setSendingOrderClick(OnSendingOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(SendingOrderViewHolder holder, SendingOrdersVo.RecordsBean item) {

        String startAddress = item.getStartAddress();
        String endAddress = item.getEndAddress();
        // The raw addresses are shown first; the branches below overwrite them only when the
        // chosen string contains "-" and splits into more than one segment.
        holder.mTvCityStart.setText(startAddress);
        holder.mTvCityEnd.setText(endAddress);

        // With no start city name, the start address is reformatted. Otherwise the city name is
        // reformatted, and if the name has no "-" the raw startAddress set above stays on screen.
        if (StringUtils.isEmpty(item.getStartCityName())) {
            //地址是否包含"-"
            boolean startContainsMinus = startAddress.contains("-");
            if (startContainsMinus) {
                //去掉第一段，第二段为“市辖区”时改用第一段
                String[] start = startAddress.split("-");
                String startAdd = "";
                if (start.length > 1) {
                    for (int i = 1; i < start.length; i++) {
                        if (StringUtils.equals(start[i], "市辖区")) {
                            // Only a "市辖区" in the second segment is swapped for the first segment;
                            // at any later index the segment is kept as it is.
                            if (i == 1) {
                                startAdd = startAdd + " " + start[0];
                            } else {
                                startAdd = startAdd + " " + start[i];
                            }
                        } else {
                            startAdd = startAdd + " " + start[i];
                        }
                    }
                    holder.mTvCityStart.setText(startAdd);
                }
            }
        } else {
            // The same segment rule is applied to the start city name when the record has one.
            String cityName = item.getStartCityName();
            boolean startContainsMinus = cityName.contains("-");
            if (startContainsMinus) {
                String[] start = cityName.split("-");
                String startAdd = "";
                if (start.length > 1) {
                    for (int i = 1; i < start.length; i++) {
                        if (StringUtils.equals(start[i], "市辖区")) {
                            if (i == 1) {
                                startAdd = startAdd + " " + start[0];
                            } else {
                                startAdd = startAdd + " " + start[i];
                            }
                        } else {
                            startAdd = startAdd + " " + start[i];
                        }
                    }
                    holder.mTvCityStart.setText(startAdd);
                }
            }
        }

        // The end side follows the start side: the end address is used when the end city name is
        // empty, and the end city name otherwise.
        if (StringUtils.isEmpty(item.getEndCityName())) {
            boolean endContainsMinus = endAddress.contains("-");
            if (endContainsMinus) {
                String[] end = endAddress.split("-");
                String endAdd = "";
                if (end.length > 1) {
                    for (int i = 1; i < end.length; i++) {
                        if (StringUtils.equals(end[i], "市辖区")) {
                            if (i == 1) {
                                endAdd = endAdd + " " + end[0];
                            } else {
                                endAdd = endAdd + " " + end[i];
                            }
                        } else {
                            endAdd = endAdd + " " + end[i];
                        }
                    }
                    holder.mTvCityEnd.setText(endAdd);
                }
            }
        } else {
            String cityName = item.getEndCityName();
            boolean endContainsMinus = cityName.contains("-");
            if (endContainsMinus) {
                String[] end = cityName.split("-");
                String endAdd = "";
                if (end.length > 1) {
                    for (int i = 1; i < end.length; i++) {
                        if (StringUtils.equals(end[i], "市辖区")) {
                            if (i == 1) {
                                endAdd = endAdd + " " + end[0];
                            } else {
                                endAdd = endAdd + " " + end[i];
                            }
                        } else {
                            endAdd = endAdd + " " + end[i];
                        }
                    }
                    holder.mTvCityEnd.setText(endAdd);
                }
            }
        }

        // The vehicle line is hidden only when both length and type are empty; setting VISIBLE in
        // the other branch restores a recycled row that was hidden.
        if (TextUtils.isEmpty(item.getVehicleLengthDesc())
                && TextUtils.isEmpty(item.getVehicleTypeDesc())) {
            holder.mTvCarInfo.setVisibility(View.GONE);
        } else {
            holder.mTvCarInfo.setVisibility(View.VISIBLE);
        }
        // Later setText calls win. Length "9.6" alone shows "9.6米". Type "Van" alone shows "Van".
        // With both set, the last branch shows "Van/9.6米".
        if (!TextUtils.isEmpty(item.getVehicleLengthDesc())) {
            holder.mTvCarInfo.setText(item.getVehicleLengthDesc() + "米");
        }
        if (!TextUtils.isEmpty(item.getVehicleTypeDesc())) {
            holder.mTvCarInfo.setText(item.getVehicleTypeDesc());
        }
        if (!TextUtils.isEmpty(item.getVehicleTypeDesc())
                && !TextUtils.isEmpty(item.getVehicleLengthDesc())) {
            holder.mTvCarInfo.setText(item.getVehicleTypeDesc() + "/" + item.getVehicleLengthDesc() + "米");
        }

        // The goods line is hidden only when volume, weight and goods name are all empty.
        if (TextUtils.isEmpty(item.getCargoVolume()) && TextUtils.isEmpty(item.getCargoWeight())
                && TextUtils.isEmpty(item.getGoodsNameDesc())) {
            holder.mTvGoodsInfo.setVisibility(View.GONE);
        } else {
            holder.mTvGoodsInfo.setVisibility(View.VISIBLE);
        }
        // These branches overwrite each other in order, so the last one that matches wins. Volume
        // "5" alone gives "5方" and weight "2" alone gives "2吨". Both give "5方/2吨". Volume with
        // name "Cable" gives "5方/Cable", and all three give "5方/2吨/Cable".
        if (!TextUtils.isEmpty(item.getCargoVolume())) {
            holder.mTvGoodsInfo.setText(item.getCargoVolume() + "方");
        }
        if (!TextUtils.isEmpty(item.getCargoWeight())) {
            holder.mTvGoodsInfo.setText(item.getCargoWeight() + "吨");
        }
        if (!TextUtils.isEmpty(item.getCargoWeight())
                && !TextUtils.isEmpty(item.getCargoVolume())) {
            holder.mTvGoodsInfo.setText(item.getCargoVolume() + "方" + "/" + item.getCargoWeight() + "吨");
        }

        if (!TextUtils.isEmpty(item.getCargoVolume())
                && !TextUtils.isEmpty(item.getGoodsNameDesc())) {
            holder.mTvGoodsInfo.setText(item.getCargoVolume() + "方" + "/" + item.getGoodsNameDesc());
        }

        if (!TextUtils.isEmpty(item.getCargoWeight())
                && !TextUtils.isEmpty(item.getGoodsNameDesc())) {
            holder.mTvGoodsInfo.setText(item.getCargoWeight() + "吨" + "/" + item.getGoodsNameDesc());
        }

        if (!TextUtils.isEmpty(item.getCargoWeight())
                && !TextUtils.isEmpty(item.getGoodsNameDesc())
                && !TextUtils.isEmpty(item.getCargoVolume())) {
            holder.mTvGoodsInfo.setText(item.getCargoVolume() + "方" + "/" + item.getCargoWeight() + "吨" + "/" + item.getGoodsNameDesc());
        }

        holder.mTvDate.setText(item.getPublishTime());
        // The font tag shows the count in #343434 while the following label keeps the view's own
        // color; the three counters share this pattern.
        holder.mTvWatchCount.setText(Html.fromHtml("<font color='#343434'>" + item.getViewNumber() + "</font>" + "人已查看"));
        holder.mTvConstractCount.setText(Html.fromHtml("<font color='#343434'>" + item.getContactNumber() + "</font>" + "已联系"));
        holder.mTvPriceCount.setText(Html.fromHtml("<font color='#343434'>" + item.getPriceCount() + "</font>" + "人已报价"));

        // Handlers are set on every bind, replacing the previous item's. Each reads
        // getLayoutPosition at click time, so the listener gets the row's current position, not
        // the one it had at bind time.
        holder.mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.copyClick(holder.getLayoutPosition());
            }
        });

        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A price count above zero shows a toast saying drivers have quoted, so the order
                // cannot be deleted, and deleteClick is not called. A count that is not an integer
                // string makes parseInt throw NumberFormatException inside the click.
                if(Integer.parseInt(item.getPriceCount())>0){
                    ToastUtils.showShort("当前订单有司机报价，暂无法删除");
                }else {
                    listener.deleteClick(holder.getLayoutPosition());
                }

            }
        });

        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.editClick(holder.getLayoutPosition());
            }
        });

        // A tap on the row body anywhere outside the buttons is reported as itemClick.
        holder.mLayoutBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(holder.getLayoutPosition());
            }
        });

        holder.mTvNaverCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.naverCarClick(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind from the row view; every bound id must exist in the
     * row layout or binding throws.
     */
    public class SendingOrderViewHolder extends BaseViewHolder {

        @BindView(R.id.tvCityStart)
        TextView mTvCityStart;
        @BindView(R.id.tvCityEnd)
        TextView mTvCityEnd;
        @BindView(R.id.tvCarInfo)
        TextView mTvCarInfo;
        @BindView(R.id.tvGoodsInfo)
        TextView mTvGoodsInfo;
        @BindView(R.id.tvDate)
        TextView mTvDate;
        @BindView(R.id.tvWatchCount)
        TextView mTvWatchCount;
        @BindView(R.id.tvConstractCount)
        TextView mTvConstractCount;
        @BindView(R.id.tvDelete)
        TextView mTvDelete;
        @BindView(R.id.tvEdit)
        TextView mTvEdit;
        @BindView(R.id.tvCopy)
        TextView mTvCopy;
        @BindView(R.id.tvNaverCar)
        TextView mTvNaverCar;
        @BindView(R.id.tvShare)
        TextView mTvShare;
        @BindView(R.id.layout_itemSendingOrder_body)
        LinearLayout mLayoutBody;
        @BindView(R.id.tvPriceCount)
        TextView mTvPriceCount;

        public SendingOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs a 500 ms TranslationX animation from 0 to 1000 on the row at position, then takes the
     * record out of the list and refreshes the adapter when the animation ends or is cancelled.
     */
    public void removeData(int position) {
        // Needs the adapter attached, so recyclerView is set, and needs the row at position to be
        // currently laid out, since findViewByPosition only finds views that are present.
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        ObjectAnimator animator = ObjectAnimator.ofFloat(row, "TranslationX", 0, 1000);
        animator.setDuration(500);
        // The listener is added right after start, and end or cancel callbacks arrive in later
        // frames on the same thread, so it still receives them.
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                notifyItemRemoved(position);
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The row view is reused for the next record, so it slides back before the rebind.
                row.setTranslationX(0);
                // Removes by the position captured when removeData was called, so the list must
                // not shift during the 500 ms animation or a different record is removed.
                records.remove(position);
                notifyItemRemoved(position);
                // After the removal notice, a full refresh rebinds every visible row so its text
                // matches the shortened list.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Each callback receives the clicked row's layout position; the caller maps it back to a
     * record.
     */
    public interface OnSendingOrderClickListener {
        void copyClick(int position);

        void deleteClick(int position);

        void editClick(int position);

        void itemClick(int position);

        void naverCarClick(int position);
    }
}
