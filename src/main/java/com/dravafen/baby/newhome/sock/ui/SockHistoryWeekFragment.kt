/*
 * Shows a swipeable history of five Sunday-to-Saturday weeks for one child. initSyncData builds
 * one SockHistoryWeekSonFragment per week, oldest first. initView attaches them to the ViewPager2
 * and opens on the current week, and initEvent wires the previous/next arrows and a page callback.
 * The pager's current item is the shared state, and every move of it ends in setDateStatusView,
 * which prints the week's start-to-end range and dims an arrow at either end. initSyncData must
 * run before initView, because initView indexes fgList by size - 1.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dravafen.baby.layout.databinding.FragmentSockHistoryWeekBinding
import com.dravafen.baby.newhome.bindFragment
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class SockHistoryWeekFragment : SockHistoryBaseFragment<FragmentSockHistoryWeekBinding>() {
    companion object {
        fun newInstance(childId: String, date: String): SockHistoryWeekFragment {
            val frg = SockHistoryWeekFragment()
            frg.arguments = Bundle().apply {
                putString("ARG_CHILD_ID", childId)
                putString("ARG_DATE", date)
            }
            return frg
        }
    }

    /**
     * Five week pages, with the oldest at index 0 and the current week last.
     */
    private val fgList = ArrayList<Fragment>()


    override fun initEvent() {
        super.initEvent()
        this.binding.ivPreWeek.setOnClickListener {
            // max and min keep the index inside 0 to fgList.size - 1; the label and arrows are
            // refreshed immediately after the move.
            this.binding.vpContainer.currentItem = max(0, this.binding.vpContainer.currentItem - 1)
            this.setDateStatusView()
        }
        this.binding.ivNextWeek.setOnClickListener {
            this.binding.vpContainer.currentItem =
                min(this.fgList.size - 1, this.binding.vpContainer.currentItem + 1)
            this.setDateStatusView()
        }
        this.binding.vpContainer.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@SockHistoryWeekFragment.setDateStatusView()
            }
        })
    }


    private fun setDateStatusView() {
        // Assumes every page is a SockHistoryWeekSonFragment, which is what initFgList builds; the
        // label joins the page's start and end with a tilde.
        val fg = (this.fgList[this.binding.vpContainer.currentItem] as SockHistoryWeekSonFragment)
        this.binding.tvDay.text =
            "${formatMonthAndDayShow(fg.startDate)} ~ ${formatMonthAndDayShow(fg.endDate)}"
        // An arrow at either end of the list is disabled and drawn at half opacity rather than
        // hidden.
        if (this.binding.vpContainer.currentItem > 0) {
            this.binding.ivPreWeek.isEnabled = true
            this.binding.ivPreWeek.alpha = 1f
        } else {
            this.binding.ivPreWeek.isEnabled = false
            this.binding.ivPreWeek.alpha = 0.5f

        }
        if (this.binding.vpContainer.currentItem < this.fgList.size - 1) {
            this.binding.ivNextWeek.isEnabled = true
            this.binding.ivNextWeek.alpha = 1f
        } else {
            this.binding.ivNextWeek.isEnabled = false
            this.binding.ivNextWeek.alpha = 0.5f
        }
    }

    override fun initView() {
        super.initView()
        this.binding.vpContainer.bindFragment(
            this.childFragmentManager,
            this.lifecycle,
            this.fgList,
            true
        )
        // Opens on the last index, the current week, without an animated scroll.
        this.binding.vpContainer.setCurrentItem(this.fgList.size-1,false)
        this.setDateStatusView()
    }

    override fun initSyncData() {
        super.initSyncData()
        this.initFgList()
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentSockHistoryWeekBinding {
        return FragmentSockHistoryWeekBinding.inflate(this.layoutInflater, parent, false)
    }

    private fun initFgList() {
        this.fgList.clear()
        val startCalendar = Calendar.getInstance()
        // Moves to the Sunday of the current calendar week. Weeks are taken to begin on Sunday
        // whatever the locale.
        startCalendar.firstDayOfWeek = Calendar.SUNDAY
        startCalendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        // Moves one week ahead so that the loop's first minus seven lands back on this week's
        // Sunday.
        startCalendar.add(Calendar.DAY_OF_MONTH, 7)
//        每七天一个段落 包含五个段落
        for (i in 0..4) {
            // Each pass nets minus seven days: back seven to a Sunday start, forward six to the
            // Saturday end, then back six. With S as this week's Sunday, pass 0 covers S to S+6
            // and pass 4 covers S-28 to S-22.
            startCalendar.add(Calendar.DAY_OF_MONTH, -7)
            val startTime = startCalendar.time
            startCalendar.add(Calendar.DAY_OF_MONTH, 6)
            val endTime = startCalendar.time
            // Returning to the Sunday matters, because without this step the next pass would start
            // from a Saturday.
            startCalendar.add(Calendar.DAY_OF_MONTH, -6)
            // The millisecond start keeps the current clock time, since only day fields are
            // changed.
            val fg =
                SockHistoryWeekSonFragment.newInstance(this.childId, startTime.time) //一周的第一天
            fg.initDateRange(this.dataFormatYyyyMmDd.format(startTime), this.dataFormatYyyyMmDd.format(endTime))
            fgList.add(fg)
        }
        // Pages are built newest first, so reversing puts the current week last, where initView
        // opens the pager.
        this.fgList.reverse()
    }

    override fun initAsyncData() {

    }


}
