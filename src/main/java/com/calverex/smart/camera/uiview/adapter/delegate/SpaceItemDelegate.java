/*
 * Renders SpaceItem entries as blank spacer rows in a RecyclerView managed by adapterdelegates4.
 * Binding converts the item's height from dp to pixels with DensityUtil and writes it into the
 * row's layout params.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class SpaceItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;

    public SpaceItemDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof SpaceItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_space, parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        IDisplayableItem item = items.get(position);
        // The instanceof check lets a non-SpaceItem pass without a cast error.
        if (item instanceof SpaceItem) {
            int height = ((SpaceItem) item).getSpaceHeight();
            // Only a positive height is applied; 0 or a negative value keeps whatever height is
            // already in the layout params, from the inflated layout or a previous bind.
            if (height > 0) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.height = DensityUtil.dip2px(height);
                // Setting the params again makes the view request a new layout with the changed
                // height.
                holder.itemView.setLayoutParams(lp);
            }
        }

    }

    /**
     * Holds no fields, since binding only touches the root view's layout params.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }


    }
}
