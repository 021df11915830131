// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.dp.extended.bean;

public class DpTranslateRule {
    public String translate(String p0, Object p1, int p2) {
        return null;
    }
}
