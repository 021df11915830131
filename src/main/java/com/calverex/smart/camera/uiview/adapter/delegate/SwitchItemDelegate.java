/*
 * Renders SwitchItem entries as a titled on/off switch row with an alert icon that can be hidden,
 * inside a RecyclerView managed by adapterdelegates4. Each holder keeps the last bound item and
 * the shared OnItemOperateListener, and the switch's change listener reports that item's id and
 * the new checked state through onSwitched. Binding sets the state with
 * setCheckedImmediatelyNoEvent, then the title and the icon's visibility. The icon shows while the
 * item reports it is not synchronized, and tapping it shows a reminder toast.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.List;

public class SwitchItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SwitchItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof SwitchItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_switch, parent, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((SwitchItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        SwitchButton mSwitchButton;
        TextView mTvTitle;
        ImageView mAlertView;

        /**
         * Last item bound to this holder; null until the first update, and switch changes are
         * dropped while it is null.
         */
        SwitchItem mSwitchItem;
        OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mSwitchButton = itemView.findViewById(R.id.sb_switch);
            mAlertView = itemView.findViewById(R.id.menu_list_title_alert);
            // The toast text is a fixed string resource and does not depend on the bound item, so
            // this listener is set once here.
            mAlertView.setOnClickListener(v -> {
                CameraToastUtil.showToast(v.getContext(), v.getResources().getString(R.string.ipc_wake_up_reminder));
            });
            mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both checks are needed: the constructor accepts whatever listener the
                    // delegate holds, and the switch can change before any item is bound.
                    if (mOnItemOperateListener != null && mSwitchItem != null) {
                        mOnItemOperateListener.onSwitched(mSwitchItem.getId(), isChecked);
                    }
                }
            });
        }

        public void update(SwitchItem switchItem) {
            mSwitchItem = switchItem;
            // mSwitchItem is assigned before the state is set, so any change callback carries this
            // item's id and not that of the item the recycled row showed before.
            mSwitchButton.setCheckedImmediatelyNoEvent(switchItem.isOpen());
            mTvTitle.setText(switchItem.getTitle());
            // GONE rather than INVISIBLE, so a synchronized item's row leaves no gap where the
            // icon sits.
            mAlertView.setVisibility(switchItem.isNotSynchronized() ? View.VISIBLE : View.GONE);
        }
    }
}
