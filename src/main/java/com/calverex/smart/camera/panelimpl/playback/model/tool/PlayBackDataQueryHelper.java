/*
 * Loads a day's playback data from a camera over P2P and looks up event descriptions from a cloud
 * API. queryEventInfo caches filtered event lists by id string. startQuery runs one
 * TimePieceQueryCall at a time, replacing any earlier one. The call pages through recorded
 * fragments, then event slices, hopping between a main-looper Handler and a single-thread executor
 * for each page. It ends with one QueryDataByDayAndPageResult holding the fragments and the event
 * slices that match the caller's filter.
 */
package com.calverex.smart.camera.panelimpl.playback.model.tool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.playback.bean.QueryDataByDayAndPageResult;
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean;
import com.calverex.smart.camera.panelimpl.util.CalendarUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayBackDataQueryHelper {
    private String TAG = "PlayBackDataQueryHelper";
    /**
     * The only query in progress; startQuery cancels it before creating its replacement.
     */
    private TimePieceQueryCall call;
    private IThingSmartCameraP2P<Object> mThingSmartCamera;
    private EventInfoBusiness playBackBusiness = new EventInfoBusiness();
    /**
     * Cache of successful event-info lookups, keyed by the id string after double quotes are
     * removed, so quoted and unquoted forms of the same ids share one entry.
     */
    private Map<String, ArrayList<PlayBackSupportEventBean>> eventInfoMap = new ArrayMap<>();

    public PlayBackDataQueryHelper(IThingSmartCameraP2P<Object> mThingSmartCamera) {
        this.mThingSmartCamera = mThingSmartCamera;
    }

    /**
     * Answers from the cache when it can, calling the listener synchronously; otherwise it asks
     * EventInfoBusiness asynchronously and reports through the listener later. A null listener is
     * allowed but then skips caching, because the cache write sits inside the listener branch.
     */
    public void queryEventInfo(String eventIds, QueryEventInfoListener listener) {
        L.i(TAG, "queryEventInfo  eventIds=" + eventIds);
        if (!TextUtils.isEmpty(eventIds)) {
            eventIds = eventIds.replace("\"", "");
        }

        if (eventInfoMap.containsKey(eventIds)) {
            if (listener != null) {
                listener.onResult(true, eventInfoMap.get(eventIds));
            }
            return;
        }

        final String finalEventIds = eventIds;
        playBackBusiness.queryEventsInfo(eventIds, new Business.ResultListener<ArrayList<PlayBackSupportEventBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<PlayBackSupportEventBean> eventBeans, String apiName) {
                L.i(TAG, "queryEventInfo onFailure");
                if (listener != null) {
                    listener.onResult(false, null);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<PlayBackSupportEventBean> eventBeans, String apiName) {
                L.i(TAG, "queryEventInfo :" + eventBeans);
                // A success callback can still carry a failed response, so it is checked here and
                // reported as failure.
                if (businessResponse == null || !businessResponse.isSuccess()) {
                    if (listener != null) {
                        listener.onResult(false, null);
                    }
                } else {
                    if (listener != null) {
                        if (eventBeans != null) {
                            ArrayList<PlayBackSupportEventBean> playBackSupportEvents = new ArrayList<>();
                            for (PlayBackSupportEventBean playBackSupportEvent : eventBeans) {
                                // Only beans with an event id above zero are kept; for example,
                                // ids 0, 3 and 5 leave a list with 3 and 5.
                                if (playBackSupportEvent.getEventId() > 0) {
                                    playBackSupportEvents.add(playBackSupportEvent);
                                }
                            }
                            // Only filtered lists from successful responses are cached; failures
                            // are never stored, so a later call with the same ids retries the
                            // request.
                            eventInfoMap.put(finalEventIds, playBackSupportEvents);
                            listener.onResult(true, playBackSupportEvents);
                        } else {
                            listener.onResult(false, null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Any earlier query is cancelled first, so its late callbacks find a null listener and handler
     * and report nothing. Only the newest day's results reach the listener.
     */
    public void startQuery(String day, List<PlayBackSupportEventBean> eventBeans, QueryResultListener listener) {
        if (call != null) {
            call.cancel();
        }
        call = new TimePieceQueryCall(mThingSmartCamera, day, eventBeans);
        // The wrapper tolerates a null listener; in that case the query still runs and its result
        // is dropped.
        call.startQuery(new QueryResultListener() {
            @Override
            public void onResult(QueryDataByDayAndPageResult result) {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }

    /**
     * Only the business request object is released here; a TimePieceQueryCall already running is
     * not cancelled.
     */
    public void onDestroy() {
        if (playBackBusiness != null) {
            playBackBusiness.onDestroy();
        }
    }

    /**
     * Gathers one day's data page by page: all recording fragments first, then event slices, and
     * ends with exactly one result or none if cancelled. The main-looper handler decides the next
     * step, and the single-thread executor issues each P2P request off the main thread, one
     * request at a time.
     */
    private class TimePieceQueryCall {
        private final int EVENT_QUERY_FRAGMENTS = 100;
        private final int EVENT_QUERY_EVENTS = 101;
        /**
         * One worker thread per call keeps page requests strictly sequential, so the page counters
         * and lists are updated by one request at a time.
         */
        private ExecutorService executors = Executors.newSingleThreadExecutor();
        private IThingSmartCameraP2P<Object> mThingSmartCamera;
        private String mDay;
        private List<TimePieceBean> fragmentTimeList = new ArrayList<>();
        private List<TimePieceBean> eventTimeList = new ArrayList<>();
        private List<PlayBackSupportEventBean> filterEvents;
        /**
         * Zero-based page indexes sent to the camera, advanced after each page that leaves the
         * total count unreached.
         */
        private int fragmentPage = 0;
        private int eventPage = 0;
        private QueryResultListener listener;
        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case EVENT_QUERY_FRAGMENTS:
                        executors.execute(new Runnable() {
                            @Override
                            public void run() {
                                getFragmentTimePieceByDayAndPage(mDay);
                            }
                        });
                        break;
                    case EVENT_QUERY_EVENTS:
                        executors.execute(new Runnable() {
                            @Override
                            public void run() {
                                getEventTimePieceByDayAndPage(mDay);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };

        public TimePieceQueryCall(IThingSmartCameraP2P<Object> mThingSmartCamera, String day, List<PlayBackSupportEventBean> eventBeans) {
            this.mThingSmartCamera = mThingSmartCamera;
            this.mDay = day;
            this.filterEvents = eventBeans;
        }


        /**
         * Resets the page counters and lists so a reused call starts from page 0 with nothing
         * accumulated, then begins with the fragment phase.
         */
        public void startQuery(QueryResultListener listener) {
            this.listener = listener;
            fragmentPage = 0;
            eventPage = 0;
            fragmentTimeList.clear();
            eventTimeList.clear();
            handler.sendEmptyMessage(EVENT_QUERY_FRAGMENTS);
        }

        public void cancel() {
            listener = null;
            // Pending page messages are dropped and the handler is nulled; every later send checks
            // for null, so an in-flight callback cannot start another page.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            fragmentTimeList.clear();
            eventTimeList.clear();
        }

        /**
         * A null or empty payload, a zero count, and a reached total all end the fragment phase.
         * If no fragments were found, the result is reported at once with an empty event list and
         * the event phase is skipped. Otherwise the event phase starts.
         */
        private void getFragmentTimePieceByDayAndPage(final String day) {
            int year = CalendarUtils.getYear(day);
            int month = CalendarUtils.getMonth(day);
            int date = CalendarUtils.getDay(day);
            L.i(TAG, "getFragmentTimePieceByDayAndPage: " + year + " " + month + " " + date + " fragmentPage=" + fragmentPage);
            mThingSmartCamera.queryRecordTimeSliceByDay(year, month, date, fragmentPage, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (TextUtils.isEmpty(data)) {
                        L.e(TAG, "getFragmentTimePieceByDayAndPage onSuccess: data is null");
                        if (fragmentTimeList.isEmpty()) {
                            if (listener != null) {
                                listener.onResult(new QueryDataByDayAndPageResult(true, fragmentTimeList, getSupportEvents()));
                            }
                        } else {
                            if (handler != null) {
                                handler.sendEmptyMessage(EVENT_QUERY_EVENTS);
                            }
                        }
                        return;
                    }
                    RecordInfoBean recordInfoBean = JSONObject.parseObject(data, RecordInfoBean.class);
                    L.i(TAG, "getFragmentTimePieceByDayAndPage onSuccess: " + recordInfoBean);
                    if (recordInfoBean == null || recordInfoBean.getCount() == 0) {
                        L.i(TAG, "getFragmentTimePieceByDayAndPage finish" + data);
                        if (fragmentTimeList.isEmpty()) {
                            if (listener != null) {
                                listener.onResult(new QueryDataByDayAndPageResult(true, fragmentTimeList, getSupportEvents()));
                            }
                        } else {
                            if (handler != null) {
                                handler.sendEmptyMessage(EVENT_QUERY_EVENTS);
                            }
                        }
                        return;
                    }
                    List<TimePieceBean> itemList = recordInfoBean.getItems();
                    if (itemList != null && itemList.size() != 0) {
                        fragmentTimeList.addAll(itemList);
                    }
                    // Paging compares the reported total against everything gathered so far; for
                    // example, a total of 45 with pages of 20, 20 and 5 requests pages 0, 1 and 2
                    // and stops once the size reaches 45.
                    if (recordInfoBean.getTotalCnt() > fragmentTimeList.size()) {
                        fragmentPage += 1;
                        if (handler != null) {
                            handler.sendEmptyMessage(EVENT_QUERY_FRAGMENTS);
                        }
                    } else {
                        L.i(TAG, "getFragmentTimePieceByDayAndPage finish");
                        if (fragmentTimeList.isEmpty()) {
                            if (listener != null) {
                                listener.onResult(new QueryDataByDayAndPageResult(true, fragmentTimeList, getSupportEvents()));
                            }
                        } else {
                            if (handler != null) {
                                handler.sendEmptyMessage(EVENT_QUERY_EVENTS);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    L.e(TAG, "getFragmentTimePieceByDayAndPage onFailure: " + errCode);
                    if (listener != null) {
                        listener.onResult(new QueryDataByDayAndPageResult(false, fragmentTimeList, getSupportEvents()));
                    }
                }
            });
        }

        /**
         * Runs only after fragments were found. It pages event slices the same way, marking each
         * slice as an event. Every ending, whether an empty payload, a count of zero or less, or a
         * reached total, reports success with the fragments and the filtered events.
         */
        private void getEventTimePieceByDayAndPage(final String day) {
            int year = CalendarUtils.getYear(day);
            int month = CalendarUtils.getMonth(day);
            int date = CalendarUtils.getDay(day);
            L.i(TAG, "getEventTimePieceByDayAndPage: " + year + " " + month + " " + date + " eventPage=" + eventPage);
            // With no camera, the method returns without calling the listener, so no result is
            // ever delivered for this query.
            if (mThingSmartCamera == null) {
                return;
            }
            mThingSmartCamera.queryEventRecordTimeSliceByDay(year, month, date, eventPage, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (TextUtils.isEmpty(data)) {
                        L.e(TAG, "getEventTimePieceByDayAndPage onSuccess: data is null");
                        if (listener != null) {
                            listener.onResult(new QueryDataByDayAndPageResult(true, fragmentTimeList, getSupportEvents()));
                        }
                    } else {
                        RecordInfoBean recordInfoBean = JSONObject.parseObject(data, RecordInfoBean.class);
                        L.i(TAG, "getEventTimePieceByDayAndPage onSuccess: " + recordInfoBean);
                        if (recordInfoBean == null || recordInfoBean.getCount() <= 0) {
                            L.i(TAG, "getEventTimePieceByDayAndPage finish" + data);
                            if (listener != null) {
                                listener.onResult(new QueryDataByDayAndPageResult(true, fragmentTimeList, getSupportEvents()));
                            }
                        } else {
                            List<TimePieceBean> itemList = recordInfoBean.getItems();
                            if (itemList != null && itemList.size() != 0) {
                                for (TimePieceBean tim : itemList) {
                                    tim.setEvent(true);
                                    eventTimeList.add(tim);
                                }
                            }
                            if (recordInfoBean.getTotalCnt() > eventTimeList.size()) {
                                eventPage += 1;
                                if (handler != null) {
                                    handler.sendEmptyMessage(EVENT_QUERY_EVENTS);
                                }
                            } else {
                                L.e(TAG, "getEventTimePieceByDayAndPage finish");
                                if (listener != null) {
                                    listener.onResult(new QueryDataByDayAndPageResult(true, fragmentTimeList, getSupportEvents()));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    L.e(TAG, "getEventTimePieceByDayAndPage onFailure: " + errCode);
                    if (listener != null) {
                        listener.onResult(new QueryDataByDayAndPageResult(false, fragmentTimeList, getSupportEvents()));
                    }
                }
            });
        }

        /**
         * With no filter, the live event list is returned as is. Otherwise a slice is kept for
         * each filter bean whose event id equals the slice's type. For example, filters with ids 2
         * and 2 add a type-2 slice twice.
         */
        public List<TimePieceBean> getSupportEvents() {
            if (!eventTimeList.isEmpty()) {
                if (filterEvents == null) {
                    return eventTimeList;
                } else {
                    List<TimePieceBean> filterTimeList = new ArrayList<>();
                    for (TimePieceBean timeBean : eventTimeList) {
                        for (PlayBackSupportEventBean triggerSource : filterEvents) {
                            if (timeBean.getType() == triggerSource.getEventId()) {
                                filterTimeList.add(timeBean);
                            }
                        }
                    }
                    return filterTimeList;
                }
            }
            // An empty event list is returned directly, so an empty result shares the call's own
            // list instance.
            return eventTimeList;
        }
    }

    /**
     * Receives the single final result of a day query; for the current call it is called at most
     * once.
     */
    public interface QueryResultListener {
        void onResult(QueryDataByDayAndPageResult result);
    }

    /**
     * A false result always comes with a null list; a true result from the network or the cache
     * carries the list filtered to ids above zero.
     */
    public interface QueryEventInfoListener {
        void onResult(boolean isSuccess, ArrayList<PlayBackSupportEventBean> eventInfoBeans);
    }

    /**
     * Wraps the event-list cloud API, version 1.0, posting the id string and letting the Business
     * base parse the reply into PlayBackSupportEventBean items.
     */
    public class EventInfoBusiness extends Business {
        private static final String API_REQUEST_EVENT_INFO = "thing.m.playback.event.list";

        public void queryEventsInfo(String eventIds, Business.ResultListener<ArrayList<PlayBackSupportEventBean>> listener) {
            ApiParams apiParams = new ApiParams(API_REQUEST_EVENT_INFO, "1.0");
            apiParams.putPostData("eventIds", eventIds);
            asyncArrayList(apiParams, PlayBackSupportEventBean.class, listener);
        }
    }

}
