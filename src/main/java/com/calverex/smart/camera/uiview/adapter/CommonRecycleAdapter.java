package com.calverex.smart.camera.uiview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a plain list of items; subclasses bind the items themselves.
 */
public abstract class CommonRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List mItems = new ArrayList();

    /**
     * Replaces the items; the caller refreshes the list (notifyDataSetChanged).
     */
    public void setItems(List list) {
        mItems = list;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
