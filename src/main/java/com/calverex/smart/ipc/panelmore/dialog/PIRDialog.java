/*
 * A dialog, marked deprecated, whose content binding is handed entirely to an externally supplied
 * IViewConvertListener.
 */
package com.calverex.smart.ipc.panelmore.dialog;

import android.os.Bundle;

import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;

@Deprecated
public class PIRDialog extends BaseDialog {

    private IViewConvertListener mViewConvertListener;

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // With no listener set, convertView leaves the inflated view untouched.
        if (mViewConvertListener != null) {
            mViewConvertListener.convertView(holder, dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns this so the listener can be attached in a builder-style chain right after
     * construction.
     */
    public PIRDialog setmViewConvertListener(IViewConvertListener mViewConvertListener) {
        this.mViewConvertListener = mViewConvertListener;
        return this;
    }

}
