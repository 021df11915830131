/*
 * Sends one statistics event carrying a source and a pid. It is a no-op when no statistics service
 * is registered.
 */
package com.calverex.smart.sim.api.util;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class IotCardStatUtils {
    /**
     * Fixed event id under which every upload is reported.
     */
    private static final String STAT_RECHARGE_ENTRANCE = "thing_K64ruIODXOqSXyrRoVGsBvAVB7KjoyOE";

    /**
     * Values for the source argument.
     */
    public static final String STAT_TYPE_DEVICE_SETTING = "1";

    public static final String STAT_TYPE_PANEL_DIALOG = "2";

    public static void uploadRechargeEntranceSource(String source, String pid) {
        StatService statService = (StatService) MicroContext.findServiceByInterface(StatService.class.getName());
        // The service lookup can yield null, and the event is then dropped without error.
        if (statService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("pid", pid);
        statService.event(STAT_RECHARGE_ENTRANCE, map);
    }
}
