// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispec.list.plug.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one text row of a list; subclasses show the bean in update. */
public abstract class AbsTextViewHolder<T> extends RecyclerView.ViewHolder {
    public AbsTextViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void update(TextBean bean);
}
