/*
 * Renders CheckClickItem entries as a row with a check image, a title and a subtitle. The subtitle
 * can carry an arrow and, for selectable items, copies its text to the clipboard on a long press.
 * The holder installs its two tap listeners once, at creation. The check image requests
 * onChecked(id, true) only from the OFF state, and the row forwards onClick only for clickable
 * items. update stores the item, then sets the arrow, the check image's visibility and the texts.
 * Last, it attaches the long-press listener when the item is selectable; that listener captures
 * the context and item passed to that same call.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.utils.ViewUtils;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class ClickStatusItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    /**
     * Every bind receives this Context. It is used to load the arrow drawable and, on a long
     * press, to reach the clipboard service and show the toast.
     */
    private Context mContext;

    private LayoutInflater mInflater;

    private OnItemOperateListener mOnItemOperateListener;

    public ClickStatusItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof CheckClickItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.update(mContext, (CheckClickItem) items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_checkable_clickable,
                parent, false), mOnItemOperateListener);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvCheck;
        TextView mTvTitle;
        TextView mTvSubTitle;
        private OnItemOperateListener mOnItemOperateListener;
        private CheckClickItem mCheckClickItem;

        public ViewHolder(@NonNull View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            // The image is looked up once, when the holder is created. Its selected flag is what
            // distinguishes ON from OFF.
            mIvCheck = itemView.findViewById(R.id.iv_checked);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.menu_list_sub_title);
            // Switching on is the only request this image makes. A tap while the bound status is
            // ON or NONE, or before any bind, does nothing.
            mIvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCheckClickItem != null && mOnItemOperateListener != null
                            && mCheckClickItem.getCheckStatus() == CheckClickItem.CHECK_STATUS.OFF) {
                        mOnItemOperateListener.onChecked(mCheckClickItem.getId(), true);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's tap is gated on the clickable flag of the item bound at that
                    // moment, not at creation.
                    if (mCheckClickItem != null && mCheckClickItem.isClickable() && mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mCheckClickItem.getId());
                    }
                }
            });
        }

        public void update(final Context context, final CheckClickItem item) {
            mCheckClickItem = item;
            // The arrow needs both isClickable and isShowArrow. The else branch clears the
            // drawables so a recycled row drops an arrow left by an earlier item.
            if (item.isClickable() && item.isShowArrow()) {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getApplicationContext().getResources().getDrawable(R.drawable.camera_arrow_more), null);
            } else {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // NONE removes the image with setViewGone; ON and OFF both show it and differ only in
            // the selected flag.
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
            mTvTitle.setText(item.getTitle());
            mTvSubTitle.setText(item.getSubTitle());
            // The long-press listener is attached only when isTextIsSelectable is true. It copies
            // the subtitle of the item passed to this update, not the one held in mCheckClickItem.
            if (item.isTextIsSelectable()) {
                mTvSubTitle.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (item == null) return false;
                        // The context captured from this update call supplies the clipboard
                        // service and the toast.
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip has a null label and carries only the subtitle as plain text.
                        ClipData data = ClipData.newPlainText(null, item.getSubTitle());
                        clipboardManager.setPrimaryClip(data);
                        CameraToastUtil.showToast(context, R.string.thing_copied);
                        // Returning false leaves the long press unconsumed, so the view's own
                        // long-press handling can still run after the copy.
                        return false;
                    }
                });
            }

        }

    }
}
