/*
 * Shows a swipeable history of the last four calendar months for one child. initSyncData builds
 * one SockHistoryMonthSonFragment per month, oldest first. initView attaches them to the
 * ViewPager2 and opens on the current month, and initEvent wires the previous/next arrows and a
 * page callback. The pager's current item is the shared state, and every move of it ends in
 * setDateStatusView, which shows the month name and dims an arrow at either end. initSyncData must
 * run before initView, because initView indexes fgList by size - 1.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dravafen.baby.layout.databinding.FragmentSockHistoryMonthBinding
import com.dravafen.baby.newhome.bindFragment
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class SockHistoryMonthFragment : SockHistoryBaseFragment<FragmentSockHistoryMonthBinding>() {
    companion object {
        /**
         * Stores both values under the ARG_CHILD_ID and ARG_DATE keys; nothing in this class reads
         * ARG_DATE back, since the month pages are built from the current date instead.
         */
        fun newInstance(childId: String, date: String): SockHistoryMonthFragment {
            return SockHistoryMonthFragment().apply {
                this.arguments = Bundle().apply {
                    putString("ARG_CHILD_ID", childId)
                    putString("ARG_DATE", date)
                }
            }
        }
    }

    /**
     * Indexed by month number minus one, so it must keep exactly twelve entries in calendar order.
     */
    private val monthNameList = listOf(
        "January",
        "February",
        "March",
        "April",
        "May",
        "June",
        "July",
        "August",
        "September",
        "October",
        "November",
        "December"
    )

    /**
     * Pages in pager order, with the oldest month at index 0 and the current month last; filled by
     * initFgList and handed to the pager adapter in initView.
     */
    private val fgList = ArrayList<Fragment>()
    override fun initEvent() {
        super.initEvent()
        this.binding.ivPreMonth.setOnClickListener {
            // Clamping keeps the index at 0 on the first page; the label and arrows are refreshed
            // right after the move.
            this.binding.vpContainer.currentItem =
                max(0, this.binding.vpContainer.currentItem - 1)
            this.setDateStatusView()
        }
        this.binding.ivNextMonth.setOnClickListener {
            this.binding.vpContainer.currentItem =
                min(this.fgList.size - 1, this.binding.vpContainer.currentItem + 1)
            this.setDateStatusView()
        }
        this.binding.vpContainer.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@SockHistoryMonthFragment.setDateStatusView()
            }
        })
    }

    private fun setDateStatusView() {
        // Assumes every page is a SockHistoryMonthSonFragment, which is what initFgList builds.
        val fg = (this.fgList[this.binding.vpContainer.currentItem] as SockHistoryMonthSonFragment)
        val dateArray = fg.startDate.split("-")
        // The middle dash-separated field of startDate is read as the month 1–12, so a middle
        // field of 03 gives month 3, list index 2, and shows March.
        val month = dateArray[1].toInt()
        this.binding.tvMonth.text = monthNameList[month - 1]
        // An arrow at either end of the list is disabled and drawn at half opacity rather than
        // hidden.
        if (this.binding.vpContainer.currentItem > 0) {
            this.binding.ivPreMonth.isEnabled = true
            this.binding.ivPreMonth.alpha = 1f
        } else {
            this.binding.ivPreMonth.isEnabled = false
            this.binding.ivPreMonth.alpha = 0.5f
        }
        if (this.binding.vpContainer.currentItem < this.fgList.size - 1) {
            this.binding.ivNextMonth.isEnabled = true
            this.binding.ivNextMonth.alpha = 1f
        } else {
            this.binding.ivNextMonth.isEnabled = false
            this.binding.ivNextMonth.alpha = 0.5f
        }
    }

    override fun initSyncData() {
        super.initSyncData()
        this.initFgList()
    }

    override fun initView() {
        super.initView()
        // fgList must already be filled by initSyncData; the pager then opens on its last index,
        // the current month, without animation.
        this.binding.vpContainer.bindFragment(this.childFragmentManager, this.lifecycle, this.fgList, true)
        this.binding.vpContainer.setCurrentItem(this.fgList.size - 1, false)
        this.setDateStatusView()
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentSockHistoryMonthBinding {
        return FragmentSockHistoryMonthBinding.inflate(this.layoutInflater, parent, false)
    }

    private fun initFgList() {
        this.fgList.clear()
        val startCalendar = Calendar.getInstance()
        // Starts one month ahead so that the loop's first step back lands on the current month.
        // Each pass moves back a month and pins the day to 1 for the start, then goes forward a
        // month and back a day to reach that month's last day. If today is the 15th of month M,
        // pass 0 covers the 1st to the last day of M, and pass 1 steps back from that last day
        // into M-1 and snaps to its 1st. Any day clamping from a 31st is overridden by setting the
        // day to 1.
        startCalendar.add(Calendar.MONTH, 1)
        for (i in 0..3) {
            startCalendar.add(Calendar.MONTH, -1)
            startCalendar[Calendar.DAY_OF_MONTH] = 1
            val startTime = startCalendar.time
            startCalendar.add(Calendar.MONTH, 1)
            startCalendar.add(Calendar.DAY_OF_MONTH, -1)
            val endTime = startCalendar.time
            // startTime.time is the epoch milliseconds of the month's first day, still carrying
            // the current clock time because the hour is never reset.
            val fg =
                SockHistoryMonthSonFragment.newInstance(this.childId, startTime.time) //一个月的第一天
            Log.i(TAG, "获取月份: start:${dataFormatYyyyMmDd.format(startTime)} end:${dataFormatYyyyMmDd.format(endTime)}")
            // setDateStatusView later reads startDate back from each page to pick the month name.
            fg.initDateRange(dataFormatYyyyMmDd.format(startTime), dataFormatYyyyMmDd.format(endTime))
            fgList.add(fg)
        }
        // Pages are built newest first, so reversing puts the oldest month at index 0 and the
        // current month last, which initView relies on.
        this.fgList.reverse()
    }

    override fun initAsyncData() {

    }
}
