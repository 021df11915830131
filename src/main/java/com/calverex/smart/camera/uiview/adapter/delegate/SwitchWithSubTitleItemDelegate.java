/*
 * Renders SwitchWithSubItem entries as a switch row with a title and a subtitle, inside a
 * RecyclerView managed by adapterdelegates4. The delegate passes its OnItemOperateListener to each
 * holder it creates. The holder remembers the last bound item, so toggling the switch reports that
 * item's id and the new checked state through onSwitched. Unlike the plain switch row it has no
 * alert icon, and it sets the bound state with setCheckedNoEvent.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchWithSubItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.List;

public class SwitchWithSubTitleItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SwitchWithSubTitleItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Matching is by runtime type, so a SwitchItem position never lands here.
        return items.get(position) instanceof SwitchWithSubItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_switch_sub_title, parent, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((SwitchWithSubItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        SwitchButton mSwitchButton;
        TextView mTvTitle;
        TextView mTvSubTitle;

        /**
         * Null until the first update; the switch callback skips reporting while it is null.
         */
        SwitchWithSubItem mSwitchItem;
        OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.menu_list_sub_title);
            mSwitchButton = itemView.findViewById(R.id.sb_switch);
            mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Guards against a null listener from the constructor and against a change
                    // raised before any item is bound.
                    if (mOnItemOperateListener != null && mSwitchItem != null) {
                        mOnItemOperateListener.onSwitched(mSwitchItem.getId(), isChecked);
                    }
                }
            });
        }

        public void update(SwitchWithSubItem switchItem) {
            // Assigned before the state is set, so any change callback reports this item's id
            // rather than the id left from a recycled row.
            mSwitchItem = switchItem;
            // Uses setCheckedNoEvent, where the plain switch row calls
            // setCheckedImmediatelyNoEvent; keep the two in step if both rows must bind the same
            // way.
            mSwitchButton.setCheckedNoEvent(switchItem.isOpen());
            mTvTitle.setText(switchItem.getTitle());
            mTvSubTitle.setText(switchItem.getSubTitle());
        }
    }
}
