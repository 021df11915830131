/*
 * Drives gateway migration through a MigrationRequester. It can check whether a gateway supports
 * migration, list migration-capable gateways for a gateway and home as strings, start a migration
 * from a source gateway to a target given by serial number or gateway id, and poll a gateway's
 * migration status. Status and start replies come back as untyped maps, and the support check as a
 * Boolean. onDestroy forwards to the requester.
 */
package app.device.migration

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.migration.IDeviceMigrationManager

class MigrationManagerImpl : IDeviceMigrationManager {

    private var requester: MigrationRequester? = MigrationRequester()

    /**
     * 获取支持迁移列表
     * @param gwId
     * @param gid 家庭ID
     * @param listener
     */
    override fun getEnableMigratedGatewayList(
        gwId: String,
        gid: Long,
        listener: Business.ResultListener<ArrayList<String>>
    ) {
        requester?.run {
            val apiParams = ApiParams("thing.m.transfer.gw.enable.list", "1.0")
            apiParams.sessionRequire = true
            apiParams.putPostData("gwId", gwId)
            apiParams.gid = gid
            // The reply is parsed with String::class.java, so each list entry arrives as a plain
            // string.
            asyncArrayList(apiParams, String::class.java, listener)
        }
    }

    /**
     * 获取迁移网关状态
     * @param gwId
     * @param listener
     */
    override fun getMigratedGwState(
        gwId: String,
        listener: Business.ResultListener<MutableMap<String, Any>>
    ) {
        requester?.run {
            val apiParams = ApiParams("thing.m.transfer.gw.status", "1.0")
            apiParams.sessionRequire = true
            apiParams.putPostData("gwId", gwId)
            // asyncHashMap with Any::class.java leaves the map values untyped, so readers must
            // cast each field they use.
            asyncHashMap(apiParams, Any::class.java, listener)
        }
    }

    override fun isSupportedMigrationWithGwId(
        gwId: String,
        listener: Business.ResultListener<Boolean>
    ) {
        requester?.run {
            val apiParams = ApiParams("thing.m.transfer.gw.enable", "1.0")
            apiParams.sessionRequire = true
            apiParams.putPostData("gwId", gwId)
            // asyncRequestBoolean parses the reply directly as a Boolean, without a class argument
            // like the other calls take.
            asyncRequestBoolean(apiParams, listener)
        }
    }

    /**
     * 迁移网关
     * @param sourcesGwId 来源网关id
     * @param snOrGwId 目标网关id
     * @param gid 家庭id
     * @param listener
     */
    override fun startMigrateGateway(
        sourcesGwId: String,
        snOrGwId: String,
        gid: Long,
        listener: Business.ResultListener<MutableMap<String, Any>>
    ) {
        requester?.run {
            val apiParams = ApiParams("thing.m.transfer.gw", "1.0")
            apiParams.sessionRequire = true
            apiParams.putPostData("sourcesGwId", sourcesGwId)
            // The target is posted under snOrGwId whether the caller passes a serial number or a
            // gateway id; no distinction is made here.
            apiParams.putPostData("snOrGwId", snOrGwId)
            apiParams.gid = gid
            asyncHashMap(apiParams, Any::class.java, listener)
        }
    }

    override fun onDestroy() {
        requester?.onDestroy()
    }
}
