/*
 * Shows a SeekBarItem as a TouchSeekBar row and reports the user's new progress to the shared
 * OnItemOperateListener. isForViewType claims SeekBarItem positions, onCreateViewHolder inflates
 * the seek bar layout, and onBindViewHolder passes the item to update, which stores it and sets
 * the bar's progress. When the bar reports a changed value, the holder logs it and forwards the
 * stored item's id and the new progress.
 */
package com.calverex.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarItem;
import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;

import java.util.List;

public class SeekBarItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SeekBarItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Selection is by runtime type, so every SeekBarItem in the list is drawn here.
        return items.get(position) instanceof SeekBarItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // attachToRoot is false so RecyclerView attaches the row when it lays it out.
        return new ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_seek_bar, viewGroup, false)
                , mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Relies on the adapter sending only positions that isForViewType accepted; payloads are
        // not used.
        holder.update((SeekBarItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TouchSeekBar mSeekBar;

        SeekBarItem mItem;
        OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(View view, OnItemOperateListener listener) {
            super(view);
            this.mOnItemOperateListener = listener;
            mSeekBar = view.findViewById(R.id.camera_ring_volume_seekBar);
            // Unlike the click handlers in the other delegates, this callback has no null check,
            // so it needs a non-null listener and a bound mItem before the user moves the bar.
            mSeekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(View mv, int progress) {
                    L.d("onProgressChanged", "progress " + progress);
                    mOnItemOperateListener.onProgressChanged(mItem.getId(), progress);
                }

                // Left empty, so only onProgressChanged reaches the listener.
                @Override
                public void onProgress(View mv, int progress) {
                }
            });

        }

        public void update(SeekBarItem item) {
            mItem = item;
            // Resets the bar to the item's stored progress on each bind, because a reused bar may
            // still show another row's value.
            mSeekBar.setProgress(item.getProgress());
        }

    }
}
