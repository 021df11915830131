/*
 * Renders a list of string options, each with a check mark whose state comes from a boolean array
 * at the same index. The adapter keeps the caller's array rather than a copy, so toggles made here
 * show up directly in that array. A tap normally flips the flag, reports the new state to the item
 * listener and redraws that row. If no other option is checked, the tap goes to the only-one
 * listener when one is set, and the flag is left unchanged.
 */
package com.calverex.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.utils.ViewUtils;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * 复选的Adapter
 */
public class CameraReceiverNoDisturbMultiCheckAdapter  extends RecyclerView.Adapter<CameraReceiverNoDisturbMultiCheckAdapter.VH> {

    private final Context mContext;
    private final String[] items;
    private OnItemClickListener listener;
    /**
     * Must be at least as long as items, because onBindViewHolder indexes it with every adapter
     * position.
     */
    private final boolean[] checkItems;
    OnOnlyOneCheckListener onOnlyOneCheckListener;

    public CameraReceiverNoDisturbMultiCheckAdapter(String[] items, boolean[] checkItems, Context mContext) {
        this.items = items;
        this.checkItems = checkItems;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnOnlyOneItemClickListener(OnOnlyOneCheckListener listener) {
        this.onOnlyOneCheckListener = listener;
    }

    public static class VH extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        ImageView mIvChecked;

        public VH(View itemView) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.menu_list_title);
            mIvChecked = itemView.findViewById(R.id.iv_checked);
        }

    }


    public interface OnItemClickListener {
        /**
         * Item点击事件

         * @param v            View
         * @param position     位置
         * @param checked      是否选中
         */
        void onItemClick(View v, int position, boolean checked);
    }

    public interface OnOnlyOneCheckListener {
        /***
         * 当只有一个可选项
         */
        void onOnlyOneClick(int position, boolean isChecked);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = View.inflate(mContext, R.layout.camera_newui_recycle_item_checkable, null);
        return new VH(layout);
    }


    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.mTvTitle.setText(items[position]);
        if (checkItems[position]) {
            ViewUtils.setViewVisible(holder.mIvChecked);
        } else {
            // Invisible rather than gone, so the row keeps its layout width whether or not the
            // mark is shown.
            ViewUtils.setViewInvisible(holder.mIvChecked);
        }
        holder.itemView.setOnClickListener(v -> {
            final int pos = holder.getBindingAdapterPosition();

            // pos is -1 (NO_POSITION) while the row is being removed; the negative check drops
            // such clicks.
            if (checkItems.length < pos || pos < 0) {
                return;
            }
            // This lets the caller stop the last checked option from being cleared. With no
            // only-one listener set, the code falls through and toggles as usual.
            if (isOnlyOneChoose(checkItems, pos)) {
                if (onOnlyOneCheckListener != null) {
                    onOnlyOneCheckListener.onOnlyOneClick(pos, checkItems[pos]);
                    return;
                }
            }

            checkItems[pos] = !checkItems[pos];
            if (listener != null) {
                listener.onItemClick(v, pos, checkItems[pos]);
            }
            notifyItemChanged(pos);
        });
    }

    /**
     * Returns true when no index other than index is checked, whether or not index itself is
     * checked. For {true, false, false}, index 0 gives true and index 1 gives false. An all-false
     * array gives true for any index.
     */
    private static boolean isOnlyOneChoose(boolean[] checkItems, int index) {
        for (int i = 0; i < checkItems.length; i++) {
            if (i != index && checkItems[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

}
