// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.family.model;

import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import java.util.Map;

public class FamilyExtraModel {
    public FamilyExtraModel() {
    }
    public FamilyExtraModel(Object p0) {
    }
    public void onDestroy() {
    }
    public void fetchLocationExtend(IThingResultCallback<Map<Long,FamilyExtraInfoBean>> p0) {
    }
}
