/*
 * Renames a device, first on the app's server through DeviceModel and then in the ThingHomeSdk,
 * then updates local caches and the child list before returning to the home screen. start() packs
 * three extras; onCreate reads them back, fills the name field with the default name and queues a
 * message on the inherited handler, whose count updateCount shows on the save button. A save click
 * clears that handler and runs saveName, a single Rx chain: server update, SDK rename with cache
 * write, updateChildList. Success, failure, the back arrow and the system back button all end in
 * toHome.
 */
package com.dravafen.baby.activity.devicesetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import android.util.Log
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.api.request.UpdateDeviceInfoRequest
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.event.RefreshMultiVideoEvent
import com.dravafen.baby.layout.databinding.ActivityDravafenDeviceRenameBinding
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.BaseDeviceRenameActivity
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.onClick
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

class TuyaDeviceRenameActivity : BaseDeviceRenameActivity() {

    private lateinit var binding: ActivityDravafenDeviceRenameBinding
    /**
     * Holds an empty string when the extra is missing; it serves as the SDK device id and as the
     * client id for the cache lookups in saveName.
     */
    private lateinit var tuyaDeviceId: String

    companion object {

        const val EXTRA_TUYA_DEVICE_ID: String = "EXTRA_TUYA_DEVICE_ID"

        /**
         * The default-name and device-id keys are written here as literals and read back as the
         * same literals in initSyncData, so both places must change together.
         */
        @JvmStatic
        fun start(context: Context, deviceId: String, tuyaDeviceId: String, defaultName: String) {
            val intent = Intent(context, TuyaDeviceRenameActivity::class.java)
                .putExtra("EXTRA_DEVICE_DEFAULT_NAME", defaultName)
                .putExtra("EXTRA_DEVICE_DEVICE_ID", deviceId)
                .putExtra(EXTRA_TUYA_DEVICE_ID, tuyaDeviceId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDravafenDeviceRenameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initSyncData()
        initView()
        initEvent()
    }

    private fun initSyncData() {
        // Missing extras become empty strings, never null, so later code does no null checks.
        deviceId = intent.getStringExtra("EXTRA_DEVICE_DEVICE_ID") ?: ""
        tuyaDeviceId = intent.getStringExtra(EXTRA_TUYA_DEVICE_ID) ?: ""
        deviceDefaultName = intent.getStringExtra("EXTRA_DEVICE_DEFAULT_NAME") ?: ""
    }

    private fun initView() {
        showBack(true)
        setTitle(getString(R.string.clip_title))
        binding.etName.setText(deviceDefaultName)
        // The save click and the focus listener below remove this message and any others pending
        // on the handler.
        handler.sendEmptyMessage(1)
    }

    /**
     * A count of 0 shows the plain confirm label; a count of 5 shows the confirm text followed by
     * " (5s)".
     */
    override fun updateCount(count: Int) {
        if (count == 0) {
            binding.btnSave.text = resources.getString(R.string.confirm)
        } else {
            binding.btnSave.text = resources.getString(R.string.confirm) + " (" + count + "s)"
        }
    }

    private fun initEvent() {
        // The back arrow does not simply finish; it relaunches the home screen through toHome.
        binding.commonTitle.imgvBack.setOnClickListener {
            this@TuyaDeviceRenameActivity.toHome()
        }
        binding.ivDelete.setOnClickListener {
            binding.etName.setText("")
        }
        binding.btnSave.onClick {
            // Pending handler messages are cleared first so the count cannot rewrite the button
            // label during the save.
            handler.removeCallbacksAndMessages(null)
            saveName()
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled for any non-empty text, including text that is only
                // spaces.
                binding.btnSave.isEnabled = !(s == null || s.isEmpty())
            }
        })

        binding.etName.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Runs on both gaining and losing focus, stopping the count and restoring the
                // plain label.
                handler.removeCallbacksAndMessages(null)
                binding.btnSave.text = resources.getString(R.string.confirm)
            }
        }
    }

    override fun saveName() {
        val request = UpdateDeviceInfoRequest()
        // The name is sent exactly as typed, with no trimming.
        request.name = binding.etName.text.toString()


        // The SDK rename starts only after the server update emits; if the server call fails, the
        // rename is skipped and onFail runs.
        DeviceModel.getInstance().updateDeviceInfo(deviceId, request).flatMap {
            // after the server update, rename the device in the Tuya SDK as well
            Observable.create<Any> { emitter ->
                val tuyaDevice = ThingHomeSdk.newDeviceInstance(tuyaDeviceId)
                if (tuyaDevice != null) {
                    tuyaDevice.renameDevice(request.name, object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            Log.e(TAG, "onError: 绑定后,重命名设备报错 $code $error $tuyaDeviceId")
                            // In RxJava's create emitter, onComplete after onError has no effect,
                            // so only the error reaches the observer.
                            emitter.onError(ApiException(getString(R.string.fail)))
                            emitter.onComplete()
                        }

                        override fun onSuccess() {
                            Log.i(TAG, "onSuccess: 绑定成功后,重命名成功 $tuyaDeviceId")

                            // A device that DeviceModel knows updates the cached video info only
                            // if it is a camera; a known non-camera updates no cache here. Only an
                            // unknown device falls back to the SharedPreferences store under the
                            // same id.
                            val device: DeviceBean? =
                                DeviceModel.getInstance().getDeviceByClientId(tuyaDeviceId)
                            if (device != null) {
                                if (device.isCamera) {
                                    val deviceInfo = DeviceBasicInfoEntity()
                                    deviceInfo.userId = UserViewModel.getInstance().userId
                                    deviceInfo.clientId = tuyaDeviceId
                                    deviceInfo.devId = this@TuyaDeviceRenameActivity.deviceId
                                    deviceInfo.deviceName = request.name
                                    DravafenGlobalViewModel.videoViewModel(tuyaDeviceId)
                                        .updateInfo(deviceInfo)
                                }
                            } else {
                                val tuyaDevice =
                                    SPTuyaDevice.getTuyaDeviceByDevId(tuyaDeviceId)
                                if (tuyaDevice != null) {
                                    tuyaDevice.name = request.name
                                    SPTuyaDevice.updateBabyDevice(tuyaDevice)
                                }
                            }

                            // The empty string exists only so the next flatMap runs; its value is
                            // ignored.
                            emitter.onNext("")
                            emitter.onComplete()
                        }
                    })
                } else {
                    Log.e(TAG, "onError: 绑定后,重命名设备报错 tuya设备获取为空 $tuyaDeviceId")
                    emitter.onError(ApiException(getString(R.string.fail)))
                    emitter.onComplete()
                }
            }
        }.flatMap {
            // This stage's Boolean result is what onSuccess receives.
            ChildModel.getInstance().updateChildList()
        }.subscribe(object :
            UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
            override fun onRequestStart() {
                super.onRequestStart()
                startLoading(getString(R.string.saving))
            }

            override fun onSuccess(t: Boolean?) {
                stopLoading()
                toHome()
            }

            // A failure after the server update has already succeeded leaves the new name on the
            // server even though the SDK name is unchanged. The user still sees a toast and is
            // sent home.
            override fun onFail(e: ApiException?) {
                stopLoading()
                Log.i(TAG, "onFail: 重命名设备报错", e)
                ToastUtil.showError(e?.displayMessage)
                toHome()
            }
        })
    }

    /**
     * The system back button also goes home instead of finishing this screen.
     */
    override fun onBackPressed() {
        toHome()
    }

    fun toHome() {
        EventBus.getDefault().post(RefreshMultiVideoEvent())
        // The recreate flag and the refresh event are set before the home activity starts, so they
        // are in place when it starts.
        NewHomeActivity.isNewHomeRecreate = true
        NewHomeActivity.start(activity, true)
    }

}
