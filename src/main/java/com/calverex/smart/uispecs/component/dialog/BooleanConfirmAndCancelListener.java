package com.calverex.smart.uispecs.component.dialog;

/**
 * Footer and list callbacks of the family dialogs. Each gets the content's data (the entered text,
 * the chosen position, ...); returning true lets the dialog close, false keeps it open.
 */
public interface BooleanConfirmAndCancelListener extends IDialogListener {
    boolean onConfirm(Object o);

    boolean onCancel(Object o);
}
