package group

import com.calverex.smart.android.device.bean.GroupDeviceRespBean
import com.calverex.smart.android.network.Business.ResultListener
import com.calverex.smart.device.group.IDeviceGroupManager
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.device.bean.GroupRespBean
import com.calverex.smart.sdk.bean.GroupDeviceBean

/**
 * Group information management class
 *
 */
class GroupManager : IDeviceGroupManager {

    /**
     * Assigned once in the constructor and never cleared, so the ?. calls always reach the same
     * GroupApi, including after onDestroy.
     */
    private var groupApi: GroupApi? = null

    constructor() {
        groupApi = GroupApi()
    }

    /**
     * Add ZigBee group / standard group
     *
     * @param groupName Group name
     * @param productId Product ID
     * @param meshId Mesh ID
     * @param devIds Initial device ID list
     * @param listener Callback
     */
    override fun createZigbeeStandardGroup(
        gid: Long,
        groupName: String,
        productId: String,
        meshId: String,
        devIds: List<String>,
        listener: ResultListener<GroupRespBean>
    ) {
        // gid is forwarded unchanged along with the documented arguments.
        groupApi?.createZigbeeStandardGroup(gid, groupName, productId, meshId, devIds, listener)
    }

    /**
     * Get the local group ID under a mesh
     *
     * @param meshId Mesh ID
     * @param type Group type
     * @param listener Callback
     */
    override fun getMeshGroupLocalId(
        meshId: String,
        type: String,
        listener: ResultListener<String?>
    ) {
        groupApi?.getMeshGroupLocalId(meshId, type, listener)
    }

    /**
     * Get Zigbee group child device list
     *
     * @param groupId Group ID, -1 to leave it out
     * @param productId Product ID corresponding to the group
     * @param meshId Mesh ID
     * @param listener Callback
     */
    override fun queryStandardGroupDeviceList(
        gid: Long,
        productId: String,
        groupId: Long,
        meshId: String,
        listener: IThingResultCallback<List<GroupDeviceBean>>
    ) {
        // groupId is forwarded as given, -1 included. This class does no filtering of its own.
        // Unlike the other methods, the result goes to an IThingResultCallback rather than a
        // ResultListener.
        groupApi?.queryStandardGroupDeviceList(
            gid,
            productId,
            groupId,
            meshId,
            listener
        )
    }

    /**
     * Get the list of ZigBee or SigMesh devices bound to the sub-device
     * @param type Device type
     * @param gid group id
     * @param devId Sub-equipment id
     * @param meshId Mesh id
     * @param categoryCode control subclass code
     * @param codeList Category codes of the devices to list
     * @param pccList Product code list of the devices to list
     * @param listener Callback
     */
    override fun queryZigbeeOrSigMeshGroupDeviceList(
        type: Int,
        gid: Long,
        devId: String,
        meshId: String,
        categoryCode: String,
        codeList: List<String?>,
        pccList: List<String?>,
        listener: ResultListener<ArrayList<GroupDeviceRespBean?>?>
    ) {
        // codeList and pccList may hold null entries. They are passed through without filtering or
        // copying here.
        groupApi?.queryZigbeeOrSigMeshGroupDeviceList(
            type,
            gid,
            devId,
            meshId,
            categoryCode,
            codeList,
            pccList,
            listener
        )
    }

    /**
     * Update the list of devices subordinate to the ZigBee or SigMesh device grouping
     * @param type Device type
     * @param gid Group id
     * @param devId Remote control device id
     * @param devIdList The list of child devices checked by the user according to categoryCode
     * @param categoryCode control subclass code
     * @param action Operation type
     * @param allUpdate Whether to update the categoryCode for all devices
     * @param listener Callback
     */
    override fun updateZigbeeOrSigMeshGroupDeviceList(
        type: Int,
        gid: Long,
        devId: String?,
        devIdList: List<String>,
        categoryCode: String,
        action: Int,
        allUpdate: Boolean,
        listener: ResultListener<Boolean>
    ) {
        // devId may be null here, unlike in the query method. It is forwarded as it is, together
        // with the action and allUpdate values.
        groupApi?.updateZigbeeOrSigMeshGroupDeviceList(
            type,
            gid,
            devId,
            devIdList,
            categoryCode,
            action,
            allUpdate,
            listener
        )
    }

    /**
     * The same GroupApi instance stays referenced after this call.
     */
    override fun onDestroy() {
        groupApi?.onDestroy()
    }
}
