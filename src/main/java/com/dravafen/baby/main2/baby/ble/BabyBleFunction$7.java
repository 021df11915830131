package com.dravafen.baby.main2.baby.ble;

import androidx.fragment.app.FragmentActivity;

import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.utils.DialogQueue;

class BabyBleFunction$7 implements DialogQueue.Target {
    final BabyBleFunction this$0;
    final FragmentActivity val$fa;
    final DialogQueue val$notificationDialogQueue;

    BabyBleFunction$7(BabyBleFunction this$0, FragmentActivity fragmentActivity, DialogQueue dialogQueue) {
        this.this$0 = this$0;
        this.val$fa = fragmentActivity;
        this.val$notificationDialogQueue = dialogQueue;
    }

    @Override
    public void execute(DialogQueue.Node node) {
        // The node is handed to the callback so it can end this step. The activity used is the one
        // captured at construction.
        DravafenPermissionManager.INSTANCE.requestNotification(this.val$fa, new BabyBleFunction$7$1(this, node), false);
    }

}
