// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.sdk.bean.SigMeshBean;

public interface ISigMeshManager {
    SigMeshBean getSigMeshBean(String p0);
}
