/*
 * Draws CheckItem rows as a title with a check mark and position dividers, and reports row taps as
 * check toggles. isForViewType claims CheckItem positions, onCreateViewHolder inflates the
 * checkable layout, and onBindViewHolder calls the holder's update. update stores the item and
 * sets dividers, check mark visibility and title. A tap sends onChecked with the opposite of the
 * stored checked state and does not change the view itself, so the check mark changes only when
 * the item is bound again with new data.
 */
package com.calverex.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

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
        // Matching is by the item's runtime type alone.
        return items.get(position) instanceof CheckItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false so RecyclerView can attach the view when it places it.
        return new ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_checkable, viewGroup, false)
                , mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        // The cast relies on isForViewType having accepted this position; payloads are ignored and
        // the whole row is redrawn.
        CheckItemDelegate.ViewHolder holder = (CheckItemDelegate.ViewHolder) viewHolder;
        holder.update((CheckItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        CheckItem mCheckItem;
        ImageView mIvChecked;

        TextView mTvTitle;
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        OnItemOperateListener mOnItemOperateListener;


        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;

            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mIvChecked = itemView.findViewById(R.id.iv_checked);


            // Reports the desired new state rather than the current one: if the bound item is
            // checked, the tap sends onChecked(id, false), and if it is unchecked it sends true.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOperateListener != null && mCheckItem != null) {
                        mOnItemOperateListener.onChecked(mCheckItem.getId(), !mCheckItem.isChecked());
                    }
                }
            });
        }


        public void update(CheckItem item) {
            mCheckItem = item;
            // All dividers are reset first so a reused holder keeps none of its previous row's
            // dividers.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
            // For example, MIDDLE shows only the middle divider, and END adds the end divider to
            // the middle one.
            switch (item.getLocate()) {
                case START:
                    dividerStart.setVisibility(View.VISIBLE);
                    break;
                case MIDDLE:
                    dividerMid.setVisibility(View.VISIBLE);
                    break;
                case END:
                    dividerMid.setVisibility(View.VISIBLE);
                    dividerEnd.setVisibility(View.VISIBLE);
                    break;
            }


            // INVISIBLE rather than GONE keeps the check mark's space in the layout, so the row's
            // layout is the same whether it is checked or not.
            if (item.isChecked()) {
                mIvChecked.setVisibility(View.VISIBLE);
            } else {
                mIvChecked.setVisibility(View.INVISIBLE);
            }

            // The title is set on every bind because holders are reused.
            mTvTitle.setText(item.getTitle());
        }
    }
}
