// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public interface IThingCameraSettingItemViewDelegate {
    public default RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0) {
        return null;
    }
    public default void onBindViewHolder(RecyclerView.ViewHolder p0, String p1) {
    }
}
