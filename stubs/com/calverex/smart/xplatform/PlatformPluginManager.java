// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.xplatform;

import java.util.Set;

public class PlatformPluginManager {
    public static PlatformPluginManager instance(Object p0) {
        return null;
    }
    public Set<Class> getRctPackageByBizType(String p0) {
        return null;
    }
}
