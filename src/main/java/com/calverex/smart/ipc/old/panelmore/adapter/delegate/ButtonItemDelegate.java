/*
 * Renders each ButtonItem in the shared IDisplayableItem list as a plain TextView button inside an
 * AdapterDelegates-based RecyclerView adapter. isForViewType claims the item types that belong
 * here and onCreateViewHolder inflates the button layout. onBindViewHolder hands the item to the
 * holder, which keeps it as curItem and shows its text. A tap reports curItem's id to the shared
 * OnItemOperateListener.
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
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ButtonItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public class ButtonItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    /**
     * The same listener goes to every holder; a null listener makes taps do nothing.
     */
    private OnItemOperateListener mOnItemOperateListener;

    public ButtonItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ButtonItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // The layout root must be a TextView for this cast to succeed.
        TextView view = (TextView) mInflater.inflate(R.layout.camera_recycle_item_button, viewGroup, false);
        return new ViewHolder(view, mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Only positions matched by isForViewType reach this cast; payloads are not used, so a
        // partial update redraws the whole row.
        holder.update((ButtonItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        OnItemOperateListener mListener;
        ButtonItem curItem;
        TextView tvButton;

        public ViewHolder(TextView view, OnItemOperateListener listener) {
            super(view);
            this.mListener = listener;
            tvButton = view;
            // Set once when the holder is created; because the holder is reused, it reads curItem
            // when tapped rather than capturing an item.
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(curItem.getId());
                    }
                }
            });
        }

        public void update(ButtonItem item) {
            this.curItem = item;

            // Unlike the update-button delegate, no text color is set here, so the color comes
            // from the layout.
            tvButton.setText(item.getBtText());
        }

    }
}
