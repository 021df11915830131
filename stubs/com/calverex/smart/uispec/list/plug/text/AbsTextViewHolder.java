// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispec.list.plug.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;

/** Holder of one text row of a list; subclasses show the bean in update. */
public abstract class AbsTextViewHolder<T extends TextBean> extends RecyclerView.ViewHolder {

    private T mBean;

    private BaseUIDelegate.HolderViewListener mHoldViewInterface;

    public AbsTextViewHolder(View itemView) {
        super(itemView);
    }

    /** Keeps the bean the row now shows; subclasses call it first, then fill their views. */
    public void update(T bean) {
        mBean = bean;
    }

    public void setHoldViewInterface(BaseUIDelegate.HolderViewListener holdViewInterface) {
        mHoldViewInterface = holdViewInterface;
    }
}
