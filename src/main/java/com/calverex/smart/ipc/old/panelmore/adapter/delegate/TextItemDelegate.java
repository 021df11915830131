/*
 * Renders each TextItem as a single clickable TextView and reports clicks as the item's id through
 * OnItemOperateListener. The delegate manager picks this delegate with isForViewType, then
 * onCreateViewHolder inflates the text layout. onBindViewHolder points the holder at the current
 * item, and the click listener set up in the holder's constructor reads that item when the row is
 * tapped.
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
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.TextItem;

import java.util.List;

public class TextItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {


    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public TextItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof TextItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The cast requires the root of this layout to be a TextView, or inflation here throws
        // ClassCastException.
        TextView view = (TextView) mInflater.inflate(R.layout.camera_recycle_item_text, parent, false);
        return new ViewHolder(view, mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((TextItem) items.get(position));

    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvButton;
        OnItemOperateListener mListener;
        /**
         * Rebinding overwrites this on each bind, so the click handler always reports the item the
         * row currently shows.
         */
        TextItem curItem;

        public ViewHolder(TextView tvButton, OnItemOperateListener listener) {
            super(tvButton);
            this.mListener = listener;
            this.tvButton = tvButton;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, clicks are ignored.
                    if (mListener!=null){
                        mListener.onClick(curItem.getId());
                    }
                }
            });
        }

        public void update(TextItem titleItem) {
            this.curItem = titleItem;
            // Only the button text is bound here. The id sent on click is read from curItem when
            // the row is tapped.
            tvButton.setText(titleItem.getBtText());
        }
    }
}
