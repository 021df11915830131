/*
 * Shows a list of alarm records with a horizontal strip of days above it, pull-to-refresh, a
 * filter and a batch-delete mode. The fragment is the INoticeView of a NoticePresenter. The
 * presenter owns alarmList and weekCalendarBeanList, the adapters display those lists directly,
 * and the presenter calls the view methods back to notify, scroll, load or report errors. Tapping
 * a day scrolls the list to that day's row. A drag that ends with the list idle selects the day of
 * the first visible record, and isDragToScroll keeps these two directions apart. Each idle scroll
 * saves the first visible entry and its pixel offset in lastSelectEntry and lastOffset, and
 * onRestoreListPosition scrolls back to them.
 */
package com.dravafen.baby.newhome.notices

import com.dravafen.baby.utils.ToastUtil
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.dravafen.baby.dialog.CommonBottomSelectOptDialog
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.layout.databinding.FragmentNoticesBinding
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.camera.preview.PicPreviewActivity
import com.dravafen.baby.newhome.notices.impl.INoticeDeleteCallback
import com.dravafen.baby.newhome.notices.view.weekview.WeekCalendarAdapter
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.setting.record.ActivityAlarmRecordAdapter
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DateUtil
import com.dravafen.baby.utils.onClick
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class NoticesFragment : BaseFragment<FragmentNoticesBinding>(), INoticeView {

    /**
     * Built over the presenter's alarmList, and swapped for a new instance in
     * onResetNoticeAdapter, so callers must read this field each time instead of keeping a
     * reference.
     */
    private lateinit var adapter: ActivityAlarmRecordAdapter
    var noticePresenter = NoticePresenter()
    /**
     * True after the user starts dragging the list. A tap on a day sets it false, so the idle
     * handler then skips re-selecting a day from the list.
     */
    private var isDragToScroll = true

    private lateinit var weekAdapter: WeekCalendarAdapter

    /**
     * Top pixel of the first visible row, saved with lastSelectEntry and passed back to
     * scrollToPositionWithOffset on restore.
     */
    private var lastOffset = 0
    /**
     * Entry at the first visible position, matched on restore by recordTime, not by index, so a
     * reloaded list can still find it.
     */
    private var lastSelectEntry: NotificationInfoEntry? = null

    companion object {
        const val CONST_DATE_NO_CONTENT = -11
        /**
         * An alarmType with this value marks a date title row, which can't be selected for
         * deletion and isn't counted.
         */
        const val CONST_TYPE_DATE_TITLE = "-11"
    }

    /**
     * 无消息情况
     */
    private lateinit var emptyView: View
    private lateinit var tvRetry: TextView

    /**
     * Host hook that gets delete-mode on/off and the number of records selected for deletion.
     */
    var iDeleteModeCallback: INoticeDeleteCallback ?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stores the inflated binding in the base class's binding field, which every other method
        // here reads.
        binding = FragmentNoticesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        super.initEvent()
        initListener()
        // The banner opens the permission screen for POST_NOTIFICATIONS; onResume shows or hides
        // it.
        onClick(binding.llNoNotificationPermission) {
            DravafenPermissionManager.INSTANCE.startPermissionActivity(context, Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun initView() {
        binding.commonTitle.imgvBack.setVisibility(View.INVISIBLE)
        binding.commonTitle.imgvSetting.setVisibility(View.GONE)
        binding.commonTitle.tvTitle.text = getString(R.string.activity)
        binding.commonTitle.imgvAdd.setVisibility(View.VISIBLE)
        // The add slot shows an edit icon; initListener makes it open the batch-delete/filter
        // menu.
        binding.commonTitle.imgvAdd.setImageResource(R.mipmap.ic_edit_gray)
        adapter = ActivityAlarmRecordAdapter(R.layout.item_alert_record2, noticePresenter.alarmList)
        binding.rvList.adapter = adapter
        // Called by hand so the adapter is bound to this RecyclerView right away.
        adapter.onAttachedToRecyclerView(binding.rvList)

        initWeekView()

        binding.srlRefresh.setColorSchemeResources(R.color.brand_color)

    }

    override fun initSyncData() {
        noticePresenter.iNoticeView = this
        noticePresenter.init()


    }

    override fun initAsyncData() {
        refreshData()
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentNoticesBinding {
        return FragmentNoticesBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * showLoading true shows the blocking dialog and stops the swipe spinner; false uses only the
     * spinner. Both reset the "select all" label and report 0 selected, because the list is about
     * to be reloaded.
     */
    override fun onDataRefreshStart(showLoading: Boolean) {
        if (showLoading) {
            onShowLoading(getString(R.string.please_wait))
            binding.srlRefresh.setRefreshing(false)
            Log.i(TAG, "刷新状态 false 01")
        } else {
            binding.srlRefresh.setRefreshing(true)
            Log.i(TAG, "刷新状态 true 01")
        }
        binding.commonTitle.tvRight.text = getString(R.string.scale_history_select_all)
        iDeleteModeCallback?.onNoticeSelectNumReset(0)
    }

    /**
     * 初始化 星期轴
     */
    private fun initWeekView() {
        // The date must be set before the week data is built from it.
        noticePresenter.initDateTime()
        noticePresenter.initWeekData()

        weekAdapter = WeekCalendarAdapter(R.layout.item_week_calendar, noticePresenter.weekCalendarBeanList)
        binding.rvWeekList.adapter = weekAdapter
        // Starts the strip at index 29. onResume treats the last strip entry as today.
        binding.rvWeekList.scrollToPosition(29)
        weekAdapter.setOnItemClickListener { adapter, view, position ->
            Log.i(TAG, "date select: ${noticePresenter.weekCalendarBeanList[position].date}")

            /**
             * 选中的日期没有数据 不响应
             */
            if (noticePresenter.alarmList.size > 0){
                // The guard assumes the list runs newest first. With the first record at time 500
                // and the last at 100, a day stamped 600 or 50 is ignored, and a day stamped 300
                // goes on.
                if (noticePresenter.alarmList[0].recordTime.toLong() < noticePresenter.weekCalendarBeanList[position].timeStamp) {
                    return@setOnItemClickListener
                }
                if (noticePresenter.alarmList.last().recordTime.toLong() > noticePresenter.weekCalendarBeanList[position].timeStamp) {
                    return@setOnItemClickListener
                }
            }

            // Marks the coming scroll as programmatic, so the idle handler won't move the day
            // selection back.
            isDragToScroll = false
            // Keeps exactly one day selected: the tapped one.
            for (i in 0 until noticePresenter.weekCalendarBeanList.size) {
                noticePresenter.weekCalendarBeanList[i].isSelect = (i == position)
            }
            weekAdapter.notifyDataSetChanged()

            // Scrolls to the row whose recordTime equals the day's timestamp exactly. The loop
            // doesn't break, so if several rows match, the last one wins.
            for (i in 0 until  noticePresenter.alarmList.size) {
                if (noticePresenter.alarmList[i].recordTime.toLong() == noticePresenter.weekCalendarBeanList[position].timeStamp) {
                    val lLayoutManager: LinearLayoutManager = binding.rvList.layoutManager as LinearLayoutManager

                    lLayoutManager.scrollToPositionWithOffset(i, 0)
                }
            }
            // Saved after the jump so a later restore returns to the chosen day.
            saveRecyclerViewScrollPosition()
        }

    }

    /**
     * 保存当前列表 定位的位置
     */
    private fun saveRecyclerViewScrollPosition() {
        // Posted so the new layout is applied before the first visible position is read.
        binding.rvList.post {

            val lLayoutManager: LinearLayoutManager = binding.rvList.layoutManager as LinearLayoutManager
            val position: Int = lLayoutManager.findFirstVisibleItemPosition()

            // findFirstVisibleItemPosition returns -1 when nothing is laid out, and the range
            // check also guards against a list that has shrunk.
            if (position >= 0 && position < noticePresenter.alarmList.size) {
                lastSelectEntry = noticePresenter.alarmList[position]

                Log.i(TAG, "记录当前定位的位置 -> 列表总大小:${noticePresenter.alarmList.size} position:$position, 当前位置显示的entry 时间戳为:${DateUtil.getJodaFormatTime(lastSelectEntry?.recordTime?.toLong() ?: 0, "yyyy-MM-dd")}" )

            }
            // child index 0 is the first visible item view
            val firstItemView = lLayoutManager.getChildAt(0)
            if (firstItemView != null) {
                lastOffset = firstItemView.top
            }
        }
    }

    /**
     * Builds a new empty view on every call. The isAdded check comes first because requireContext
     * throws once the fragment is detached.
     */
    private fun initEmptyView(isFailure: Boolean) {
        if (!isAdded) {
            return
        }
        emptyView = LayoutInflater.from(this.requireContext()).inflate(R.layout.view_empty_with_date_with_retry, binding.rvList, false)
        tvRetry = emptyView.findViewById(R.id.tv_empty_remind)
        if (isFailure) {
            tvRetry.text = AppContext.appContext.getString(R.string.failed_to_load_the_activity)
        } else {
            tvRetry.text = AppContext.appContext.getString(R.string.no_events_today)
        }
        adapter.setEmptyView(emptyView)
        // Retry reloads with the same arguments as pull-to-refresh.
        tvRetry.setOnClickListener {
            noticePresenter.refreshData(false, true)
        }
    }


    private fun initListener() {

        binding.commonTitle.imgvAdd.setOnClickListener {

            // Menu index 0 enters batch-delete mode and any other index opens the filter screen.
            var bottomList = mutableListOf(getString(R.string.batch_delete), getString(R.string.filter_))

            CommonBottomSelectOptDialog(requireContext(), "",
                bottomList , {
                    if (it == 0) {
                        //批量删除模式
                        showEditMode(true)
                    } else {
                        //过滤
                        NoticeFilterActivity.startForResult(this@NoticesFragment)
                    }
                }).showPopupWindow()
        }

        //取消
        binding.commonTitle.tvLeft.setOnClickListener {
            //取消删除模式
            showEditMode(false)
        }

        // The label's current text decides whether this selects or clears everything.
        binding.commonTitle.tvRight.setOnClickListener {
            //全选
            selectOrCancelAllInDeleteMode()
        }

        initAdapterListener()

        binding.srlRefresh.setOnRefreshListener {
            // Pull-to-refresh and retry pass (false, true); the first load in refreshData passes
            // (false, false).
            noticePresenter.refreshData(false, true)

        }

        // The presenter clears the filter and then calls onFilterConditionCleared.
        binding.ivClear.setOnClickListener {
            noticePresenter.clearFilterCondition()
        }

        binding.llFilterApplied.setOnClickListener {
            NoticeFilterActivity.startForResult(this@NoticesFragment)
        }

        // States 1 and 0 are RecyclerView's SCROLL_STATE_DRAGGING and SCROLL_STATE_IDLE. Dragging
        // arms the sync, and idle saves the position, then moves the day selection to match the
        // list.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // An empty adapter has no row to read, so nothing is saved or synced.
                if (adapter.itemCount <= 0) {
                    return
                }
                when (newState) {
                    1 -> {
                        Log.i(TAG, "isDragToScroll = true 01")
                        isDragToScroll = true
                    }
                    0 -> {
                        //记录当前滚动到了哪个位置
                        saveRecyclerViewScrollPosition()

                        // Skips the day sync after a scroll started by a day tap. The position was
                        // already saved above.
                        if (!isDragToScroll)
                        {
                            Log.i(TAG, "isDragToScroll = false" )
                            return
                        }
                        Log.i(TAG, "isDragToScroll = true 02" )

                        val lLayoutManager: LinearLayoutManager = binding.rvList.layoutManager as LinearLayoutManager
                        var position: Int = lLayoutManager.findFirstVisibleItemPosition()

                        // Treats "no visible item" as the top row.
                        if (position < 0) {
                            position = 0
                        }

                        if (position >= noticePresenter.alarmList.size) {
                            return
                        }

                        // Both sides are formatted in the default zone with the same formatter, so
                        // records match by calendar day, not by exact timestamp.
                        val newDate = DateTime(noticePresenter.alarmList.get(position).recordTime.toLong()).withZone(DateTimeZone.getDefault()).toString(noticePresenter.dateTimeFormatter)
                        // If no day matches, every day ends deselected and the strip scrolls to
                        // index 0.
                        var weekPosition = 0
                        for (i in 0 until noticePresenter.weekCalendarBeanList.size) {
                            val currentDate = DateTime(noticePresenter.weekCalendarBeanList.get(i).timeStamp).withZone(DateTimeZone.getDefault()).toString(noticePresenter.dateTimeFormatter)
                            noticePresenter.weekCalendarBeanList[i].isSelect = newDate == currentDate
                            if (newDate == currentDate) {
                                weekPosition = i
                            }
                        }
                        weekAdapter.notifyDataSetChanged()
                        binding.rvWeekList.smoothScrollToPosition(weekPosition)

                    }

                }
            }
        })

    }

    /**
     * Posted so the list has its new data laid out first. The lookup uses recordTime, so it
     * survives reordering or reloading.
     */
    override fun onRestoreListPosition() {
        binding.rvList.post {

            val index = noticePresenter.alarmList.indexOfFirst { lastSelectEntry?.recordTime == it.recordTime }
            Log.i(TAG, "恢复当前定位的位置 -> 列表总大小:${noticePresenter.alarmList.size} position:$index, 当前位置显示的entry 时间戳为:${DateUtil.getJodaFormatTime(lastSelectEntry?.recordTime?.toLong() ?: 0, "yyyy-MM-dd")}" )

            val lLayoutManager: LinearLayoutManager = binding.rvList.layoutManager as LinearLayoutManager

            lLayoutManager.scrollToPositionWithOffset(index, lastOffset)

        }

    }

    private fun initAdapterListener() {
        // In select mode a tap toggles the row's delete flag, then all rows are recounted and the
        // host and title label are updated. Outside select mode the presenter handles the tap.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (this.adapter.isSelectMode) {
                // Date title rows can't be selected.
                if (noticePresenter.alarmList[position].alarmType == CONST_TYPE_DATE_TITLE) {
                    return@setOnItemClickListener
                }
                noticePresenter.alarmList[position].isSelectToDelete = !noticePresenter.alarmList[position].isSelectToDelete
                this.adapter.notifyItemChanged(position)

                //删除和全选
                var isAllSelect = true
                // Counts only non-title rows marked for deletion.
                var selectNum = 0
                for (item in noticePresenter.alarmList) {
                    if (item.alarmType == CONST_TYPE_DATE_TITLE || !item.isSelectToDelete) {
                        isAllSelect = false
                    } else {
                        selectNum ++
                    }
                }
                this.iDeleteModeCallback?.onNoticeSelectNumReset(selectNum)

                if (isAllSelect) {
                    binding.commonTitle.tvRight.text = getString(R.string.scale_history_unselect_all)

                } else {
                    binding.commonTitle.tvRight.text = getString(R.string.scale_history_select_all)
                }

            } else {
                noticePresenter.onListItemClick(position)

            }
        }

        // Child views must be registered or the child click listener below never fires.
        adapter.addChildClickViewIds(R.id.tv_desc)
        adapter.addChildClickViewIds(R.id.iv_video_alarm_record)
        adapter.addChildClickViewIds(R.id.tv_delete)

        // Note that adapter here is the fragment's field, not the listener argument a, so it
        // always checks the current adapter's mode.
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                a: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (adapter.isSelectMode) {
                    // In select mode a tap on a child acts like a tap on the row, so the row
                    // toggles.
                    adapter.getOnItemClickListener()?.onItemClick(a, view, position)
                    return
                }
                when (view.id) {
                    R.id.iv_video_alarm_record -> {

                        // Opens the preview with the record's attached pictures and message.
                        PicPreviewActivity.start(
                            requireContext(),
                            noticePresenter.alarmList[position].attachPics,
                            noticePresenter.alarmList[position].msg
                        )
                    }
                    R.id.tv_delete -> {
                        iOSStyleRemindDialog(requireActivity(), {
                            // A real position deletes that one record; deleteSelectNotice() passes
                            // -1 for the selected batch.
                            noticePresenter.deleteSelectNotice(position)
                        }).setTitle("")
                            .setCancelText(getString(R.string.cancel))
                            .setOkText(getString(R.string.confirm))
                            .setContent(getString(R.string.delete_scale_record_remind))
                            .showPopupWindow()
                    }

                    else -> {
                        // R.id.tv_desc, the remaining registered child view, falls through to the
                        // normal row action.
                        noticePresenter.onListItemClick(position)

                    }
                }
            }

        })

    }

    override fun onResume() {
        super.onResume()
        binding.clRoot.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
        binding.commonTitle.root.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
        binding.commonTitle.tvTitle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.title_1))
        binding.commonTitle.tvTitle.text = AppContext.appContext.getString(R.string.activity)
        binding.commonTitle.tvLeft.text = getString(R.string.cancel)
        binding.tvFilterApplied.text = getString(R.string.filters_applied)


        // Compares only day-of-month numbers. If the strip's last day is 14 and today is 15, the
        // strip is rebuilt and the list reloaded.
        val date = DateTime().withZone(DateTimeZone.getDefault()).dayOfMonth().get()
        if (noticePresenter.weekCalendarBeanList.isNotEmpty()) {
            if (noticePresenter.weekCalendarBeanList[noticePresenter.weekCalendarBeanList.size - 1].date != date) {
                initWeekView()
                // The strip is rebuilt before the reload so the reloaded rows are matched against
                // the new days.
                noticePresenter.refreshData(true, true)
            }
        }

        // Runs on every resume, not only when the date changes.
        noticePresenter.initAllDeviceList()

        // Skipped if the fragment has no activity.
        getActivity()?.let {
            if (!DravafenPermissionManager.INSTANCE.hasPermissionNotification(it)) {
                //没有开启权限
                binding.llNoNotificationPermission.setVisibility(View.VISIBLE)

            } else {
                binding.llNoNotificationPermission.setVisibility(View.GONE)

            }
        }


    }

    override fun onPause() {
        super.onPause()
        // Stops the spinner so it isn't left running while the fragment is paused.
        binding.srlRefresh.setRefreshing(false)
        Log.i(TAG, "刷新状态 false 05")
    }

    /**
     * Used by initAsyncData for the first load.
     */
    fun refreshData() {
        noticePresenter.refreshData(false, false)
    }

    fun deleteSelectNotice() {

        iOSStyleRemindDialog(requireActivity(), {
            // -1 asks the presenter to delete every record marked for deletion.
            noticePresenter.deleteSelectNotice(-1)
        }).setTitle("")
            .setCancelText(getString(R.string.cancel))
            .setOkText(getString(R.string.confirm))
            .setContent(getString(R.string.delete_scale_record_remind))
            .showPopupWindow()
    }

    /**
     * Both branches clear every delete flag, reset the label to "select all" and tell the adapter
     * and host about the new mode.
     */
    private fun showEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            binding.commonTitle.imgvAdd.setVisibility(View.GONE)
            binding.commonTitle.tvRight.setVisibility(View.VISIBLE)
            binding.commonTitle.tvRight.text = getString(R.string.scale_history_select_all)
            binding.commonTitle.tvLeft.setVisibility(View.VISIBLE)
            for (item in noticePresenter.alarmList) {
                item.isSelectToDelete = false
            }
            adapter.setEditMode(true)
            iDeleteModeCallback?.onShowDeleteMode(true)

        } else {
            binding.commonTitle.imgvAdd.setVisibility(View.VISIBLE)
            binding.commonTitle.tvRight.setVisibility(View.GONE)
            binding.commonTitle.tvRight.text = getString(R.string.scale_history_select_all)
            binding.commonTitle.tvLeft.setVisibility(View.GONE)
            for (item in noticePresenter.alarmList) {
                item.isSelectToDelete = false
            }
            adapter.setEditMode(false)
            iDeleteModeCallback?.onShowDeleteMode(false)
        }
    }

    private fun selectOrCancelAllInDeleteMode() {
        // The label's text doubles as the select state, compared with the localized strings. A
        // label that matches neither string does nothing.
        if (TextUtils.equals(getString(R.string.scale_history_select_all), binding.commonTitle.tvRight.text.toString())) {
            //全选 -
            for (item in noticePresenter.alarmList) {
                // Title rows get the flag too, but they are left out of the count below.
                item.isSelectToDelete = true
            }
            adapter.notifyDataSetChanged()
            binding.commonTitle.tvRight.text = getString(R.string.scale_history_unselect_all)

            var selectNum = 0
            for (item in noticePresenter.alarmList) {
                if (item.alarmType == CONST_TYPE_DATE_TITLE || !item.isSelectToDelete) {
                    continue
                }
                selectNum++
            }
            iDeleteModeCallback?.onNoticeSelectNumReset(selectNum)
        } else if (TextUtils.equals(getString(R.string.scale_history_unselect_all), binding.commonTitle.tvRight.text.toString())) {
            //全不选
            for (item in noticePresenter.alarmList) {
                item.isSelectToDelete = false
            }
            adapter.notifyDataSetChanged()
            binding.commonTitle.tvRight.text = getString(R.string.scale_history_select_all)
            iDeleteModeCallback?.onNoticeSelectNumReset(0)

        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the pair 200 and 100 is handled. The view is reassigned before notifying, so the
        // presenter has a target to call back.
        if (requestCode == 200 && resultCode == 100) {
            //过滤条件
            binding.srlRefresh.setRefreshing(true)
            Log.i(TAG, "刷新状态 true 02")
            noticePresenter.iNoticeView = this
            noticePresenter.notifyDataAfterFilterReset()
        }
    }

    override fun onShowLoading(msg: String) {
        startLoading(msg)
    }

    override fun onDismissLoading() {
        stopLoading()
    }

    /**
     * ############## 接口方法 ###################
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        noticePresenter.iNoticeView = this
    }

    override fun onDetach() {
        super.onDetach()
        noticePresenter.removeViewCallback()
    }

    /**
     * Gives the presenter this fragment as its context for starting screens or dialogs.
     */
    override val relateContext: Fragment
        get() = this

    override fun onShowToast(msg: String) {
        ToastUtil.showError(msg)
    }

    /**
     * Builds a new adapter over the presenter's current alarmList and keeps the select mode. The
     * listeners are set again because they belonged to the old adapter.
     */
    override fun onResetNoticeAdapter() {
        val isSelectMode = adapter.isSelectMode
        adapter = ActivityAlarmRecordAdapter(R.layout.item_alert_record2, noticePresenter.alarmList)
        adapter.setEditMode(isSelectMode)

        binding.rvList.adapter = adapter
        adapter.onAttachedToRecyclerView(binding.rvList)
        initAdapterListener()

    }

    override fun onResetUnreadNoticeNum(unReadNoticeNum: Int) {
        // Assumes the host is NewHomeActivity; any other host makes the cast throw.
        getActivity()?.let { (it as NewHomeActivity).setUnreadNoticeNum(unReadNoticeNum) }

    }

    override fun onDataLoadFinish() {
        // Sets the "no events" empty view before the spinner stops, so an empty result shows the
        // message.
        initEmptyView(false)
        binding.srlRefresh.setRefreshing(false)
        Log.i(TAG, "刷新状态 false 02")
    }

    override fun onDataLoadFailure(failMsg: String) {
        // The message from the presenter replaces the default failure text. Clearing the rows
        // makes the empty view show.
        initEmptyView(true)
        tvRetry.text = failMsg
        adapter.data.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * isWeekNotice chooses the day strip or the record list. Position -1 refreshes the whole list;
     * any other value refreshes that one row.
     */
    override fun onAdapterNotifyDataSetChanged(isWeekNotice: Boolean, position: Int) {
        if (isWeekNotice) {
            if (position == -1) {
                weekAdapter.notifyDataSetChanged()

            } else {
                weekAdapter.notifyItemChanged(position)

            }

        } else {
            if (position == -1) {
                adapter.notifyDataSetChanged()

            } else {
                adapter.notifyItemChanged(position)
            }

        }
    }

    /**
     * Hides the banner and shows the spinner while the unfiltered data reloads.
     */
    override fun onFilterConditionCleared() {
        //清空过滤条件
        binding.llFilterApplied.setVisibility(View.GONE)

        binding.srlRefresh.setRefreshing(true)
        Log.i(TAG, "刷新状态 true 03")
    }

    override fun onSetFilterVisible(isShowFilter: Boolean) {
        if (isShowFilter) {
            binding.llFilterApplied.setVisibility(View.VISIBLE)
        } else {
            binding.llFilterApplied.setVisibility(View.GONE)
        }
    }

    override fun onNoticeListMoveToPosition(position: Int) {
        Log.i(TAG, "滚动到匹配item, 自动滚动到该位置:${position}")
        // -1 jumps to the top with no offset; any other value scrolls just far enough to bring
        // that row into view.
        if (position == -1) {
            val lLayoutManager: LinearLayoutManager = binding.rvList.layoutManager as LinearLayoutManager
            lLayoutManager.scrollToPositionWithOffset(0, 0)

        } else {
            binding.rvList.scrollToPosition(position)

        }
    }

    override fun onWeekListMoveToPosition(position: Int) {
        // Smooth scroll, unlike the list jumps, so the strip visibly slides to the day.
        binding.rvWeekList.smoothScrollToPosition(position)

    }

    override fun onDeleteMsgSuccess() {
        // Runs on the UI thread so the presenter can report success from any thread. It refreshes
        // the list, ends loading, leaves delete mode and shows the success message.
        requireActivity().runOnUiThread {
            adapter.notifyDataSetChanged()
            stopLoading()
            showEditMode(false)
            showSuccessMsg(getString(R.string.deleted_successfully))

        }
    }

}
