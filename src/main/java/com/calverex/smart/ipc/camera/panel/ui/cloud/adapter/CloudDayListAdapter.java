/*
 * Lists cloud-recording days as tappable text buttons, with one day styled as selected. updateData
 * replaces the days, and each bind sets the label and applies setBtStatus for that day's status. A
 * tap rewrites every day's status so that only the tapped one is SELECT, then calls the listener.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudDayListAdapter extends RecyclerView.Adapter<CloudDayListAdapter.ViewHolder> {

    private List<CloudDayBean> mCloudDays;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public CloudDayListAdapter(Context context, OnItemClickListener l) {
        mInflater = LayoutInflater.from(context);
        mCloudDays = new ArrayList<>();
        synchronized (this) {
            mOnItemClickListener = l;
        }
    }

    /**
     * SELECT makes the view selected, 17 sp and fake-bold in the selected colour attribute;
     * UN_SELECT reverts to 14 sp, regular weight and the normal colour attribute; any other status
     * leaves the view untouched.
     */
    public static void setBtStatus(TextView tv, CloudDayBean.STATUS status) {
        switch (status) {
            case SELECT:
                tv.setSelected(true);
                tv.setTextSize(17f);
                tv.setTextColor(ThemeUtils.getTypedValueByAttribute(tv.getContext(), R.attr.camera_cloud_day_selected_text_color).data);
                tv.getPaint().setFakeBoldText(true);
                break;
            case UN_SELECT:
                tv.setSelected(false);
                tv.setTextSize(14f);
                tv.setTextColor(ThemeUtils.getTypedValueByAttribute(tv.getContext(), R.attr.camera_cloud_day_normal_text_color).data);
                tv.getPaint().setFakeBoldText(false);
                break;
            default:
                break;
        }
    }

    public void updateData(List<CloudDayBean> dataList) {
        // Null input keeps the current days but still refreshes the list.
        if (dataList != null) {
            mCloudDays.clear();
            mCloudDays.addAll(dataList);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_cloud_days_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.update(mCloudDays.get(position));
    }

    @Override
    public int getItemCount() {
        return (mCloudDays != null) ? mCloudDays.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv;

        ViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_day);
            mTv.setContentDescription("thing_ipc_cloud_date");
        }

        public void update(final CloudDayBean day) {
            mTv.setText(day.getMonthAndDay());
            setBtStatus(mTv, day.getStatus());
            // The row's view carries the bound day as its tag, readable by any code that holds
            // only the view.
            itemView.setTag(day);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Statuses are reset by identity, not equality, and the adapter is not
                        // notified here, so rows show the new styling only after their next bind;
                        // with no listener set, a tap changes nothing.
                        for (CloudDayBean bean : mCloudDays) {
                            bean.setStatus(day == bean ? CloudDayBean.STATUS.SELECT : CloudDayBean.STATUS.UN_SELECT);
                        }
                        mOnItemClickListener.onClick(day);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(CloudDayBean dayBean);
    }
}
