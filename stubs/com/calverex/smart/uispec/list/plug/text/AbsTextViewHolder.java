// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispec.list.plug.text;

import android.view.View;

public class AbsTextViewHolder<T> {
    public AbsTextViewHolder() {
    }
    public AbsTextViewHolder(View p0) {
    }
    public void update(TextBean p0) {
    }
}
