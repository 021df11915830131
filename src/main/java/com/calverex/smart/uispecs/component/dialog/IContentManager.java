package com.calverex.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Body part of a FamilyDialog. A layout id of -1 takes the given view as it is; otherwise the layout
 * is inflated. getData is what the footer hands to its listener (the input, the choice, ...).
 */
public abstract class IContentManager {

    protected WeakReference<Context> activityWeakReference;
    protected View mContentView;
    protected Dialog mDialog;

    public IContentManager(Context context, int layoutId, View contentView) {
        activityWeakReference = new WeakReference<>(context);
        mContentView = layoutId == -1 ? contentView : LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getContentView(Dialog dialog) {
        mDialog = dialog;
        return mContentView;
    }

    public Object getData() {
        return null;
    }

    public void onDestroy() {
    }
}
