// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.adapter.group.adapter;

import android.content.Context;

public class GroupedRecyclerViewAdapter {
    public GroupedRecyclerViewAdapter() {
    }
    public GroupedRecyclerViewAdapter(Context p0) {
    }
    public interface OnChildClickListener {
    }

}
