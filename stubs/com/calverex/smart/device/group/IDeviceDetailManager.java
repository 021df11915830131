// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.group;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.detail.bean.InstructionBean;
import com.calverex.smart.device.detail.bean.RecommendGoodsBean;
import com.calverex.smart.device.detail.bean.ShareInfoBean;
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean;
import java.util.ArrayList;

public interface IDeviceDetailManager {
    public default void getShareDevSourceInfo(String p0, Business.ResultListener<ShareInfoBean> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "getShareDevSourceInfo");
    }
    public default void getShareGroupSourceInfo(long p0, Business.ResultListener<ShareInfoBean> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "getShareGroupSourceInfo");
    }
    public default void getThirdControlList(Business.ResultListener<ArrayList<ThirdControlInnerBean>> p0) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p0, "getThirdControlList");
    }
    public default void isContainProductSpecification(String p0, Business.ResultListener<InstructionBean> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "isContainProductSpecification");
    }
    public default void isSupportMall(String p0, String p1) {
    }
    public default void isSupportRemoteControlByDeviceId(String p0, Business.ResultListener<Boolean> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "isSupportRemoteControlByDeviceId");
    }
    public default void isSupportShareByDeviceId(String p0, Business.ResultListener<Integer> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "isSupportShareByDeviceId");
    }
    public default void removeShareGroup(long p0, Business.ResultListener<Boolean> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "removeShareGroup");
    }
    public default void isSupportMall(String p0, String p1, Business.ResultListener<RecommendGoodsBean> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "isSupportMall");
    }
    void onDestroy();
}
