/*
 * Holds opaque string event ids used as keys for the panel caller's statistics events.
 */
package com.calverex.smart.panelcaller.stat;

public class PanelCallerStatConstants {

    /**
     * RN未发现事件
     */
    public static final String RN_NOT_FIND_EVENT_ID = "7fef56f9dfca91309ac0c114a84c1dc6";

    /**
     * 前置RN安装、更新结果记录数据点
     */
    public static final String VERSION_CHECK_EVENT_ID = "d97f4f3a949d98c95cc1f63b3215c7d4";
}
