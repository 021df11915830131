/*
 * Shows AI detection tags as a list with a check mark on each configured tag, and forwards taps
 * only while the adapter is enabled. Callers push data through setAiTagBeanList and toggle
 * setEnable; each bind reads the enabled flag to dim the row, and each tap reads it again before
 * calling back.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudAITagConfigListAdapter extends RecyclerView.Adapter<CloudAITagConfigListAdapter.ViewHolder> {

    private List<AIDetectEventBean> mAiDetectEventBeanList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Read at bind time for dimming and at click time for the gate; setEnable does not notify, so
     * rows already on screen keep their old opacity until rebound, though their taps follow the
     * new value at once.
     */
    private boolean mEnable;

    public CloudAITagConfigListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setAiTagBeanList(List<AIDetectEventBean> configList) {
        // A null list keeps the current items, but the adapter is still told to refresh.
        if (configList != null) {
            mAiDetectEventBeanList.clear();
            mAiDetectEventBeanList.addAll(configList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.camera_ai_tag_config_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.update(mAiDetectEventBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return mAiDetectEventBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView tagIcon;
        TextView tagName;
        ImageView ivCheck;
        TextView tv_ipc_ai_video_ability_des;
        RelativeLayout rl_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tagIcon = itemView.findViewById(R.id.iv_tag_icon);
            tagName = itemView.findViewById(R.id.tv_tag_name);
            ivCheck = itemView.findViewById(R.id.iv_checked);
            tv_ipc_ai_video_ability_des = itemView.findViewById(R.id.tv_ipc_ai_video_ability_des);
            rl_item = itemView.findViewById(R.id.rl_item);
        }

        public void update(AIDetectEventBean tagBean) {
            // Disabled rows fade to 40% opacity on the name, icon and check mark.
            float alpha = mEnable ? 1f : 0.4f;
            tagName.setAlpha(alpha);
            tagIcon.setAlpha(alpha);
            ivCheck.setAlpha(alpha);
            tagIcon.setImageURI(tagBean.getAiCodeIcon());
            tagName.setText(tagBean.getAiCodeDesc());
            // A tag with an empty aiCode becomes a description row: the description text shows and
            // the regular item layout is hidden, while any other tag shows the layout instead.
            tv_ipc_ai_video_ability_des.setVisibility(TextUtils.isEmpty(tagBean.getAiCode()) ? View.VISIBLE : View.GONE);
            rl_item.setVisibility(TextUtils.isEmpty(tagBean.getAiCode()) ? View.GONE : View.VISIBLE);
            // Only configState 1 shows the check mark.
            ivCheck.setVisibility(tagBean.getConfigState() == 1 ? View.VISIBLE : View.GONE);
            // A new listener is set on each bind so the callback always receives the bean
            // currently bound to this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mEnable)
                        mOnItemClickListener.onClick(tagBean);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(AIDetectEventBean tagBean);
    }
}
