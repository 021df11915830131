// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.shortcutview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.commonbiz.bean.IDpParseBean;

import java.lang.ref.WeakReference;

/** The content of a shortcut dialog: its layout, inflated for the given context, and the value it edits. */
public abstract class IShortcutContentManager {
    protected WeakReference<Context> activityWeakReference;
    protected View mContentView;

    protected IShortcutContentManager(Context context, int layoutRes, ViewGroup parent) {
        activityWeakReference = new WeakReference<>(context);
        mContentView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    public abstract void setData(Object content, IDpParseBean dpParseBean);

    public abstract Object getData();

    public void onDestroy() {
    }
}
