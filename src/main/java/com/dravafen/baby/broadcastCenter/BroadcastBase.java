/*
 * Gives subclasses one LocalBroadcastManager for in-process broadcasts and defines the shared
 * action names, extra keys and timeout codes; a receiver gets a broadcast only if it registered
 * the same action constant the sender used.
 */
package com.dravafen.baby.broadcastCenter;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastBase {

    protected LocalBroadcastManager mBroadcaster;

    /**
     * Package-private, so only classes in this package can construct it.
     */
    BroadcastBase(Context c) {
        this.mBroadcaster = LocalBroadcastManager.getInstance(c);
    }

    public interface BroadCastAction {
        String BROADCAST_BLUETOOTH_EXCEPTION = "BLUETOOTH_EXCEPTION";
        String BROADCAST_BLUETOOTH_HIDE = "BLUETOOTH_HIDE";

        String BROADCAST_DFU_UPGRADE_PROGRESS = "DFU_UPGRADE_PROGRESS";
        String BROADCAST_DFU_UPGRADE_STATUS = "DFU_UPGRADE_STATUS";

        String BROADCAST_MAP = "BROADCAST_MAP";
    }

    public interface BroadCastExtras {
        String EXTENDED_UPGRADE_PROGRESS = "UPGRADE_PROGRESS";
        String EXTENDED_UPGRADE_STATUS = "UPGRADE_STATUS";
        String EXTENDED_BLURTOOTH_VALUE = "BLURTOOTH_VALUE";
        String EXTENDED_MAP_STATUS = "MAP_STATUS";
    }

    public interface BroadCastConstant {
        int BLURTOOTH_SCAN_TIMEOUT = 1;
        int BLURTOOTH_CONNECT_TIMEOUT = 2;
    }

}
