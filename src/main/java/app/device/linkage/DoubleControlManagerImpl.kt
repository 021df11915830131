/*
 * Manages double-control linkage between devices through a DoubleControlRequester: listing devices
 * that can be linked, listing already linked ones, saving and deleting links, and reading or
 * saving the data points of one link. Every call scopes the request to a home by setting gid and
 * posts the device ids. The listener receives a single bean, a Boolean or an ArrayList of
 * DevLinkBean. The calls are independent and need no order, and onDestroy hands teardown to the
 * requester.
 */
package app.device.linkage

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager
import com.calverex.smart.device.multicontrol.bean.DevLinkBean
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean

class DoubleControlManagerImpl : IDeviceDoubleControlManager {

    private var requester: DoubleControlRequester? = DoubleControlRequester()

    /**
     * 删除联动设备
     * @param deviceIds 删除的联动设备
     * @param gid 家庭id
     * @param listener
     */
    override fun deleteLinkedDevice(
        deviceIds: String,
        gid: Long,
        listener: Business.ResultListener<Boolean>
    ) {
        // deviceIds is passed unchanged as one string under devIds, so any separators must already
        // be in it.
        requester?.run {
            val apiParams = ApiParams("thing.m.linkage.dev.sync.del", "1.0")
            apiParams.sessionRequire = true
            apiParams.gid = gid
            apiParams.putPostData("devIds", deviceIds)
            asyncRequest(apiParams, Boolean::class.java, listener)
        }
    }

    /**
     * 联动设备
     * @param deviceId 设备id
     * @param gid
     * @param linkBeans 可联动的设备列表
     * @param listener
     */
    override fun linkDevice(
        deviceId: String,
        gid: Long,
        linkBeans: List<DevLinkBean?>,
        listener: Business.ResultListener<Boolean>
    ) {
        requester?.run {
            val apiParams = ApiParams("thing.m.linkage.dev.sync.save", "1.0")
            apiParams.sessionRequire = true
            apiParams.gid = gid
            apiParams.putPostData("devId", deviceId)
            val sb = StringBuilder()
            // Joins the devIds of the non-null beans with commas. For beans with devIds "a", "b"
            // and "c", the index check leaves no comma after the last one, giving "a,b,c".
            linkBeans.forEachIndexed { index, linkInfoBean ->
                if (linkInfoBean != null) {
                    sb.append(linkInfoBean.devId)
                    if (index != linkBeans.size - 1) {
                        sb.append(",")
                    }
                }
            }
            // The joined linked ids go under entityIds, while the main device goes under devId.
            apiParams.putPostData("entityIds", sb.toString())
            asyncRequest(apiParams, Boolean::class.java, listener)
        }
    }

    /**
     * 获取联动dp
     * @param mainDeviceId 主设备id
     * @param linkedDeviceId 联动的设备id
     * @param gid 家庭id
     * @param listener
     */
    override fun queryDpOfLinkedRelation(
        mainDeviceId: String,
        linkedDeviceId: String,
        gid: Long,
        listener: Business.ResultListener<LinkInfoBean>
    ) {
        requester?.run {
            // Unlike the list and save calls, this query and updateDpOfLinkedRelation do not set
            // sessionRequire, leaving it at the ApiParams default.
            val apiParams = ApiParams("thing.m.linkage.dev.sync.dp.query", "1.0")
            apiParams.gid = gid
            apiParams.putPostData("devId", mainDeviceId)
            // linkedDeviceId is sent as entityId, the same key family linkDevice uses for linked
            // ids.
            apiParams.putPostData("entityId", linkedDeviceId)
            asyncRequest(apiParams, LinkInfoBean::class.java, listener)
        }
    }

    /**
     * 查询可联动的设备列表
     * @param deviceId 设备ID
     * @param gid 家庭id
     * @param listener
     */
    override fun queryEnableLinkDeviceList(
        deviceId: String,
        gid: Long,
        listener: Business.ResultListener<ArrayList<DevLinkBean>>
    ) {
        requester?.run {
            val apiParams = ApiParams("thing.m.linkage.dev.sync.list", "1.0")
            apiParams.sessionRequire = true
            apiParams.gid = gid
            apiParams.putPostData("devId", deviceId)
            // asyncArrayList is used instead of asyncRequest, so the reply is parsed as a list of
            // DevLinkBean, matching the ArrayList listener type.
            asyncArrayList(apiParams, DevLinkBean::class.java, listener)
        }
    }

    /**
     * 查询联动设备列表
     * @param deviceId 设备ID
     * @param gid
     * @param listener
     */
    override fun queryLinkedDeviceList(
        deviceId: String,
        gid: Long,
        listener: Business.ResultListener<ArrayList<DevLinkBean>>
    ) {
        requester?.run {
            // Takes the same parameters as queryEnableLinkDeviceList; only the API name differs,
            // selecting linked devices rather than candidates.
            val apiParams = ApiParams("thing.m.linkage.dev.sync.query", "1.0")
            apiParams.sessionRequire = true
            apiParams.gid = gid
            apiParams.putPostData("devId", deviceId)
            asyncArrayList(apiParams, DevLinkBean::class.java, listener)
        }
    }

    /**
     * 保存联动dp信息
     * @param mainDeviceId
     * @param linkedDeviceId
     * @param gid
     * @param dpJson
     * @param listener
     */
    override fun updateDpOfLinkedRelation(
        mainDeviceId: String,
        linkedDeviceId: String,
        gid: Long,
        dpJson: String,
        listener: Business.ResultListener<Boolean>
    ) {
        requester?.run {
            val apiParams = ApiParams(
                "thing.m.linkage.dev.sync.dp.save",
                "1.0"
            )
            apiParams.gid = gid
            apiParams.putPostData("devId", mainDeviceId)
            apiParams.putPostData("entityId", linkedDeviceId)
            // dpJson is posted as-is under dpJSON; it is not parsed or checked here.
            apiParams.putPostData("dpJSON", dpJson)
            asyncRequest(apiParams, Boolean::class.java, listener)
        }
    }

    override fun onDestroy() {
        requester?.onDestroy()
    }
}
