/*
 * Queue step for the notification permission. When DialogQueue runs its node, it asks
 * DravafenPermissionManager for notification permission on the activity given at construction and
 * passes a $7$1 callback that holds the node.
 */
package com.dravafen.baby.main2.baby.ble;

import androidx.fragment.app.FragmentActivity;

import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.utils.DialogQueue;

class BabyBleFunction$7 implements DialogQueue.Target {
    final BabyBleFunction function;
    /**
     * Held directly rather than taken from the fragment, so the request always uses the activity
     * supplied at construction.
     */
    final FragmentActivity fragmentActivity;
    final DialogQueue notificationDialogQueue;

    BabyBleFunction$7(BabyBleFunction function, FragmentActivity fragmentActivity, DialogQueue dialogQueue) {
        this.function = function;
        this.fragmentActivity = fragmentActivity;
        this.notificationDialogQueue = dialogQueue;
    }

    @Override
    public void execute(DialogQueue.Node node) {
        DravafenPermissionManager.INSTANCE.requestNotification(this.fragmentActivity, new BabyBleFunction$7$1(this, node), false);
    }

}
