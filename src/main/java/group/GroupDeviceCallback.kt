/*
 * Adapts a Business.ResultListener for group device lists to an IThingResultCallback. On failure
 * it forwards the response's error code and message; on success it converts the response beans to
 * GroupDeviceBean objects with GroupDeviceConverter before delivering them.
 */
package group

import com.calverex.smart.android.device.bean.GroupDeviceRespBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.GroupDeviceBean
import app.device.group.convert.GroupDeviceConverter

class GroupDeviceCallback(private val callback: IThingResultCallback<List<GroupDeviceBean>>) :
    Business.ResultListener<ArrayList<GroupDeviceRespBean>> {

    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<GroupDeviceRespBean>?,
        apiName: String?
    ) {
        // When bizResponse is null, ?. makes both the code and the message null.
        callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<GroupDeviceRespBean>,
        apiName: String?
    ) {
        callback.onSuccess(GroupDeviceConverter.toGroupDeviceBeans(bizResult))
    }
}
