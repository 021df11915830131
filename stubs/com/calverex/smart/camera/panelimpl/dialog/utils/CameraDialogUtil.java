// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The camera panel's dialogs, built as Android AlertDialogs and handed back wrapped by the module's own
// DialogBuilder (its buttons report TYPE_CONFIRM / TYPE_CANCEL, a dismiss TYPE_DISMISS). The confirm,
// input and progress dialogs are shown at once; the loading dialog of getLoadingDialog is shown by its caller.
package com.calverex.smart.camera.panelimpl.dialog.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog;

public class CameraDialogUtil {
    private static final CameraDialogUtil INSTANCE = new CameraDialogUtil();

    /** The dialogs handed out are held weakly by their wrappers; the last one of each kind is kept here. */
    private Dialog lastDialog;
    private Dialog loadingDialog;

    public static CameraDialogUtil getInstance() {
        return INSTANCE;
    }

    public IDialog getConfirmDialog(Context context, String title, String content, String confirm,
            boolean cancelable, boolean canceledOnTouchOutside, DialogBuilder.DialogClick click) {
        DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_CONFIRM)
                .setTitle(title).setContent(content).setConfirm(confirm).setClickListener(click);
        AlertDialog.Builder alert = alert(context, title, content, cancelable)
                .setPositiveButton(confirm, (dialog, which) -> builder.onConfirm());
        return show(builder, alert, canceledOnTouchOutside);
    }

    public IDialog getConfirmAndCancelDialog(Context context, String title, String content, String confirm,
            String cancel, boolean cancelable, boolean canceledOnTouchOutside, DialogBuilder.DialogClick click) {
        DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_CONFIRM_CANCEL)
                .setTitle(title).setContent(content).setConfirm(confirm).setCancel(cancel).setClickListener(click);
        AlertDialog.Builder alert = alert(context, title, content, cancelable)
                .setPositiveButton(confirm, (dialog, which) -> builder.onConfirm())
                .setNegativeButton(cancel, (dialog, which) -> builder.onCancel());
        return show(builder, alert, canceledOnTouchOutside);
    }

    public IDialog getConfirmAndCancelDialog(Context context, String title, String content, String confirm,
            String cancel, int confirmColor, int cancelColor, boolean cancelable, boolean canceledOnTouchOutside,
            DialogBuilder.DialogClick click) {
        IDialog dialog = getConfirmAndCancelDialog(context, title, content, confirm, cancel, cancelable,
                canceledOnTouchOutside, click);
        // The colors are set after show has run, which has already built the buttons; a button
        // that getButton gives as null is skipped.
        if (dialog.getDialog() instanceof AlertDialog) {
            Button positive = ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
            Button negative = ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (positive != null) {
                positive.setTextColor(confirmColor);
            }
            if (negative != null) {
                negative.setTextColor(cancelColor);
            }
        }
        return dialog;
    }

    public IDialog getInputDialog(Activity activity, String title, String hint, String text, String confirm,
            String cancel, boolean cancelable, boolean canceledOnTouchOutside,
            DialogBuilder.InputDialogClick<String> click) {
        DialogBuilder<String> builder = DialogBuilder.create(activity, DialogBuilder.TYPE.TYPE_INPUT_EDIT);
        builder.setTitle(title).setHintTxt(hint).setConfirm(confirm).setCancel(cancel).setInputDialogClick(click);
        EditText input = new EditText(activity);
        input.setHint(hint);
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
            // Puts the cursor after the given text.
            input.setSelection(text.length());
        }
        AlertDialog.Builder alert = alert(activity, title, null, cancelable).setView(input)
                .setPositiveButton(confirm, (dialog, which) -> builder.onInputConfirm(input.getText().toString()))
                .setNegativeButton(cancel, (dialog, which) -> builder.onCancel());
        return show(builder, alert, canceledOnTouchOutside);
    }

    /** A shown list of choices; a tap on one reports it (TYPE_ITEM) with its position. */
    public IDialog getSingleChooseDialog(Context context, String title, String content, String[] items,
            boolean cancelable, boolean canceledOnTouchOutside, DialogBuilder.DialogItemClick<String> click) {
        DialogBuilder<String> builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_LIST);
        builder.setTitle(title).setContent(content).setItemClick(click);
        // which is the tapped item's index into items, so the item click gets both the position
        // and the text.
        AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(cancelable)
                .setItems(items, (dialog, which) -> builder.onItemClick(which, items[which]));
        if (!TextUtils.isEmpty(title)) {
            alert.setTitle(title);
        }
        return show(builder, alert, canceledOnTouchOutside);
    }

    /** A loading dialog (a spinner with the title and message), not yet shown. */
    public IDialog getLoadingDialog(Context context, String title, String content, boolean cancelable,
            boolean canceledOnTouchOutside) {
        DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_LOADING)
                .setTitle(title).setContent(content);
        // Unlike the other builders, this dialog is created but not shown, and no dismiss listener
        // is set, so its dismissal does not reach the builder.
        AlertDialog dialog = alert(context, title, content, cancelable).setView(new ProgressBar(context)).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        lastDialog = dialog;
        return builder.buildDialog(dialog);
    }

    /** A shown progress dialog: a bar from 0 to 100 with a cancel button. */
    public IProgressDialog getProgressDialog(Context context, String cancel, boolean cancelable,
            boolean canceledOnTouchOutside, boolean dismissOnPause, DialogBuilder.DialogClick click) {
        DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.TYPE.TYPE_PROGRESS)
                .setCancel(cancel).setClickListener(click).setDismissOnPause(dismissOnPause);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The horizontal style gives a determinate bar; with setMax(100) the progress values are
        // percentages.
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        TextView label = new TextView(context);
        layout.addView(bar);
        layout.addView(label);
        AlertDialog dialog = alert(context, null, null, cancelable).setView(layout)
                .setNegativeButton(cancel, (d, which) -> builder.onCancel()).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(d -> builder.onDismiss());
        lastDialog = dialog;
        IProgressDialog progress = builder.buildProgressDialog(new ProgressBarDialog(dialog, bar, label));
        progress.show();
        return progress;
    }

    public void showLoadingDialog(Context context, String message, boolean cancelable) {
        // Any loading dialog still open is closed first, so loadingDialog only ever holds one.
        hideLoadingDialog();
        AlertDialog.Builder alert = alert(context, null, TextUtils.isEmpty(message) ? null : message, cancelable)
                .setView(new ProgressBar(context));
        loadingDialog = alert.create();
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the dialog was already closed, so a second hide does nothing.
            loadingDialog = null;
        }
    }

    private static AlertDialog.Builder alert(Context context, String title, String content, boolean cancelable) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            alert.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            alert.setMessage(content);
        }
        return alert;
    }

    private IDialog show(DialogBuilder builder, AlertDialog.Builder alert, boolean canceledOnTouchOutside) {
        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Every dialog from show reports its dismissal to the builder, whether by a button, the
        // back key or an outside touch.
        dialog.setOnDismissListener(d -> builder.onDismiss());
        lastDialog = dialog;
        dialog.show();
        return builder.buildDialog(dialog);
    }

    /** The progress part of the progress dialog: the bar and the text under it. */
    private static final class ProgressBarDialog implements IProgressDialog {
        private final AlertDialog dialog;
        private final ProgressBar bar;
        private final TextView label;

        ProgressBarDialog(AlertDialog dialog, ProgressBar bar, TextView label) {
            this.dialog = dialog;
            this.bar = bar;
            this.label = label;
        }

        @Override
        public void setProgress(int progress) {
            bar.setProgress(progress);
        }

        @Override
        public void setProgress(int progress, String txt) {
            bar.setProgress(progress);
            label.setText(txt);
        }

        @Override
        public void setProgress(int progress, long animationDuration) {
            // The animation duration is ignored: the bar jumps to the value at once.
            setProgress(progress);
        }

        @Override
        public void setProgress(int progress, String txt, long animationDuration) {
            setProgress(progress, txt);
        }

        @Override
        public void show() {
            dialog.show();
        }

        @Override
        public boolean isShowing() {
            return dialog.isShowing();
        }

        @Override
        public void dismiss() {
            dialog.dismiss();
        }

        @Override
        public void cancel() {
            dialog.cancel();
        }

        @Override
        public void setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
        }

        @Override
        public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
            // Android keeps one dismiss listener per dialog, so this replaces the one that reports
            // dismissal to the builder.
            dialog.setOnDismissListener(listener);
        }

        @Override
        public void setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
        }

        @Override
        public void setTitle(String title) {
            dialog.setTitle(title);
        }

        @Override
        public Dialog getDialog() {
            return dialog;
        }
    }
}
