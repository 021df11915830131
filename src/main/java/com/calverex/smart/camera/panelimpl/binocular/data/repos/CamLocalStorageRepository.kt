/*
 * Reads a per-device integer from shared preferences and answers playback capability questions by
 * testing bits of it. Each check rereads the stored value, so a change in preferences shows up on
 * the next call.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.camera.panelimpl.base.util.SPHelper
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.SharedPreferencesUtil

class CamLocalStorageRepository(val devId: String) : BaseRepository() {
    companion object {
        private const val TAG = "CameraPlaybackConfigRep"
    }

    fun isSupportDownload(): Boolean {
        val localStorage = getLocalStorage()
        L.i(TAG, " isSupportDownload localStorage=" + localStorage)

        // For example, the fallback value 1 has only bit 0 set, so this check returns false, and
        // so does every other check in this class.
        return (localStorage and 2) != 0
    }

    fun isSupportDeleteByDay(): Boolean {
        val localStorage = getLocalStorage()
        L.i(TAG, " isSupportDeleteByDay localStorage=" + localStorage)

        return (65536 and localStorage) != 0
    }

    fun isSupportEventTimePiece(): Boolean {
        val localStorage = getLocalStorage()
        L.i(TAG," isSupportEventTimePiece =${(33554432 and localStorage)!=0} localStorage=${localStorage}")
        return (0x02000000 and localStorage) != 0
    }

    fun isSupportHighSpeed(): Boolean {
        // Returns true if any of the bits set in 15360 is set in the stored value. It does not
        // require all of them.
        return (15360 and getLocalStorage()) != 0
    }

    // Per-device capability bit mask for local storage playback, 1 when no preferences are available
    private fun getLocalStorage(): Int {
        // Looks up the key "localStorage" in the device's preferences. It falls back to 1 when the
        // key is missing or the preferences cannot be opened.
        val sp = SPHelper.getSpHelper().getSp(devId)
        return when (sp != null) {
            true -> {
                sp.getIntValue("localStorage", 1)
            }
            false -> {
                L.e(TAG, "getLocalStorage: getSp Failed byDevId:$devId")
                1
            }
        }
    }
}
