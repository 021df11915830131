/*
 * Loads a camera's recorded playback segments one day at a time, keeps them in a day cache, and
 * picks the segment to play; it also loads and caches the recorded dates of each month.
 * getPlaybackDataByDay either answers from the remembered segment or queries the camera, through
 * the query helper when event segments are supported. Returned segments are filtered, cached under
 * the camera's dayKey, and looked up again under currentPlaybackDay before getTimePiece chooses
 * one. A positive start time, from the constructor or initStartPlayTime, steers that choice once
 * and is then reset to zero. Every public query runs as an Async action on the IO thread and
 * delivers its result on the UI thread.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.Attaches.Promise.Resolve
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.base.utils.getDPCurrentValue
import com.calverex.smart.camera.base.utils.isDPSupport
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.panelimpl.playback.bean.QueryDataByDayAndPageResult
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean
import com.calverex.smart.camera.panelimpl.playback.model.tool.PlayBackDataQueryHelper
import com.calverex.smart.camera.panelimpl.playback.model.tool.TimePieceTool
import com.calverex.smart.camera.panelimpl.util.CalendarUtils
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean
import java.util.concurrent.ConcurrentHashMap

class CamPlaybackTimePieceRepository(
    val devId: String,
    val mThingSmartCamera: IThingSmartCameraP2P<Any>?,
    var mStartPlayTime: Int
) : BaseRepository() {

    companion object{
        private const val TAG = "PlaybackTimePieceRepos"
    }

    /**
     * Created lazily, so the helper exists only after an event query, an event-info query or
     * onDestroy first touches it.
     */
    private val queryHelper: PlayBackDataQueryHelper by lazy { PlayBackDataQueryHelper(mThingSmartCamera) }


    /**
     * Day cache of segment lists. Entries are written under the camera's dayKey but read back
     * under currentPlaybackDay, so a lookup succeeds only when those two strings are equal.
     */
    private var mBackDataDayCache: ConcurrentHashMap<String?, List<TimePieceBean>> = ConcurrentHashMap()
    /**
     * Day being shown. initStartPlayTime writes it as yyyyMMdd; getPlaybackDataByDay overwrites it
     * on every call that does not take the cached shortcut.
     */
    private var currentPlaybackDay:String? = null

    /**
     * Month cache of recorded-day strings. Lookups use the year followed by a two-digit month, so
     * month 7 becomes "07" and month 12 stays "12".
     */
    private var mBackCalendarDataCache: MutableMap<String, MutableList<String>> = ConcurrentHashMap()

    /**
     * Segment currently in play. While it is non-null and the day cache is non-empty, calls
     * without byChoose return it without querying. getTimePiece returns it unchanged whenever it
     * is set.
     */
    var currentTimePieceBean: TimePieceBean? = null


    /**
     * Placed after the field initializers, so the day set here is not reset by
     * currentPlaybackDay's null initializer.
     */
    init {
        initStartPlayTime(mStartPlayTime)
    }

    /**
     * 根据一天的录像数据查询结果
     */
    fun getPlaybackDataByDay(mDay: String?, byChoose: Boolean,isSupportEventTimePiece:Boolean,filterEvents: List<PlayBackSupportEventBean>?): Async<PlayBackDataQueryResult<TimePieceBean>> {
        // byChoose true always forces a fresh query and drops the current segment once the answer
        // arrives. isSupportEventTimePiece selects between a plain slice query and the helper's
        // event-aware query.
        L.i(TAG,"getPlaybackDataByDay: $mDay byChoose=${byChoose}")
        return Async.action(object : Promise<PlayBackDataQueryResult<TimePieceBean>>() {
            override fun call(resolve: Resolve<PlayBackDataQueryResult<TimePieceBean>>) {
                //当日录像数据无改变
                if (!byChoose && currentTimePieceBean != null&&mBackDataDayCache.isNotEmpty()) {
                    // The shortcut ignores mDay and leaves currentPlaybackDay unchanged, so a
                    // different day asked for here still gets the segment already in play.
                    resolve.resolve(
                        PlayBackDataQueryResult(
                            success = true,
                            isEmpty = false,
                            hasData = mBackDataDayCache.isNotEmpty(),
                            hasInitEvent = currentTimePieceBean != null,
                            timePieceBean = currentTimePieceBean
                        )
                    )
                    return
                }
                // A null or empty mDay falls back to today's day string, computed with the time
                // zone CameraTimeUtil returns for devId.
                currentPlaybackDay =
                    if (TextUtils.isEmpty(mDay)) CalendarUtils.getCurrentDayString(
                        CameraTimeUtil.getTimeZone(
                            devId
                        )
                    ) else mDay
                //是否支持回放事件
                if(!isSupportEventTimePiece){
                    // Without event support, only the raw recording slices for the day are
                    // requested from the camera.
                    getFragmentTimePieceOnly(currentPlaybackDay, byChoose, resolve)
                }else{
                    // With event support, the helper queries fragment and event times for the day,
                    // applying filterEvents, and reports back through the listener.
                    queryHelper.startQuery(currentPlaybackDay,filterEvents,object:PlayBackDataQueryHelper.QueryResultListener{
                        override fun onResult(queryResult: QueryDataByDayAndPageResult) {
                            // Clearing before parsing lets getTimePiece choose a fresh segment. On
                            // failure it also makes the reported timePieceBean null.
                            if (byChoose)  deleteCurrentTimePieceBean()
                            if(queryResult.isSuccess){
                                L.i(TAG,"filterEvents:${filterEvents}")
                                // Any non-null filterEvents, even an empty list, selects the
                                // three-argument filterTimes call in parseTimePiece.
                                val withFilter = filterEvents != null
                                parseTimePiece(queryResult.fragmentTimeList,withFilter, queryResult.eventTimeList, resolve)
                                return
                            }
                            // A failed helper query leaves the day cache untouched and reports
                            // success false.
                            resolve.resolve(
                                PlayBackDataQueryResult(
                                    success = false,
                                    isEmpty = false,
                                    hasData = mBackDataDayCache.isNotEmpty(),
                                    hasInitEvent = currentTimePieceBean != null,
                                    timePieceBean = currentTimePieceBean
                                )
                            )
                        }
                    })
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())

    }

    /**
     * Splits the day string into year, month and day, asks the camera for that day's slices, and
     * parses the JSON reply as a RecordInfoBean. Each path through both callbacks resolves exactly
     * one result.
     */
    private fun getFragmentTimePieceOnly(mDay: String?, byChoose: Boolean, resolve: Resolve<PlayBackDataQueryResult<TimePieceBean>>) {
        val year = CalendarUtils.getYear(mDay)
        val month = CalendarUtils.getMonth(mDay)
        val day = CalendarUtils.getDay(mDay)
        L.i(TAG,"getFragmentTimePieceOnly: $year $month $day")
        mThingSmartCamera?.queryRecordTimeSliceByDay(year, month, day, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                try {
                    val bean: RecordInfoBean? = JSONObject.parseObject(data, RecordInfoBean::class.java)
                    // A null bean or a count of zero is reported as an empty day. The cache is not
                    // cleared, so hasData can still be true because of other days.
                    if (bean == null || bean.count == 0) {//没数据的情况
                        L.e(TAG,"getFragmentTimePieceOnly: is empty")
                        if (byChoose) deleteCurrentTimePieceBean()
                        resolve.resolve(
                            PlayBackDataQueryResult(
                                success = true,
                                isEmpty = true,
                                hasData = mBackDataDayCache.isNotEmpty(),
                                hasInitEvent = currentTimePieceBean != null,
                                timePieceBean = currentTimePieceBean
                            )
                        )
                        return
                    }
                    // Items are stored only when present. A non-zero count with no items leaves
                    // the cache as it was and falls through to the lookup below.
                    if (bean.items != null && bean.items.size != 0) {
                        mBackDataDayCache.put(mThingSmartCamera.dayKey, bean.items)
                    }
                    // Cleared after storing but before getTimePiece, so selection starts from the
                    // start time or the first slice.
                    if (byChoose) deleteCurrentTimePieceBean()
                    // The store used dayKey while this lookup uses currentPlaybackDay. When they
                    // differ, the "not found" result below reports success with no new segment.
                    if (mBackDataDayCache.containsKey(currentPlaybackDay)) {
                        val timePiece = getTimePiece(getPlaybackDataByDayFromCache(currentPlaybackDay!!))
                        resolve.resolve(
                            PlayBackDataQueryResult(
                                success = true,
                                isEmpty = false,
                                hasData = mBackDataDayCache.isNotEmpty(),
                                hasInitEvent = currentTimePieceBean != null,
                                timePieceBean = timePiece
                            )
                        )
                        return
                    }
                    L.e(TAG,"getFragmentTimePieceOnly: not found")
                    resolve.resolve(
                        PlayBackDataQueryResult(
                            success = true,
                            isEmpty = false,
                            hasData = mBackDataDayCache.isNotEmpty(),
                            hasInitEvent = currentTimePieceBean != null,
                            timePieceBean = currentTimePieceBean
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    L.i(TAG,"timeBean params error " + e.message)
                    resolve.resolve(
                        PlayBackDataQueryResult(
                            success = false,
                            isEmpty = false,
                            hasData = mBackDataDayCache.isNotEmpty(),
                            hasInitEvent = currentTimePieceBean != null,
                            timePieceBean = currentTimePieceBean
                        )
                    )
                }
            }

            // A failed camera query still clears the current segment when byChoose is true, so the
            // result then carries null.
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                L.e(TAG,"getFragmentTimePieceOnly: is Failure")
                if (byChoose) deleteCurrentTimePieceBean()
                resolve.resolve(PlayBackDataQueryResult(
                    success = false,
                    isEmpty = false,
                    hasData = mBackDataDayCache.isNotEmpty(),
                    hasInitEvent = currentTimePieceBean != null,
                    timePieceBean = currentTimePieceBean
                ))

            }
        })

    }


    /**
     * Turns the helper's lists into the day's playable segments. Event times go through
     * filterEventRecord, and fragments are then filtered against those events, with the true flag
     * when withFilter is set. The result replaces the dayKey cache entry before the same
     * lookup-and-select step used by the plain path.
     */
    private fun parseTimePiece(fragmentTimeList: List<TimePieceBean>, withFilter:Boolean, eventTimeList: List<TimePieceBean>, resolve: Resolve<PlayBackDataQueryResult<TimePieceBean>>) {
        L.e(TAG,"parseTimePiece withFilter =$withFilter")

        // An empty fragment list is reported as an empty day, and nothing is cached.
        if(fragmentTimeList.isEmpty()){
            L.e(TAG,"parseTimePiece: fragmentTimeList is empty")
            resolve.resolve(PlayBackDataQueryResult(
                success = true,
                isEmpty = true,
                hasData = mBackDataDayCache.isNotEmpty(),
                hasInitEvent = currentTimePieceBean != null,
                timePieceBean = currentTimePieceBean
            ))
            return
        }
        L.i(TAG,"parseTimePiece: eventTimeList=$eventTimeList")
        L.i(TAG,"parseTimePiece: fragmentTimeList=$fragmentTimeList")
        //过滤事件
        val timePieceTool= TimePieceTool()
        // An empty event list skips filterEventRecord and is passed on as it is.
        val  filterEventTimeList = if(eventTimeList.isNotEmpty()){
            timePieceTool.filterEventRecord(eventTimeList)
        }else{
            eventTimeList
        }

         val realTimePieces:List<TimePieceBean> =
         if(withFilter) timePieceTool.filterTimes(fragmentTimeList, filterEventTimeList, true)
         else timePieceTool.filterTimes(fragmentTimeList, filterEventTimeList)
        L.i(TAG,"parseTimePiece realTimePieces=$realTimePieces")
        // When filtering removes every fragment, the day is reported empty even though fragments
        // were returned, and the cache keeps its previous entry.
        if(realTimePieces.isEmpty()){
            L.e(TAG,"parseTimePiece: realTimePieces is empty")
            resolve.resolve(PlayBackDataQueryResult(
                success = true,
                isEmpty = true,
                hasData = mBackDataDayCache.isNotEmpty(),
                hasInitEvent = currentTimePieceBean != null,
                timePieceBean = currentTimePieceBean
            ))
            return
        }
        //缓存数据
        mBackDataDayCache.put(mThingSmartCamera?.dayKey, realTimePieces)
        if (mBackDataDayCache.containsKey(currentPlaybackDay)) {
            val timePiece = getTimePiece(getPlaybackDataByDayFromCache(currentPlaybackDay!!))
            resolve.resolve(
                PlayBackDataQueryResult(
                    success = true,
                    isEmpty = false,
                    hasData = mBackDataDayCache.isNotEmpty(),
                    hasInitEvent = currentTimePieceBean != null,
                    timePieceBean = timePiece
                )
            )
            return
        }
        L.e(TAG,"getFragmentTimePieceOnly: not found")
        resolve.resolve(
            PlayBackDataQueryResult(
                success = true,
                isEmpty = false,
                hasData = mBackDataDayCache.isNotEmpty(),
                hasInitEvent = currentTimePieceBean != null,
                timePieceBean = currentTimePieceBean
            )
        )
    }
    /**
     * Picks the segment to play without storing it in currentPlaybackDay's segment field. An
     * existing currentTimePieceBean, or a null or empty list, is returned as it is. Otherwise a
     * positive mStartPlayTime is looked up by TimePieceTool.binarySearch, and the first segment is
     * the fallback. mStartPlayTime is then zeroed, so the start time is used only once.
     */
    private fun getTimePiece(timePieceBeans: List<TimePieceBean>?): TimePieceBean? {
        L.i(TAG,"getTimePiece: currentTimePieceBean=$currentTimePieceBean mStartPlayTime=$mStartPlayTime")
        var timePieceBean: TimePieceBean? = currentTimePieceBean
        if (!timePieceBeans.isNullOrEmpty() && currentTimePieceBean == null) {
            if (mStartPlayTime > 0) {
                timePieceBean = TimePieceTool.binarySearch(timePieceBeans, mStartPlayTime)
                if (timePieceBean != null) {
                    // The play time stays at the start time only if it lies within the inclusive
                    // range. For example, start time 1000 in segment 900..1200 plays at 1000, but
                    // a returned segment 1100..1300 plays from 1100.
                    timePieceBean.setPlayTime(if(mStartPlayTime in timePieceBean.startTime..timePieceBean.endTime) mStartPlayTime else timePieceBean.startTime)
                    L.i(TAG,"getTimePiece: found timePieceBean by startPlayTime$mStartPlayTime")

                }
            }
            if (timePieceBean == null) {
                timePieceBean = timePieceBeans[0]
                timePieceBean.setPlayTime(timePieceBean.startTime)
            }
            mStartPlayTime = 0
        }
        return timePieceBean

    }

    /**
     * Returns null before any day is set, or when the current day has no cache entry.
     */
    fun getCurrentPlaybackData(): List<TimePieceBean>? {
        return getPlaybackDataByDayFromCache(getCurrentPlayDay())
    }


    /**
     * A null day returns null without touching the map.
     */
    fun getPlaybackDataByDayFromCache(day: String?): List<TimePieceBean>? {
        return day?.let { mBackDataDayCache[it] }
    }

    /**
     * Clears only the day cache. currentTimePieceBean survives, but the shortcut in
     * getPlaybackDataByDay stays off until the cache is refilled, because it requires a non-empty
     * cache.
     */
    fun clearBackDataDayCache() {
        mBackDataDayCache.clear()
    }


    /**
     * Resolves the whole month cache together with the dates of the requested month. The camera is
     * queried only when no entry exists under the padded key.
     */
    fun getPlayBackCalendarDataFromMonth(curYear: Int, curMonth: Int): Async<PlayBackMonthDataBean> {
        return Async.action(object : Promise<PlayBackMonthDataBean>() {
            override fun call(resolve: Resolve<PlayBackMonthDataBean>) {
                val cacheKey = curYear.toString() + if (curMonth < 10) "0$curMonth" else curMonth.toString()
                // A cache hit resolves at once without querying the camera.
                if (mBackCalendarDataCache.containsKey(cacheKey)) {
                    resolve.resolve(
                        PlayBackMonthDataBean(
                            mBackCalendarDataCache,
                            getPlayBackDates(curYear, curMonth, mBackCalendarDataCache[cacheKey])
                        )
                    )
                    return
                }
                mThingSmartCamera?.queryRecordDaysByMonth(
                    curYear,
                    curMonth,
                    object : OperationDelegateCallBack {
                        override fun onSuccess(
                            sessionId: Int,
                            requestId: Int,
                            data: String
                        ) {
                            // A null parse leaves the cache unchanged. The result is still
                            // resolved from whatever the cache holds.
                            val days =
                                JSONObject.parseObject(data, MonthDays::class.java)
                            if (days != null) {
                                // The result is stored under the camera's monthKey but read back
                                // with cacheKey. Dates appear only when the two match.
                                mBackCalendarDataCache.put(
                                    mThingSmartCamera.monthKey,
                                    days.dataDays
                                )
                            }
                            resolve.resolve(
                                PlayBackMonthDataBean(
                                    mBackCalendarDataCache,
                                    getPlayBackDates(
                                        curYear,
                                        curMonth,
                                        mBackCalendarDataCache[cacheKey]
                                    )
                                )
                            )
                        }

                        // Failure is not surfaced as an error. It resolves with the cached data,
                        // which gives an empty date list when nothing was cached.
                        override fun onFailure(
                            sessionId: Int,
                            requestId: Int,
                            errCode: Int
                        ) {
                            L.e(TAG,"getPlayBackCalendarDataFromMonth: $errCode")
                            resolve.resolve(
                                PlayBackMonthDataBean(
                                    mBackCalendarDataCache,
                                    getPlayBackDates(
                                        curYear,
                                        curMonth,
                                        mBackCalendarDataCache[cacheKey]
                                    )
                                )
                            )
                        }
                    })
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())

    }

    /**
     * Builds one PlayBackDateBean per day string. Unlike the cache key, the month is not padded
     * here, so month 7 is passed as "7". A null or empty list gives an empty result.
     */
    fun getPlayBackDates(curYear: Int, curMonth: Int, days: MutableList<String>?): MutableList<PlayBackDateBean> {
        val list: MutableList<PlayBackDateBean> = mutableListOf()
        if (days != null && days.isNotEmpty()) {
            for (day in days) {
                list.add(PlayBackDateBean(curYear.toString(), curMonth.toString(), day))
            }
        }
        return list

    }

    fun getCurrentPlayDay():String?{
        return currentPlaybackDay
    }

    /**
     * Zero or negative values leave both the day and mStartPlayTime unchanged. The multiplication
     * is done on a Long because any value above 2,147,483 seconds, multiplied by 1000, would
     * overflow Int.
     */
    fun initStartPlayTime(startPlayTime: Int) {
        if (startPlayTime > 0) {
            currentPlaybackDay = CameraTimeUtil.parseDateToString(startPlayTime * 1000L, "yyyyMMdd")
            mStartPlayTime = startPlayTime
        }
    }

    /**
     * Passes two callbacks to the camera. Only the first one's failure is acted on, resolving
     * false. The second's success resolves true and clears the month cache, so the next calendar
     * query asks the camera again. The day cache is not touched.
     */
    fun deleteByDay(day: String?): Async<Boolean> {
        return Async.action(object : Promise<Boolean>() {
            override fun call(resolve: Resolve<Boolean>) {
                mThingSmartCamera?.deletePlaybackDataByDay(day, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(false)
                    }

                }, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(true)
                        mBackCalendarDataCache.clear()
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(false)
                    }

                })
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())

    }

    /**
     * 播下一个片段
     */
    fun getNextTimePiece(): Async<Result<Boolean, TimePieceBean?>> {
        // Finds the current segment in the list stored under dayKey by matching startTime, then
        // takes the following entry from the list stored under currentPlaybackDay. For example,
        // starts [100, 400, 900] with current start 400 give index 2, the 900 segment, played from
        // 900; a current start of 900 gives index 3, which is the end.
        return Async.action(object : Promise<Result<Boolean, TimePieceBean?>>() {
            override fun call(resolve: Resolve<Result<Boolean, TimePieceBean?>>) {
                val currentRecord = getPlaybackDataByDayFromCache(mThingSmartCamera?.dayKey)
                var nextTimePieceListIndexOf = -1
                var i = 0
                 val size = currentRecord?.size?:0
                if(currentRecord!=null&&currentRecord.size>0&&currentTimePieceBean!=null){
                    while (i < size) {
                        if (currentRecord[i].startTime == currentTimePieceBean!!.startTime) {
                            nextTimePieceListIndexOf = i + 1
                            break
                        }
                        i++
                    }
                }
                L.d(TAG,"nextTimePieceListIndexOf $nextTimePieceListIndexOf")
                // No list, no current segment, or no match resolves true with a null segment,
                // unlike the false results below for an empty day or the end of the list.
                if(nextTimePieceListIndexOf==-1){
                    resolve.resolve(Result(true,null))
                    return
                }
                val playbackData=getPlaybackDataByDayFromCache(currentPlaybackDay!!)
                if(playbackData==null||playbackData.isEmpty()){
                    resolve.resolve(Result(false,null))
                    return
                }

                if (nextTimePieceListIndexOf >= playbackData.size) {
                    L.i(TAG,"playNextPiece end")
                    resolve.resolve(Result(false,null))
                } else {
                    val timePieceBean = playbackData[nextTimePieceListIndexOf]
                    timePieceBean.setPlayTime(timePieceBean.startTime)
                    resolve.resolve(Result(true,timePieceBean))
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    fun deleteCurrentTimePieceBean() {
        currentTimePieceBean = null
    }


    /**
     * Returns true only when the device bean supports the "recoding_event_list" data point and its
     * current value is a non-empty string.
     */
    fun isSupportEventFilter(): Boolean {
        val data = ThingIPCSdk.getHomeProxy().dataInstance
        val deviceBean = data.getDeviceBean(devId)
        var dpSupport = isDPSupport(deviceBean, "recoding_event_list")
        L.e(TAG, "isSupportEventFilter: $dpSupport")
        if (dpSupport) {
            val string = getDPCurrentValue(deviceBean, "recoding_event_list", String::class.java)
            if (TextUtils.isEmpty(string)) {
                dpSupport = false
            }
            L.e(TAG, "isSupportEventFilter: value=$string")
        }
        return dpSupport
    }

    /**
     * The device bean is read when this method is called, not when the action runs. The action
     * resolves null when event filtering is unsupported or the helper reports failure.
     */
    fun getEventInfoList(): Async<List<PlayBackSupportEventBean?>?> {
        val data = ThingIPCSdk.getHomeProxy().dataInstance
        val deviceBean = data.getDeviceBean(devId)
        return Async.action<List<PlayBackSupportEventBean?>?>(object : Promise<List<PlayBackSupportEventBean?>?>() {
            override fun call(resolve: Resolve<List<PlayBackSupportEventBean?>?>) {
                if (isSupportEventFilter()) {
                    val eventInfoValue = getDPCurrentValue(deviceBean, "recoding_event_list", String::class.java)
                    queryHelper.queryEventInfo(eventInfoValue, object : PlayBackDataQueryHelper.QueryEventInfoListener{
                        override fun onResult(success: Boolean, result: ArrayList<PlayBackSupportEventBean>) {
                            L.i(TAG,"getEventInfoList: success=$success $result")
                            if (success) {
                                resolve.resolve(result)
                                return
                            }
                            resolve.resolve(null)
                        }
                    })
                } else {
                    resolve.resolve(null)
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }


    /**
     * Because queryHelper is lazy, this creates the helper if it was never used before passing on
     * the destroy call.
     */
    fun onDestroy(){
        queryHelper.onDestroy()
    }

}
