/*
 * Asks the user to confirm turning on two-step verification, with no setup needed in initView.
 * Tapping the turn-on button opens TwoStepVerifyAccountActivity with the argument 1.
 */
package com.dravafen.baby.setting.share.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityTwoStepSureTurnOnBinding
import com.dravafen.baby.setting.share.verify.TwoStepVerifyAccountActivity

class TwoStepSureTurnOnActivity : BaseActivity() {

    private lateinit var binding: ActivityTwoStepSureTurnOnBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TwoStepSureTurnOnActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoStepSureTurnOnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()

    }

    private fun initListener() {
        binding.tvTurnOn.setOnClickListener {
            TwoStepVerifyAccountActivity.start(this,1)
            // Finishing right after starting the next screen takes this confirmation off the back
            // stack, so pressing back there does not return here.
            finish()
        }
    }

    private fun initView() {
    }
}
