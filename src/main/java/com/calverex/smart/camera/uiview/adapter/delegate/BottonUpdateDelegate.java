/*
 * Renders ButtonUpdateItem entries as a single tappable TextView row in a RecyclerView adapter
 * built from the adapter-delegates library. The adapter asks isForViewType whether this delegate
 * claims a position. onCreateViewHolder inflates the text-only row and wires one click listener
 * per holder. onBindViewHolder then hands the item to the holder's update, which sets the text
 * color and the label. A click reports the id of whichever item was bound most recently, so a
 * holder has to be bound before a tap can report anything.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ButtonUpdateItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class BottonUpdateDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;
    /**
     * These red, green and blue channel values, each 0 to 255, are combined by Color.rgb in update
     * for the BLUE choice, in the order red, green, blue: Color.rgb(104, 140, 204).
     */
    private static final int BLUE_BLUE_VALUE = 204;
    private static final int BLUE_RED_VALUE = 104;
    private static final int BLUE_GREEN_VALUE = 140;

    public BottonUpdateDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Because this uses instanceof, it claims every position whose item is a ButtonUpdateItem
        // or a subclass of it.
        return items.get(position) instanceof ButtonUpdateItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The cast requires the root element of the inflated layout to be a TextView; any other
        // root type throws ClassCastException here.
        TextView vsButton = (TextView) mInflater.inflate(
                R.layout.camera_newui_recycle_item_btn_update, parent,false);
        return new BottonUpdateDelegate.ViewHolder(vsButton, mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // This cast relies on isForViewType having already claimed this position for a
        // ButtonUpdateItem.
        ButtonUpdateItem vsString = (ButtonUpdateItem) items.get(position);
        holder.update(vsString);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        OnItemOperateListener mListener;
        TextView tvButton;
        ButtonUpdateItem curItem;

        public ViewHolder(final TextView itemView, OnItemOperateListener listener) {
            super(itemView);
            mListener = listener;
            tvButton = itemView;
            // The listener reads curItem when the click happens rather than capturing an item now,
            // so a recycled holder reports the id of its current binding.
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(curItem.getId());
                    }
                }
            });
        }

        public void update(ButtonUpdateItem item) {
            curItem = item;
            // For any color other than BLUE or BLACK, the default branch leaves the text color
            // untouched, so the view keeps whatever color it last had.
            switch (item.getColor()) {
                case BLUE:
                    tvButton.setTextColor(Color.rgb(BLUE_RED_VALUE,BLUE_GREEN_VALUE,BLUE_BLUE_VALUE));
                    break;
                case BLACK:
                    tvButton.setTextColor(Color.BLACK);
                    break;
                default:
                    break;
            }
            tvButton.setText(item.getBtText());
        }
    }
}
