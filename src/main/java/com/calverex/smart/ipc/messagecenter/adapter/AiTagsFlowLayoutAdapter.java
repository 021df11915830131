/*
 * Adapter for the message center's AI tag strip, which can be collapsed or expanded. With more
 * than four tags and the strip collapsed, a synthetic "all" entry comes first and the real tags
 * shift down one row. When expanded, or with four or fewer tags, only the real tags appear.
 * getItemCount decides this and stores it in isShowAllLimit, which onBindViewHolder reads, so
 * binding relies on the count being asked for first. Taps reach the listener as a tag click or an
 * all-entry click, and tags found in selectedList are tinted as selected.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;

import java.util.List;

public class AiTagsFlowLayoutAdapter extends RecyclerView.Adapter<AiTagsFlowLayoutAdapter.AiTagViewHolder> {
    private final Context mContext;
    private final List<AITagBean> mDataList;
    /**
     * setExpand changes this without notifying the adapter, so the caller must refresh the list
     * for the new row count and backgrounds to appear.
     */
    private boolean isExpand;
    private OnAiTagItemClickListener itemClickListener;
    private List<AITagBean> selectedList;
    /**
     * True when there are four or fewer tags. It is set only as a side effect of getItemCount.
     */
    private boolean isShowAllLimit;


    public AiTagsFlowLayoutAdapter(Context context, List<AITagBean> list) {
        this.mContext = context;
        this.mDataList = list;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean getExpend() {
        return isExpand;
    }

    @Override
    public AiTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AiTagViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_message_center_ai_tags_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AiTagViewHolder holder, int position) {
        // when collapsed and over the limit, the first item is the "all" entry
        if (!isExpand && position == 0 && !isShowAllLimit) {
            // A fresh bean is built on each bind and is never drawn as selected.
            AITagBean tag = new AITagBean();
            tag.setDescription(mContext.getString(R.string.ipc_message_center_ai_tag_all));
            holder.updateUI(tag, false, true);
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onAllItemClick();
                }
            });
        } else {
            // Maps the adapter position back to a tag index past the all entry. With 6 tags
            // collapsed there are 7 rows, and row 3 shows tag 2.
            if(!isExpand && position > 0 && !isShowAllLimit) {
                position = position - 1;
            }
            AITagBean tagBean = mDataList.get(position);
            holder.updateUI(tagBean, selectedList != null && selectedList.contains(tagBean), false);
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, tagBean);
                }
            });
        }
        // The background depends only on the expansion state, so every row switches together once
        // the list is refreshed after setExpand.
        int attrResId = isExpand ? R.attr.camera_message_center_ai_tag_expend_bg : R.attr.camera_message_center_ai_tag_bg;
        holder.itemView.setBackgroundResource(ThemeUtils.getTypedValueByAttribute(mContext, attrResId).resourceId);
    }

    @Override
    public int getItemCount() {
        int size = mDataList != null ? mDataList.size() : 0;
        // 3 tags always give 3 rows, while 6 tags give 7 rows collapsed and 6 expanded. A null
        // list counts as empty.
        if (size <= 4) {
            isShowAllLimit = true;
            return size;
        } else {
            isShowAllLimit = false;
            return isExpand ? size : size + 1;
        }

    }

    public void setOnItemClickListener(OnAiTagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedList(List<AITagBean> selectList) {
        this.selectedList = selectList;
    }

    static class AiTagViewHolder extends RecyclerView.ViewHolder {
        private final TextView tagTxt;
        private final SimpleDraweeView tagIcon;

        public AiTagViewHolder(View itemView) {
            super(itemView);
            tagIcon = itemView.findViewById(R.id.message_ai_tag_iv);
            tagTxt = itemView.findViewById(R.id.message_ai_tag_txt);
        }

        /**
         * Stores the tag on the row view and shows either the bundled all icon or the tag's icon
         * URL. Icon and text share one tint: the fixed selected colour, or the theme's normal tag
         * colour.
         */
        protected void updateUI(AITagBean tag, boolean isSelected, boolean isAll) {
            itemView.setTag(tag);
            tagTxt.setText(tag.getDescription());

            if (isAll) {
                tagIcon.setImageResource(R.drawable.ipc_msg_ai_tag_all);
            } else {
                tagIcon.setImageURI(tag.getIconUrl());
            }

            if (isSelected) {
                tagIcon.setColorFilter(tagTxt.getContext().getResources().getColor(R.color.camera_message_ai_tag_selected));
                tagTxt.setTextColor(tagTxt.getContext().getResources().getColor(R.color.camera_message_ai_tag_selected));
            } else {
                tagIcon.setColorFilter(ThemeUtils.getTypedValueByAttribute(tagTxt.getContext(), R.attr.camera_message_ai_tag_text_color).data);
                tagTxt.setTextColor(ThemeUtils.getTypedValueByAttribute(tagTxt.getContext(), R.attr.camera_message_ai_tag_text_color).data);
            }
        }
    }

    /**
     * onItemClick carries the tapped real tag. onAllItemClick has no tag, because the all entry is
     * not in the data list.
     */
    public interface OnAiTagItemClickListener {
        void onItemClick(View view, AITagBean tag);

        void onAllItemClick();
    }
}
