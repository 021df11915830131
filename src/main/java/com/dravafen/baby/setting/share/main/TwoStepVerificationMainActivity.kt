/*
 * Shows the two-step verification settings screen, fed by a server status request whose result is
 * cached in SPUtils under an email key and an enabled-flag key. onCreate and onNewIntent fetch
 * that status; on success the cache is written first and initView then rebuilds the switch, email
 * text and row visibility from it. onResume re-reads the same cache and fetches the trusted device
 * count separately. The switch, change-email, trusted-devices and login-activity rows each hand
 * off to another screen rather than changing settings here.
 */
package com.dravafen.baby.setting.share.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityTwoStepVeriMainBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.share.activities.TwoStepLoginActivitiesActivity
import com.dravafen.baby.setting.share.device.TrustDeviceBean
import com.dravafen.baby.setting.share.device.TwoStepTrustedDevicesActivity
import com.dravafen.baby.setting.share.family.TwoStepVerifyInfo
import com.dravafen.baby.setting.share.verify.TwoStepVerifyAccountActivity
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException
import java.util.LinkedHashMap

class TwoStepVerificationMainActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TwoStepVerificationMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityTwoStepVeriMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoStepVeriMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListener()
        refreshVerifyInfo()

    }


    /**
     * Runs when an existing instance receives a new intent, so the status is fetched again because
     * onCreate does not run in that case.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshVerifyInfo()
    }

    /**
     * Called only from the success path of refreshVerifyInfo, so the title, back button and row
     * visibility are first set once the server answers.
     */
    private fun initView() {
        showBack(true)
        setTitle(getString(R.string.two_step_verification))
        val isOpen = SPUtils.getBoolean("TWO_STEP_VERIVICATION_IS_OPEND", false)
        binding.sbSwitch.setChecked(isOpen, false)
        binding.tvEmail.text = SPUtils.getString("TWO_STEP_VERIVICATION_EMAIL", "")
        // The description, email and trusted-device rows appear only while the cached flag is
        // true.
        if (isOpen) {
            binding.llReceiveCodeDes.visibility = View.VISIBLE
            binding.llEmailSet.visibility = View.VISIBLE
            binding.llTrustedDevices.visibility = View.VISIBLE
        } else {
            binding.llReceiveCodeDes.visibility = View.GONE
            binding.llEmailSet.visibility = View.GONE
            binding.llTrustedDevices.visibility = View.GONE
        }
    }

    /**
     * Re-applies the cached flag and email each time the screen comes to the foreground, so the
     * switch shows the stored state rather than the tap. Row visibility is not touched here and
     * stays as initView last set it.
     */
    override fun onResume() {
        super.onResume()
        refreshTrustDeviceNum()
        val isOpen = SPUtils.getBoolean("TWO_STEP_VERIVICATION_IS_OPEND", false)
        binding.sbSwitch.setChecked(isOpen, false)
        binding.tvEmail.text = SPUtils.getString("TWO_STEP_VERIVICATION_EMAIL", "")
    }

    private fun initListener() {
        // A tap on the switch opens account verification in mode 1 rather than saving the new
        // state; the switch is reset from the stored flag in onResume.
        binding.sbSwitch.setOnCheckedChangeListener { _, _ ->
            TwoStepVerifyAccountActivity.start(this@TwoStepVerificationMainActivity, 1)
        }
        binding.tvChangeEmail.setOnClickListener {
            TwoStepVerifyAccountActivity.start(this@TwoStepVerificationMainActivity, 2)
        }
        binding.llTrustedDevices.setOnClickListener {
            TwoStepTrustedDevicesActivity.start(this@TwoStepVerificationMainActivity)
        }
        binding.llLoginActivity.setOnClickListener {
            TwoStepLoginActivitiesActivity.start(this@TwoStepVerificationMainActivity)
        }
    }

    private fun refreshVerifyInfo() {
        binding.plvLoadingView.setLoadingStatus(2)
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance()
                .getService(IServerAPI::class.java)
                .step2Verify()
        ).subscribe(
            object : UISafeBaseObserver<TwoStepVerifyInfo, LifecycleOwner>(this) {
                override fun onSuccess(response: TwoStepVerifyInfo) {
                    binding.plvLoadingView.setLoadSuccess()

                    // The cache is written before initView because initView reads its values back
                    // from SPUtils, not from the response.
                    SPUtils.putString(
                        "TWO_STEP_VERIVICATION_EMAIL",
                        response.data.code_email
                    )

                    SPUtils.putBoolean(
                        "TWO_STEP_VERIVICATION_IS_OPEND",
                        (response.data.login_verify == 1)
                    )

                    initView()
                }

                // Neither SPUtils nor initView is touched here, so the cached values and the
                // current views stay as they were.
                override fun onFail(e: ApiException) {
                    // 展示空页面
                    binding.plvLoadingView.setLoadSuccess()
                }
            }
        )
    }

    private fun refreshTrustDeviceNum() {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["trust"] = "1" // 0 未信任；1已信任
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance()
                .getService(IServerAPI::class.java)
                .loginDeviceList(params)
        ).
        subscribe(object :
            UISafeBaseObserver<TrustDeviceBean, LifecycleOwner?>(this) {
            override fun onSuccess(response: TrustDeviceBean?) {
                // A null response or null data list shows "0"; otherwise the list size, for
                // example three devices, shows "3".
                binding.tvTrustedDeviceNum.text = (response?.data?.size ?: 0).toString()
            }

            override fun onFail(e: ApiException) {
                // Only logs the error; the count text keeps whatever value it already had.
                Log.e(TAG, "onFail: 获取失败，展示空页面" ,e)
            }
        })
    }
}
