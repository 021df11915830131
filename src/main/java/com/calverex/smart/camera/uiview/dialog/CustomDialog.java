/*
 * A dialog that delegates filling its views to an outside IViewConvertListener. The setter returns
 * the dialog itself, so it can be chained.
 */
package com.calverex.smart.camera.uiview.dialog;

import android.os.Bundle;

public class CustomDialog extends BaseDialog {

    private IViewConvertListener mViewConvertListener;
    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // With no listener set, the view is left unbound.
        if (this.mViewConvertListener != null) {
            this.mViewConvertListener.convertView(holder, dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public CustomDialog setmViewConvertListener(IViewConvertListener listener){
        this.mViewConvertListener=listener;
        return this;
    }
}
