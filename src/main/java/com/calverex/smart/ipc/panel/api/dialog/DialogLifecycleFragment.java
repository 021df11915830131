package com.calverex.smart.ipc.panel.api.dialog;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Headless fragment added to the page of a dialog that is to close with the page: when the page
 * pauses, the dialog is dismissed.
 */
public class DialogLifecycleFragment extends Fragment {

    private final WeakReference<IDialog> mDialog;

    public DialogLifecycleFragment() {
        this(null);
    }

    public DialogLifecycleFragment(IDialog dialog) {
        mDialog = new WeakReference<>(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        IDialog dialog = mDialog.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
