/*
 * Renders TextItem entries as a clickable text row inside a RecyclerView managed by
 * adapterdelegates4. The holder sets up its click handling and text only when the inflated root
 * view is itself a TextView; otherwise binding just records the item and the row shows no item
 * text. Each click reports the id of the item bound last through the shared
 * OnItemOperateListener's onClick.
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
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.TextItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class TextItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public TextItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof TextItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_text, parent, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((TextItem) items.get(position));

    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every update; the click handler reads it, so an item must be bound before
         * the row is tapped.
         */
        TextItem curItem;
        OnItemOperateListener mListener;
        TextView tvButton;

        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            this.mListener = listener;
            // The layout's root is expected to be the TextView; if it is not, tvButton stays null
            // and no click listener is attached.
            if (itemView instanceof TextView) {
                tvButton = (TextView) itemView;
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null listener turns taps into no-ops.
                        if (mListener != null) {
                            mListener.onClick(curItem.getId());
                        }
                    }
                });
            }
        }

        public void update(TextItem item) {
            curItem = item;
            // Needed because tvButton is null when the root view is not a TextView.
            if (tvButton != null) {
                tvButton.setText(item.getBtText());
            }
        }
    }
}
