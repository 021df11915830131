/*
 * Renders AI detection tags as selectable chips. Background, icon tint and text colour depend on
 * selection, on whether the tag's aiCode is "all", and on whether the current camera theme is
 * newCameraTheme. Data comes from setAiTagBeanList, each bind styles the row through setTagIcon
 * and setTagName, and each tap hands the bound bean to the listener without changing selection
 * here.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudAITagListAdapter extends RecyclerView.Adapter<CloudAITagListAdapter.ViewHolder> {

    private List<AIDetectEventBean> mAiDetectEventBeanList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public CloudAITagListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setAiTagBeanList(List<AIDetectEventBean> configList) {
        // A null list leaves the current items in place yet still triggers a full refresh.
        if (configList != null) {
            mAiDetectEventBeanList.clear();
            mAiDetectEventBeanList.addAll(configList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.camera_ai_tag_item, parent, false));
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
        LinearLayout tagItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tagIcon = itemView.findViewById(R.id.iv_tag_icon);
            tagName = itemView.findViewById(R.id.tv_tag_name);
            tagItem = itemView.findViewById(R.id.ll_tag_item);
        }

        public void update(AIDetectEventBean tagBean) {
            // The "all" tag gets its own background drawable, and the bean's selected flag is
            // mirrored onto the container's selected state.
            tagItem.setBackgroundResource("all".equals(tagBean.getAiCode()) ? R.drawable.cam_aicloud_tag_bg_blue : R.drawable.cam_aicloud_tag_bg);
            tagItem.setSelected(tagBean.isSelected());
            setTagIcon(tagBean);
            setTagName(tagBean);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(tagBean);
                }
            });
        }

        private void setTagIcon(AIDetectEventBean tagBean) {
            // Unselected tint is #FFFFFF under newCameraTheme and #000000 otherwise; a selected
            // tag overrides it with #168DE4 for "all" or #0BBF33 for any other code, in either
            // theme.
            String color = CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.newCameraTheme ? "#FFFFFF" : "#000000";
            // The "all" tag uses a bundled icon with no icon background, while other tags load
            // their icon from aiCodeIcon over a background drawable that also receives the
            // selected state.
            if ("all".equals(tagBean.getAiCode())) {
                tagIcon.setImageResource(R.drawable.camera_aicloud_all_icon);
                if (tagBean.isSelected())
                    color = "#168DE4";
                tagIcon.setBackground(null);
            } else {
                tagIcon.setImageURI(tagBean.getAiCodeIcon());
                if (tagBean.isSelected())
                    color = "#0BBF33";
                tagIcon.setBackgroundResource(R.drawable.cam_aicloud_tag_icon_bg);
                tagIcon.setSelected(tagBean.isSelected());
            }
            // The colour filter tints the whole icon image, so icons loaded from aiCodeIcon are
            // recoloured too.
            tagIcon.setColorFilter(Color.parseColor(color));
        }

        private void setTagName(AIDetectEventBean tagBean) {
            tagName.setText(tagBean.getAiCodeDesc());
            String color;
            // Text colour follows the same theme split, except that a selected tag other than
            // "all" uses #11C539 outside newCameraTheme instead of #0BBF33; a selected "all" tag
            // is #168DE4 in both themes.
            if (CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.newCameraTheme) {
                if (tagBean.isSelected())
                    color = "all".equals(tagBean.getAiCode()) ? "#168DE4" : "#0BBF33";
                else
                    color = "#FFFFFF";
            } else {
                if (tagBean.isSelected())
                    color = "all".equals(tagBean.getAiCode()) ? "#168DE4" : "#11C539";
                else
                    color = "#000000";
            }
            tagName.setTextColor(Color.parseColor(color));
        }
    }

    public interface OnItemClickListener {
        void onClick(AIDetectEventBean tagBean);
    }
}
