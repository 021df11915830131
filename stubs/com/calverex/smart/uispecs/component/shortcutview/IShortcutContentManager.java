// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.shortcutview;

import android.content.Context;
import android.view.ViewGroup;

import com.calverex.smart.commonbiz.bean.IDpParseBean;
import com.calverex.smart.uispecs.component.dialog.IContentManager;

/** The content of a shortcut dialog: its layout, inflated for the given context, and the value it edits. */
public abstract class IShortcutContentManager extends IContentManager {

    protected IShortcutContentManager(Context context, int layoutRes, ViewGroup parent) {
        super(context, layoutRes, parent);
    }

    public abstract void setData(Object content, IDpParseBean dpParseBean);

    public abstract Object getData();
}
