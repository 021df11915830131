/*
 * Dialog action callbacks; by default confirm, cancel and dismiss each just return true.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.action;

public class  DialogActionListener {

    public boolean onConfirm(Object data) {
        return true;
    }

    public boolean onCancel(Object data) {
        return true;
    }

    public boolean onDismiss(Object data) {
        return true;
    }

}
