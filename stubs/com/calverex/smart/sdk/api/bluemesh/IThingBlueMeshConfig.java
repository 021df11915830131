// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.android.blemesh.builder.ThingBlueMeshActivatorBuilder;
import com.calverex.smart.android.blemesh.builder.ThingSigMeshActivatorBuilder;

/** Makes the mesh activators. No mesh device answers this stand-in. */
public interface IThingBlueMeshConfig {
    default IThingBlueMeshActivator newActivator(ThingBlueMeshActivatorBuilder builder) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingBlueMeshActivator.class);
    }
    default IThingBlueMeshActivator newWifiActivator(ThingBlueMeshActivatorBuilder builder) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingBlueMeshActivator.class);
    }
    default IThingBlueMeshActivator newSigActivator(ThingSigMeshActivatorBuilder builder) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingBlueMeshActivator.class);
    }
}
