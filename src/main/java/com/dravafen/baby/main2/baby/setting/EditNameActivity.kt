/*
 * Lets the user rename a device and saves the new name to the server. The launcher passes id,
 * current name and type as extras. The save button is enabled only while the trimmed text is
 * non-empty and differs from the launch name. Types 1, 6 and 13 save through DeviceModel, refresh
 * the cached basic info and return the new name with result code 200. Type 2 saves through
 * StationModel, patches the station setting live data and finishes without a result.
 */
package com.dravafen.baby.main2.baby.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.layout.databinding.ActivityNameEditBinding
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.ViewUtils
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditNameActivity : BaseActivity() {


    private lateinit var binding: ActivityNameEditBinding
    private lateinit var deviceId: String
    /**
     * Defaults to 1 when the extra is absent, so saving then goes through the device path.
     */
    private var deviceType= 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(getString(R.string.device_name))
        showBack(true)

        // Enlarges the clear icon's tap area by 14dp converted to pixels.
        ViewUtils.expendTouchArea(binding.ivDelete,DisplayUtil.dp2px(this,14f))

        binding.etVideoName.setText(intent.getStringExtra("device_name"))
        // A missing id becomes an empty string, which is still sent in the update call.
        deviceId = intent.getStringExtra("device_id") ?: ""
        deviceType = intent.getIntExtra("device_type", 1)
        // The listener is attached after the initial text is set, so this text does not update the
        // button's enabled state.
        initListener()
    }


    companion object {
        fun startActivityForResult(
            context: Activity,
            deviceId: String,
            deviceName: String,
            deviceType: Int
        ) {
            val intent = Intent(context, EditNameActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("device_name", deviceName)
            intent.putExtra("device_type", deviceType)
            // Request code 200; only the device path sets a result, also with code 200.
            context.startActivityForResult(intent, 200)
        }
    }

    private fun initListener() {
        binding.ivDelete.setOnClickListener {
            binding.etVideoName.setText("")
        }

        binding.btnSave.setOnClickListener {
            //save
            when (deviceType) {
                1, 6, 13 -> {
                    reNameBabyInDravaFen()
                }
                2 -> {
                    reNameStationInDravaFen()
                }
            }
        }

        binding.etVideoName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Compares trimmed text with the raw launch name. For example, launch name "Cam"
                // and text " Cam " gives "Cam" == "Cam", so the button stays disabled.
                binding.btnSave.isEnabled =
                    s.toString().trim().isNotEmpty() && s.toString().trim() != intent.getStringExtra("device_name")
            }

        })
    }

    private fun reNameBabyInDravaFen() {
        val map = mutableMapOf<String, String>()
        map["name"] = binding.etVideoName.text.toString().trim()


        startLoading(getString(R.string.saving))
        DeviceModel.getInstance()
            .updateDeviceInfo(deviceId, map)
            .observeOn(Schedulers.io())
            .doOnNext {
                // A fresh entity carries only the new name into updateInfo.
                val oldInfo = DeviceBasicInfoEntity()
                oldInfo.deviceName = map["name"]
                DravafenGlobalViewModel.babyViewModel(deviceId).updateInfo(oldInfo, true)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : UISafeBaseObserver<BaseResponse,LifecycleOwner>(this){
                override fun onSuccess(t: BaseResponse) {
                    stopLoading()
                    val intent = Intent()
                    // Returns the untrimmed text, although the server received the trimmed one.
                    intent.putExtra("re_name", binding.etVideoName.text.toString())
                    setResult(200, intent)
                    finish()
                }

                override fun onFail(e: ApiException?) {
                    stopLoading()
                    // Loading stops and the screen stays open so the user can retry.
                    showErrorMsg(e?.displayMessage)
                }
            })
    }

    private fun reNameStationInDravaFen() {
        val map = mutableMapOf<String, String>()
        // Unlike the device path, the name is not trimmed here.
        map["name"] = binding.etVideoName.text.toString()

        startLoading(getString(R.string.saving))
        StationModel.getInstance()
            .updateStationInfo(deviceId, map)
            .subscribe(object : UISafeBaseObserver<BaseResponse,LifecycleOwner>(this){


                override fun onSuccess(t: BaseResponse) {
                    stopLoading()
                    // Looks up the view model by StationModel's current stationId, not by
                    // deviceId.
                    val model = DravafenGlobalViewModel.stationSettingViewModel(
                        StationModel.getInstance().stationId
                    )
                    val oldInfo = model.stationSettingLiveData.value
                    // If the live data holds no value, the rename is skipped locally and null is
                    // passed on.
                    oldInfo?.name = binding.etVideoName.text.toString()
                    model.updateSettingInfo(model.stationSettingLiveData.value)
                    finish()
                }


                override fun onFail(e: ApiException?) {
                    stopLoading()
                    showErrorMsg(e?.displayMessage)
                }
            })
    }
}
