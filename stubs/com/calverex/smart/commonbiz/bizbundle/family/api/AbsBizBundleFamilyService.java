// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.bizbundle.family.api;

import com.calverex.smart.api.service.MicroService;

public class AbsBizBundleFamilyService extends MicroService {
    public void shiftCurrentFamily(long p0, String p1) {
    }
    public long getCurrentHomeId() {
        return 0L;
    }
}
