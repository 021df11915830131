/*
 * Two-choice handler, with one method for cancel and one for confirm.
 */
package com.dravafen.baby.listener;

public interface OperationListener {
    void cancel();
    void confirm();
}
