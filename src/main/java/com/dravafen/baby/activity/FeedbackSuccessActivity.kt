/*
 * Shows a screen inflated from ActivityFeedbackSuccessBinding with a titled back button. Its click
 * opens NewHomeActivity when AppManager still tracks one, and ChooseDevice2BindActivity otherwise.
 */
package com.dravafen.baby.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravafen.baby.R
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityFeedbackSuccessBinding
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.utils.platform.AppManager

class FeedbackSuccessActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches with a plain explicit Intent, with no extras or flags.
            context.startActivity(Intent(context, FeedbackSuccessActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate before anything reads it; touching it earlier throws.
     */
    private lateinit var binding: ActivityFeedbackSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showBack(true)
        setTitle(getString(R.string.camera_reactivate_now))

        // Back goes to the home screen if it is open, otherwise to device binding
        binding.title.imgvBack.setOnClickListener {
            // A null lookup means no NewHomeActivity instance is registered with AppManager.
            if (AppManager.getInstance().getActivity(NewHomeActivity::class.java) == null) {

                ChooseDevice2BindActivity.start(this)

            } else {

                NewHomeActivity.start(this)
            }
        }
    }
}
