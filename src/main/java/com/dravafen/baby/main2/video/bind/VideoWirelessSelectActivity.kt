/*
 * Lists the two camera subtypes, 801 and 802, of device category 8, hiding a row whenever
 * isExclude reports that category and subtype pair as excluded. Tapping a row sends category 8 and
 * the row's subtype to ChildOrRoomChooseActivity. Each learn-more link sends the same pair to
 * learnMore. View setup and listener wiring both act on the binding that initViewBinding inflates.
 */
package com.dravafen.baby.main2.video.bind

import android.content.Context
import android.content.Intent
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindBaseActivity
import com.dravafen.baby.layout.databinding.ActivityDeviceChooseWirelessVideoBinding
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity
import org.greenrobot.eventbus.EventBus

class VideoWirelessSelectActivity :
    ChooseDevice2BindBaseActivity<ActivityDeviceChooseWirelessVideoBinding>() {
    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.outdoor_wireless_cameras))
        // Rows are decided independently, so none, one or both can be hidden. GONE removes a
        // hidden row from the layout entirely.
        if (!isExclude(8, 801)) {
            binding.llSenseVideo01.visibility = View.VISIBLE
        } else {
            binding.llSenseVideo01.visibility = View.GONE
        }
        if (!isExclude(8, 802)) {
            binding.llSenseVideo02.visibility = View.VISIBLE
        } else {
            binding.llSenseVideo02.visibility = View.GONE
        }
    }

    override fun initEvent() {
        super.initEvent()
        EventBus.getDefault().register(this)
        initListener()
    }

    private fun initListener() {
        // Each listener hard-codes the subtype, which has to stay in step with the isExclude check
        // and the learn-more pair for the same row.
        binding.llSenseVideo01.setOnClickListener {
            toActivity(801)
        }

        binding.llSenseVideo02.setOnClickListener {
            toActivity(802)
        }

        binding.tvVideo01LearnMore.setOnClickListener {
            learnMore(8, 801)
        }

        binding.tvVideo02LearnMore.setOnClickListener {
            learnMore(8, 802)
        }
    }

    override fun initViewBinding(): ActivityDeviceChooseWirelessVideoBinding {
        return ActivityDeviceChooseWirelessVideoBinding.inflate(layoutInflater)
    }

    /**
     * Category 8 is fixed, so the second row opens the chooser with 8 and 802.
     */
    private fun toActivity(subType: Int) {
        ChildOrRoomChooseActivity.start(this, 8, subType)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, VideoWirelessSelectActivity::class.java)
            )
        }
    }
}
