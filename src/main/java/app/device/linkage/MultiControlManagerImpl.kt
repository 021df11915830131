/*
 * Implements the multi-control device manager as a thin set of remote calls. Each method builds an
 * ApiParams with a fixed API name and version and adds its arguments as post data. It sets gid
 * where one is given and hands the request to the shared MultiControlBusiness, along with the bean
 * class the reply is parsed into. Methods whose listener expects an ArrayList go through
 * asyncArrayList, and the rest go through asyncRequest. Results reach callers only through the
 * listener. Nothing in the class enforces a call order.
 */
package app.device.linkage

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.multicontrol.IDeviceMultiControlManager
import com.calverex.smart.device.multicontrol.bean.ControlDeviceDpBean
import com.calverex.smart.device.multicontrol.bean.DeviceDpInfoBean
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean
import com.calverex.smart.device.multicontrol.bean.GroupMultiExprBean
import com.calverex.smart.device.multicontrol.bean.MenuSwitchDetailBean
import com.calverex.smart.device.multicontrol.bean.PanelLinkageDeviceBean
import com.calverex.smart.device.multicontrol.bean.PanelMultiGroupLinkBean

class MultiControlManagerImpl() : IDeviceMultiControlManager {
    /**
     * Public and nullable: while it is null, every method returns without sending anything and its
     * listener is never invoked.
     */
    var business: MultiControlBusiness? = MultiControlBusiness()
    override fun disableMultiControlGroup(
        multiControlId: Long,
        gid: Long,
        listener: Business.ResultListener<String>
    ) {
        // The request is built inside let, so nothing is prepared when business is null and the
        // call is skipped.
        business?.let {
            val params = ApiParams("thing.m.linkage.multi.control.disable", "1.0")
            params.putPostData("multiControlId", multiControlId)
            params.gid = gid
            it.asyncRequest(params, String::class.java, listener)
        }
    }

    override fun enableMultiControlGroup(
        multiControlId: Long,
        gid: Long,
        listener: Business.ResultListener<String>
    ) {
        business?.let {
            // Mirror of disableMultiControlGroup: the same two values are sent and the reply is
            // again read as a plain String; only the API name differs.
            val params = ApiParams("thing.m.linkage.multi.control.enable", "1.0")
            params.putPostData("multiControlId", multiControlId)
            params.gid = gid
            it.asyncRequest(params, String::class.java, listener)
        }
    }

    override fun getBoundMultiControlGroupInfo(
        deviceId: String,
        sourceDevId: String,
        sourceDpId: String,
        sourceDpType: String,
        gid: Long,
        listener: Business.ResultListener<MenuSwitchDetailBean>
    ) {
        business?.let {
            // The source data point id travels as a String here, while the dpId overload of
            // queryMultiControlGroupInfo sends dpId as an Int.
            val params = ApiParams("thing.m.linkage.device.multi.datapoint", "2.0")
            params.putPostData("devId", deviceId)
            params.putPostData("sourceDevId", sourceDevId)
            params.putPostData("sourceDpType", sourceDpType)
            params.putPostData("sourceDpId", sourceDpId)
            params.gid = gid
            it.asyncRequest(params, MenuSwitchDetailBean::class.java, listener)
        }
    }

    override fun getDeviceDpI18N(
        deviceId: String,
        gid: Long,
        listener: Business.ResultListener<ArrayList<DeviceDpInfoBean>>
    ) {
        business?.let {
            val params = ApiParams("thing.m.linkage.multi.query.i18n", "1.0")
            params.putPostData("devId", deviceId)
            params.gid = gid
            // Flagged as needing a session; enable, disable, getBoundMultiControlGroupInfo,
            // getSupportMultiControlGroupDeviceList, updateMultiControlGroup and the dpId overload
            // of queryMultiControlGroupInfo leave this flag unset.
            params.isSessionRequire = true
            it.asyncArrayList(params, DeviceDpInfoBean::class.java, listener)
        }
    }

