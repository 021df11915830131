/*
 * Wraps a view supplied by the caller as dialog content, passing -1 as the layout and storing the
 * view itself.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;

/**
 * @des 自定义内容管理类
 */
public class ContentCustomManager extends IContentManager{

    public ContentCustomManager(Context activity, View contentView) {
        super(activity, -1, contentView);
        mContentView = contentView;
    }

}
