/*
 * Lets the user rename one device: the device id and current name come from the launch intent, the
 * name is prefilled in an edit field, and Save sends the new name to the server. After the server
 * accepts it, the name is written into that device's shared view model on an IO thread, and the
 * screen then returns home on the main thread. Success, failure, the title back arrow and system
 * back all end in toHome. A message posted to the inherited handler at startup is cleared when the
 * field's focus changes or Save is pressed, and updateCount rewrites the Save label from a count.
 */
package com.dravafen.baby.activity.devicesetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.request.UpdateDeviceInfoRequest
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.event.RefreshMultiVideoEvent
import com.dravafen.baby.layout.databinding.ActivityDravafenDeviceRenameBinding
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.BaseDeviceRenameActivity
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.onClick
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class DravafenDeviceRenameActivity : BaseDeviceRenameActivity() {

    private lateinit var binding: ActivityDravafenDeviceRenameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDravafenDeviceRenameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initSyncData()
        initView()
        initEvent()
    }

    private fun initSyncData() {
        // Missing extras fall back to an empty string rather than null, so both fields are always
        // non-null after this runs.
        deviceId = intent.getStringExtra(EXTRA_DEVICE_DEVICE_ID) ?: ""
        deviceDefaultName = intent.getStringExtra(EXTRA_DEVICE_DEFAULT_NAME) ?: ""
    }

    private fun initView() {
        showBack(true)
        setTitle(getString(R.string.clip_title))

        binding.etName.setText(deviceDefaultName)
        // This runs after the field is filled. Both a focus change and Save later clear every
        // pending message on this handler.
        handler.sendEmptyMessage(1)
    }

    private fun initEvent() {
        binding.commonTitle.imgvBack.setOnClickListener {
            toHome()
        }
        binding.ivDelete.setOnClickListener {
            binding.etName.setText("")
        }
        binding.btnSave.onClick {
            // Clears all pending handler messages before the request so nothing queued runs while
            // saving.
            handler.removeCallbacksAndMessages(null)
            saveName()
        }

        // 监听输入框变化
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Save is enabled only for a non-empty name. The prefill in initView also triggers
                // this, so an empty default name starts with Save disabled.
                binding.btnSave.isEnabled =  !s.isNullOrEmpty()
            }
        })
        binding.etName.setOnFocusChangeListener { v, hasFocus ->
            handler.removeCallbacksAndMessages(null)
            binding.btnSave.text = resources.getString(R.string.confirm)
        }

    }

    override fun saveName() {
        val request = UpdateDeviceInfoRequest().apply {
            name = binding.etName.text.toString()
        }

        // doOnNext runs on an IO thread only after a successful response. It builds an entity with
        // just the new name before the main thread handles the UI.
        DeviceModel.getInstance().updateDeviceInfo(deviceId, request)
            .observeOn(Schedulers.io())
            .doOnNext {
                val deviceEntity = DeviceBasicInfoEntity().apply {
                    deviceName = request.name
                }
                DravafenGlobalViewModel.babyViewModel(deviceId).updateInfo(deviceEntity, false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@DravafenDeviceRenameActivity) {

                override fun onRequestStart() {
                    super.onRequestStart()
                    this@DravafenDeviceRenameActivity.startLoading(this@DravafenDeviceRenameActivity.getString(R.string.saving))
                }

                override fun onSuccess(response: BaseResponse) {
                    this@DravafenDeviceRenameActivity.stopLoading()
                    this@DravafenDeviceRenameActivity.toHome()
                }

                // A failed rename still returns home after showing the error, the same as success.
                override fun onFail(e: ApiException?) {
                    this@DravafenDeviceRenameActivity.stopLoading()
                    Log.i(TAG, "onFail: 重命名设备报错", e)
                    ToastUtil.showError(e?.displayMessage)
                    this@DravafenDeviceRenameActivity.toHome()
                }
            })
    }

    /**
     * A count of 0 shows the plain confirm text. A count of 5 shows the confirm text followed by "
     * (5s)".
     */
    override fun updateCount(count: Int) {
        if (count == 0) {
            binding.btnSave.text = resources.getString(R.string.confirm)
        } else {
            binding.btnSave.text = resources.getString(R.string.confirm) + " (" + count + "s)"
        }

    }

    override fun onBackPressed() {
        // super finishes this screen first; home is then started on top.
        super.onBackPressed()
        toHome()
    }

    fun toHome(){
        // Posts a refresh event and sets the home screen's recreate flag before launching it, so
        // the renamed device is reloaded there.
        EventBus.getDefault().post(RefreshMultiVideoEvent())
        NewHomeActivity.isNewHomeRecreate = true
        NewHomeActivity.start(activity, true)
    }

    companion object {
        private const val EXTRA_DEVICE_DEVICE_ID = "EXTRA_DEVICE_DEVICE_ID"
        private const val EXTRA_DEVICE_DEFAULT_NAME = "EXTRA_DEVICE_DEFAULT_NAME"


        /**
         * Exposed as a static method for Java callers, and sets both extras that initSyncData
         * reads.
         */
        @JvmStatic
        fun start(context: Context, deviceId: String, defaultName: String) {
            val intent = Intent(context, DravafenDeviceRenameActivity::class.java)
                    .putExtra(EXTRA_DEVICE_DEFAULT_NAME, defaultName)
                    .putExtra(EXTRA_DEVICE_DEVICE_ID, deviceId)
            context.startActivity(intent)
        }
    }
}
