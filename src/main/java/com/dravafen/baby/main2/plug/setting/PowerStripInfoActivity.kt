/*
 * Shows a power strip's details, passed in as intent extras, lets the user copy any detail by
 * long-pressing it, and checks for a firmware upgrade. start packs five strings into an Intent,
 * and onCreate and initView read them back into the views. checkUpdate asks TuyaOtaUtil for
 * upgrade info for devId. When the screen opens, it only tints the arrow; when the user taps, it
 * opens the upgrade screen or shows a toast. A version string returned from that screen replaces
 * the displayed firmware version.
 */
package com.dravafen.baby.main2.plug.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dravafen.baby.R
import com.dravafen.baby.activity.FirmwareUpgradeActivity
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityPowerStripInfoBinding
import com.dravafen.baby.popup.CopyRemindDialog
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.TuyaOtaUtil

class PowerStripInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityPowerStripInfoBinding

    /**
     * Read once in onCreate and reused by the device ID view and every upgrade query; stays null
     * if the extra is absent.
     */
    private var devId: String? = null
    /**
     * Created on the first long press and then reused, so one dialog instance serves all five
     * copyable fields.
     */
    private var copyRemindDialog: CopyRemindDialog? = null

    companion object {
        private const val TAG_ = "___PowerStripInfo"

        /**
         * These extra keys must match the getStringExtra keys used in onCreate and initView, or
         * the fields show empty.
         */
        fun start(
            context: Context, deviceId: String, firmwareVersion: String,
            ip: String, timeZone: String, mac: String
        ) {
            val intent = Intent(context, PowerStripInfoActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("firm_version", firmwareVersion)
            intent.putExtra("ip", ip)
            intent.putExtra("time_zone", timeZone)
            intent.putExtra("mac", mac)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPowerStripInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        devId = intent.getStringExtra("device_id")
        initView()
        initListener()
        // Passing false only colours the arrow from the result, so opening the screen never
        // navigates by itself.
        checkUpdate(false)
    }

    private fun initView() {
        setTitle(getString(R.string.device_info))
        showBack(true)
        binding.tvDeviceIdContent.text = devId
        binding.tvFirmwareVersionContent.text = intent.getStringExtra("firm_version")
        binding.tvIpContent.text = intent.getStringExtra("ip")
        binding.tvTimeZoneContent.text = intent.getStringExtra("time_zone")
        binding.tvMacContent.text = intent.getStringExtra("mac")
    }

    private fun initListener() {
        // Returning true consumes the long press, so the firmware field's click listener below
        // does not also start an update check.
        binding.tvFirmwareVersionContent.setOnLongClickListener {
            longClickText(binding.tvFirmwareVersionContent)
            true
        }
        binding.tvMacContent.setOnLongClickListener {
            longClickText(binding.tvMacContent)
            true
        }
        binding.tvDeviceIdContent.setOnLongClickListener {
            longClickText(binding.tvDeviceIdContent)
            true
        }
        binding.tvIpContent.setOnLongClickListener {
            longClickText(binding.tvIpContent)
            true
        }
        binding.tvTimeZoneContent.setOnLongClickListener {
            longClickText(binding.tvTimeZoneContent)
            true
        }

        // 固件
        binding.rlFirmwareVersion.setOnClickListener {
            checkUpdate(true)
        }
        binding.tvFirmwareVersionContent.setOnClickListener {
            checkUpdate(true)
        }
    }

    private fun longClickText(tv: TextView) {
        copyRemindDialog ?: run {
            copyRemindDialog = CopyRemindDialog(this)
        }
        // A dialog already on screen is dismissed first, so it can be shown again anchored to the
        // newly pressed view.
        if (copyRemindDialog!!.isShowing) {
            copyRemindDialog!!.dismiss(false)
        }
        // The text is read when the lambda runs, so the firmware field copies its current value,
        // including one set by onActivityResult.
        copyRemindDialog!!.show(tv) {
            val clipboardManager: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", tv.text.toString())
            clipboardManager.setPrimaryClip(clipData)
        }
    }

    private fun checkUpdate(isJump: Boolean) {
        TuyaOtaUtil.getInstance().getUpgradeInfoByAsync(devId) { upgradeInfo ->
            if (isJump) {
                // Non-null info means an upgrade exists; null falls through to the "no new
                // firmware" toast.
                upgradeInfo?.let {
                    FirmwareUpgradeActivity.startForResult(activity, upgradeInfo, devId)
                } ?: run {
                    Log.i(TAG, "onUpgradeInfo: 摄像头没有新版本固件")
                    ToastUtil.showBottom(R.string.str_firmware_newversion)
                }
            } else {
                // The brand colour marks an available upgrade; title_4 marks none.
                if (upgradeInfo != null) {
                    binding.ivRightArrow.setColorFilter(
                        ContextCompat.getColor(
                            this@PowerStripInfoActivity,
                            R.color.brand_color
                        )
                    )
                } else {
                    binding.ivRightArrow.setColorFilter(
                        ContextCompat.getColor(
                            this@PowerStripInfoActivity,
                            R.color.title_4
                        )
                    )
                    Log.i(TAG, "onUpgradeInfo: 摄像头没有新版本固件")
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying a "version" extra updates the view; a cancelled or
        // empty result leaves the old version shown.
        if (resultCode == RESULT_OK && data != null) {
            val version = data.getStringExtra("version")
            version?.let {
                binding.tvFirmwareVersionContent.text = version
            }
        }
    }

}