    override fun getDeviceSupportMultiControlDps(
        deviceId: String,
        listener: Business.ResultListener<ControlDeviceDpBean>
    ) {
        business?.let {
            val params = ApiParams("thing.m.linkage.multi.dp.support", "1.0")
            params.putPostData("devId", deviceId)
            params.isSessionRequire = true
            it.asyncRequest(params, ControlDeviceDpBean::class.java, listener)
        }
    }

    /**
     * Sends no identifiers: no post data and no gid, only the session flag, and the reply is
     * parsed as a list of strings.
     */
    override fun getPidListOfSupportBLE1(listener: Business.ResultListener<ArrayList<String>>) {
        business?.let {
            val params = ApiParams("thing.m.ble1.pid.list", "1.0")
            params.isSessionRequire = true
            it.asyncArrayList(params, String::class.java, listener)
        }
    }

    override fun getSupportMultiControlGroupDeviceList(
        gid: Long,
        listener: Business.ResultListener<ArrayList<PanelLinkageDeviceBean>>
    ) {
        business?.let {
            val params = ApiParams("thing.m.linkage.dev.list", "4.0")
            // gid goes out twice, as post data and as the params' gid property; sourceType is
            // always the literal multiControlGroup.
            params.putPostData("gid", gid)
            params.putPostData("sourceType", "multiControlGroup")
            params.gid = gid
            it.asyncArrayList(params, PanelLinkageDeviceBean::class.java, listener)
        }
    }

    /**
     * This overload calls version 3.0 of the same list API that the two-argument overload calls at
     * 2.0. It adds dpId, does not set the session flag and parses into PanelMultiGroupLinkBean.
     */
    override fun queryMultiControlGroupInfo(
        deviceId: String,
        dpId: Int,
        gid: Long,
        listener: Business.ResultListener<PanelMultiGroupLinkBean>
    ) {
        business?.let {
            val params = ApiParams("thing.m.linkage.multi.control.list", "3.0")
            params.putPostData("devId", deviceId)
            params.putPostData("dpId", dpId)
            params.gid = gid
            it.asyncRequest(params, PanelMultiGroupLinkBean::class.java, listener)
        }
    }

    override fun updateDeviceSyncControlGroup(
        gid: Long,
        deviceIds: String,
        fromMcId: Long,
        toMcId: Long,
        listener: Business.ResultListener<Boolean>
    ) {
        business?.let {
            val params = ApiParams("thing.m.linkage.mc.group.change", "1.0")
            // deviceIds is forwarded as one String; this method does no joining or splitting of
            // ids.
            params.putPostData("devIds", deviceIds)
            params.putPostData("fromMcId", fromMcId)
            params.putPostData("toMcId", toMcId)
            params.gid = gid
            params.isSessionRequire = true
            // javaPrimitiveType yields the primitive boolean class, so the reply is parsed as a
            // bare true or false rather than a bean.
            it.asyncRequest(params, Boolean::class.javaPrimitiveType, listener)
        }
    }

    override fun updateMultiControlGroup(
        groupExpr: String,
        gid: Long,
        listener: Business.ResultListener<GroupMultiExprBean>
    ) {
        business?.let {
            val params = ApiParams("thing.m.linkage.multi.control.save", "1.0")
            // groupExpr is passed through unchanged; it is neither built nor checked here.
            params.putPostData("groupExpr", groupExpr)
            params.gid = gid
            it.asyncRequest(params, GroupMultiExprBean::class.java, listener)
        }
    }

    override fun queryMultiControlGroupInfo(
        deviceId: String,
        gid: Long,
        listener: Business.ResultListener<DeviceSyncControlBean>
    ) {
        business?.let {
            val params = ApiParams("thing.m.linkage.multi.control.list", "2.0")
            params.putPostData("devId", deviceId)
            params.isSessionRequire = true
            params.gid = gid
            it.asyncRequest(params, DeviceSyncControlBean::class.java, listener)
        }

    }

    /**
     * Only forwards to business; the field keeps its value, so later calls still reach the same
     * object.
     */
    override fun onDestroy() {
        business?.onDestroy()
    }

}
