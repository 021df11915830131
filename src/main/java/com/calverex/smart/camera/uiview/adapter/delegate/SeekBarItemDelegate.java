/*
 * Shows a SeekBarItem as a TouchSeekBar and reports changed values back by item id. The delegate
 * claims positions holding a SeekBarItem. Each holder registers one progress listener when it is
 * created and, on bind, stores the item and moves the bar to its progress. The listener reads the
 * stored item when it fires, so each report carries the id of the item currently bound to that
 * recycled row.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarItem;
import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class SeekBarItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SeekBarItemDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @Override
    protected boolean isForViewType(List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof SeekBarItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_seek_bar, viewGroup, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        ((ViewHolder) viewHolder).update((SeekBarItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TouchSeekBar mSeekBar;

        SeekBarItem mItem;
        OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(@NonNull View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            mSeekBar = itemView.findViewById(R.id.camera_ring_volume_seekBar);
            // Only onProgressChanged reaches OnItemOperateListener; the onProgress callback is
            // left empty.
            mSeekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(View view, int progress) {
                    // Precondition: update has bound an item and the delegate was given a
                    // listener; this line checks neither.
                    mOnItemOperateListener.onProgressChanged(mItem.getId(), progress);
                }

                @Override
                public void onProgress(View view, int progress) {

                }
            });
        }

        public void update(SeekBarItem item) {
            mItem = item;
            // Only the progress is set; the bar's min and max are not touched for this row type.
            mSeekBar.setProgress(item.getProgress());
        }

    }
}
