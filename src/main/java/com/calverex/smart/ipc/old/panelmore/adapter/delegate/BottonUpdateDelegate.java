/*
 * Renders each ButtonUpdateItem in a mixed IDisplayableItem list as a single TextView button, as
 * one delegate of an AdapterDelegates-based RecyclerView adapter. The adapter asks isForViewType
 * whether a position belongs here. onCreateViewHolder inflates the button layout, and
 * onBindViewHolder passes the item to the holder's update, which stores it as curItem and applies
 * its color and text. A tap sends curItem's id to the OnItemOperateListener that every holder
 * shares, so the click handler depends on update having run first.
 */
package com.calverex.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ButtonUpdateItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public class BottonUpdateDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;

    /**
     * Red, green and blue parts of the BLUE text color, combined in update as Color.rgb(104, 140,
     * 204).
     */
    private static final int BULE_BLUE_VALUE = 204;
    private static final int BLUE_GREEN_VALUE = 140;
    private static final int BLUE_RED_VALUE = 104;

    /**
     * Handed to every holder this delegate creates; the click handler checks it for null before
     * use.
     */
    private OnItemOperateListener mOnItemOperateListener;

    public BottonUpdateDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ButtonUpdateItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // The cast assumes the layout's root view is itself a TextView; attachToRoot is false so
        // RecyclerView adds the view to the parent itself.
        TextView view = (TextView) mInflater.inflate(R.layout.camera_recycle_item_btn_update, viewGroup, false);
        return new ViewHolder(view, mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The cast holds because the adapter binds here only positions for which isForViewType
        // matched; the payload list is ignored, so every bind redraws color and text.
        holder.update((ButtonUpdateItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        OnItemOperateListener mListener;
        ButtonUpdateItem curItem;
        TextView tvButton;

        public ViewHolder(TextView view, OnItemOperateListener listener) {
            super(view);
            this.mListener = listener;
            tvButton = view;
            // The listener is set once per holder, and holders are reused across positions, so it
            // reads curItem at click time and reports the item bound last.
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(curItem.getId());
                    }
                }
            });
        }

        public void update(ButtonUpdateItem item) {
            this.curItem = item;

            // Only BLUE and BLACK set a color; any other value leaves the color the reused view
            // already had.
            switch (item.getColor()) {
                case BLUE:
                    tvButton.setTextColor(Color.rgb(BLUE_RED_VALUE, BLUE_GREEN_VALUE, BULE_BLUE_VALUE));
                    break;
                case BLACK:
                    tvButton.setTextColor(Color.BLACK);
                    break;
            }

            tvButton.setText(item.getBtText());
        }

    }
}
