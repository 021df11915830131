/*
 * Abstract callback for a multi-camera panel: subclasses must handle onClick with one of the click
 * codes, and may override onTouch, which does nothing by default, to receive START_ACTION or
 * END_ACTION plus a message.
 */
package com.calverex.smart.ipc.camera.multi.listener;

public  abstract class OnMultiOperateListener {

    public static final int START_ACTION = 0x0001;
    public static final int END_ACTION = 0x0002;

    /**
     * Click codes reuse the touch code values (BACK_CLICK equals START_ACTION), so a code is only
     * meaningful together with the method that delivers it.
     */
    public static final int BACK_CLICK = 0x0001;
    public static final int RECORD_CLICK = 0x0002;
    public static final int SNAPSHOT_CLICK = 0x0003;
    public static final int TALK_CLICK = 0x0004;
    public static final int MUTE_CLICK = 0x0005;
    public static final int FULL_CLICK = 0x0006;
    public static final int SETTING_CLICK = 0x0007;
    public static final int MULTI_TIPS_ACTION = 0x0008;
    public static final int MULTI_GROUP_SWITCH_ACTION = 0x0009;

    public void onTouch(int action, int msg) {

    }

    public abstract void onClick(int action);

}
