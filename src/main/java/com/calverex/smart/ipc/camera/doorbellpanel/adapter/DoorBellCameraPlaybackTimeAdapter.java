/*
 * Shows playback time pieces as rows with a start time and a duration, and keeps track of one
 * selected row. setItems swaps in a new list and resets the selection to the sentinel.
 * onBindViewHolder highlights the row whose position equals selectedPosition. A click refreshes
 * the old and new rows, then passes the TimePieceBean and the clicked view's id to the listener.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.adapter.CommonRecycleAdapter;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class DoorBellCameraPlaybackTimeAdapter extends CommonRecycleAdapter<DoorBellCameraPlaybackTimeAdapter.MyViewHolder> {
    /**
     * -5 matches no adapter position, so no row starts out selected.
     */
    private int selectedPosition = DEFAULT_SELECTED_POSITION;

    private LayoutInflater mInflater;
    private OnItemOperateListener mListener;
    private static final int CUSTOM_VIDEO = 0;
    private static final int DOOR_BELL_VIDEO = 1;
    private static final int MOVE_VIDEO = 2;
    private static final long MILLIS_IN_SECOND = 1000L;
    private static final int DEFAULT_SELECTED_POSITION = -5;

    public DoorBellCameraPlaybackTimeAdapter(Context context, OnItemOperateListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    @Override
    public void setItems(List list) {
        // The selection is reset because the old index would point into the new list. setItems
        // does not notify, so the caller must refresh the view.
        selectedPosition = DEFAULT_SELECTED_POSITION;
        mItems = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.camera_recycle_item_playback_timer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TimePieceBean timePieceBean = (TimePieceBean) mItems.get(position);
        holder.itemView.setSelected(selectedPosition == position);
        holder.update(timePieceBean);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
         ImageView mImgTimerType;
         TextView mTvStartTime;
         TextView mTvTimerType;
         TextView mTvTimer;

        public MyViewHolder(final View view) {
            super(view);
            mImgTimerType = (ImageView) view.findViewById(R.id.iv_timer_type);
            mTvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            mTvTimerType = (TextView) view.findViewById(R.id.tv_timer_type);
            mTvTimer = (TextView) view.findViewById(R.id.tv_timer);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previously selected row is redrawn first so its highlight clears. It is
                    // then redrawn under the new index.
                    notifyItemChanged(selectedPosition);

                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);

                    // getAdapterPosition can be negative while the holder is detached or awaiting
                    // layout. In that case the listener is skipped and no item is read.
                    if (selectedPosition >= 0) {
                        TimePieceBean timePieceBean = (TimePieceBean) mItems.get(getAdapterPosition());
                        mListener.onClick(view.getId(), timePieceBean);
                    }
                }
            });
        }

        public void update(TimePieceBean timePieceBean) {
            // Every row gets the same icon and label whatever the piece holds. Only the times
            // differ between rows.
            mImgTimerType.setImageResource(R.drawable.camera_playback_type_custom);
            mTvTimerType.setText(R.string.ipc_record_type_video_txt);
            // Start times are in seconds and are converted to milliseconds for timeFormat.
            // Multiplying by the long 1000L keeps, for example, 1,600,000,000 s from overflowing
            // int when it becomes milliseconds.
            long startTime = timePieceBean.getStartTime() * MILLIS_IN_SECOND;
            mTvStartTime.setText(CameraTimeUtil.timeFormat(startTime));
            // The duration is in seconds. For example, a start of 30 and an end of 95 give 65,
            // which time2Seconds formats.
            int time = timePieceBean.getEndTime() - timePieceBean.getStartTime();
            mTvTimer.setText(AppUtils.getContext().getString(R.string.ipc_record_time_txt) + ": " + CameraTimeUtil.time2Seconds(time));
        }
    }

    public interface OnItemOperateListener {
        public void onClick(int id, Object data);

    }
}
