// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispec.list.operate;

import androidx.recyclerview.widget.RecyclerView;

public class IOperator<T> {
    public void listenerBind(RecyclerView.ViewHolder p0) {
    }
}
