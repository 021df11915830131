/*
 * Binds ButtonItem entries to a clickable TextView row in a delegate-based RecyclerView adapter.
 * onCreateViewHolder inflates the button layout and passes the shared listener into a new holder.
 * onBindViewHolder casts the item at the position and calls update. A tap forwards the id of the
 * item bound last to the listener, read at click time from the holder's curItem field.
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
import com.calverex.smart.camera.uiview.adapter.item.ButtonItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class ButtonItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;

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
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The listener given to the constructor is shared by every holder this delegate creates.
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_button, parent, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.update((ButtonItem) items.get(position));
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {
        OnItemOperateListener mListener;
        TextView tvButton;
        ButtonItem curItem;

        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mListener = listener;
            // Only a TextView root gets a stored reference and a click listener; for any other
            // root, tvButton stays null and the row has no click handling from this holder.
            if (itemView instanceof TextView) {
                tvButton = (TextView) itemView;
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // curItem is read at click time, so a recycled holder reports the id of
                        // the item it currently shows.
                        if (mListener != null)
                            mListener.onClick(curItem.getId());
                    }
                });
            }
        }

        public void update(ButtonItem item) {
            curItem = item;
            // The label is written only when the constructor found a TextView root.
            if (tvButton != null)
                tvButton.setText(item.getBtText());
            // Bold is applied through the paint's fake-bold flag, which thickens the drawn glyphs
            // without switching the typeface.
            if (curItem.isBold()) {
                tvButton.getPaint().setFakeBoldText(true);
            }
        }
    }
}
