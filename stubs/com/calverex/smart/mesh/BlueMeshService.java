// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mesh;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.GroupBean;

public class BlueMeshService extends MicroService {
    public void registerMeshDevListener(String p0, IDevListener p1) {
    }
    public void unregisterMeshDevListener(String p0, IDevListener p1) {
    }
    public BlueMeshService.MoreManager getBlueMeshMoreManager() {
        return null;
    }
    public static class MoreManager {
        public void dismissMeshGroup(GroupBean p0, IResultCallback p1) {
        }
    }

}
