/*
 * Lets the user type a new email for two-step verification and request a code for it. The confirm
 * button is enabled only while the field holds text that StringUtil.isEmail accepts. Pressing it
 * shows loading and sends the address through AppModel.sendCode, along with fixed type "3",
 * send_type "0" and the device model; loading is cleared on either outcome. Success opens
 * TwoStepCodeEnterActivity with the typed address, and failure shows the server's display message.
 */
package com.dravafen.baby.setting.share.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityTwoStepChangeEmailBinding
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.StringUtil
import com.dravafen.baby.utils.platform.AppVersionUtils
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class TwoStepChangeEmailActivity : BaseActivity() {
    companion object {
        /**
         * Launches with a plain intent that carries no extras, so everything the screen needs
         * comes from the field or SPUtils.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, TwoStepChangeEmailActivity::class.java))
        }
    }

    lateinit var binding: ActivityTwoStepChangeEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoStepChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initView() {
        setTitle(getString(R.string.two_step_enter_new_email))
        showBack(true)
    }


    private fun initListener() {
        // Clearing the field fires the text watcher below, which disables the confirm button
        // again.
        binding.ivDelete.setOnClickListener {
            binding.etEmail.setText("")
        }
        /**
         * 更改邮箱
         */
        binding.btnConfirm.setOnClickListener {
            // The address passed to the next screen is read from the field again when the response
            // arrives, not taken from the request map.
            sendCode(
                onSendSuccess = {
                    TwoStepCodeEnterActivity.start(
                        this@TwoStepChangeEmailActivity,
                        binding.etEmail.text.toString()
                    )
                },
                onSendFailure = {
                    showErrorMsg(it)
                }
            )
        }


        // 监听文本改变
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The null-safe comparison turns a null editable into false, so the button stays
                // disabled unless there is text and it passes the email check.
                binding.btnConfirm.isEnabled =
                    s?.isNotEmpty() == true && StringUtil.isEmail(s?.toString())
            }
        })
    }

    private fun sendCode(
        onSendSuccess: () -> Unit,
        onSendFailure: (String?) -> Unit
    ) {
        startLoading()
        var email = binding.etEmail.text.toString()
        val paramMap = mutableMapOf<String, String>()
        // An empty field falls back to the email stored under TWO_STEP_VERIVICATION_EMAIL in
        // SPUtils.
        if (TextUtils.isEmpty(email)) {
            email = SPUtils.getString("TWO_STEP_VERIVICATION_EMAIL")
        }
        paramMap["email"] = email
        paramMap["type"] = "3"
        paramMap["send_type"] = "0"
        paramMap["device_name"] = AppVersionUtils.getDeviceModel()
        AppModel.getInstance().sendCode(paramMap)
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                override fun onSuccess(t: BaseResponse) {
                    // Loading is stopped before either callback runs, so the indicator is cleared
                    // whether the request succeeds or fails.
                    stopLoading()
                    onSendSuccess()
                }

                override fun onFail(e: ApiException?) {
                    stopLoading()
                    // e may be null, in which case the failure callback receives null.
                    onSendFailure(e?.displayMessage)
                }
            })
    }
}
