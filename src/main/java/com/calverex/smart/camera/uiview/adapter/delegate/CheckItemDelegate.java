/*
 * Displays CheckItem entries as a row with a title, an optional subtitle, a check mark and an
 * alert icon. Tapping the row asks the listener to flip the check state by passing the inverse of
 * the bound item's isChecked. The holder never changes its own check mark, so the visible mark
 * changes only when the row is bound again. The alert icon shows a reminder toast and appears only
 * for items reported as not synchronized.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.utils.ViewUtils;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class CheckItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    LayoutInflater mInflater;

    private OnItemOperateListener mOnItemOperateListener;

    public CheckItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof CheckItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Each holder receives the shared listener and finds its four child views once, at
        // creation, instead of on every bind.
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_checkable, parent, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.update((CheckItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        CheckItem mCheckItem;
        OnItemOperateListener mOnItemOperateListener;
        TextView mTvTitle;
        TextView mSubTitle;
        ImageView mIvChecked;
        ImageView mAlertView;

        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mSubTitle = itemView.findViewById(R.id.menu_list_sub_title);
            mIvChecked = itemView.findViewById(R.id.iv_checked);
            mAlertView = itemView.findViewById(R.id.menu_list_title_alert);
            // The alert icon has its own click listener, so a tap on the icon shows the reminder
            // toast instead of toggling the row.
            mAlertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CameraToastUtil.showToast(v.getContext(), v.getResources().getString(R.string.ipc_wake_up_reminder));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap before the first bind, or with no listener, is ignored.
                    if (mOnItemOperateListener != null && mCheckItem != null) {
                        // This sends the desired new state rather than a toggle command. For
                        // example, a bound item with isChecked true yields onChecked(id, false).
                        // The item itself is not modified here.
                        mOnItemOperateListener.onChecked(mCheckItem.getId(), !mCheckItem.isChecked());
                    }
                }
            });
        }

        public void update(CheckItem item) {
            mCheckItem = item;
            // Both branches set the check mark's visibility, so a recycled row never keeps the
            // mark of an earlier item; the unchecked branch uses setViewInvisible rather than a
            // gone state.
            if (item.isChecked()) {
                ViewUtils.setViewVisible(mIvChecked);
            } else {
                ViewUtils.setViewInvisible(mIvChecked);
            }
            mTvTitle.setText(item.getTitle());
            // TextUtils.isEmpty treats both null and "" as no subtitle, and GONE then collapses
            // the subtitle view.
            if (TextUtils.isEmpty(item.getSubTitle())) {
                mSubTitle.setVisibility(View.GONE);
            } else {
                mSubTitle.setVisibility(View.VISIBLE);
                mSubTitle.setText(item.getSubTitle());
            }
            // The alert icon is set in both directions on every bind, so a reused row never shows
            // a stale alert.
            mAlertView.setVisibility(item.isNotSynchronized() ? View.VISIBLE : View.GONE);
        }

    }
}
