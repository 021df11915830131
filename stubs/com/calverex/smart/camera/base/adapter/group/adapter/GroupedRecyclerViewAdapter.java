// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.adapter.group.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

public class GroupedRecyclerViewAdapter {
    public GroupedRecyclerViewAdapter() {
    }
    public GroupedRecyclerViewAdapter(Context p0) {
    }
    public void onChildClick(GroupedRecyclerViewAdapter p0, RecyclerView.ViewHolder p1, int p2, int p3) {
    }
    public int getGroupCount() {
        return 0;
    }
    public int getChildrenCount(int p0) {
        return 0;
    }
    public int getFooterLayout(int p0) {
        return 0;
    }
    public int getHeaderLayout(int p0) {
        return 0;
    }
    public int getChildLayout(int p0) {
        return 0;
    }
    public boolean hasFooter(int p0) {
        return false;
    }
    public boolean hasHeader(int p0) {
        return false;
    }
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder p0, int p1) {
    }
    public void onBindFooterViewHolder(RecyclerView.ViewHolder p0, int p1) {
    }
    public void onBindChildViewHolder(RecyclerView.ViewHolder p0, int p1, int p2) {
    }
    public interface OnChildClickListener {
    }

}
