// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import java.util.List;

public interface IThingCameraSettingItemSorter {
    List<String> process(String p0, List<String> p1);
}
