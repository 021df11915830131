package com.calverex.smart.uispecs.component.dialog;

/**
 * Common type of the listeners that the family dialogs and their content managers take; a manager
 * tells the kind apart with instanceof.
 */
public interface IDialogListener {
}
