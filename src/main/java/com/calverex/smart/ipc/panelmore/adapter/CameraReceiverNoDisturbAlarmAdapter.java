/*
 * Shows do-not-disturb periods in a RecyclerView, one row per period with its time range and
 * repeat rule. setData copies the given periods into the adapter's own list, and onBindViewHolder
 * turns each one into text. Times are stored as 24-hour "HH:mm" strings and reformatted to the
 * locale's 12-hour pattern when the device is not in 24-hour mode. A label between start and end
 * marks whether the end falls on the same day or the next. Click and long-click callbacks receive
 * the row's current position and its period.
 */
package com.calverex.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraReceiverNoDisturbAlarmAdapter extends RecyclerView.Adapter<CameraReceiverNoDisturbAlarmAdapter.ViewHolder> {

    private final Context context;
    private List<CameraReceiverNotDisturbPeriodBean> items;
    /**
     * Built from the locale's best 12-hour pattern, falling back to the literal pattern if that
     * pattern is rejected.
     */
    SimpleDateFormat sf12;
    SimpleDateFormat sf24;
    /**
     * Decided once in the constructor, so a later change to the device clock mode only shows in a
     * new adapter.
     */
    boolean is12;

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    private OnItemLongClickListener itemLongClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener itemClickListener;

    public CameraReceiverNoDisturbAlarmAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        String twelveHour = DateFormat.getBestDateTimePattern(Locale.getDefault(), "hh:mm aa");
        try {
            sf12 = new SimpleDateFormat(twelveHour);
        } catch (Exception e) {
            sf12 = new SimpleDateFormat("hh:mm aa");
        }
        sf24 = new SimpleDateFormat("HH:mm");
        if (CameraTimeUtil.is24hoursModel()) {
            is12 = false;
        } else {
            is12 = true;
        }
    }

    /**
     * A null list leaves the adapter empty; otherwise the elements are copied, so later changes to
     * the caller's list do not reach the rows.
     */
    public void setData(List<CameraReceiverNotDisturbPeriodBean> bean) {
        this.items.clear();
        if (bean != null)
            this.items.addAll(bean);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.camera_receiver_nodisturb_alarm_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String time;
        CameraReceiverNotDisturbPeriodBean bean = items.get(position);
        //是否是12小时
        if (is12) {
            try {
                Date startDate = sf24.parse(bean.getStartTime());
                Date endDate = sf24.parse(bean.getEndTime());
                String timeStart = sf12.format(startDate);
                String timeEnd = sf12.format(endDate);
                time = timeStart + "-" + judgeDay(bean.getStartTime(), bean.getEndTime()) + " " + timeEnd;
            } catch (ParseException e) {
                e.printStackTrace();
                time = "";
            }
        } else {
            // No space separates the day label from the end time here, unlike the 12-hour branch.
            time = bean.getStartTime() + "-" + judgeDay(bean.getStartTime(), bean.getEndTime()) + bean.getEndTime();
        }
        holder.tvSchedulerTime.setText(time);
        setRepeatTime(holder.tvSchedulerloops, bean.getLoops());
        // The lambda needs an effectively final copy of the text, which is handed to the
        // long-click listener.
        String finalTime = time;
        holder.relativeLayout.setOnLongClickListener((View.OnLongClickListener) v -> {
            // The position is read at click time, because it may have shifted since binding;
            // NO_POSITION means the row is being removed and the click is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (itemLongClickListener != null && pos != RecyclerView.NO_POSITION)
                itemLongClickListener.OnItemLongClick(pos, items.get(pos), finalTime);
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
        holder.relativeLayout.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION)
                itemClickListener.OnItemClick(pos, items.get(pos));
        });
    }

    /**
     * loops holds seven 0/1 flags, one per day. From the named cases, the first and last
     * characters are the weekend days; any other pattern is turned into text by CommonUtil.
     */
    private void setRepeatTime(TextView view, String loops) {
        if (TextUtils.equals(loops, "1111111")) {    //每天

            view.setText(R.string.everyday);
        } else if (TextUtils.equals(loops, "0111110")) {    //工作日

            view.setText(R.string.weekday);
        } else if (TextUtils.equals(loops, "1000001")) {    //周末

            view.setText(R.string.weekend);
        } else if (TextUtils.equals(loops, "0000000")) {    //单次的

            view.setText(R.string.clock_timer_once);
        } else {
            view.setText(CommonUtil.getRepeatString(context, loops));
        }
    }

    /**
     * Zero-padded "HH:mm" strings sort in time order, so comparing them as strings is enough.
     * "06:00" against "22:00" is negative, giving next day; equal times count as today.
     */
    private String judgeDay(String startTime, String stopTime) {
        if (stopTime.compareTo(startTime) < 0) {
            return context.getResources().getString(R.string.scene_next_day);
        } else {
            return context.getResources().getString(R.string.scene_today);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, CameraReceiverNotDisturbPeriodBean period);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(int position, CameraReceiverNotDisturbPeriodBean period, String time);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSchedulerloops;
        TextView tvSchedulerTime;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSchedulerloops = itemView.findViewById(R.id.tv_scheduler_loops);
            tvSchedulerTime = itemView.findViewById(R.id.tv_scheduler_time);
            relativeLayout = itemView.findViewById(R.id.rl);
        }
    }

}
