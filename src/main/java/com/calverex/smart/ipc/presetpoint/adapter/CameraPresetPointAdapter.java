/*
 * Shows preset point strings as rows of a RecyclerView and reports a tapped row's point and
 * position to a registered listener. Each row's text comes from a format string resource with the
 * point filled in. updateData copies new points into the adapter's own list, and getItemCount and
 * binding read only that list. The listener is called without a check, so it must be set before
 * rows can be tapped.
 */
package com.calverex.smart.ipc.presetpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CameraPresetPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The adapter's own copy of the points; rows change only through updateData.
     */
    private List<String> points;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public CameraPresetPointAdapter(Context context) {
        this.mContext = context;
        points = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void updateData(List<String> dataList) {
        // A null list is ignored and the current rows stay; otherwise the content is replaced, not
        // appended, so duplicate points in the input become duplicate rows.
        if (null != dataList) {
            points.clear();
            points.addAll(dataList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.camera_preset_point_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this check always passes.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).update(points.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvPresetPointTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mTvPresetPointTitle = itemView.findViewById(R.id.tv_preset_point_title);
        }

        public void update(final String point, final int pos) {
            mTvPresetPointTitle.setText(String.format(mContext.getString(R.string.ipc_settings_preset_item), point));
            // The click listener is set again on each bind so that a recycled row reports the
            // point and position it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(point, pos);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(String point, int pos);
    }
}
