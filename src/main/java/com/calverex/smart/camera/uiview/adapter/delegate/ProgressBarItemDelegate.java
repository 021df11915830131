/*
 * Shows a ProgressItem as a label above a progress bar. The delegate claims positions holding a
 * ProgressItem and inflates the progress row layout. On bind it copies the item's progress value
 * and text into the holder's views. The holder only displays values and sets no input listeners.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.ProgressItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class ProgressBarItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ProgressBarItemDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @Override
    protected boolean isForViewType(List<IDisplayableItem> items, int position) {
        // Plain type check; subclasses of ProgressItem are drawn here too.
        return items.get(position) instanceof ProgressItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_progress, viewGroup, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        ((ViewHolder) viewHolder).update((ProgressItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ProgressBar progressBar;

        OnItemOperateListener mListener;
        ProgressItem curItem;

        public ViewHolder(@NonNull View itemView, OnItemOperateListener listener) {
            super(itemView);
            textView = itemView.findViewById(R.id.setting_item_text);
            progressBar = itemView.findViewById(R.id.setting_item_progress);
            mListener = listener;
        }

        public void update(ProgressItem item) {
            // Stored as the bound item even when it is null.
            curItem = item;
            // A null item leaves both views showing their previous values. A view missing from the
            // layout is skipped instead of causing a failure.
            if (item != null) {
                if (progressBar != null) {
                    progressBar.setProgress(item.getProgress());
                }
                if (textView != null) {
                    textView.setText(item.getText());
                }
            }
        }

    }
}
