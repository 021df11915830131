/*
 * Builds the last-30-days alarm list for the notices screen and the week strip above it.
 * refreshData throttles, starts a 30-second failure timer and runs fetchAllData, which zips three
 * sources: cloud camera messages read through ThingHomeSdk, an always-empty local source and the
 * server's alarm list. onlyDealData applies the saved device and time filters to originList, adds
 * one header row per day (alarmType "-11") and sorts by time. onlyUpdateUI copies the result into
 * alarmList, selects a week cell and, when notificationExtraBean is set, scrolls to and opens that
 * alarm. initDateTime and initWeekData must run before a refresh, since the day bounds and cells
 * they fill are what rows are matched against.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dravafen.baby.R
import com.dravafen.baby.annotation.MethodDuration
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.bean.NotificationExtraBean
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.dravafen.baby.db.service.NotificationService
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.model.VideoModel
import com.dravafen.baby.newhome.notices.details.BabyNoticeDetailsActivity
import com.dravafen.baby.newhome.notices.view.weekview.WeekCalendarBean
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.GsonBinder
import com.dravafen.baby.utils.TestConfigUtils
import com.dravafen.baby.utils.platform.AppManager
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.baby.video.playback.base.CameraPlaybackBaseModel
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.message.MessageBean
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.calverex.smart.sdk.bean.message.MessageType
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class NoticePresenter {

    internal val TAG = "NoticePresenter"

    /**
     * The unfiltered rows of the current refresh. refreshData clears it before fetching, and
     * onlyDealData reads it; onlyDealData also clears it when both remote loads failed.
     */
    internal var originList = mutableListOf<NotificationInfoEntry>()

    /**
     * Every UI callback goes through this nullable reference, so once removeViewCallback sets it
     * to null, late results are dropped without error.
     */
    var iNoticeView: INoticeView? = null

    /**
     * 根据选择的日期，加载数据
     */
    private var filterDate = ""

    /**
     * Restarted by each refreshData. If it fires, both failure flags are set and notifiDate
     * redraws; onlyUpdateUI and removeViewCallback dispose it.
     */
    private var refreshDateTimeoutDisposable: Disposable? = null

    /**
     * 云端是否请求失败
     */
    internal var loadTuyaFailure = false

    /**
     * Only when this and loadTuyaFailure are both true does onlyDealData discard its rows and
     * onlyUpdateUI show the load-failure text.
     */
    internal var loadServerFailure = false

    /**
     * When true outside test mode, onListItemClick only selects baby, fever and sock rows instead
     * of opening them.
     */
    internal var hasBleDevice = false

    /**
     * Kept apart from originList so updateUiAfterTuyaDataRefresh can rebuild originList from these
     * two lists plus the message store when a later cloud page arrives.
     */
    internal var dravaFenDataList = mutableListOf<NotificationInfoEntry>()

    internal var localDataList = mutableListOf<NotificationInfoEntry>()

    private var lastRefreshUnreadNumTime = 0L

    /**
     * 筛选后的AdapterList
     */
    var alarmList = mutableListOf<NotificationInfoEntry>()

    /**
     * Page counter for getTuyaMessageForeach: a request reads 100 messages starting at offset*100.
     * getVideoMsgList resets it to 0, and a value above 0 makes updateUiAfterTuyaDataRefresh
     * redraw in the background.
     */
    var offset: Int = 0

    /**
     * Thirty day cells from initWeekData, the oldest at index 0 and today at 29. onlyDealData sets
     * hasData on them and onlyUpdateUI sets isSelect.
     */
    var weekCalendarBeanList = mutableListOf<WeekCalendarBean>()

    /**
     * The list of days handed to BabyNoticeDetailsActivity when a child alarm row is tapped.
     */
    internal val babyAlarmDateList = arrayListOf<String>()

    /**
     * Nickname lookup. initChildNameWithTuyaDeviceIdMap clears it and keys it by device client id;
     * initChildIdNameMap, which runs after it in fetchAllData, then adds child ids without
     * clearing.
     */
    internal val childMap = mutableMapOf<String,String>()
    /**
     * Maps client_id to type for video, 360 video, wireless camera, smoke and window devices. Its
     * keys choose which stored messages getNotificationIn30Days returns.
     */
    internal val thingDeviceTypeMap = mutableMapOf<String,String>()

    /**
     * Set when the screen is opened for one alarm. While it is non-null the refresh throttle is
     * bypassed, and the next full onlyUpdateUI looks up that alarm and then resets the field to
     * null.
     */
    var notificationExtraBean: NotificationExtraBean? = null


    /**
     * Call before the first refresh; todayMinMillis and todayMaxMillis stay 0 until initDateTime
     * runs.
     */
    fun init() {
        filterDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        initDateTime()
    }

    /**
     * Gets local midnight by formatting now as MM-dd-yyyy and parsing it back, which drops the
     * time of day. For example, at 15:30 todayMinMillis becomes that day's 00:00:00.000 and
     * todayMaxMillis 86,399,999 ms later, 23:59:59.999.
     */
    fun initDateTime(){
        val startMillis = dateTimeFormatter.parseLocalDateTime(DateTime(System.currentTimeMillis()).toString(dateTimeFormatter)).toDate(
            TimeZone.getDefault()).time
        todayMinMillis = startMillis
        // The -1 keeps the upper bound inside the day, so the next midnight counts as tomorrow.
        todayMaxMillis = startMillis + 24 * 60 * 60 * 1000 - 1
    }


    private var dataFetchDisposable: Disposable? = null

    var todayDateTime: DateTime = DateTime().withZone(DateTimeZone.getDefault())
    /**
     * Used both to strip the time in initDateTime and as the day key in onlyDealData; two instants
     * give the same string only when they fall on the same local day.
     */
    var dateTimeFormatter = DateTimeFormat.forPattern("MM-dd-yyyy").withZone(DateTimeZone.getDefault())
    private var todayMinMillis = 0L
    private var todayMaxMillis = 0L

    val normalDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * mustRefresh 为 true 时不受1分钟刷新一次的限制
     */
    fun refreshData(showLoading: Boolean, mustRefresh: Boolean) {
        hasBleDevice = BabyModel.getInstance().bleDevice != null
        // Skips the refresh when throttleFirst returns false for this 60-second window, the list
        // already has rows, no refresh is forced and no notification target is pending.
        if (!ThrottleUtil.throttleFirst(60 * 1000L, -1036384306) && originList.isNotEmpty() && !mustRefresh && notificationExtraBean == null) {
            Log.i(TAG, "1分钟内切换tab活动列表只刷新一次")
            return
        }
        // A fetch that is still running is not restarted; the view is only told again that loading
        // started.
        if (dataFetchDisposable != null && dataFetchDisposable?.isDisposed == false) {
            Log.i(TAG, "数据正在加载中, 不重复请求")
            iNoticeView?.onDataRefreshStart(showLoading)
            return
        }
        iNoticeView?.onDataRefreshStart(showLoading)
        loadTuyaFailure = false
        loadServerFailure = false
        // Both lists are emptied so the zip result holds only this round, and the adapter reset
        // below stops it from drawing the cleared rows.
        originList.clear()
        alarmList.clear()
        refreshDateTimeoutDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // 加载超时时间30s
        refreshDateTimeoutDisposable = Observable.timer(30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The timer marks both sources failed, so onlyDealData returns an empty list for
                // notifiDate.
                loadTuyaFailure = true
                loadServerFailure = true
                notifiDate()
            }
        iNoticeView?.onResetNoticeAdapter()
        fetchAllData()
        // Clears the video notifications in ForegroundNotificationManager each time a refresh
        // actually starts.
        clearNotificationInfos()
    }

    private fun clearNotificationInfos() {
        ForegroundNotificationManager.clearVideoNotification(AppContext.getAppContext())
    }


    // step1
    // 获取涂鸦告警列表
    private fun getTuyaAlarmDataList(): Observable<MutableList<NotificationInfoEntry>> {
        Log.i(TAG, "step -> 1:获取Tuya数据")
        // Both maps are rebuilt from ChildModel before any message is read, because the
        // stored-message query keys on thingDeviceTypeMap.
        initTuyaDeviceTypeDeviceIdMap()
        initChildNameWithTuyaDeviceIdMap()
        // Once more than 30 minutes have passed since the last full clear, the message store is
        // wiped and the time is saved, so the pages fetched next rebuild it. A saved time of 0
        // also triggers a clear; within the 30 minutes, stored rows are kept.
        if (System.currentTimeMillis() - SPUtils.getLong("KEY_TUYA_ALARM_DATA_LAST_FETCH_TIME") > 30 * 60 * 1000L) {
            NotificationService.clearData()
            SPUtils.putLong("KEY_TUYA_ALARM_DATA_LAST_FETCH_TIME", System.currentTimeMillis())
        }
        return getVideoList()
            //线程耗时操作
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .flatMap { list ->
                if (list.isEmpty()) {
                    // With no message sources, one empty list is still emitted so the three-way
                    // zip in fetchAllData gets its item.
                    return@flatMap Observable.just<MutableList<NotificationInfoEntry>>(arrayListOf())
                }
                // One observable per source. zipIterable emits once every source has emitted, with
                // delayError false and a prefetch of 10.
                val videoMsgObservableList = list.map { getVideoMsgList(it) }
                //将多个数据源合并
                Observable.zipIterable<MutableList<NotificationInfoEntry>, MutableList<NotificationInfoEntry>>(
                    videoMsgObservableList, NoticePresenterGetTuyaAlarmDataList11::invoke, false, 10
                )
                    // An error in the merge drops every source's list for this refresh.
                    .onErrorReturn(NoticePresenterGetTuyaAlarmDataList12::invoke)
            }
            // The pages are saved as they come (TuyaForeachDisposable); the list shown is what
            // the store holds for the last 30 days of the Tuya devices.
            .flatMap(NoticePresenterGetTuyaAlarmDataList2(this)::invoke)
    }

    // 按报警类型获取涂鸦消息列表: the sources of the Tuya devices on the account (VideoListCallback)
    private fun getVideoList(): Observable<List<MessageBean>> {
        return Observable.create<List<MessageBean>> { emitter ->
            Log.i(
                TAG,
                "step -> 1..:获取Tuya数据, thread:" + Thread.currentThread().name
            )
            // Reads report-type messages from offset 0 with a limit of 100; VideoListCallback is
            // what feeds the emitter.
            ThingHomeSdk.getMessageInstance()
                .getMessageListByMsgType(0, 100, MessageType.MSG_REPORT, VideoListCallback(this, emitter))
        }
    }

    // 获取用户单个视频消息列表
    private fun getVideoMsgList(messageBean: MessageBean): Observable<MutableList<NotificationInfoEntry>> {
        return Observable.create<MutableList<NotificationInfoEntry>> { emitter ->
            // 数据库中该设备最新的一条通知
            val notificationEntry = NotificationService.getLatestNotification(messageBean.msgSrcId);
            Log.i(TAG, "step -> 1..:查找涂鸦报警列表, thread:" + Thread.currentThread().name)
            // Each source starts at page 0. The latest stored entry read above, which is null when
            // the store has none for this source, goes along to the page handler.
            offset = 0
            getTuyaMessageForeach(messageBean, notificationEntry, arrayListOf(), emitter)
        }
            .onErrorReturn(VideoMsgListErrorHandler(this)::invoke)
            //流程结束
            .observeOn(Schedulers.io())
    }

    // 递归新增列表: one page of the source's messages; the first page answers the emitter, later
    // pages (emitter null) are only saved
    internal fun getTuyaMessageForeach(messageBean: MessageBean,
                                      notificationEntry: NotificationInfoEntry?,
                                      notificationList: MutableList<NotificationInfoEntry>,
                                      emitter: ObservableEmitter<MutableList<NotificationInfoEntry>>?) {
        Observable.create<MessageListBean> { emitter1 ->
            Log.i(
                TAG,
                "开始查找涂鸦报警列表 offset: $offset, devId:${messageBean.msgSrcId}, thread:" + Thread.currentThread().name
            )
            // Page offset covers items offset*100 through offset*100+99; for example, offset 2
            // reads from 200 with a limit of 100.
            ThingHomeSdk.getMessageInstance()
                .getMessageListByMsgSrcId(
                    offset * 100,
                    100,
                    MessageType.MSG_REPORT,
                    messageBean.msgSrcId,
                    `NoticePresenter$getTuyaMessageForeach$disposable$1$1`(emitter1, this, messageBean, emitter))
        }.subscribeOn(Schedulers.newThread()) //流程开始
            .observeOn(Schedulers.newThread()) // 流程转换
            .subscribe(TuyaForeachDisposable(this, messageBean, emitter, notificationList, notificationEntry)::invoke)
    }

    /**
     * Acts only for pages after the first (offset > 0), because the first page reaches the screen
     * through fetchAllData. On a background thread it rebuilds originList from the server list,
     * the local list and the store's last 30 days for the known device ids. The result is filtered
     * by onlyDealData and passed to onlyUpdateUI in background mode, which keeps the list
     * position.
     */
    fun updateUiAfterTuyaDataRefresh(){
        if (offset > 0){
            //后台静默加载的非第一页数据
            Log.i(TAG,"非第一页数据,是后台静默加载的数据,加载完更新页面 , thread:" + Thread.currentThread().name)
            Observable.create<List<NotificationInfoEntry>> {
                //后台线程,更新三方合并数据(dravaFen、涂鸦、本地)
                synchronized(this@NoticePresenter) {
                    originList.clear()
                    originList.addAll(dravaFenDataList)
                    originList.addAll(localDataList)
                    originList.addAll(NotificationService.getNotificationIn30Days(thingDeviceTypeMap.keys.toList()))
                }
                it.onNext(originList)
                it.onComplete()
            }.subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .map { onlyDealData() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    //主线程更新adapter数据源
                    onlyUpdateUI(it, true)
                }
        }
    }

    // 获取所有告警数据 step1,step2,step3
    private fun fetchAllData() {
        // The disposable is kept so refreshData can see that a fetch is running and
        // removeViewCallback can cancel it. zip emits once, after all three sources have emitted.
        dataFetchDisposable = Observable
            //Combines the items emitted by multiple ObservableSources into one Observable, one item at a time
            // 多个告警数据合并 (originList was cleared in refreshData, so it holds only this fetch)
            .zip(getTuyaAlarmDataList(), getLocalAlarmDateObservable(), getDravaFenServerAlarmDataObservable(),
                FetchAllDataFunction1(this)::invoke)
            //流程开始切换后台线程
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            //剔除用户筛选条件和unbind设备
            .map {
                // The zipped item is ignored here; onlyDealData works on originList and the
                // filters saved in SPUtils.
                return@map onlyDealData()
            }
            .observeOn(AndroidSchedulers.mainThread())
            //主线程加载数据到adapter
            .subscribe(FetchAllDataFunction3(this)::invoke)
    }

    // 获取本地算法数据
    @Deprecated("3.6.3版本开始蓝牙报警数据也从服务端拉取")
    private fun getLocalAlarmDateObservable(): Observable<MutableList<NotificationInfoEntry>> {
        // Always emits one empty list, so the zip in fetchAllData still receives an item from this
        // slot.
        return Observable.just(mutableListOf())
    }

    // 获取服务器数据
    private fun getDravaFenServerAlarmDataObservable(): Observable<MutableList<NotificationInfoEntry>> {
        Log.i(TAG, "step -> 3:获取服务器数据")
        // Adds child id to nickname entries on top of the device-id entries put there earlier in
        // the same fetchAllData call.
        initChildIdNameMap()
        // When the request fails, DravaFenServerAlarmErrorFunction supplies the value in place of
        // the error.
        return NetWorks.getInstance()
            .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI::class.java).allDravaFenAlarm)
            .onErrorReturn(DravaFenServerAlarmErrorFunction(this)::invoke)
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            // The alarms the rows show, with their child's name; their days go to babyAlarmDateList.
            // dataOrigin 1 marks them for the server delete in deleteSelectNotice.
            .flatMap(NoticePresenterGetDravaFenServerAlarmDataObservable2(this)::invoke)
    }

    private fun clearUnreadMsg(){
        val observable = NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(
            IServerAPI::class.java).clearUnReadMessage())
        // The observer receives the view as it was when this method was called.
        observable.subscribe(`NoticePresenter$clearUnreadMsg$1`(this, iNoticeView))
    }

    /**
     * Copies a filtered list into alarmList and redraws it. With loadDataBackground true it stops
     * after restoring the list position; otherwise it picks the week cell, handles
     * notificationExtraBean, hides loading, cancels the timer and updates the filter bar and
     * unread count.
     */
    internal fun onlyUpdateUI(activityList: MutableList<NotificationInfoEntry>, loadDataBackground: Boolean){
        Log.i(TAG, "step -> 更新UI线程 onlyUpdateUI: " + Thread.currentThread().name + " offset:" + offset)
        alarmList.clear()
        alarmList.addAll(activityList)
        iNoticeView?.onDataLoadFinish()
        // After the 30-second timeout onlyDealData has returned an empty list with both flags set,
        // so this shows the failure text.
        if ((alarmList.isEmpty() || alarmList.size == 30) && loadServerFailure && loadTuyaFailure){
            iNoticeView?.onDataLoadFailure(AppContext.getAppContext().getString(R.string.failed_to_load_the_activity))
        }
        iNoticeView?.onAdapterNotifyDataSetChanged(true, -1)
        iNoticeView?.onAdapterNotifyDataSetChanged(false, -1)
        if (loadDataBackground) {
            Log.i(TAG, "当前是在后台加载数据,只更新adapter数据源即可")
            iNoticeView?.onRestoreListPosition()
            return
        }

        // Defaults to the last cell, today, and moves to the cell whose timeStamp equals the first
        // row's recordTime. For example, with no time filter the first row is today's header,
        // whose recordTime is todayMaxMillis, the same value initWeekData gives cell 29.
        var position = weekCalendarBeanList.size - 1
        if (alarmList.isNotEmpty()){
            weekCalendarBeanList.forEachIndexed { index, weekCalendarBean ->
                weekCalendarBean.isSelect = alarmList[0].recordTime.toLong() == weekCalendarBeanList[index].timeStamp
                if (alarmList[0].recordTime.toLong() == weekCalendarBeanList[index].timeStamp){
                    position = index
                }
            }
        }
        if (notificationExtraBean != null){
            val extra = notificationExtraBean!!
            //非蓝牙消息的时间戳也允许按秒取整后比对
            val findIndex = alarmList.indexOfFirst {
                if (extra.type == 0){
                    Log.i(TAG, "蓝牙报警消息时间戳比对: extra.recordTime:${extra.recordTime} notificationBean.recordTime:${it.recordTime} ")
                    it.recordTime == extra.recordTime
                }else{
                    Log.i(TAG, "非蓝牙报警消息时间戳比对: extra.recordTime:${extra.recordTime} notificationBean.recordTime:${it.recordTime} ")
                    // The extra's time is floored to whole seconds, so an extra of "12345" also
                    // matches a row stored as "12000"; a null extra time compares as "0".
                    it.recordTime == extra.recordTime || it.recordTime == ((extra.recordTime?.toLong() ?: 0L) / 1000 * 1000).toString()
                }
            }
            if (findIndex != -1){
                val coerceAtLeast = findIndex.coerceAtLeast(0)
                val findNtc = alarmList[findIndex]
                val isWorkoutPic = StringUtil.isNotEmpty(findNtc.attachPics)
                // Day header rows (alarmType "-11") are never scrolled to or opened.
                if (findNtc.alarmType != "-11"){
                    iNoticeView?.onNoticeListMoveToPosition(coerceAtLeast)
                    // The click waits one second so the list can scroll to the row first.
                    Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            onListItemClick(coerceAtLeast)
                        }
                    if (isWorkoutPic){
                        Log.i(TAG, "查询到对应视频报警消息，跳转到回放页面")
                    }
                }
            }else{
                // With no matching row, playback opens directly at videoTimeStart, but only if
                // VideoModel knows the extra's camera.
                if (VideoModel.getInstance().getVideoInfoByDevId(extra.videoDevId) != null){
                    Log.i(TAG, "未查询到对应视频报警消息，直接跳转到回放页面")
                    CameraPlaybackBaseModel.toPlaybackPage(AppManager.getInstance().currentActivity(), extra.videoDevId, extra.videoTimeStart, false)
                }
            }
            // Reset so the target is handled once; later refreshes fall back under the throttle.
            notificationExtraBean = null
        }else{
            iNoticeView?.onNoticeListMoveToPosition(-1)
        }
        iNoticeView?.onWeekListMoveToPosition(position)
        iNoticeView?.onDismissLoading()
        // Data reached the screen, so the 30-second failure timer is no longer needed.
        refreshDateTimeoutDisposable?.dispose()
        // The filter bar shows whenever a device is hidden or either time bound is set.
        if (notShowNoticeClientIdList.isEmpty() && filterStartTime == -1L && filterEndTime == -1L){
            iNoticeView?.onSetFilterVisible(false)
        }else{
            iNoticeView?.onSetFilterVisible(true)
        }
        iNoticeView?.onResetUnreadNoticeNum(0)
    }

    /**
     * Client ids of all child devices plus the station, added by initAllDeviceList. While a device
     * filter is active, onlyDealData drops rows whose client id is not here.
     */
    private val allClientIdList = arrayListOf<String>()

    /**
     * 过滤30天以前数据加载, 剔除已解绑设备加载
     */
    @Synchronized
    private fun onlyDealData(): MutableList<NotificationInfoEntry> {
        Log.i(TAG,"step -> 处理数据线程 onlyDealData:" + Thread.currentThread().name)
        val newOriginList = mutableListOf<NotificationInfoEntry>()
        //选择的设备信息加载到全局(加载于过滤页面做判断处理,activity前台时去重)
        val filterSelectDeviceList = GsonBinder.toList(SPUtils.getString("NOTICE_FILTER_SELECT_DEVICE"),NoticeFilterActivity.DeviceFilterSelectBean::class.java)
        // The hidden device list is rebuilt from the saved filter on every call: each unselected
        // entry, added once.
        notShowNoticeClientIdList.clear()
        filterSelectDeviceList.forEach {
            if (!it.select && !notShowNoticeClientIdList.contains(it.clientId)){
                notShowNoticeClientIdList.add(it.clientId)
            }
        }
        // The saved time filter is "start=end" in milliseconds. When it is missing or has no '=',
        // the fields keep their previous values.
        val nss = SPUtils.getString("NOTICE_FILTER_TIME2")
        if (!nss.isNullOrEmpty() && nss.contains("=")){
            val split = nss.split("=")
            filterStartTime = split[0].toLong()
            filterEndTime = split[1].toLong()
        }

        //初始化选择的当前30天日期
        val dateHasActivityMap = mutableMapOf<String, Int>()
        // Adds a header row for each of the last 30 days, today first as day 0, skipping days
        // wholly outside the time filter. A header's recordTime is its day's last millisecond, so
        // it sorts above that day's alarms. For example, with filterStartTime inside yesterday,
        // days 2 to 29 end before it and are skipped.
        for (day in 0 until 30) {
            val aTimeStamp = todayMinMillis - 24 * 60 * 60 * 1000L * day
            val aTimeStampFull = todayMaxMillis - 24 * 60 * 60 * 1000L * day
            if ((filterStartTime != -1L && filterEndTime != -1L && (filterStartTime > aTimeStampFull || filterEndTime < aTimeStamp))
                || (filterStartTime != -1L && filterEndTime == -1L && filterStartTime > aTimeStampFull)
                || (filterEndTime != -1L && filterStartTime == -1L && filterEndTime < aTimeStamp)
            ){
                continue
            }
            val aDateString = DateTime(aTimeStamp).withZone(DateTimeZone.getDefault()).toString(dateTimeFormatter)
            newOriginList.add(NotificationInfoEntry().apply {
                recordTime = aTimeStampFull.toString()
                alarmType = "-11"
                deviceType = -11
            })
            dateHasActivityMap[aDateString] = day
        }
        Log.i(TAG, "notShowNoticeDeviceIdList:${Gson().toJson(notShowNoticeClientIdList)}")
        for (index in originList.indices) {
            //剔除已unbind(不同局域网误登录)/当前账号选择内的设备
            if (notShowNoticeClientIdList.isNotEmpty() && !(allClientIdList.contains(originList[index].clientId)
                        && (originList[index].deviceType == DeviceType.DEVICE_STATION
                        || ChildModel.getInstance().getChildByClientId(originList[index].clientId) != null))){
                //已unbind的非闹钟设备都不展示
                continue
            }
            // Rows from hidden devices are dropped. The check above also drops, while any device
            // is hidden, rows that belong neither to a station nor to a known child.
            if (notShowNoticeClientIdList.contains(originList[index].clientId.toString())){
                continue
            }
            //剔除开始/结束时间范围外
            if (filterStartTime != -1L && filterEndTime != -1L){
                //选择起始时间到结束时间
                if (originList[index].recordTime.toLong() < filterStartTime){
                    // Both bounds are inclusive; a row exactly at filterStartTime or filterEndTime
                    // is kept.
                    continue
                }
                if (originList[index].recordTime.toLong() > filterEndTime){
                    continue
                }
            }else if (filterStartTime != -1L){
                if (originList[index].recordTime.toLong() < filterStartTime){
                    continue
                }
            }else if (filterEndTime != -1L){
                if (originList[index].recordTime.toLong() > filterEndTime){
                    continue
                }
            }
            // Non-BLE baby and fever rows need their device in DeviceModel; BLE rows (isBle != 0)
            // pass without it.
            if (originList[index].isBle == 0 && (originList[index].deviceType == DeviceType.DEVICE_BABY || originList[index].deviceType == DeviceType.DEVICE_FEVER)
                && DeviceModel.getInstance().getDeviceByClientId(originList[index].clientId) == null){
                //非蓝牙上报的数据, 本地无此智能设备时不处理
                continue
            }
            val aTimeStamp = originList[index].recordTime.toLong()
            val aDateString: String = DateTime(aTimeStamp).withZone(DateTimeZone.getDefault()).toString(dateTimeFormatter)
            // A row inside the 30 days marks its day: dayIndex 0 (today) maps to cell 29 and
            // dayIndex 29 to cell 0, and that day's header has its deviceType changed from -11 to
            // 0. Older rows are still added, just without marking a cell.
            val dayIndex: Int = dateHasActivityMap[aDateString] ?: -1
            if (dayIndex != -1){
                val weekItemIndex = 29 - dayIndex
                if (weekItemIndex < weekCalendarBeanList.size){
                    weekCalendarBeanList[weekItemIndex].hasData = true
                    for (i in newOriginList.indices){
                        if (newOriginList[i].recordTime.toLong() == weekCalendarBeanList[weekItemIndex].timeStamp
                            && newOriginList[i].deviceType == -11){
                            newOriginList[i].deviceType = 0
                        }
                    }
                }
            }
            newOriginList.add(originList[index])
        }
        // 按时间倒序
        newOriginList.sortWith(Comparator(OnlyDealDataComparator::invoke))
        // With both remote loads failed, the headers and rows are discarded along with originList,
        // leaving the screen in its failure state.
        if (loadServerFailure && loadTuyaFailure){
            originList.clear()
            newOriginList.clear()
        }
        return newOriginList
    }

    /**
     * Re-runs onlyDealData on the rows already loaded without fetching, for example after a filter
     * change or the timeout. NotifiDateDisposableHandler receives the result on the main thread.
     */
    @MethodDuration("刷新活动列表数据")
    private fun notifiDate() {
        Observable.create<MutableList<NotificationInfoEntry>> {
            //加载到UI页面,后台线程,
            it.onNext(onlyDealData())
            it.onComplete()
        }.subscribeOn(Schedulers.newThread()) // 后台线程
            .observeOn(AndroidSchedulers.mainThread()) // 前台线程
            .subscribe(NotifiDateDisposableHandler(this)::invoke)
    }

    /**
     * Selects only the tapped row, notifying each row and the previously selected one, then opens
     * what the row's alarmType leads to: camera playback for "-1" on camera types, child details
     * for the listed numeric types, and nothing for other types. Positions past the end are
     * ignored.
     */
    fun onListItemClick(position: Int) {
        if (position >= alarmList.size){
            return
        }
        var lastSelectIndex = -1
        for (i in alarmList.indices) {
            if (alarmList[i].isSelect && position != i){
                lastSelectIndex = i
            }
            alarmList[i].isSelect = position == i
            iNoticeView?.onAdapterNotifyDataSetChanged(false, i)
        }
        if (lastSelectIndex != -1){
            iNoticeView?.onAdapterNotifyDataSetChanged(false, lastSelectIndex)
        }
        val notificationEntry = alarmList[position]
        // With a BLE device present, taps on baby, fever and sock rows stop after selection unless
        // test mode is on.
        if (hasBleDevice && (notificationEntry.deviceType == DeviceType.DEVICE_BABY || notificationEntry.deviceType == DeviceType.DEVICE_FEVER
                    || notificationEntry.deviceType == DeviceType.DEVICE_SOCK) && !TestConfigUtils.isTestMode()) {
            return
        }
        when (notificationEntry.alarmType) {
            "-1" -> {
                if (notificationEntry.deviceType == DeviceType.DEVICE_VIDEO || notificationEntry.deviceType == DeviceType.DEVICE_VIDEO_360 || notificationEntry.deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
                    val extend = notificationEntry.extend
                    // Playback needs an extend containing "==" and attached pictures; extend is
                    // passed on as the playback start.
                    if (extend == null || !extend.contains("==")) {
                        Log.i(TAG, "onItemClick: extend字段不符合条件 $extend")
                        return
                    }
                    if (notificationEntry.attachPics.isNullOrEmpty()){
                        return
                    }
                    CameraPlaybackBaseModel.toPlaybackPage(AppManager.getInstance().currentActivity(), notificationEntry.clientId, extend, false)
                }
            }
            "7", "2" , "1", "48", "51", "3", "8","4","5","6" -> {
                //只允许访问已添加的bb
                val bbId = notificationEntry.childId.toString()
                // Rows whose child is no longer in ChildModel do not open.
                if (ChildModel.getInstance().getChildByChildId(bbId) == null) {
                    return
                }
                var alarmType = notificationEntry.alarmType.toInt()
                // alarmType is one of the numeric strings listed above, so toInt succeeds;
                // currentActivity() must be non-null here or the !! throws.
                BabyNoticeDetailsActivity.start(AppManager.getInstance().currentActivity()!!, alarmType, notificationEntry.recordTime, notificationEntry.deviceId, bbId,notificationEntry.deviceType,notificationEntry.subType, babyAlarmDateList)
            }
            "53","52" -> {
                // 不处理
            }
            "54","53","52" -> {
                // 不处理
            }
        }
    }

    /**
     * -1 means no bound. onlyDealData sets both bounds from the saved string and
     * clearFilterCondition resets them.
     */
    private var filterStartTime = -1L
    private var filterEndTime = -1L
    /**
     * Client ids of devices left unselected in the filter, rebuilt on every onlyDealData call.
     */
    private var notShowNoticeClientIdList = mutableListOf<String>()

    /**
     * 清除筛选条件并刷新列表
     */
    fun clearFilterCondition() {
        SPUtils.putString("NOTICE_FILTER_SELECT_DEVICE", "")
        SPUtils.putString("NOTICE_FILTER_TIME2", "")
        filterStartTime = -1
        filterEndTime = -1
        notShowNoticeClientIdList.clear()
        iNoticeView?.onFilterConditionCleared()
        // Only re-filters the rows already loaded; no new fetch is made.
        notifiDate()
    }

    private fun initChildIdNameMap(){
        val allChild = ChildModel.getInstance().getAllChild()
        allChild.forEach {
            childMap[it.id] = it.nickname
        }
        Log.i(TAG, "initChildIdNameMap: $childMap")
    }

    private fun initTuyaDeviceTypeDeviceIdMap(){
        // Rebuilt from scratch each time, so devices no longer on the account drop out.
        thingDeviceTypeMap.clear()
        val allChild = ChildModel.getInstance().getAllChild()
        allChild.forEach {
            if (it.device != null && it.device.isNotEmpty()) {
                it.device.forEach {
                    if (it.type == DeviceType.DEVICE_VIDEO || it.type == DeviceType.DEVICE_VIDEO_360 || it.type == DeviceType.DEVICE_CAMERA_WIRELESS || it.type == DeviceType.DEVICE_SMOKE || it.type == DeviceType.DEVICE_WINDOW){
                        thingDeviceTypeMap[it.client_id] = it.type.toString()
                    }
                }
            }
        }
    }

    /**
     * Covers the same device types as initTuyaDeviceTypeDeviceIdMap, mapping each device's client
     * id to its child's nickname.
     */
    private fun initChildNameWithTuyaDeviceIdMap(){
        childMap.clear()
        val allChild = ChildModel.getInstance().getAllChild()
        allChild.forEach { child ->
            if (child.device != null && child.device.isNotEmpty()) {
                child.device.forEach {
                    if (it.type == DeviceType.DEVICE_VIDEO || it.type == DeviceType.DEVICE_VIDEO_360 || it.type == DeviceType.DEVICE_CAMERA_WIRELESS || it.type == DeviceType.DEVICE_SMOKE || it.type == DeviceType.DEVICE_WINDOW){
                        childMap[it.client_id] = child.nickname
                    }
                }
            }
        }
    }

    /**
     * Appends without clearing; duplicates from repeated calls do not change the contains() checks
     * in onlyDealData.
     */
    fun initAllDeviceList(){
        hasBleDevice = BabyModel.getInstance().bleDevice != null
        ChildModel.getInstance().getAllChild().forEach {
            if (it.device.isNotEmpty()) {
                it.device.forEach {
                    allClientIdList.add(it.client_id)
                }
            }
        }
        if (!StationModel.getInstance().getStationId().isNullOrEmpty()){
            allClientIdList.add(StationModel.getInstance().getStationClientId()!!)
        }
    }

    /**
     * Splits the ids into batches of 20 and concatenates one delete per batch, so the batches run
     * one after another; 45 ids give batches 0-19, 20-39 and 40-44. An empty list yields a single
     * true.
     */
    private fun deleteTuyaMsgBySequence(msgIdList:MutableList<String?>): Observable<Boolean> {
        if (msgIdList.isEmpty()){
            return Observable.create<Boolean> { emitter ->
                emitter.onNext(true)
                emitter.onComplete()
            }
        }
        val list = mutableListOf<Observable<Boolean>>()
        for (i in 0 until msgIdList.size step 20) {
            val sub = msgIdList.subList(i, Math.min(i + 20, msgIdList.size))
            // A deleted batch also leaves the local store (DeleteTuyaMsgBySequenceCallback).
            val tuyaApiObservable = Observable.create<Boolean> { emitter ->
                ThingHomeSdk.getMessageInstance().deleteMessages(sub, DeleteTuyaMsgBySequenceCallback(this, sub, emitter))
            }
            list.add(tuyaApiObservable)
        }
        return Observable.concat(list)
    }

    /**
     * Deletes every row flagged isSelectToDelete, plus the row at position unless position is -1.
     * dataOrigin 2 rows are deleted by message id through the cloud SDK, dataOrigin 1 rows through
     * the server, and other rows only from alarmList. A side with nothing to delete emits true at
     * once.
     */
    fun deleteSelectNotice(position: Int) {
        iNoticeView?.onShowLoading(AppContext.getAppContext().getString(R.string.deleting))
        val list = mutableListOf<String?>()
        val serverList = mutableListOf<NotificationInfoEntry>()
        val otherList = mutableListOf<NotificationInfoEntry>()
        val totalList = mutableListOf<NotificationInfoEntry>()
        if (position != -1){
            alarmList[position].isSelectToDelete = true
        }
        alarmList.forEach {
            if (it.dataOrigin == 2 && it.isSelectToDelete){
                totalList.add(it)
                val msgIdInThing = it.msgIdInTuya
                list.add(msgIdInThing)
            }else if (it.dataOrigin == 1 && it.isSelectToDelete){
                totalList.add(it)
                serverList.add(it)
            }else if (it.isSelectToDelete){
                totalList.add(it)
                otherList.add(it)
            }
        }
        val observable = if (list.isEmpty()){
            Observable.create<Boolean> { emitter ->
                Log.i(TAG, "未选中涂鸦消息,不执行删除涂鸦消息操作")
                emitter.onNext(true)
                emitter.onComplete()
            }

        }else{
            Log.i(TAG, "开始执行删除涂鸦消息操作")
            deleteTuyaMsgBySequence(list)
        }
        val observable2 = if (serverList.isEmpty()){
            Observable.create<Boolean> { emitter ->
                Log.i(TAG, "未选中服务器消息,不执行删除服务器消息操作")
                emitter.onNext(true)
                emitter.onComplete()
            }
        }else{
            Log.i(TAG, "开始执行删除服务器消息操作")
            val jsonArray = JsonArray()
            for (index in serverList.indices) {
                val jsonObject = JsonObject()
                // Each server row is identified by device type, client id and record time in ms,
                // all sent as strings inside a "filter" array.
                jsonObject.addProperty("device_type", serverList[index].deviceType.toString())
                jsonObject.addProperty("client_id", serverList[index].clientId)
                jsonObject.addProperty("record_timestamp_ms", serverList[index].recordTime.toString())
                jsonArray.add(jsonObject)
            }
            val jsonObject = JsonObject()
            jsonObject.add("filter", jsonArray)
            NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(
                IServerAPI::class.java).deleteDravaFenNotice(jsonObject))
        }
        // Completion needs both deletes to succeed. An error shows the server's message (an
        // ApiException's only) and reloads the list, since part of the delete may have gone through.
        Observable.merge<Any>(observable2, observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    Log.i(TAG, "deleteSelectNotice: 中间删除过程")
                }

            }, Consumer<Throwable>(DeleteSelectNoticeDisposableLambda(this)::invoke), object : Action {
                override fun run() {
                    Log.i(TAG, "删除任务执行完毕,删除成功,刷新列表")
                    // Rows of every origin leave alarmList only after both deletions have
                    // completed.
                    alarmList.removeAll(totalList)
                    iNoticeView?.onDeleteMsgSuccess()
                }
            })
    }

    /**
     * Re-filters the loaded rows after the filter was reset; no fetch is made.
     */
    fun notifyDataAfterFilterReset() {
        notifiDate()
    }

    /**
     * The view is dropped first, so chains still finishing see null; then the fetch and the timer
     * are cancelled.
     */
    fun removeViewCallback() {
        iNoticeView = null
        if (dataFetchDisposable != null && dataFetchDisposable?.isDisposed == false) {
            dataFetchDisposable?.dispose()
        }
        if (refreshDateTimeoutDisposable != null && refreshDateTimeoutDisposable?.isDisposed == false) {
            refreshDateTimeoutDisposable?.dispose()
        }
    }

    /**
     * Index 0 is 29 days ago and index 29 is today, which is preselected. Each cell's timeStamp is
     * its day's last millisecond, the same value onlyDealData gives the day headers. dayOfWeek is
     * ISO, 1 for Monday through 7 for Sunday, and is stored as a string.
     */
    fun initWeekData() {
        weekCalendarBeanList.clear()
        for (index in 0 until 30) {
            val aTimeStamp = todayMaxMillis - 24 * 60 * 60 * 1000L * (29 - index)
            val aDateTime = DateTime(aTimeStamp).withZone(DateTimeZone.getDefault())
            val weekDay = aDateTime.dayOfWeek().get()
            val date = aDateTime.dayOfMonth
            val bean = WeekCalendarBean(aTimeStamp, "$weekDay", date, index == 29, false)
            weekCalendarBeanList.add(bean)
        }
    }

    companion object {
        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun notifiDate_aroundBody26(presenter: NoticePresenter?, joinPoint: JoinPoint?) {
            // Calls notifiDate when a presenter is given; the join point is not used.
            presenter?.notifiDate()
        }
        /**
         * Each i_aroundBody returns Log.i's result and ignores joinPoint; those numbered 36 to 48
         * take no owner.
         */
        @JvmStatic
        fun i_aroundBody0(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody16(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody18(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody20(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody22(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody24(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody28(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody30(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody32(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody34(owner: NoticePresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody36(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody38(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody40(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody42(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody44(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody46(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody48(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
