package com.calverex.smart.uispecs.component.dialog;

import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeListItem;

/**
 * The listener of a list page: told which row was tapped (disabled rows too).
 */
public interface OnListItemClickListener extends IDialogListener {
    void onItemClick(ContentTypeListItem.ListItemBean listItemBean);
}
