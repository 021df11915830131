package com.calverex.smart.camera.uiview.dialog;

/**
 * Binds the views of a dialog's layout once it is inflated.
 */
public interface IViewConvertListener {

    void convertView(ViewHolder holder, BaseDialog dialog);
}
