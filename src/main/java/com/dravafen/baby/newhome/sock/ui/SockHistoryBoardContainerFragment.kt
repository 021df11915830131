/*
 * Shows one child's last 30 days of sock history as a day strip and a pager with one
 * ChildSockBoardFragment per day, both indexed by weekCalendarBeanList. initSyncData reads the
 * child id and fills the 30 days oldest first. initView binds both widgets to that list when the
 * child qualifies, and otherwise shows the no-data view. initAsyncData later flags the days the
 * server reports, and taps or page changes keep exactly one day selected in both widgets.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.layout.databinding.FragmentSockHistoryBoardContainerBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.notices.view.weekview.WeekCalendarAdapter
import com.dravafen.baby.newhome.notices.view.weekview.WeekCalendarBean
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.newhome.sock.net.SockWeekdaysResponse
import com.dravafen.baby.newhome.sock.viewmodel.SockViewModel
import com.dravafen.baby.utils.time.DateUtil
import com.dravafen.net.exception.ApiException
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class SockHistoryBoardContainerFragment :
    BaseFragment<FragmentSockHistoryBoardContainerBinding>() {

    private var childId: String? = null


    /**
     * Shared backing list of the strip adapter and the pager; it holds 30 entries after
     * initWeekData, and index 29 is today.
     */
    private val weekCalendarBeanList: ArrayList<WeekCalendarBean> = ArrayList()
    /**
     * Created only when needShowHistory passes, hence the isInitialized checks before use.
     */
    private lateinit var weekAdapter: WeekCalendarAdapter

    companion object {

        private const val ARG_CHILD_ID = "ARG_CHILD_ID"

        fun newInstance(childId: String): SockHistoryBoardContainerFragment {
            val args = Bundle()
            args.putString(ARG_CHILD_ID, childId)
            val fragment = SockHistoryBoardContainerFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun initView() {
        if (needShowHistory()) {
            binding.rvWeekList.visibility = View.VISIBLE
            binding.vpChildBoard.visibility = View.VISIBLE
            binding.clNoData.visibility = View.GONE
            weekAdapter = WeekCalendarAdapter(
                R.layout.item_week_calendar,
                weekCalendarBeanList
            )
            binding.rvWeekList.adapter = weekAdapter
            // 默认定位到最后一天（今天）
            binding.rvWeekList.scrollToPosition(29)
            binding.vpChildBoard.adapter = object : FragmentStateAdapter(this@SockHistoryBoardContainerFragment) {
                override fun getItemCount(): Int {
                    return weekCalendarBeanList.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Turns the day's start timestamp into a yyyy-MM-dd string in the device zone,
                    // the date key passed to that day's board fragment.
                    val date = DateTime(weekCalendarBeanList[position].timeStamp)
                        .withZone(DateTimeZone.getDefault()).toString(DateTimeFormat.forPattern("yyyy-MM-dd").withZone(
                            DateTimeZone.getDefault()))
                    return ChildSockBoardFragment
                        .newInstance(childId!!, date)
                }

            }
            // 29 is the last index of the 30-day list, so the pager opens on today without
            // animation, matching the strip scroll above.
            binding.vpChildBoard.setCurrentItem(29, false)
        } else {
            binding.rvWeekList.visibility = View.GONE
            binding.vpChildBoard.visibility = View.GONE
            binding.clNoData.visibility = View.VISIBLE
        }
    }

    private fun needShowHistory(): Boolean {
        // History is shown only when the view model reports this child through
        // hasSockSpecialChild; initSyncData must already have set the id.
        return SockViewModel.hasSockSpecialChild(childId!!)
    }

    override fun initSyncData() {
        val arguments = arguments
        childId = arguments?.getString(ARG_CHILD_ID)
        initWeekData()
    }

    override fun initAsyncData() {
        SockNetModel.INSTANCE.sockHistoryWeekdays(childId)
            .subscribe(object : UISafeBaseObserver<SockWeekdaysResponse, LifecycleOwner>(this) {
                override fun onSuccess(t: SockWeekdaysResponse) {
                    // A day is marked when any returned time falls on the same day, compared by
                    // day start times. Times outside the 30 days mark nothing, and duplicates just
                    // set the flag again.
                    if (t.data != null) {
                        t.data?.forEach {
                            weekCalendarBeanList.forEach { weekBean ->
                                if (DateUtil.getDayStartTime(weekBean.timeStamp)
                                    == DateUtil.getDayStartTime(it)
                                ) {
                                    weekBean.hasData = true
                                }
                            }
                        }
                        // Without history the adapter never exists, so the flags are stored but
                        // nothing is redrawn.
                        if (::weekAdapter.isInitialized) {
                            weekAdapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFail(e: ApiException) {
                    Log.e(TAG, "onFail: 获取孩子 $childId 周数据日期失败", e)
                }
            })
    }


    override fun initEvent() {
        super.initEvent()
        if (::weekAdapter.isInitialized) {
            // A tap makes the tapped day the only selected one and moves the pager there; the page
            // change this causes runs the same reset again in the callback below.
            weekAdapter.setOnItemClickListener { _, _, position ->
                weekCalendarBeanList.forEach { bean ->
                    bean.isSelect = false
                }
                weekCalendarBeanList[position].isSelect = true
                weekAdapter.notifyDataSetChanged()
                binding.vpChildBoard.setCurrentItem(position)
            }
        }
        binding.vpChildBoard.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The page index is also the day index, since both widgets read weekCalendarBeanList.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                weekCalendarBeanList.forEach { bean ->
                    bean.isSelect = false
                }
                weekCalendarBeanList[position].isSelect = true
                weekAdapter.notifyDataSetChanged()
                binding.rvWeekList.scrollToPosition(position)
            }

        })
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentSockHistoryBoardContainerBinding =
        FragmentSockHistoryBoardContainerBinding.inflate(layoutInflater, parent, false)

    /**
     * 生成以今天为最后一天的最近30天的日期数据
     */
    private fun initWeekData() {
        weekCalendarBeanList.clear()
        // Today's start is read once, so all 30 entries count back from the same day even if
        // midnight passes during the loop.
        val dayStartTime = DateUtil.getDayStartTime(System.currentTimeMillis())
        for (index in 0 until 30) {
            // Steps back by calendar days in the default time zone, each at its start of day.
            // Index 0 is 29 days before today and index 29 is today.
            val timestamp = LocalDate(dayStartTime).minusDays(29 - index).toDateTimeAtStartOfDay().millis
            val dateTime = DateTime(timestamp).withZone(DateTimeZone.getDefault())
            // Joda numbers weekdays from 1 for Monday to 7 for Sunday; the number is stored as a
            // string.
            val week: Int = dateTime.dayOfWeek().get()
            val dayOfMonth = dateTime.dayOfMonth
            val weekCalendarBean = WeekCalendarBean(
                timestamp,
                "$week",
                dayOfMonth,
                index == 29,
                false
            )
            weekCalendarBeanList.add(weekCalendarBean)
        }
    }
}
