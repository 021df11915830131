// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.dp.extended;

import com.calverex.smart.dp.extended.bean.DpTranslateRule;

public class RuleChangeCallback {
    public void onComplete(String p0) {
    }
    public void onRuleChanged(String p0, DpTranslateRule p1, DpTranslateRule p2) {
    }
}
