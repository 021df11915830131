/*
 * Queue step that, when DialogQueue runs its node, requests BLE permission with a deny dialog from
 * the fragment's activity and hands the node to a $5$1 callback that ends it.
 */
package com.dravafen.baby.main2.baby.ble;

import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.utils.DialogQueue;

class BabyBleFunction$5 implements DialogQueue.Target {
    final BabyBleFunction function;
    final DialogQueue dialogQueue;

    BabyBleFunction$5(BabyBleFunction function, DialogQueue dialogQueue) {
        this.function = function;
        this.dialogQueue = dialogQueue;
    }

    @Override
    public void execute(DialogQueue.Node node) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // step must run while it is.
        DravafenPermissionManager.INSTANCE.requestBlePermissionWithDenyDialog(this.function.fragment.requireActivity(), new BabyBleFunction$5$1(this, node));
    }

}
