/*
 * Sends in-process broadcasts for firmware-upgrade progress and status, Bluetooth errors and
 * hiding, plus one upgrade-control action, and registers receivers for chosen actions. Each send
 * builds a fresh Intent, puts at most one int extra keyed by a BroadcastBase constant, and hands
 * it to the shared LocalBroadcastManager; receivers read the extra under the same key.
 */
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
        Intent intent = new Intent();
        intent.setAction(BroadCastAction.BROADCAST_DFU_UPGRADE_PROGRESS);
        intent.putExtra(BroadCastExtras.EXTENDED_UPGRADE_PROGRESS, progress);
        // Filters built by registerBroadcastReceiver include CATEGORY_DEFAULT, so tagging the
        // intent with it keeps it matching those filters.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.sendBroadcast(intent);
    }

    public void broadCastDfuStatus(int status) {
        Intent intent = new Intent();
        intent.setAction(BroadCastAction.BROADCAST_DFU_UPGRADE_STATUS);
        intent.putExtra(BroadCastExtras.EXTENDED_UPGRADE_STATUS, status);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.sendBroadcast(intent);
    }

    /**
     * Uses an inline action string and extra key instead of the BroadCastAction constants and adds
     * no category, so only receivers registered for that exact string get it.
     */
    public void broadCastDfuActicion(int action) {
        final String UPLOAD_ACTION = "no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION";
        final String UPLOAD_ACTION_EXTRA = "no.nordicsemi.android.dfu.extra.EXTRA_ACTION";
        Intent intent = new Intent();
        intent.setAction(UPLOAD_ACTION);
        intent.putExtra(UPLOAD_ACTION_EXTRA, action);
        this.mBroadcaster.sendBroadcast(intent);
    }

    public void broadCastBleException(int status) {
        Intent intent = new Intent();
        intent.setAction(BroadCastAction.BROADCAST_BLUETOOTH_EXCEPTION);
        intent.putExtra(BroadCastExtras.EXTENDED_BLURTOOTH_VALUE, status);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.sendBroadcast(intent);
    }

    public void broadCastHideBle() {
        Intent intent = new Intent();
        intent.setAction(BroadCastAction.BROADCAST_BLUETOOTH_HIDE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.sendBroadcast(intent);
    }

    /**
     * Puts all given actions in one filter, so the receiver gets any of them.
     */
    public void registerBroadcastReceiver(BroadcastReceiver r, String... action) {
        IntentFilter filter = new IntentFilter();
        for (String a : action) {
            filter.addAction(a);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        this.mBroadcaster.registerReceiver(r, filter);
    }

    /**
     * Must be given the same receiver instance that was registered.
     */
    public void unRegisterBroadCastReceiver(BroadcastReceiver r) {
        this.mBroadcaster.unregisterReceiver(r);
    }
}
