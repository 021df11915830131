/*
 * Hosts two tabbed pages for one plug device, a schedule list and a timer, in a ViewPager2 whose
 * two fragments are built once in onCreate. The start helper packs the device id, data point type,
 * home id and a page type into the intent, and onCreate copies the first three into one Bundle
 * given to both fragments. The title bar add icon shows only while the schedule tab is selected,
 * and taps on it go to that fragment's addSchedule.
 */
package com.dravafen.baby.main2.plug.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityPowerStripScheduleAndTimerBinding
import com.dravafen.baby.main2.plug.timer.PowerStripTimerFragment

/**
 * 定时任务和定时关闭Activity
 */
class TimerAndScheduleActivity : BaseActivity() {

    companion object {
        private const val TAG = "___TimerAndSchedule"
        /**
         * Key for the data point type in both the intent and the fragment arguments; the three
         * constants below are named values for it.
         */
        const val DP_TYPE = "dp_type"

        /** switch_1 switch_2 switch_usb */
        const val DP_TYPE_SWITCH_1 = "switch_1"
        const val DP_TYPE_SWITCH_2 = "switch_2"
        const val DP_TYPE_SWITCH_USB = "switch_usb"
        /**
         * A pageType of 1 opens the timer tab first, and any other value leaves the schedule tab
         * selected; a null thingDeviceId reaches the fragments as a null string argument.
         */
        fun start(
            context: Context,
            pageType: Int,
            thingDeviceId: String?,
            tuyaDpType: String,
            tuyaHomeId: Long
        ) {
            val intent = Intent(context, TimerAndScheduleActivity::class.java)
            intent.putExtra("page_type", pageType)
            intent.putExtra("tuya_device_id", thingDeviceId)
            intent.putExtra(DP_TYPE, tuyaDpType)
            intent.putExtra("tuya_home_id", tuyaHomeId)
            context.startActivity(intent)
        }
    }

    /**
     * Kept index-aligned with fgList, where index 0 is schedules and index 1 is the timer, because
     * the adapter and the tab mediator both look up by position.
     */
    private val tabs = arrayListOf<String>()
    private val fgList = arrayListOf<Fragment>()
    private lateinit var scheduleFragment: PowerStripScheduleListFragment
    private lateinit var timerFragment: PowerStripTimerFragment
    private lateinit var binding: ActivityPowerStripScheduleAndTimerBinding
    private var pageType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPowerStripScheduleAndTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Defaults to 0, the schedule tab, when the extra is missing.
        pageType = intent.getIntExtra("page_type", 0)
        showBack(true)
        setTitle("")

        tabs.addAll(
            arrayListOf(
                getString(R.string.camera_schedules_title),
                getString(R.string.smart_plug_timer_title)
            )
        )
        binding.ctvTitle.tvRight.textSize = 15f
        binding.ctvTitle.imgvAdd.visibility = View.VISIBLE
        // Swiping is off, so pages change only by tapping a tab or by calling setCurrentItem.
        binding.vpTime.isUserInputEnabled = false
        scheduleFragment = PowerStripScheduleListFragment()
        // The same Bundle instance becomes the arguments of both fragments, and a missing home id
        // becomes 0.
        val bundle = Bundle().apply {
            putString("tuya_device_id", intent.getStringExtra("tuya_device_id"))
            putString(DP_TYPE, intent.getStringExtra(DP_TYPE))
            putLong("tuya_home_id", intent.getLongExtra("tuya_home_id", 0))
        }
        scheduleFragment.arguments = bundle
        timerFragment = PowerStripTimerFragment()
        timerFragment.arguments = bundle
        fgList.add(scheduleFragment)
        fgList.add(timerFragment)
        binding.vpTime.adapter = PagerAdapter(this)

        // The two true flags refresh the tabs when the adapter changes and smooth-scroll the pager
        // on tab taps.
        TabLayoutMediator(binding.tlTitle, binding.vpTime, true, true) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        // Registered before the setCurrentItem call below, so opening straight on the timer tab
        // also hides the add icon.
        binding.vpTime.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ctvTitle.imgvAdd.visibility = View.VISIBLE
                } else {
                    binding.ctvTitle.imgvAdd.visibility = View.GONE
                }
            }
        })
        if (pageType == 1) {
            // Switches without animation to index 1, the timer page.
            binding.vpTime.setCurrentItem(1, false)
        }
        // FragmentStateAdapter tags the page with item id 0 as "f0", so this reaches the schedule
        // fragment that is attached, which can differ from the field after recreation; it falls
        // back to the field when no fragment has that tag.
        binding.ctvTitle.imgvAdd.setOnClickListener {
            (supportFragmentManager.findFragmentByTag("f0") as? PowerStripScheduleListFragment
                ?: scheduleFragment).addSchedule()
        }
    }

    private inner class PagerAdapter(context: FragmentActivity) : FragmentStateAdapter(context) {

        override fun getItemCount() = fgList.size

        /**
         * Returns the prebuilt instances instead of new ones, so position 0 is always
         * scheduleFragment and position 1 is always timerFragment.
         */
        override fun createFragment(position: Int) = fgList[position]

    }
}
