// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit;

import com.calverex.smart.activator.core.kit.devicecore.IThingMatterOperate;
import com.calverex.smart.activator.core.kit.matter.ThingMatterOperateManager;

/** The activator core kit's entry: the kit's own Matter operations. */
public class ThingActivatorCoreKit {
    public static final IThingMatterOperate matterOperateManager = ThingMatterOperateManager.INSTANCE;
}
