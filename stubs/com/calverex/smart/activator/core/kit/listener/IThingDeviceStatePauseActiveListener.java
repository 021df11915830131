// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean;

/** An activation listener that also hears when the device pauses at a configuration stage. */
public interface IThingDeviceStatePauseActiveListener extends IThingDeviceActiveListener {
    void onActivatorStatePauseCallback(ThingActivatorPauseStateBean stateBean);
}
