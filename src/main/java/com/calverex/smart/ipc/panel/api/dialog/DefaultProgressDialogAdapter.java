/*
 * Adapts an IProgressDialog to the dialog wrapper: the protocol's own Dialog goes to the
 * DefaultDialogAdapter superclass. Each setProgress overload forwards to the protocol through a
 * WeakReference and does nothing if the protocol was null or has been collected.
 */
package com.calverex.smart.ipc.panel.api.dialog;

import java.lang.ref.WeakReference;

/**
 * 进度弹窗
 */
public class DefaultProgressDialogAdapter<T extends IProgressDialog> extends DefaultDialogAdapter implements IProgressDialog {

    private WeakReference<T> protocol;

    public DefaultProgressDialogAdapter(DialogBuilder builder, T protocol) {
        // Passing null gives the superclass a null dialog as well, so neither dialog calls nor
        // progress calls have a target.
        super(builder, protocol != null ? protocol.getDialog() : null);
        if (protocol != null) {
            this.protocol = new WeakReference<>(protocol);
        }
    }

    @Override
    public void setProgress(int progress) {
        if (protocol != null && protocol.get() != null) {
            protocol.get().setProgress(progress);
        }
    }

    @Override
    public void setProgress(int progress, String txt) {
        if (protocol != null && protocol.get() != null) {
            protocol.get().setProgress(progress, txt);
        }
    }

    @Override
    public void setProgress(int progress, long animationDuration) {
        if (protocol != null && protocol.get() != null) {
            protocol.get().setProgress(progress, animationDuration);
        }
    }

    @Override
    public void setProgress(int progress, String txt, long animationDuration) {
        if (protocol != null && protocol.get() != null) {
            protocol.get().setProgress(progress, txt, animationDuration);
        }
    }
}
