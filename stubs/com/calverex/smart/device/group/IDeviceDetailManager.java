// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.group;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.detail.bean.InstructionBean;
import com.calverex.smart.device.detail.bean.RecommendGoodsBean;
import com.calverex.smart.device.detail.bean.ShareInfoBean;
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean;
import java.util.ArrayList;

public interface IDeviceDetailManager {
    public default void getShareDevSourceInfo(String p0, Business.ResultListener<ShareInfoBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getShareDevSourceInfo");
    }
    public default void getShareGroupSourceInfo(long p0, Business.ResultListener<ShareInfoBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getShareGroupSourceInfo");
    }
    public default void getThirdControlList(Business.ResultListener<ArrayList<ThirdControlInnerBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getThirdControlList");
    }
    public default void isContainProductSpecification(String p0, Business.ResultListener<InstructionBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "isContainProductSpecification");
    }
    public default void isSupportMall(String p0, String p1) {
    }
    public default void isSupportRemoteControlByDeviceId(String p0, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "isSupportRemoteControlByDeviceId");
    }
    public default void isSupportShareByDeviceId(String p0, Business.ResultListener<Integer> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "isSupportShareByDeviceId");
    }
    public default void removeShareGroup(long p0, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "removeShareGroup");
    }
    public default void isSupportMall(String p0, String p1, Business.ResultListener<RecommendGoodsBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "isSupportMall");
    }
    void onDestroy();
}
