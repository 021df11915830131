// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.xplatform;

import java.util.Collections;
import java.util.Set;

/**
 * The cross-platform plugin manager: which React Native packages the installed plugins bring for a
 * kind of business. The SDK's plugin scan is not here, so no kind has any package.
 */
public class PlatformPluginManager {
    private static final PlatformPluginManager INSTANCE = new PlatformPluginManager();

    public static PlatformPluginManager instance(Object context) {
        return INSTANCE;
    }

    public Set<Class> getRctPackageByBizType(String bizType) {
        return Collections.emptySet();
    }
}
