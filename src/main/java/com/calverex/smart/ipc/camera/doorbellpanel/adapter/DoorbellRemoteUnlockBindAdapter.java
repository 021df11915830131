/*
 * Lists door locks with a device icon and a display name, and passes the tapped DoorLockBean to a
 * listener. updateList copies beans into the adapter's own list and does not notify, so the caller
 * calls notifyDataSetChanged, as the activity does. Each row finds the device by its lock id in
 * the SDK home data to get the icon URL. The row shows the custom name when one is set and the
 * plain name otherwise.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DoorbellRemoteUnlockBindAdapter extends RecyclerView.Adapter<DoorbellRemoteUnlockBindAdapter.BindListViewHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<DoorLockBean> lockBeanList;

    public DoorbellRemoteUnlockBindAdapter(Context context) {
        this.mContext = context;
        // This list is created once and never replaced. updateList clears and refills it, so the
        // caller's list is never held.
        lockBeanList = new ArrayList<>();
    }

    public void updateList(List<DoorLockBean> doorLockBeanList) {
        // Passing null leaves the list empty.
        lockBeanList.clear();
        if (doorLockBeanList != null) {
            lockBeanList.addAll(doorLockBeanList);
        }
    }

    @Override
    public BindListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_activity_doorbell_remote_lock_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BindListViewHolder holder, int position) {
        DoorLockBean doorLockBean = lockBeanList.get(position);
        holder.update(doorLockBean);
    }

    @Override
    public int getItemCount() {
        return lockBeanList.size();
    }

    class BindListViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView doorLockIv;
        private TextView doorLockTv;

        public BindListViewHolder(View itemView) {
            super(itemView);
            doorLockIv = (SimpleDraweeView) itemView.findViewById(R.id.door_lock_iv);
            doorLockTv = (TextView) itemView.findViewById(R.id.door_lock_tv);
        }

        public void update(final DoorLockBean doorLockBean) {
            // A null entry returns early, so the recycled row keeps whatever it showed before.
            if (doorLockBean == null) {
                return;
            }
            String devId = doorLockBean.getId();
            DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
            // The icon is set only when the device is found and has a non-empty URL. Otherwise the
            // view keeps its previous image.
            if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getIconUrl())) {
                doorLockIv.setImageURI(deviceBean.getIconUrl());
            }
            String name = doorLockBean.getCustomName();
            // A null or empty custom name falls back to the plain name. For example, a custom name
            // of "" with a name of "Front Lock" shows "Front Lock".
            if (TextUtils.isEmpty(name)) {
                name = doorLockBean.getName();
            }
            doorLockTv.setText(name);
            // The click listener is set again on every bind so it holds the bean now shown in this
            // row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No listener may have been set, and then a tap does nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(doorLockBean);
                    }
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(DoorLockBean doorLockBean);
    }
}
