/*
 * Lists the two camera subtypes, 201 and 202, of device category 2, and hides a row when isExclude
 * reports that category and subtype pair as excluded. Tapping a row passes category 2 and the
 * row's subtype on to ChildOrRoomChooseActivity. Each learn-more link passes the same pair to
 * learnMore. The layout comes from initViewBinding, and initView and initListener both read the
 * same binding.
 */
package com.dravafen.baby.main2.video.bind

import android.content.Context
import android.content.Intent
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindBaseActivity
import com.dravafen.baby.layout.databinding.ActivityDeviceChooseHdVideoBinding
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity
import org.greenrobot.eventbus.EventBus

class VideoHdSelectActivity : ChooseDevice2BindBaseActivity<ActivityDeviceChooseHdVideoBinding>() {
    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.indoor_cameras))
        // The check runs once per row. With GONE, an excluded row takes no space, so if 201 is
        // excluded the 202 row sits at the top.
        if (!isExclude(2, 201)) {
            binding.llSenseVideoHd.visibility = View.VISIBLE
        } else {
            binding.llSenseVideoHd.visibility = View.GONE
        }
        if (!isExclude(2, 202)) {
            binding.llSenseVideoHd2.visibility = View.VISIBLE
        } else {
            binding.llSenseVideoHd2.visibility = View.GONE
        }
    }

    override fun initEvent() {
        super.initEvent()
        EventBus.getDefault().register(this)
        initListener()
    }

    private fun initListener() {
        // Subtypes here must match the pairs used in initView and on the learn-more links, or a
        // visible row would open a different subtype than the one checked.
        binding.llSenseVideoHd.setOnClickListener {
            toActivity(201)
        }

        binding.llSenseVideoHd2.setOnClickListener {
            toActivity(202)
        }

        binding.tvVideoHdLearnMore.setOnClickListener {
            learnMore(2, 201)
        }

        binding.tvVideoHd2LearnMore.setOnClickListener {
            learnMore(2, 202)
        }
    }

    override fun initViewBinding(): ActivityDeviceChooseHdVideoBinding {
        return ActivityDeviceChooseHdVideoBinding.inflate(layoutInflater)
    }

    /**
     * Only the subtype varies between rows; the category passed is always 2, so the first row
     * sends 2 and 201.
     */
    private fun toActivity(subType: Int) {
        ChildOrRoomChooseActivity.start(this, 2, subType)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, VideoHdSelectActivity::class.java)
            )
        }
    }
}
