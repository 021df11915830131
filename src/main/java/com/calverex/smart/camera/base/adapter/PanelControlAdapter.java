/*
 * Feeds one grid of control buttons: each ControlFuncBean becomes an item showing its name, icon
 * and enabled or selected state, sized to half the height of the ViewGroup given to the
 * constructor. The adapter owns its list and refills it by copying in updateData. Every item
 * shares one click listener that reads the function id from the item's tag and forwards it to the
 * OnItemClickListener.
 */
package com.calverex.smart.camera.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class PanelControlAdapter extends RecyclerView.Adapter<PanelControlAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private List<ControlFuncBean> mDataList;
    private ViewGroup mViewGroup;

    public PanelControlAdapter(Context context, OnItemClickListener mOnItemClickListener,ViewGroup viewGroup) {
        this.mInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
        synchronized (this) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
        mViewGroup = viewGroup;
    }

    /**
     * Maps a status onto the text, icon and container. SELECT and UN_SELECT enable all three and
     * set or clear selection on the text and icon; ENABLE only enables them and leaves the
     * selected state as it was; UN_ENABLE disables them, also leaving selection untouched.
     */
    public static void setBtStatus(View view, TextView textView, ImageView imageView, ControlFuncBean.STATUS status) {
        switch (status) {
            case SELECT:
                textView.setEnabled(true);
                textView.setSelected(true);
                imageView.setEnabled(true);
                imageView.setSelected(true);
                view.setEnabled(true);
                break;
            case UN_SELECT:
                textView.setEnabled(true);
                textView.setSelected(false);
                imageView.setEnabled(true);
                imageView.setSelected(false);
                view.setEnabled(true);
                break;
            case ENABLE:
                textView.setEnabled(true);
                imageView.setEnabled(true);
                view.setEnabled(true);
                break;
            case UN_ENABLE:
                textView.setEnabled(false);
                imageView.setEnabled(false);
                view.setEnabled(false);
                break;
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * show; a null list keeps the current data. It doesn't notify, so callers must call
     * notifyDataSetChanged after changing a displayed grid.
     */
    public void updateData(List<ControlFuncBean> dataList) {
        if (dataList != null) {
            mDataList.clear();
            mDataList.addAll(dataList);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_control_panel, parent, false));
    }

    @Override
    public void onBindViewHolder(PanelControlAdapter.ViewHolder holder, int position) {
        // The container's height is read at each bind, so rows follow the current height of the
        // pager.
        holder.update(mDataList.get(position),mViewGroup.getHeight());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv;
        private ImageView mIv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv_panel_func);
            mIv = itemView.findViewById(R.id.iv_panel_func);
        }

        public void update(ControlFuncBean controlFuncBean,int height){
            ViewGroup.LayoutParams layoutParams=itemView.getLayoutParams();
            // Half the container height makes two rows fill it; for example a 400 px pager gives
            // 200 px rows.
            layoutParams.height=height>>1;
            itemView.setLayoutParams(layoutParams);
            // The id stored here is what the shared click listener reads back as a String.
            itemView.setTag(controlFuncBean.getId());
            itemView.setContentDescription(controlFuncBean.getContentDescription());
            mTv.setText(controlFuncBean.getName());
            mIv.setImageResource(controlFuncBean.getFuncRes());
            PanelControlAdapter.setBtStatus(itemView,
                    mTv, mIv, controlFuncBean.getStatus());
            itemView.setOnClickListener(mOnClickListener);
        }
    }

    private View.OnClickListener mOnClickListener = new  View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Clicks are ignored when no item listener was given; otherwise the id is forwarded
            // from inside RXClickUtils.clickView's callback.
            if (mOnItemClickListener != null) {
                RXClickUtils.clickView(new RXClickUtils.IViewClick() {
                    @Override
                    public void onClick() {
                        mOnItemClickListener.onClick((String) v.getTag());
                    }
                });
            }
        }
    };

    public interface OnItemClickListener {
        void onClick(String functionId);
    }
}
