/*
 * Shows a SeekBarSubItem as a TouchSeekBar with its own range and reports value changes by item
 * id. The delegate claims positions holding a SeekBarSubItem and binds through the holder. The
 * holder differs from SeekBarItemDelegate's holder only in applying the item's max and min on each
 * bind. The progress listener is registered once per holder and reads the currently bound item
 * when it fires.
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
import com.calverex.smart.camera.uiview.adapter.item.SeekBarSubItem;
import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class SeekBarSubItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SeekBarSubItemDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @Override
    protected boolean isForViewType(List<IDisplayableItem> items, int position) {
        // Plain type check; a SeekBarSubItem subclass is drawn here too.
        return items.get(position) instanceof SeekBarSubItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_seek_bar_sub, viewGroup, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        ((ViewHolder) viewHolder).update((SeekBarSubItem) items.get(position));
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {

        TouchSeekBar mSeekBar;

        SeekBarSubItem mItem;
        OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(@NonNull View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            mSeekBar = itemView.findViewById(R.id.camera_ring_volume_seekBar);
            // Only onProgressChanged is forwarded; onProgress does nothing.
            mSeekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(View view, int progress) {
                    // Precondition: an item has been bound and a listener supplied; this line
                    // checks neither.
                    mOnItemOperateListener.onProgressChanged(mItem.getId(), progress);
                }

                @Override
                public void onProgress(View view, int progress) {

                }
            });
        }

        public void update(SeekBarSubItem item) {
            mItem = item;
            // The range is set before the value, so the bar already holds this item's bounds, for
            // example min 0 and max 10, when the progress is applied. A recycled row therefore
            // does not carry over the previous item's range.
            mSeekBar.setProgressMax(item.getMax());
            mSeekBar.setProgressMin(item.getMin());
            mSeekBar.setProgress(item.getProgress());
        }

    }
}
