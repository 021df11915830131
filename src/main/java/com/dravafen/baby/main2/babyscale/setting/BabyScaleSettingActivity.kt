/*
 * Shows the baby scale's settings screen: connection status, the device name, the weight and
 * height units, and an unbind action. Status is taken once from BabyScaleActivity.isConnect, while
 * the name and units are read from preferences on every resume. Tapping the name opens
 * BabyScaleNameEditActivity. Tapping a unit opens CommonUnitSelectDialog, whose callback stores
 * the choice, updates the row and posts "SetWeightUnit" on EventBus. Unbinding asks for
 * confirmation, calls DeviceModel with the stored scale id, and on success resets the scale
 * preferences and goes to NewHomeActivity.
 */
package com.dravafen.baby.main2.babyscale.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.event.RefreshDeviceListEvent
import com.dravafen.baby.main2.babyscale.main.BabyScaleActivity
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.exception.ApiException
import org.greenrobot.eventbus.EventBus

class BabyScaleSettingActivity : BaseActivity() {
    lateinit var binding: com.dravafen.baby.layout.databinding.ActivityBabyScaleSettingBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BabyScaleSettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.dravafen.baby.layout.databinding.ActivityBabyScaleSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBack(true)
        title = getString(R.string.camera_setting_title)
        // Status is set only in onCreate, so it is not refreshed while this activity stays open.
        if (BabyScaleActivity.isConnect) {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
            binding.tvStatus.text = getString(R.string.onLine)
        } else {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.title_3))
            binding.tvStatus.text = getString(R.string.off_line)
        }
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Read in onResume so that a name saved in BabyScaleNameEditActivity appears once that
        // screen finishes; a missing or empty name shows the baby_scale string.
        binding.tvDeviceName.text = SPUtils.getString(SPUtils.getString("BABY_SCALE_MAC") + "_NAME", "")
            .takeUnless { it.isNullOrEmpty() } ?: getString(R.string.baby_scale)

        // takeUnless also covers a stored empty string, which would otherwise bypass the "lbs"
        // default; height falls back to "inches" the same way.
        binding.isubUnitWeight.setValue(
            SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "lbs").takeUnless { it.isNullOrEmpty() } ?: "lbs"
        )

        binding.isubUnitHeight.setValue(
            SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches").takeUnless { it.isNullOrEmpty() } ?: "inches"
        )
    }

    private fun initListener() {
        binding.tvDelete.setOnClickListener {
            showUnBindDeviceDialog()
        }
        binding.llDeviceName.setOnClickListener {
            BabyScaleNameEditActivity.start(this)
        }
        // The dialog gets the stored unit with "kg" as its own fallback; on save, the callback
        // persists the unit first and then updates the row.
        binding.isubUnitWeight.setOnClickListener {
            //弹窗
            CommonUnitSelectDialog(
                this, "Weight",
                arrayListOf("kg", "lbs", "st:lb", "g"),
                SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "kg")
            ) {
                SPUtils.putString("BABY_SCALE_WEIGHT_UNIT", it)
                binding.isubUnitWeight.setValue(it)
                setWeightUnitCmd(it)
            }.showPopupWindow()
        }
        binding.isubUnitHeight.setOnClickListener {
            // Height offers "cm" and "inches", stores the choice under BABY_SCALE_HEIGHT_UNIT, and
            // then calls the same setWeightUnitCmd as the weight row.
            CommonUnitSelectDialog(
                this, "Height",
                arrayListOf("cm", "inches"),
                SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "cm")
            ) {
                SPUtils.putString("BABY_SCALE_HEIGHT_UNIT", it)
                binding.isubUnitHeight.setValue(it)
                setWeightUnitCmd(it)
            }.showPopupWindow()
        }
    }


    fun setWeightUnitCmd(unit: String) {
        // Shows a saved message, then posts the plain string "SetWeightUnit" on the default
        // EventBus for any subscriber listening for that string.
        showSuccessMsg(getString(R.string.sava_success))
        EventBus.getDefault().post("SetWeightUnit")
    }

    /**
     * 提示框，删除设备
     */
    private fun showUnBindDeviceDialog() {
        // The lambda given here is what starts unbinding once the user confirms.
        iOSStyleRemindDialog(this) {
            unBindDevice()
        }
            .setTitle(getString(R.string.delete_device_remind_title))
            .setContent(getString(R.string.delete_device_confrim))
            .setOkText(getString(R.string.confirm))
            .setCancelText(getString(R.string.cancel))
            .showPopupWindow()
    }

    /**
     * 解绑设备
     */
    private fun unBindDevice() {
        startLoading(getString(R.string.deleting))
        // The scale's server id is kept as an int preference and sent as a string; the observer is
        // tied to this activity as its lifecycle owner.
        DeviceModel.getInstance().unbindDeviceSafe(SPUtils.getInt("BABY_SCALE_ID_2").toString()).subscribe(object :
            UISafeBaseObserver<Boolean?, LifecycleOwner?>(this) {
            override fun onSuccess(t: Boolean?) {
                this@BabyScaleSettingActivity.stopLoading()
                // 刷新设备列表
                EventBus.getDefault().post(RefreshDeviceListEvent())
                // The id is reset to -1, the MAC and name are cleared, and the units go back to
                // the lbs and inches defaults that onResume also uses.
                SPUtils.putInt("BABY_SCALE_ID_2", -1)
                SPUtils.putString("BABY_SCALE_MAC", "")
                SPUtils.putString("BABY_SCALE_MAC_NAME", "")
                SPUtils.putString("BABY_SCALE_WEIGHT_UNIT", "lbs")
                SPUtils.putString("BABY_SCALE_HEIGHT_UNIT", "inches")
                NewHomeActivity.start(this@BabyScaleSettingActivity)
            }

            override fun onFail(e: ApiException?) {
                // On failure no preference is changed; loading stops and the error's display
                // message is toasted, with e?. allowing a null exception.
                this@BabyScaleSettingActivity.stopLoading()
                ToastUtil.showMsg(e?.displayMessage)
            }
        })
    }
}
