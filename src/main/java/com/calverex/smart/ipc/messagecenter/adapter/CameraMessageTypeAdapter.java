/*
 * Adapter for the row of message category tabs. Each row shows a category's describe text, and its
 * selected state and text colour come from the bean's own isSelected flag. A tap only reports the
 * row position to the listener. Nothing here changes selection, so the listener's owner has to
 * update the beans and refresh the adapter.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;

public class CameraMessageTypeAdapter extends RecyclerView.Adapter<CameraMessageTypeAdapter.ViewHolder> {
    private Context mContext;
    private List<CameraMessageClassifyBean> classifyList;
    private OnItemClickListener onItemClickListener;

    public CameraMessageTypeAdapter(Context context, List<CameraMessageClassifyBean> classifyList) {
        this.mContext = context;
        this.classifyList = classifyList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_message_center_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.classifyName.setText(classifyList.get(position).getDescribe());
        holder.classifyName.setSelected(classifyList.get(position).isSelected());

        // This reads back the flag just copied from the bean. Selected rows use a fixed colour,
        // and the others use the theme's normal tab colour.
        if (holder.classifyName.isSelected()) {
            holder.classifyName.setTextColor(Color.parseColor("#FF4B5EEF"));
        } else {
            holder.classifyName.setTextColor(ThemeUtils.getTypedValueByAttribute(mContext, R.attr.camera_message_center_tab_text_normal_color).data);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the value captured when this row was bound, not the row's
                    // current adapter position.
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return classifyList == null ? 0 : classifyList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView classifyName;

        public ViewHolder(View itemView) {
            super(itemView);
            classifyName = (TextView) itemView.findViewById(R.id.classify_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
