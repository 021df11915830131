/*
 * Reports pre-launch entrance events to the stat service through a lazily created singleton. The
 * service is looked up once, in the constructor. If it is not found, every event call returns
 * without logging or reporting.
 */
package com.calverex.smart.panelcaller.utils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class StatePanelReportPre {

    private final StatService statService;

    private static final String TAG = StatePanelReportPre.class.getSimpleName();

    /**
     * Opaque event id sent as the tag of every pre-launch entrance event.
     */
    private static final String PRE_LAUNCH_ENTRANCE = "5c47e500e450b45ba3e0838303684d55"; // 前置入口

    private StatePanelReportPre() {
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    /**
     * The JVM initializes Holder only on first access from getInstance, so the service lookup runs
     * once and only then.
     */
    static class Holder {
        static final StatePanelReportPre INSTANCE = new StatePanelReportPre();
    }

    public static StatePanelReportPre getInstance() {
        return Holder.INSTANCE;
    }

    public void eventPreLaunchEntrance(String entranceName) {
        if (statService == null) {
            return;
        }

        RNLog.d(TAG, "eventTag=" + PRE_LAUNCH_ENTRANCE + ",entranceName=" + entranceName);

        Map<String, String> param = new HashMap<>();
        // Each event carries a single parameter, entranceName, stored as given, even when it is
        // null.
        param.put("entranceName", entranceName);
        statService.event(PRE_LAUNCH_ENTRANCE, param);
    }

}
