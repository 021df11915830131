package com.calverex.smart.ipc.panel.api.dialog;

/**
 * A dialog that shows a progress (0 to 100), optionally with a text and an animation time in
 * milliseconds.
 */
public interface IProgressDialog extends IDialog {

    void setProgress(int progress);

    void setProgress(int progress, String txt);

    void setProgress(int progress, long animationDuration);

    void setProgress(int progress, String txt, long animationDuration);
}
