/*
 * Shows ClickAndIconWithRedDotItem entries as a row with a title, a right-hand text view, an icon
 * and a red-dot marker. The right-hand view is used only to carry an arrow. The delegate keeps its
 * constructor Context and passes it into every update so the holder can load the arrow drawable.
 * The single row listener is installed when the holder is created. It forwards onClick with the
 * bound item's id only when that item is clickable. update resets the arrow, icon and red dot in
 * both directions, so a recycled row never carries state from a previous item.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ClickAndIconWithRedDotItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class ClickTitleAndIconWithRedDotDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    /**
     * This Context is kept for the delegate's lifetime and passed into every update for resource
     * lookups.
     */
    private Context mContext;

    private LayoutInflater mInflater;

    private OnItemOperateListener mOnItemOperateListener;

    public ClickTitleAndIconWithRedDotDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ClickAndIconWithRedDotItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.update(mContext, (ClickAndIconWithRedDotItem) items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_clickable_title_and_icon_with_red_dot,
                parent, false), mOnItemOperateListener);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        /**
         * This view is bound to the subtitle id. update sets only its trailing drawable and never
         * its text.
         */
        TextView mTvRightTitle;
        ImageView mIconView;
        View mRedDot;
        private OnItemOperateListener mOnItemOperateListener;
        private ClickAndIconWithRedDotItem mClickItem;

        public ViewHolder(@NonNull View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvRightTitle = itemView.findViewById(R.id.menu_list_sub_title);
            mIconView = itemView.findViewById(R.id.iv_camera_item_icon);
            mRedDot = itemView.findViewById(R.id.iv_camera_item_red_dot);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing before the first bind, for a non-clickable item, or when
                    // no listener was supplied.
                    if (mClickItem != null && mClickItem.isClickable() && mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mClickItem.getId());
                    }
                }
            });
        }

        public void update(Context context, ClickAndIconWithRedDotItem item) {
            // The arrow is shown only for clickable items that also ask for it. Otherwise all
            // compound drawables are cleared.
            if (item.isClickable() && item.isShowArrow()) {
                mTvRightTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getApplicationContext().getResources().getDrawable(R.drawable.camera_arrow_more), null);
            } else {
                mTvRightTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // The item is stored for the click listener, which reads it when the tap happens.
            mClickItem = item;

            mTvTitle.setText(item.getTitle());
            int resId = item.getIconResId();
            // A resource id of 0 means no icon here, since Android never assigns 0 as a resource
            // id. The else branch clears the image so a recycled row does not show the previous
            // item's icon.
            if (resId != 0) {
                mIconView.setImageResource(resId);
            } else {
                mIconView.setImageDrawable(null);
            }
            // The red dot uses GONE rather than INVISIBLE when hidden, so it gives up its layout
            // space. Both branches run on every bind.
            if (item.isShowRedDot()) {
                mRedDot.setVisibility(View.VISIBLE);
            } else {
                mRedDot.setVisibility(View.GONE);
            }
        }

    }
}
