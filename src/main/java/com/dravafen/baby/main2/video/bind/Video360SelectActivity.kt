/*
 * Lists the two camera subtypes, 301 and 302, of device category 3, and shows a row only when
 * isExclude does not report that category and subtype pair as excluded. Tapping a row passes
 * category 3 and the row's subtype on to ChildOrRoomChooseActivity. Each learn-more link passes
 * the same pair to learnMore. Both initView and initListener work on the binding that
 * initViewBinding inflates.
 */
package com.dravafen.baby.main2.video.bind

import android.content.Context
import android.content.Intent
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindBaseActivity
import com.dravafen.baby.layout.databinding.ActivityDeviceChoose360VideoBinding
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity
import org.greenrobot.eventbus.EventBus

class Video360SelectActivity : ChooseDevice2BindBaseActivity<ActivityDeviceChoose360VideoBinding>() {
    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.ptz_cameras))
        // Each row's visibility depends only on isExclude for its own pair. GONE rather than
        // INVISIBLE means a hidden row takes no space, so the other row moves up.
        if (!isExclude(3, 301)) {
            binding.llSenseVideoTilt.visibility = View.VISIBLE
        } else {
            binding.llSenseVideoTilt.visibility = View.GONE
        }
        if (!isExclude(3, 302)) {
            binding.llSenseVideoTilt2.visibility = View.VISIBLE
        } else {
            binding.llSenseVideoTilt2.visibility = View.GONE
        }
    }

    override fun initEvent() {
        super.initEvent()
        EventBus.getDefault().register(this)
        initListener()
    }

    private fun initListener() {
        // Each row and its learn-more link share one subtype. Changing 301 here means changing it
        // in initView and on the learn-more link as well.
        binding.llSenseVideoTilt.setOnClickListener {
            toActivity(301)
        }

        binding.llSenseVideoTilt2.setOnClickListener {
            toActivity(302)
        }

        binding.tvVideoTiltLearnMore.setOnClickListener {
            learnMore(3, 301)
        }

        binding.tvVideoTilt2LearnMore.setOnClickListener {
            learnMore(3, 302)
        }
    }


    override fun initViewBinding(): ActivityDeviceChoose360VideoBinding {
        return ActivityDeviceChoose360VideoBinding.inflate(layoutInflater)
    }

    /**
     * The category is fixed at 3, so the rows differ only in the subtype passed; the second row
     * sends 3 and 302.
     */
    private fun toActivity(subType: Int) {
        ChildOrRoomChooseActivity.start(this, 3, subType)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, Video360SelectActivity::class.java)
            )
        }
    }
}
