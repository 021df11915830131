/*
 * Sends one asynchronous API request that removes a device group from the sharer's shared
 * resources, passing the group id as resId with resType "device_group". The boolean result goes to
 * the listener through asyncRequestBoolean.
 */
package com.calverex.smart.commonbiz.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;

public class ShareGroupRemoveBusiness extends Business {

    public void removeShareGroup(long groupId, final ResultListener<Boolean> listener) {
        L.d("ShareGroupRemoveBusiness", "--groupId--" + groupId);
        ApiParams apiParams = new ApiParams("thing.m.sharing.sharer.remove.res", "1.0");
        apiParams.putPostData("resId", groupId);
        apiParams.putPostData("resType", "device_group");
        asyncRequestBoolean(apiParams, listener);
    }
}
