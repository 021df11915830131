// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.constant;

public class ThingActivatorScanType {
    public static String BLUETOOTH = "BLUETOOTH";
    public static String EZ = "EZ";
    public static String FREE_PWD = "FREE_PWD";
    public static String GW_ROUTER = "GW_ROUTER";
    public static String LIGHTNING = "LIGHTNING";
    public static String LOCAL_GATEWAY = "LOCAL_GATEWAY";
    public static String MATTER = "MATTER";
    public static String SUB = "SUB";
}
