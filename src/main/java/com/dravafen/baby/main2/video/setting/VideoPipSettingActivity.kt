/*
 * Lets the user turn picture-in-picture on or off for one device by tapping one of two rows, with
 * an icon marking the chosen row. onCreate reads the device's setting entity once from the global
 * video view model. The click handlers set pipSwitch on that entity, pass it to updateSettingInfo
 * and redraw through initView. A settingLiveData observer shows a save-success message. initView
 * and initListener run only after devId and videoSettingEntity are assigned.
 */
package com.dravafen.baby.main2.video.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity
import com.dravafen.baby.layout.databinding.ActivityVideoPipSettingBinding

class VideoPipSettingActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoPipSettingBinding
    private lateinit var devId: String
    /**
     * This stays null when the view model has no origin setting info; taps then update nothing and
     * the default row stays marked.
     */
    private var videoSettingEntity: TuyaVideoSettingEntity? = null

    companion object {
        fun start(context: Context, devId: String) {
            val intent = Intent(context, VideoPipSettingActivity::class.java)
            intent.putExtra("dev_id", devId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPipSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.picture_in_picture))
        showBack(true)
        // A missing extra leaves an empty string as the id passed to videoViewModel.
        devId = intent.getStringExtra("dev_id") ?: ""
        videoSettingEntity =
            DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo
        // Html.fromHtml lets markup inside the string resource render as styled text.
        binding.tvPipBatteryRemind.text =
            Html.fromHtml(getString(R.string.pip_battery_loss_remind))
        initView()
        initListener()
    }

    private fun initView() {
        // A pipSwitch of 0 marks the second row (ivTwo) and any other value, such as 1, marks the
        // first. A null value or a null entity also marks the first row. INVISIBLE keeps each
        // icon's space, so the rows don't shift.
        videoSettingEntity?.pipSwitch?.let {
            if (it == 0) {
                binding.ivOne.visibility = View.INVISIBLE
                binding.ivTwo.visibility = View.VISIBLE
            } else {
                binding.ivOne.visibility = View.VISIBLE
                binding.ivTwo.visibility = View.INVISIBLE
            }
        } ?: run {
            binding.ivOne.visibility = View.VISIBLE
            binding.ivTwo.visibility = View.INVISIBLE
        }
    }

    private fun initListener() {
        // The observer is tied to this activity's lifecycle. It shows the message for any emitted
        // status whose pipSwitch is non-null, not only after taps on this screen.
        DravafenGlobalViewModel.videoViewModel(devId).settingLiveData.observe(this) { status ->
            if (status.pipSwitch?.toInt() != null) {
                showSuccessMsg(getString(R.string.sava_success))
            }
        }

        binding.llOne.setOnClickListener(object : View.OnClickListener {
            @CollectionEvent(eventKey = "KEY_OPEN_PIP")
            override fun onClick(it: View) {
                // The entity is changed before updateSettingInfo is called, so initView redraws
                // from the new value without waiting for the observer.
                videoSettingEntity?.pipSwitch = 1
                videoSettingEntity?.let {
                    DravafenGlobalViewModel.videoViewModel(devId).updateSettingInfo(it)
                }
                initView()
            }
        })
        binding.llTow.setOnClickListener(object : View.OnClickListener {
            @CollectionEvent(eventKey = "KEY_CLOSE_PIP")
            override fun onClick(it: View) {
                // Same flow as the first row, but it stores 0, which initView shows as the second
                // row.
                videoSettingEntity?.pipSwitch = 0
                videoSettingEntity?.let {
                    DravafenGlobalViewModel.videoViewModel(devId).updateSettingInfo(it)
                }
                initView()
            }
        })
    }
}
