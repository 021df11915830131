/*
 * Shows the app's permissions as a list with on/off status, and a tap on a row opens the matching
 * system settings page. One mutable list is shared with the adapter. resetList empties it, refills
 * it from DravafenPermissionManager checks and redraws. The list is refreshed in onResume and
 * again when a settings page opened through the result launcher returns, so changes made there
 * appear.
 */
package com.dravafen.baby.setting.appsetting.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityPermissionManagerBinding
import com.dravafen.baby.permission.DravafenPermissionManager

class PermissionManagerActivity : BaseActivity() {
    private lateinit var binding: ActivityPermissionManagerBinding

    /**
     * This is the same list object handed to PermissionSettingAdapter. Being a val, it is cleared
     * and refilled in place, so the reference the adapter holds never changes.
     */
    private val permissionList = mutableListOf<PermissionBean>()

    private var permissionRequestLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionManagerBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        initView()
        // The launcher is registered in onCreate, before the activity starts, as the Activity
        // Result API requires. The click handler reads it only at tap time, after it has been set.
        // Its callback rebuilds the list with whatever the user changed.
        permissionRequestLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                Log.i(TAG, "权限设置结果回调")
                resetList()
            }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads every status whenever this screen comes back to the front, however the user
        // returned.
        resetList()
    }

    private fun initView() {
        showBack(true)
        binding.commonTitle.tvTitle.text = getString(R.string.permission_setting)
        val adaper = PermissionSettingAdapter(R.layout.item_permission_manager, permissionList)
        binding.rvList.adapter = adaper
        adaper.onAttachedToRecyclerView(binding.rvList)
        // Picks the settings page by the row's name string, so these literals must match the names
        // built in initPermissionList. "Notifications" opens the app's notification page. Names
        // not matched here, such as "Camera", open the app's details page, addressed by a package:
        // URI.
        adaper.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            when (permissionList[position].name) {
                "Notifications" -> {
                    // From API 26 the public action and EXTRA_APP_PACKAGE are used. Older versions
                    // get the same action as a raw string, plus package and uid extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    } else {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", packageName)
                        intent.putExtra("app_uid", applicationInfo.uid)
                    }
                }

                "Biometric" -> {
                    intent.action = Settings.ACTION_SECURITY_SETTINGS
                }

                else -> {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                }
            }
            permissionRequestLauncher?.launch(intent)
        }
    }


    /**
     * The list is cleared before it is refilled; without the clear, each refresh would append
     * another six rows.
     */
    private fun resetList() {
        permissionList.clear()
        initPermissionList()
        binding.rvList.adapter?.notifyDataSetChanged()
    }

    /**
     * Builds six rows in a fixed display order: Notifications, Location, Camera, Picture,
     * Microphone, Optimizing Battery. Each status is sampled once here, so it only changes on the
     * next resetList.
     */
    private fun initPermissionList() {
        val locationPermissionBean = PermissionBean(
            "Notifications",
            "Used to receive device alarms and system notification messages.",
            DravafenPermissionManager.INSTANCE.hasPermissionNotification(this)
        )
        val notificationPermissionBean = PermissionBean(
            "Location",
            "Locate places, add devices, retrieve a Wi-Fi network list, and pair Bluetooth devices.",
            DravafenPermissionManager.INSTANCE.hasPermissionLocation(this)
        )
        val cameraPermissionBean = PermissionBean(
            "Camera",
            "Scan QR codes, customize pictures, and more.",
            DravafenPermissionManager.INSTANCE.hasPermissionCamera(this)
        )
        val picturePermissionBean = PermissionBean(
            "Picture",
            "Customize pictures, help & feedback, and more.",
            DravafenPermissionManager.INSTANCE.hasPermissionImage(this)
        )
        val recordPermissionBean = PermissionBean(
            "Microphone",
            "Pick up the user's video talks and voice commands when devices such as smart cameras are bound.",
            DravafenPermissionManager.INSTANCE.hasPermissionRecord(this)
        )
        val optimizingBatteryBean = PermissionBean(
            "Optimizing Battery",
            "Sense-U Baby will be able to run in the background. Its battery usage won't be restricted.",
            DravafenPermissionManager.INSTANCE.isIgnoringBatteryOptimizations()
        )
        permissionList.add(locationPermissionBean)
        permissionList.add(notificationPermissionBean)
        permissionList.add(cameraPermissionBean)
        permissionList.add(picturePermissionBean)
        permissionList.add(recordPermissionBean)
        permissionList.add(optimizingBatteryBean)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PermissionManagerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
