/*
 * Lists devices as rows of icon and name, and passes the tapped DeviceBean to a listener fixed at
 * construction. updateDeviceList replaces the adapter's own copy of the devices but does not
 * notify the RecyclerView, so the caller must call a notify method afterwards for the rows to
 * change. getDevice gives other code bounds-checked access to the same list, for example to find
 * the device behind a swiped row.
 */
package com.calverex.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SwipeIpcGatewayAdapter extends RecyclerView.Adapter<SwipeIpcGatewayAdapter.SwipeViewHolder> {

    private final LayoutInflater mInflater;
    private final ArrayList<DeviceBean> dataList = new ArrayList<>();
    private final OnItemClickListener mOnItemClickListener;

    public SwipeIpcGatewayAdapter(Context context, OnItemClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemClickListener = listener;
    }

    /**
     * Uses ArrayList.addAll, which rejects a null list, so callers must pass an empty list
     * instead.
     */
    public void updateDeviceList(List<DeviceBean> deviceBeans) {
        dataList.clear();
        dataList.addAll(deviceBeans);
    }

    @Override
    public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwipeViewHolder(mInflater.inflate(R.layout.camera_gateway_sublist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SwipeViewHolder holder, int position) {
        DeviceBean deviceBean = dataList.get(position);
        // A null entry skips binding, so the reused holder keeps whatever it last showed and gets
        // no new click listener.
        if (deviceBean == null)
            return;

        String iconUrl = deviceBean.iconUrl;

        holder.mIconIv.setImageURI(iconUrl);
        holder.mLeftView.setText(deviceBean.getName());

        // The listener captures the bean bound here, not the position, so a later list change
        // reaches this row only after it is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(deviceBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public DeviceBean getDevice(int position) {
        // Returns null for any position outside the list instead of throwing, including -1
        // (NO_POSITION).
        return (position >= 0 && position < dataList.size()) ? dataList.get(position) : null;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceBean deviceBean);
    }

    static class SwipeViewHolder extends RecyclerView.ViewHolder {
        private final DecryptImageView mIconIv;
        private final TextView mLeftView;

        public SwipeViewHolder(View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.iv_icon);
            mLeftView = itemView.findViewById(R.id.tv_title);
        }
    }
}
