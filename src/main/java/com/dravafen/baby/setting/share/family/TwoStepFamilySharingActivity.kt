/*
 * Shows the family device-sharing screen. A stored boolean decides whether the prompt to turn on
 * two-step verification (turn-on button, cancel button and tip) is shown. Each time the screen
 * resumes, it asks the server for the shared-user list. If that list has entries, the title bar's
 * add icon is shown with a history image. The add icon opens ShareDeviceActivity, the turn-on
 * button opens TwoStepVerificationMainActivity, and cancel closes this screen.
 */
package com.dravafen.baby.setting.share.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.activity.ShareDeviceActivity
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.api.response.SharedUser
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityTwoStepFamilySharingBinding
import com.dravafen.baby.setting.share.main.TwoStepVerificationMainActivity
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager

class TwoStepFamilySharingActivity : BaseActivity() {

    private lateinit var binding: ActivityTwoStepFamilySharingBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TwoStepFamilySharingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoStepFamilySharingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initView() {
        showBack(true)
        title = getString(R.string.share_devices)
        // The flag is read only here, during onCreate. If it changes on another screen while this
        // activity stays in the back stack, the prompt is not updated until the activity is
        // created again. When no value is stored it defaults to false, which shows the prompt.
        var isOpen = SPUtils.getBoolean("TWO_STEP_VERIVICATION_IS_OPEND", false)
        if (isOpen) {
            binding.tvTurnOn.visibility = View.GONE
            binding.tvCancel.visibility = View.GONE
            binding.tvTowStepVerifyTips.visibility = View.GONE

        } else {
            binding.tvTurnOn.visibility = View.VISIBLE
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvTowStepVerifyTips.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        // The listener is always attached, but initData decides the icon's visibility and image.
        binding.commonTitle.imgvAdd.setOnClickListener {
            ShareDeviceActivity.start(this)
        }
        binding.tvTurnOn.setOnClickListener {
            TwoStepVerificationMainActivity.start(this)
        }
        binding.tvCancel.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here instead of in onCreate refreshes the list every time the screen comes back
        // to the foreground, for example after ShareDeviceActivity closes.
        initData()
    }

    private fun initData() {
        val versionObservable = NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(
                IServerAPI::class.java
            ).shareUserList
        )
        // Failures are only logged, so the icon keeps its earlier state.
        versionObservable.subscribe({ response: SharedUser ->
            var sharedUserList = response.data
            // This branch can only make the icon visible. An empty list leaves it as the layout or
            // an earlier response left it.
            if (sharedUserList.isNotEmpty()) {
                binding.commonTitle.imgvAdd.visibility = View.VISIBLE
                binding.commonTitle.imgvAdd.setImageResource(R.mipmap.ic_family_sharing_history)
            }

        }, { e: Throwable ->
            Log.i("two_step", e.message.toString())
        })
    }

}
