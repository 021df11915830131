/*
 * Shows ButtonMessageItem entries as a row with a title, a subtitle and a status text view. The
 * status view can be hidden, shown selected or shown unselected. The delegate keeps the Context
 * from its constructor because update needs it to load the arrow drawable. Each holder wires two
 * listeners once, at creation. Tapping the status view asks for the item to be checked on, and
 * tapping the row reports a click. Both listeners read the item stored by the last update, so taps
 * before the first bind do nothing.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.utils.ViewUtils;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class ButtonMessageDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    /**
     * This Context is held for the delegate's lifetime and passed into every update call to look
     * up the arrow drawable.
     */
    private Context mContext;

    private LayoutInflater mInflater;

    private OnItemOperateListener mOnItemOperateListener;

    public ButtonMessageDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ButtonMessageItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.update(mContext, (ButtonMessageItem) items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The holder is built from the clickable message layout and receives the shared listener,
        // which the holder keeps for both of its click handlers.
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_message_clickable,
                parent, false), mOnItemOperateListener);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * This TextView is bound to R.id.menu_tv_status. Its selected flag tells ON from OFF, and
         * it is removed entirely for NONE.
         */
        TextView mIvCheck;
        TextView mTvTitle;
        TextView mTvSubTitle;
        private OnItemOperateListener mOnItemOperateListener;
        private ButtonMessageItem mbtnMessageitem;

        public ViewHolder(@NonNull View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            mIvCheck = itemView.findViewById(R.id.menu_tv_status);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.menu_list_sub_title);
            // Only an OFF status turns a tap into onChecked(id, true). With ON or NONE, or before
            // any bind, the tap is ignored, so this view can request switching on but never
            // switching off.
            mIvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mbtnMessageitem != null && mOnItemOperateListener != null
                            && mbtnMessageitem.getCheckStatus() == ButtonMessageItem.CHECK_STATUS.OFF) {
                        mOnItemOperateListener.onChecked(mbtnMessageitem.getId(), true);
                    }
                }
            });
            // Row taps reach the listener only when the bound item is clickable. The listener
            // stays attached either way, and the check happens on each tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mbtnMessageitem != null && mbtnMessageitem.isClickable() && mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mbtnMessageitem.getId());
                    }
                }
            });
        }

        public void update(Context context, ButtonMessageItem item) {
            mbtnMessageitem = item;
            // The trailing arrow appears only when the item is both clickable and set to show it.
            // The else branch clears all compound drawables so a recycled row does not keep an
            // arrow from an earlier item.
            if (item.isClickable() && item.isShowArrow()) {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getApplicationContext().getResources().getDrawable(R.drawable.camera_arrow_more), null);
            } else {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // NONE removes the status view from the layout. OFF shows it in the unselected state. ON
            // shows it in the selected state.
            switch (item.getCheckStatus()) {
                case NONE:
                    ViewUtils.setViewGone(mIvCheck);
                    break;
                case ON:
                    ViewUtils.setViewVisible(mIvCheck);
                    mIvCheck.setSelected(true);
                    break;
                case OFF:
                    ViewUtils.setViewVisible(mIvCheck);
                    mIvCheck.setSelected(false);
                    break;
                default:
                    break;
            }
            // The title and subtitle are set on every bind, after the arrow and status, so a
            // reused row shows only the current item's text.
            mTvTitle.setText(item.getTitle());
            mTvSubTitle.setText(item.getSubTitle());
        }

    }
}
