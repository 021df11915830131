/*
 * Draws CheckClickItem rows with a title, a subtitle, a check image and position dividers, and
 * handles a status tap and a row tap separately through the shared OnItemOperateListener. The
 * adapter chooses this delegate by item type, inflates the checkable-clickable layout once per
 * holder and calls update on each bind. update stores the item and redraws dividers, arrow, check
 * state and texts from it. Both click handlers read that stored item at tap time. A check tap
 * sends onChecked(id, true) only for OFF, and a row tap sends onClick(id) only for clickable
 * items.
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
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * Is checkable and clickable Item
 */
public class ClickStatusItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    /**
     * Built from the context passed to the constructor and used for every holder's layout.
     */
    private LayoutInflater mInflater;
    /**
     * Shared by all holders; each click handler skips the call when it is null.
     */
    private OnItemOperateListener mOnItemOperateListener;

    public ClickStatusItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }


    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Any CheckClickItem position is drawn here, decided by runtime type.
        return items.get(position) instanceof CheckClickItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        // The cast holds because only positions accepted by isForViewType reach this delegate;
        // payloads are ignored.
        ClickStatusItemDelegate.ViewHolder holder = (ClickStatusItemDelegate.ViewHolder) viewHolder;
        holder.update((CheckClickItem) items.get(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        return new ClickStatusItemDelegate.ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_checkable_clickable, viewGroup, false)
                , mOnItemOperateListener);
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {
        private OnItemOperateListener mOnItemOperateListener;

        /**
         * Its selected state shows ON or OFF; for NONE it is taken out of the layout.
         */
        ImageView mIvCheck;
        TextView mTvTitle;
        TextView mTvSubTitle;
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        /**
         * The item from the last bind; it is null until update runs, and both handlers test for
         * that.
         */
        private CheckClickItem mCheckClickItem;


        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mIvCheck = itemView.findViewById(R.id.iv_checked);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.menu_list_sub_title);


            // Only an OFF status reacts, always reporting true, so tapping an ON check does
            // nothing here.
            mIvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCheckClickItem != null && mOnItemOperateListener != null) {
                        if (mCheckClickItem.getCheckStatus() == CheckClickItem.CHECK_STATUS.OFF) {
                            mOnItemOperateListener.onChecked(mCheckClickItem.getId(), true);
                        }
                    }
                }
            });

            // Non-clickable items swallow the row tap without calling the listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCheckClickItem != null && mCheckClickItem.isClickable() && mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mCheckClickItem.getId());
                    }
                }
            });
        }

        public void update(CheckClickItem item) {
            mCheckClickItem = item;
            // Reset before the locate switch so that a reused holder shows only the dividers of
            // its current row.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
            // For example, START shows the start divider only, while END shows the middle and end
            // dividers together.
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
            // Needs both clickable and showArrow; for example, a clickable item with showArrow
            // false shows no arrow, and the else branch clears any arrow left from a previous row.
            if (item.isClickable() && item.isShowArrow()) {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getContext().getResources().getDrawable(R.drawable.arrow_more), null);
            } else {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // NONE hides the check image but leaves its selected state as it was; ON and OFF make
            // it visible and set selected true or false.
            switch (item.getCheckStatus()) {
                case NONE:
                    mIvCheck.setVisibility(View.GONE);
                    break;
                case ON:
                    mIvCheck.setVisibility(View.VISIBLE);
                    mIvCheck.setSelected(true);
                    break;
                case OFF:
                    mIvCheck.setVisibility(View.VISIBLE);
                    mIvCheck.setSelected(false);
                    break;
            }

            // Title and subtitle are rewritten on every bind since the holder may have shown
            // another item.
            mTvTitle.setText(item.getTitle());
            mTvSubTitle.setText(item.getSubTitle());
        }
    }
}
