// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.dp.extended;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.dp.extended.bean.DpTranslateRule;
import java.util.ArrayList;

public class AbsExtendedDpService extends MicroService {
    public DpTranslateRule getRuleById(String p0, String p1) {
        return null;
    }
    public void removeObserver(RuleChangeCallback p0) {
    }
    public void addObserver(RuleChangeCallback p0) {
    }
    public void queryCapability(ArrayList<String> p0, String p1, String p2, long p3) {
    }
    public void onDestroy() {
    }
}
