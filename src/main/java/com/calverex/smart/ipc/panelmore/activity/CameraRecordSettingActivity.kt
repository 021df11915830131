/*
 * Reuses the storage-card screen for record settings by swapping in its own presenter and title.
 * The new presenter is stored as a StoragePresenter and immediately checks whether an SD card
 * exists.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.presenter.StoragePresenter
import kotlin.jvm.JvmStatic

class CameraRecordSettingActivity : CameraStorageCardActivity() {

    override fun initPresenter() {
        mStoragePresenter = CameraRecordSettingPresenter(this, this, mDevId) as StoragePresenter
        // This query starts as soon as the presenter is assigned.
        mStoragePresenter.requestIsExistSDcard()
    }

    companion object {
        @JvmStatic
        fun getCameraRecordSettingActivityIntent(devId: String?, activity: Context?): Intent {
            return Intent(activity, CameraRecordSettingActivity::class.java).apply {
                // Uses the same device-id extra key as the other camera screens.
                putExtra("extra_camera_uuid", devId)
            }
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_record_setting)
    }

}
