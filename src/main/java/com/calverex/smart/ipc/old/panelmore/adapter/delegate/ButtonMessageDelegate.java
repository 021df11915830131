/*
 * Shows ButtonMessageItem rows with a title, a subtitle, a status view and position dividers, and
 * routes two kinds of tap to the shared OnItemOperateListener. The adapter selects this delegate
 * through isForViewType, inflates the clickable message layout in onCreateViewHolder and calls
 * update from onBindViewHolder. update records the bound item and redraws every view part, so a
 * reused holder carries nothing from its last row. A tap on the status view sends onChecked(id,
 * true) only when the status is OFF. A tap anywhere else on the row sends onClick(id) only when
 * the item is clickable.
 */
package com.calverex.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public class ButtonMessageDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ButtonMessageDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }


    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Decides by the item's runtime type, so each ButtonMessageItem position in the list is
        // drawn by this delegate.
        return items.get(position) instanceof ButtonMessageItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        // Safe only because the adapter routes here the positions that isForViewType accepted;
        // payloads are ignored.
        ButtonMessageDelegate.ViewHolder holder = (ButtonMessageDelegate.ViewHolder) viewHolder;
        holder.update((ButtonMessageItem) items.get(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ButtonMessageDelegate.ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_message_clickable, viewGroup, false)
                , mOnItemOperateListener);
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {
        private OnItemOperateListener mOnItemOperateListener;

        /**
         * A TextView acting as the status indicator; its selected state shows ON versus OFF.
         */
        TextView mIvCheck;
        TextView mTvTitle;
        TextView mTvSubTitle;
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        /**
         * The item from the most recent bind; both click handlers read it and return early while
         * it is still null.
         */
        private ButtonMessageItem mbtnMessageitem;


        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mIvCheck = itemView.findViewById(R.id.menu_tv_status);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.menu_list_sub_title);

            // Only an OFF status reports a tap, and always with true, so tapping an ON status does
            // nothing and switching it off must happen elsewhere.
            mIvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mbtnMessageitem != null && mOnItemOperateListener != null) {
                        if (mbtnMessageitem.getCheckStatus() == ButtonMessageItem.CHECK_STATUS.OFF) {
                            mOnItemOperateListener.onChecked(mbtnMessageitem.getId(), true);
                        }
                    }
                }
            });

            // Fires only for clickable items; a non-clickable row takes the tap without reporting
            // it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mbtnMessageitem != null && mbtnMessageitem.isClickable() && mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mbtnMessageitem.getId());
                    }
                }
            });
        }

        public void update(ButtonMessageItem item) {
            mbtnMessageitem = item;
            // All three dividers are hidden first so a reused holder drops the dividers of its
            // previous row before the locate switch shows the right ones.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
            // For example, END shows both the middle and the end divider, while START shows only
            // the start one; any other locate value leaves all three hidden.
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

            // The arrow appears only when the item is both clickable and asks for it; otherwise
            // the right-hand drawable is cleared so a reused row does not keep an old arrow.
            if (item.isClickable() && item.isShowArrow()) {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getContext().getResources().getDrawable(R.drawable.arrow_more), null);
            } else {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // NONE takes the status view out of the layout (GONE). OFF shows it unselected so it
            // can take the tap. ON sets it selected; NONE leaves the selected state
            // unchanged.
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

            // The text is set on every bind, since reused holders still show the previous row's
            // strings.
            mTvTitle.setText(item.getTitle());
            mTvSubTitle.setText(item.getSubTitle());
        }
    }
}
