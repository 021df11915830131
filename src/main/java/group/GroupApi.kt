/*
 * Wraps five group endpoints of the cloud as Business requests. Each method builds an ApiParams
 * for its endpoint name at version 1.0 and marks it as needing a session. It then adds its
 * arguments as post data and hands the request to Business: asyncRequest for a single parsed
 * result, asyncArrayList for a list of GroupDeviceRespBean. List arguments go as one JSON array
 * string, not as repeated fields. The methods hold no state of their own besides the endpoint
 * names, so they can be called in any order.
 */
package group

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.device.bean.GroupDeviceRespBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.device.bean.GroupRespBean
import com.calverex.smart.sdk.bean.GroupDeviceBean

/**
 * The cloud requests of GroupManager: creating a ZigBee/standard group, the local id of a mesh
 * group, and listing and updating the devices of a group. Every request belongs to the home gid
 * and needs a session.
 */
class GroupApi : Business() {

    private val createGroupApi = "thing.m.device.group.add"
    private val meshGroupLocalIdApi = "thing.m.mesh.group.localid.get"
    private val standardGroupDeviceListApi = "thing.m.device.group.device.list"
    private val subGroupDeviceListApi = "thing.m.device.group.sub.device.list"
    private val subGroupDeviceUpdateApi = "thing.m.device.group.sub.device.update"

    /**
     * Creates the group in the home given by gid; the reply is parsed into a GroupRespBean for the
     * listener.
     */
    fun createZigbeeStandardGroup(
        gid: Long,
        groupName: String,
        productId: String,
        meshId: String,
        devIds: List<String>,
        listener: ResultListener<GroupRespBean>
    ) {
        val apiParams = ApiParams(createGroupApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.gid = gid
        apiParams.putPostData("name", groupName)
        apiParams.putPostData("productId", productId)
        apiParams.putPostData("meshId", meshId)
        // fastjson turns the ids into one string, e.g. listOf("a", "b") is posted as ["a","b"] and
        // an empty list as [].
        apiParams.putPostData("devIds", JSON.toJSONString(devIds))
        asyncRequest(apiParams, GroupRespBean::class.java, listener)
    }

    /**
     * Unlike the other requests here it sets no gid, so only meshId and type go with the session;
     * the reply is read as a plain String.
     */
    fun getMeshGroupLocalId(meshId: String, type: String, listener: ResultListener<String?>) {
        val apiParams = ApiParams(meshGroupLocalIdApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("meshId", meshId)
        apiParams.putPostData("type", type)
        asyncRequest(apiParams, String::class.java, listener)
    }

    fun queryStandardGroupDeviceList(
        gid: Long,
        productId: String,
        groupId: Long,
        meshId: String,
        listener: IThingResultCallback<List<GroupDeviceBean>>
    ) {
        val apiParams = ApiParams(standardGroupDeviceListApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.gid = gid
        apiParams.putPostData("productId", productId)
        // -1 keeps groupId out of the post data, so the request carries only productId and meshId;
        // any other id, e.g. 42, is sent as groupId.
        if (groupId != -1L) {
            apiParams.putPostData("groupId", groupId)
        }
        apiParams.putPostData("meshId", meshId)
        // The caller's callback is handed to GroupDeviceCallback, and asyncArrayList answers that
        // wrapper with the parsed GroupDeviceRespBean list.
        asyncArrayList(apiParams, GroupDeviceRespBean::class.java, GroupDeviceCallback(listener))
    }

    fun queryZigbeeOrSigMeshGroupDeviceList(
        type: Int,
        gid: Long,
        devId: String,
        meshId: String,
        categoryCode: String,
        codeList: List<String?>,
        pccList: List<String?>,
        listener: ResultListener<ArrayList<GroupDeviceRespBean?>?>
    ) {
        val apiParams = ApiParams(subGroupDeviceListApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.gid = gid
        apiParams.putPostData("type", type)
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("meshId", meshId)
        apiParams.putPostData("categoryCode", categoryCode)
        // Null entries stay in the arrays: listOf("a", null) is posted as ["a",null].
        apiParams.putPostData("codeList", JSON.toJSONString(codeList))
        apiParams.putPostData("pccList", JSON.toJSONString(pccList))
        asyncArrayList(apiParams, GroupDeviceRespBean::class.java, listener)
    }

    fun updateZigbeeOrSigMeshGroupDeviceList(
        type: Int,
        gid: Long,
        devId: String?,
        devIdList: List<String>,
        categoryCode: String,
        action: Int,
        allUpdate: Boolean,
        listener: ResultListener<Boolean>
    ) {
        val apiParams = ApiParams(subGroupDeviceUpdateApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.gid = gid
        apiParams.putPostData("type", type)
        // devId may be null and is passed to putPostData as it is; the devices to change go
        // separately as the devIds JSON array, with action and allUpdate alongside.
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("devIds", JSON.toJSONString(devIdList))
        apiParams.putPostData("categoryCode", categoryCode)
        apiParams.putPostData("action", action)
        apiParams.putPostData("allUpdate", allUpdate)
        asyncRequest(apiParams, Boolean::class.java, listener)
    }
}
