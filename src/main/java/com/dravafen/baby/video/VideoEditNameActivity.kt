/*
 * Lets the user rename a device and pushes the new name to the server, the device SDK and the
 * local stores, in that order. The launcher passes two ids and the current name as extras.
 * deviceId addresses ThingHomeSdk calls and local lookups, while deviceIdInDravaFen addresses the
 * server and the DeviceBasicInfoEntity rows. On save, the server update runs first; only if it
 * emits does flatMap start the SDK rename, and only after both succeed are local records updated
 * on an io thread. The caller then gets the new name under "re_name" with RESULT_OK.
 */
package com.dravafen.baby.video

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.request.UpdateDeviceInfoRequest
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.layout.databinding.ActivityVideoNameEditBinding
import com.dravafen.baby.main2.thermometer.ThermometerModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.ViewUtils
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Bundle

class VideoEditNameActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoNameEditBinding

    private lateinit var deviceId: String
    private lateinit var deviceIdInDravaFen: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoNameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(getString(R.string.device_name))
        showBack(true)
        ViewUtils.expendTouchArea(binding.ivDelete, DisplayUtil.dp2px(this, 14F))

        binding.etVideoName.setText(intent.getStringExtra("device_name"))
        // Missing extras become empty strings, so these lateinit fields are always set once
        // onCreate has run.
        deviceId = intent.getStringExtra("device_id") ?: ""
        deviceIdInDravaFen = intent.getStringExtra("device_id_in_dravafen") ?: ""

        initListener()
    }

    private fun initListener() {
        binding.ivDelete.setOnClickListener {
            binding.etVideoName.setText("")
        }

        binding.btnSave.setOnClickListener {

            // Only a fully empty field is rejected here. Whitespace-only text passes this check,
            // although the TextWatcher below disables the button for it.
            if (binding.etVideoName.text.toString().isEmpty()) {
                return@setOnClickListener
            }

            val request = UpdateDeviceInfoRequest()
            request.setName(binding.etVideoName.text.toString())

            // The uuid and productId are attached only when the SDK has a cached bean for deviceId
            // and the value is non-empty. productId is sent in the hardware_ver field.
            val deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId)
            if (deviceBean != null) {
                val deviceUuid = deviceBean.uuid
                val deviceProductId = deviceBean.productId
                if (StringUtil.isNotEmpty(deviceUuid)) {
                    request.setUuid(deviceUuid)
                }
                if (StringUtil.isNotEmpty(deviceProductId)) {
                    request.setHardware_ver(deviceProductId)
                }
            }

            // If the server call fails, flatMap never runs and the SDK name is unchanged. If the
            // SDK rename fails after the server succeeded, doOnNext is skipped and no local store
            // is updated.
            DeviceModel.getInstance().updateDeviceInfo(deviceIdInDravaFen, request)
                .flatMap {
                    reNameInTuya()
                }
                .observeOn(Schedulers.io())
                .doOnNext {
                    // Runs on the io scheduler because it writes to the database. It reads the
                    // EditText text from that background thread.
                    updateLocalDravaFenDeviceList(binding.etVideoName.text.toString())

                    val entity = DeviceModel.getInstance().getDeviceByClientId(deviceId)
                    // Camera devices update the video view model keyed by the SDK id. Every other
                    // device updates its shared-preference record and the thermometer model
                    // instead.
                    if (entity != null && entity.isCamera) {
                        val deviceInfo = DeviceBasicInfoEntity()
                        deviceInfo.userId = UserViewModel.getInstance().userId
                        deviceInfo.devId = deviceIdInDravaFen
                        deviceInfo.clientId = deviceId
                        deviceInfo.deviceName = binding.etVideoName.text.toString()
                        DravafenGlobalViewModel.videoViewModel(deviceId).updateInfo(deviceInfo)
                    } else {
                        val tuyaDevice = SPTuyaDevice.getTuyaDeviceByDevId(deviceId)
                        // When no stored record exists for deviceId, the name is not set and null
                        // is still passed to updateBabyDevice.
                        tuyaDevice?.name = binding.etVideoName.text.toString()
                        SPTuyaDevice.updateBabyDevice(tuyaDevice)

                        ThermometerModel.getInstance().updateThermometerName(deviceId, binding.etVideoName.text.toString())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
                    override fun onRequestStart() {
                        super.onRequestStart()
                        startLoading(getString(R.string.saving))
                    }

                    // Reached only after the server update, the SDK rename and the local updates
                    // have all completed without error.
                    override fun onSuccess(t: Boolean?) {
                        stopLoading()

                        val intent = Intent()
                        intent.putExtra("re_name", binding.etVideoName.text.toString())
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    // For SDK rename failures, displayMessage is the localized setup_failed text
                    // built in reNameInTuya.
                    override fun onFail(e: ApiException?) {
                        stopLoading()
                        showErrorMsg(e?.displayMessage)
                    }
                })
        }

        binding.etVideoName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only when the trimmed text is non-empty and differs from
                // the original name extra. For example, with an original name of "Crib", typing
                // "Crib " leaves the button disabled.
                binding.btnSave.isEnabled =
                    s.toString().trim().isNotEmpty() && s.toString().trim() != intent.getStringExtra("device_name")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Saves a row with only userId, devId and name, keyed by the server id. Unlike the camera
     * branch, it sets no clientId.
     */
    private fun updateLocalDravaFenDeviceList(name: String) {
        DeviceModel.getInstance().getDeviceByDevId(deviceIdInDravaFen)

        val deviceInfo = DeviceBasicInfoEntity()
        deviceInfo.userId = UserViewModel.getInstance().userId
        deviceInfo.devId = deviceIdInDravaFen
        deviceInfo.deviceName = name

        DBCommonService.INSTANCE.saveOrUpdateEntity(deviceInfo, DeviceBasicInfoEntity::class.java)
    }

    /**
     * 重命名涂鸦中的设备名称
     */
    private fun reNameInTuya(): Observable<Boolean> {
        // Turns the SDK callback into an Observable that emits a single true on success. The name
        // sent to the SDK is trimmed, unlike the server request.
        return Observable.create { emitter ->
            val sensueName = binding.etVideoName.text.toString().trim()
            ThingHomeSdk.newDeviceInstance(this.deviceId).renameDevice(sensueName, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    Log.i(TAG, "onError: 重命名设备报错 code = $code error = $error")
                    // The SDK error code and text are only logged. The observer receives a generic
                    // ApiException, so its onFail path handles this failure like a server error.
                    emitter.onError(ApiException(getString(R.string.setup_failed)))
                    emitter.onComplete()
                }

                override fun onSuccess() {
                    Log.i(TAG, "onSuccess: 重命名设备成功 $deviceId $deviceIdInDravaFen")
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            })
        }
    }

    companion object {
        /**
         * deviceIdInTuya is stored as "device_id" and used for all Tuya SDK calls;
         * deviceIdInDravaFen is used for the server and local database.
         */
        fun startActivityForResult(context: Activity, deviceIdInTuya: String, deviceIdInDravaFen: String, deviceName: String) {
            val intent = Intent(context, VideoEditNameActivity::class.java)
            intent.putExtra("device_id", deviceIdInTuya)
            intent.putExtra("device_id_in_dravafen", deviceIdInDravaFen)
            intent.putExtra("device_name", deviceName)
            // Request code 200 is the value the calling activity must match in onActivityResult to
            // read "re_name".
            context.startActivityForResult(intent, 200)
        }
    }
}
