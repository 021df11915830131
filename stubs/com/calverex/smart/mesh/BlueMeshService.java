// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mesh;

import com.calverex.smart.sdk.api.IDevListener;

public class BlueMeshService {
    public void registerMeshDevListener(String p0, IDevListener p1) {
    }
    public void unregisterMeshDevListener(String p0, IDevListener p1) {
    }
    public BlueMeshService.MoreManager getBlueMeshMoreManager() {
        return null;
    }
    public static class MoreManager {
    }

}
