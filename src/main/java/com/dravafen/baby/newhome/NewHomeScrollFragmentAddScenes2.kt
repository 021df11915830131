/*
 * Callback for the scene-list result; it acts only on success, when fetchChildData is true, by
 * restarting the baby fragment's connection and resetting the station fragment's status.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.newhome.scenes.list.ScenesResultBean

/**
 * 场景列表获取成功后，按需重新连接宝宝设备并重置基站状态
 */
internal class `NewHomeScrollFragment$addScenes$2`(
    private val fetchChildData: Boolean,
    private val scrollFragment: NewHomeScrollFragment
) :
    (List<ScenesResultBean>, String) -> Unit {
    override fun invoke(resultList: List<ScenesResultBean>, errorMsg: String) {
        // A non-empty errorMsg counts as failure and skips everything; resultList is never read,
        // so an empty list on success still triggers the reconnect.
        if (errorMsg.isEmpty()) {
            if (fetchChildData) {
                // Both fragments are nullable, so either step is skipped if that fragment is
                // absent.
                scrollFragment.babyFragment?.startConnect()
                scrollFragment.stationFragment?.resetStationStatus()
            }
        }
    }
}
