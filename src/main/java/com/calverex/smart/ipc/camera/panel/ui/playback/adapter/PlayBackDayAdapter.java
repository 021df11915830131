/*
 * Shows the playback days as "month.day" labels and highlights the day whose getYMDString equals
 * selectDay. setSelectTime sets that day and rebinds every item. updateData replaces the list and,
 * while the adapter is attached, scrolls to the selected day, so setting the selection first lets
 * updateData find it. Taps pass the tapped bean to the listener given to the constructor.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;

import java.util.ArrayList;
import java.util.List;

public class PlayBackDayAdapter extends RecyclerView.Adapter<PlayBackDayAdapter.ViewHolder> {

    private List<PlayBackDateBean> mDays;
    private LayoutInflater mInflater;
    /**
     * An empty string means no selection is applied, and each bean keeps the status it already
     * had.
     */
    private String selectDay = "";
    private OnItemClickListener mOnItemClickListener;
    /**
     * Held only between attach and detach; scrollToPosition does nothing while it is null.
     */
    private RecyclerView recyclerView;

    public PlayBackDayAdapter(Context context,OnItemClickListener cb) {
        mInflater = LayoutInflater.from(context);
        mDays = new ArrayList<>();
        synchronized (this) {
            mOnItemClickListener = cb;
        }
    }

    /**
     * SELECT gives 17sp bold text in the theme's selected color, and UN_SELECT gives 14sp regular
     * text in the normal color. Any other status leaves the view unchanged.
     */
    public static void setBtStatus(TextView mTv, PlayBackDateBean.STATUS status) {
        switch (status) {
            case SELECT:
                mTv.setSelected(true);
                mTv.setTextSize(17);
                mTv.setTextColor(ThemeUtils.getTypedValueByAttribute(mTv.getContext(), R.attr.camera_cloud_day_selected_text_color).data);
                mTv.getPaint().setFakeBoldText(true);
                break;
            case UN_SELECT:
                mTv.setSelected(false);
                mTv.setTextSize(14);
                mTv.setTextColor(ThemeUtils.getTypedValueByAttribute(mTv.getContext(), R.attr.camera_cloud_day_normal_text_color).data);
                mTv.getPaint().setFakeBoldText(false);
                break;
        }
    }

    /**
     * A null list keeps the current days but still attempts the scroll. The list is replaced
     * without a notify call, so the items redraw only after a later notify, such as the one in
     * setSelectTime.
     */
    public void updateData(List<PlayBackDateBean> data) {
        if (data != null) {
            mDays.clear();
            mDays.addAll(data);
        }
        scrollToPosition();
    }

    public boolean isEmpty() {
        return mDays.isEmpty();
    }

    public interface OnItemClickListener {
        void onClick(PlayBackDateBean item);
    }

    /**
     * The value must be in the same form that getYMDString returns, or no item will match. This
     * only rebinds the items; it does not scroll.
     */
    public void setSelectTime(String timeInMillis) {
        this.selectDay = timeInMillis;
        notifyDataSetChanged();
    }

    /**
     * 滚动到当前选中的日期
     */
    private void scrollToPosition() {
        if (TextUtils.isEmpty(selectDay) || recyclerView == null || isEmpty()) return;
        int position = -1;
        // The first matching day wins. For example, with seven days where index 4 matches, the
        // list scrolls to position 4.
        for (int i = 0; i < mDays.size(); i++) {
            PlayBackDateBean temp = mDays.get(i);
            String yyyyMMdd = temp.getYMDString();
            if(TextUtils.equals(selectDay, yyyyMMdd)){
                position = i;
                break;
            }
        }
        // If no day matches, the list stays where it is.
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.camera_newui_cloud_days_recycle_item, parent, false));
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(mDays.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 if mDays is null, although the constructor always creates it.
        return mDays != null ? mDays.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv;

        ViewHolder(View view) {
            super(view);
            mTv = view.findViewById(R.id.tv_day);
            // Every item gets the same fixed content description.
            mTv.setContentDescription("thing_ipc_cloud_date");
        }

        public void update(final PlayBackDateBean day) {
            // Writes the computed status into the shared bean itself, so the status stays on the
            // bean after it is bound.
            if (!TextUtils.isEmpty(selectDay)) {
                String dayString = day.getYMDString();
                if (TextUtils.equals(selectDay, dayString)) {
                    day.setStatus(PlayBackDateBean.STATUS.SELECT);
                } else {
                    day.setStatus(PlayBackDateBean.STATUS.UN_SELECT);
                }
            }
            mTv.setText(day.getMonthAndDay("."));
            setBtStatus(mTv, day.getStatus());
            itemView.setTag(day);
            // A new listener is set on each bind and captures this bean, so a recycled holder
            // reports the day it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) mOnItemClickListener.onClick(day);
                }
            });

        }

    }


}
