/*
 * Builds the account and security screen, whose rows open password change, account deletion and
 * two-step verification, and whose switch turns biometric login on or off. The switch starts from
 * a value read once when the activity is created. Turning it on runs a biometric prompt and then
 * an enable request, and turning it off sends a disable request. Every toggle path ends by hiding
 * the switch's progress indicator, and a failed enable puts the switch back to off. The biometric
 * row is shown or hidden on each resume, based on whether the device supports biometrics.
 */
package com.dravafen.baby.setting.personal.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.response.OpenBiometricResponse
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.db.service.UserService
import com.dravafen.baby.layout.databinding.ActivityAccountSecurityBinding
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.personal.ChangePasswordActivity
import com.dravafen.baby.setting.personal.DeleteAccountActivity
import com.dravafen.baby.setting.share.main.TwoStepVerificationMainActivity
import com.dravafen.baby.utils.BiometricUtil
import com.dravafen.baby.utils.DeviceIdUtil
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.net.exception.ApiException

/**
 * Description：账号与安全
 */
class AccountSecurityActivity : BaseActivity() {
    lateinit var binding : ActivityAccountSecurityBinding
    /**
     * Read once at construction, keyed by the current user's id, which is null when no user is
     * returned; later toggles of the switch do not update this field.
     */
    private val isOpenBioMetric =
        AppModel.getInstance().isOpenBiometric(UserService.INSTANCE.getCurrentUser()?.getUserId())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.showBack(true)
        setTitle(getString(R.string.account_security))
        binding.swBiometric.setChecked(isOpenBioMetric)
        initListener()
    }

    private fun initListener() {
        binding.llChangePwd.setOnClickListener { ChangePasswordActivity.start(this) }

        binding.llDeleteAccount.setOnClickListener { DeleteAccountActivity.start(this) }

        binding.llTwoStepVerify.setOnClickListener {
            // Stores that the two-step entry was opened and hides its reminder dot at once;
            // nothing in this activity makes the dot visible again.
            SPUtils.putBoolean("HAS_TWO_STEP_VERIFY_GUIDE_SHOW", true)
            binding.viewTwoStepVerifyRemindDot.visibility = View.INVISIBLE
            toTwoStepVerifySettingPage()
        }

        binding.swBiometric.setOnCheckedListener { isChecked ->
            if (isChecked) {
                // Enabling runs in two steps: the local prompt must succeed before the device id
                // is sent with the enable request, so a failed prompt never reaches the request.
                BiometricUtil.startBiometricPrompt(this, getString(R.string.cancel),
                    onSuccess = {
                        val deviceId = DeviceIdUtil.getDeviceId(this@AccountSecurityActivity)
                        AppModel.getInstance().openBiometric(deviceId)
                            .subscribe(object :
                                UISafeBaseObserver<OpenBiometricResponse, LifecycleOwner>(this@AccountSecurityActivity) {
                                override fun onSuccess(t: OpenBiometricResponse) {
                                    binding.swBiometric.hideProgress()
                                }

                                // A failed request shows the error text and turns the switch back
                                // off, so it does not stay on after the request fails.
                                override fun onFail(e: ApiException?) {
                                    ToastUtil.showError(e?.displayMessage)
                                    binding.swBiometric.setChecked(false)
                                    binding.swBiometric.hideProgress()
                                }
                            })
                    },
                    onFail = {
                        if (StringUtil.isNotEmpty(it)) {
                            // The toast is skipped when the failure message is empty, but the
                            // switch is still reset to off.
                            ToastUtil.showError(it)
                        }
                        binding.swBiometric.setChecked(false)
                        binding.swBiometric.hideProgress()
                    })
            } else {
                // Turning the switch off sends the disable request without any prompt; the
                // observer only hides the progress indicator.
                AppModel.getInstance().closeBiometric()
                    .subscribe(UISafeObserver.Factory.createSafeObserver(this) {
                        binding.swBiometric.hideProgress()
                    })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume rather than once in onCreate, so the row reflects current
        // support each time the user returns to this screen.
        val flag: Boolean = BiometricUtil.isSupportBiometric(this)
        if (flag) {
            binding.llBiometric.visibility = View.VISIBLE
        } else {
            binding.llBiometric.visibility = View.GONE
        }
    }

    private fun toTwoStepVerifySettingPage() {
        TwoStepVerificationMainActivity.start(this)
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, AccountSecurityActivity::class.java)
            context.startActivity(starter)
        }
    }
}
