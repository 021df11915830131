/*
 * Shows one row per cloud disk sub-device, with its node name and a switch for its open status,
 * and reports switch changes to a single outside listener together with that row's bean. Callers
 * replace the whole list through updateData, which redraws every row. Each bind sets the switch
 * state and then attaches a listener tied to the bean of that row.
 */
package com.calverex.smart.ipc.camera.clouddisk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CameraCloudDiskDevicesAdapter extends RecyclerView.Adapter<CameraCloudDiskDevicesAdapter.ViewHolder> {
    /**
     * Owned list, created once and only refilled by updateData, so it stays non-null and is never
     * the caller's own list.
     */
    private List<DiskSubIdPropertyBean> mDiskSubIdPropertyList = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnCheckedChangeListener mOncheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked, DiskSubIdPropertyBean diskPropertyBean);
    }

    public void setOncheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {

        mOncheckedChangeListener = onCheckedChangeListener;
    }

    public CameraCloudDiskDevicesAdapter(Context context) {

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mInflater.inflate(R.layout.camera_cloud_disk_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.update(mDiskSubIdPropertyList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDiskSubIdPropertyList != null ? mDiskSubIdPropertyList.size() : 0;
    }

    /**
     * Copies the entries, so later edits to the caller's list do not change the rows until the
     * next call.
     */
    public void updateData(List<DiskSubIdPropertyBean> diskSubIdPropertyList) {
        mDiskSubIdPropertyList.clear();
        mDiskSubIdPropertyList.addAll(diskSubIdPropertyList);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mDeviceName;
        private SwitchButton mPropertySwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            mDeviceName = itemView.findViewById(R.id.camera_cloud_disk_tv_device_name);
            mPropertySwitch = itemView.findViewById(R.id.camera_cloud_disk_sb_device);
        }

        public void update(final DiskSubIdPropertyBean diskPropertyBean) {

            mDeviceName.setText(diskPropertyBean.getNodeName());

            // The state is set before the new listener is attached, so at this point a recycled
            // holder still carries the listener from its previous binding.
            mPropertySwitch.setCheckedImmediatelyNoEvent(diskPropertyBean.isOpenStatus());

            // Replaced on every bind so the callback carries the bean now shown in this row, not
            // one from an earlier position.
            mPropertySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mOncheckedChangeListener != null) {
                        mOncheckedChangeListener.onCheckedChanged(isChecked, diskPropertyBean);
                    }
                }
            });
        }
    }
}
