/*
 * Shows camera locks as an icon and a name. Each icon is an unlocked or locked drawable chosen
 * from the bean's isUnLock. A tapped row is reported to OnItemClick by its index. The
 * constructor's list is kept as the same object, so a caller that changes it must also notify the
 * adapter.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;

import java.util.List;

public class CameraLockAdapter extends RecyclerView.Adapter<CameraLockAdapter.CameraLockViewHolder> {
    private List<CameraLockBean> mData;
    private OnItemClick mOnClick;

    public CameraLockAdapter(List<CameraLockBean> list,OnItemClick onClick) {
        this.mData = list;
        this.mOnClick = onClick;
    }
    @Override
    public CameraLockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_camera_lock,parent,false);
        return new CameraLockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CameraLockViewHolder holder, final int position) {
        holder.update(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when the row was bound. If items move without a
                // rebind, the callback receives that older index.
                mOnClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // size() is called directly on the stored list, so the constructor must not be given null.
        return mData.size();
    }

    class CameraLockViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ig;
        private final TextView tv;
        public CameraLockViewHolder(View itemView) {
            super(itemView);
            ig = itemView.findViewById(R.id.camera_lock_item_ig);
            tv = itemView.findViewById(R.id.camera_lock_item_tv);
        }

        public void update(int position){
            CameraLockBean cameraLockBean = mData.get(position);
            tv.setText(cameraLockBean.getName());
            ig.setBackgroundResource(cameraLockBean.isUnLock() ? R.drawable.camera_unlock : R.drawable.camera_lock);
        }
    }

    public interface OnItemClick{
        void onClick(int position);
    }
}
