/*
 * Adapts an IThingCameraSettingItemViewDelegate supplied from outside to this list's delegate
 * scheme. A position is claimed only when it holds a DisplayableItemWrapper whose source view
 * holder class name equals the wrapped delegate's runtime class name, so each registered delegate
 * draws only the items tagged for it. Holder creation is passed straight through, and binding
 * gives the wrapped delegate just the item's id.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.item.DisplayableItemWrapper;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemViewDelegate;

import java.util.List;

public class DelegateWrapper extends AdapterDelegate<List<IDisplayableItem>> {
    private IThingCameraSettingItemViewDelegate registerDelegate;

    public DelegateWrapper(IThingCameraSettingItemViewDelegate registerDelegate) {
        this.registerDelegate = registerDelegate;
    }

    public String getSourceDelegateClassName() {
        return registerDelegate.getClass().getName();
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        IDisplayableItem item = items.get(position);
        if (item instanceof DisplayableItemWrapper) {
            // Exact string match on the fully qualified class name; an item tagged with any other
            // name, or a subclass name, is not claimed.
            return ((DisplayableItemWrapper) item).getSourceViewHolderClassName().equals(getSourceDelegateClassName());
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return registerDelegate.onCreateViewHolder(viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        IDisplayableItem item = items.get(position);
        if (item instanceof DisplayableItemWrapper) {
            String id = item.getId();
            // Only the id crosses over; the wrapper passes no other item data to the registered
            // delegate.
            registerDelegate.onBindViewHolder(viewHolder, id);
        }
    }
    
}
