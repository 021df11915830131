/*
 * Renders UpdatingItem entries as a row with a title and a progress bar in a RecyclerView managed
 * by adapterdelegates4. It takes no listener, so the row only shows the item's title and progress
 * and sends nothing back.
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
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.UpdatingItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class UpdatingDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;

    public UpdatingDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof UpdatingItem;
    }

    /**
     * Payloads are ignored, so each progress change rebinds the title as well as the bar.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((UpdatingItem) items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_updating_btn, parent, false));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so each bind only sets values.
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mProgressBar = itemView.findViewById(R.id.progressBar1);
        }

        public void update(UpdatingItem updatingItem) {
            mTvTitle.setText(updatingItem.getTitle());
            // The value goes straight to the bar, which clamps it to the bar's own range.
            mProgressBar.setProgress(updatingItem.getProgress());
        }

    }
}
