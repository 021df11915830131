// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.family.utils;

import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;
import com.calverex.smart.home.sdk.bean.HomeBean;
import java.util.List;

public class ShiftObserverConvertUtils {
    public static OnRelationChangeObserver familyObserver2Relation(Object p0, List<HomeBean> p1) {
        return null;
    }
    public static OnCurrentSpaceGetter currentFamilyGetter2Relation(Object p0) {
        return null;
    }
}
