/*
 * Two-choice handler, with one method for cancel and one for sure.
 */
package com.dravafen.baby.listener;

public interface OnPressedListener {
    void onCancel();

    void onSure();
}
