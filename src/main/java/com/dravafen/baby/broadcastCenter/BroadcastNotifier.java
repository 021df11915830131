package com.dravafen.baby.broadcastCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastNotifier extends BroadcastBase {

    public BroadcastNotifier(Context c) {
        super(c);
    }

    public void broadCastDfuProgress(int progress) {
        Intent localIntent = new Intent();
        localIntent.setAction(BroadCastAction.BROADCAST_DFU_UPGRADE_PROGRESS);
        localIntent.putExtra(BroadCastExtras.EXTENDED_UPGRADE_PROGRESS, progress);
        // The filters built by registerBroadcastReceiver list CATEGORY_DEFAULT, so an intent
        // carrying this category still matches them.
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.sendBroadcast(localIntent);
    }

    public void broadCastDfuStatus(int status) {
        Intent localIntent = new Intent();
        localIntent.setAction(BroadCastAction.BROADCAST_DFU_UPGRADE_STATUS);
        localIntent.putExtra(BroadCastExtras.EXTENDED_UPGRADE_STATUS, status);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.sendBroadcast(localIntent);
    }

    /**
     * Uses the Nordic DFU library's action and extra names with no category. Because it goes
     * through LocalBroadcastManager, only receivers registered locally for that action get it.
     */
    public void broadCastDfuActicion(int action) {
        final String UPLOAD_ACTION = "no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION";
        final String UPLOAD_ACTION_EXTRA = "no.nordicsemi.android.dfu.extra.EXTRA_ACTION";
        Intent localIntent = new Intent();
        localIntent.setAction(UPLOAD_ACTION);
        localIntent.putExtra(UPLOAD_ACTION_EXTRA, action);
        this.mBroadcaster.sendBroadcast(localIntent);
    }

    public void broadCastBleException(int status) {
        Intent localIntent = new Intent();
        localIntent.setAction(BroadCastAction.BROADCAST_BLUETOOTH_EXCEPTION);
        localIntent.putExtra(BroadCastExtras.EXTENDED_BLURTOOTH_VALUE, status);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.sendBroadcast(localIntent);
    }

    public void broadCastHideBle() {
        Intent localIntent = new Intent();
        localIntent.setAction(BroadCastAction.BROADCAST_BLUETOOTH_HIDE);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.sendBroadcast(localIntent);
    }

    /**
     * With no action strings the filter has no actions and matches nothing.
     */
    public void registerBroadcastReceiver(BroadcastReceiver r, String... action) {
        IntentFilter filter = new IntentFilter();
        for (String a : action) {
            filter.addAction(a);
        }
        // Every category on an intent must appear in the filter. The senders above add
        // CATEGORY_DEFAULT, so removing this line stops their intents reaching the receiver.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.registerReceiver(r, filter);
    }

    /**
     * Pass the same receiver instance that was registered.
     */
    public void unRegisterBroadCastReceiver(BroadcastReceiver r) {
        this.mBroadcaster.unregisterReceiver(r);
    }
}
