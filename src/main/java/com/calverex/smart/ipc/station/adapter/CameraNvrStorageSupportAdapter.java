/*
 * Shows a list of storage options, one row per StorageSupportBean, and marks with a check icon
 * each row whose bit value equals the adapter's current value. A row click only reports the bean
 * and its position through ItemClickListener. The check moves only when updateCurrentValue stores
 * a new value and rebinds every row. The constructor keeps the caller's list by reference rather
 * than copying it.
 */
package com.calverex.smart.ipc.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.StorageSupportBean;

import java.util.List;

public class CameraNvrStorageSupportAdapter extends RecyclerView.Adapter<CameraNvrStorageSupportAdapter.ViewHolder> {

    private List<StorageSupportBean> supportBeans;
    /**
     * Bit value of the selected option. Binding compares it with each bean's getBitValue(), so
     * zero, one or several rows may show the check.
     */
    private int currentValue;
    private LayoutInflater mInflater;
    private ItemClickListener listener;

    private String TAG = "CameraNvrStorageSupportAdapter";

    public CameraNvrStorageSupportAdapter(Context mContext, List<StorageSupportBean> supportBeans, int currentValue) {
        this.supportBeans = supportBeans;
        this.currentValue = currentValue;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CameraNvrStorageSupportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CameraNvrStorageSupportAdapter.ViewHolder(mInflater.inflate(R.layout.camera_nvr_storage_support_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CameraNvrStorageSupportAdapter.ViewHolder holder, int position) {
        holder.bindViewHolder(supportBeans.get(position), position);
    }

    /**
     * A full notifyDataSetChanged is needed because every row's check state depends on this one
     * shared field, not on that row's own data.
     */
    public void updateCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives an empty list instead of a
        // NullPointerException.
        if (supportBeans == null) {
            return 0;
        }
        return supportBeans.size();
    }

    /**
     * This is a non-static inner class, so bindViewHolder can read the adapter's currentValue,
     * listener and TAG directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //设备名称
        private TextView devName;
        //勾选
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            devName = itemView.findViewById(R.id.tv_dev_name);
            imageView = itemView.findViewById(R.id.iv_checked_sd);
        }

        public void bindViewHolder(StorageSupportBean storageSupportBean, int position) {

            devName.setText(storageSupportBean.getDevName());
            L.d(TAG, "bindViewHolder bitValue=" + storageSupportBean.getBitValue()
                    + " currentValue=" + currentValue);
            // An unchecked row uses GONE rather than INVISIBLE, so its icon takes no space.
            if (storageSupportBean.getBitValue() == currentValue) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // The click listener is replaced on every bind, so a recycled row reports the bean and
            // position it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While no listener is set, clicks are ignored.
                    if (listener != null) {
                        listener.onClick(storageSupportBean, position);
                    }
                }
            });

        }
    }


    public interface ItemClickListener {
        void onClick(StorageSupportBean supportBean, int position);

    }
}
