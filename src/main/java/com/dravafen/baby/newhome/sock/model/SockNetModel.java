/*
 * Provides one shared set of RxJava observables for a sock device's settings and history, each
 * built from an ISockAPI call sent through NetWorks.commonSendRequest. Settings, the weekday list
 * and the day-range data go straight to the server. The daily board summary and the minute history
 * use a cache-first chain instead. It first decides whether the requested date is today, then
 * fetches from the server and writes to the local database when it is today, when a refresh is
 * forced, or when nothing is stored. The final stage always reads from the database, so
 * subscribers receive stored rows rather than raw responses. Both chains subscribe on the io
 * scheduler and deliver on the Android main thread.
 */
package com.dravafen.baby.newhome.sock.model;

import android.util.Log;

import com.dravafen.baby.db.entity.SockHistoryBoardEntity;
import com.dravafen.baby.db.entity.SockHistoryMinuteEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.newhome.sock.net.ISockAPI;
import com.dravafen.baby.newhome.sock.net.SockBoardResponse;
import com.dravafen.baby.newhome.sock.net.SockDailyDataResponse;
import com.dravafen.baby.newhome.sock.net.SockHistoryRequest;
import com.dravafen.baby.newhome.sock.net.SockMinuteHistoryResponse;
import com.dravafen.baby.newhome.sock.net.SockSettingRequest;
import com.dravafen.baby.newhome.sock.net.SockWeekdaysResponse;
import com.dravafen.baby.utils.time.DateUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public enum SockNetModel {

    /**
     * Sole enum constant, so the enum works as a singleton with no per-instance fields.
     */
    INSTANCE;

    private static final String TAG = "SockNetModel";

    /**
     * The request object is flattened with getParams before it is passed to the API.
     */
    public Observable<BaseResponse> sockSettingRequest(String childId, SockSettingRequest requestBody) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(ISockAPI.class)
                .sockSetting(childId, requestBody.getParams()));
    }

    /////////////////////////////////////////历史数据区域///////////////////////////////////////////////

    //单位周显示的所有的数据
    public Observable<SockWeekdaysResponse> sockHistoryWeekdays(String childId) {

        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(ISockAPI.class)
                .getSockHistoryWeekdays(childId));
    }

    // 每天的数据，开始的日期和当天的日期
    public Observable<SockDailyDataResponse> sockHistoryDayData(String childId, long startTime, long endTime) {
        // Both bounds are sent as decimal strings under start_at and end_at; for example,
        // startTime 1700000000 becomes "1700000000" with no unit conversion.
        Map<String, String> params = new HashMap<>();
        params.put("start_at", String.valueOf(startTime));
        params.put("end_at", String.valueOf(endTime));
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(ISockAPI.class)
                .getSockHistoryDayData(childId, params));
    }

    /**
     * 获取一天的汇总数据；今天或强制刷新时请求服务器，否则优先使用本地缓存
     */
    public Observable<SockHistoryBoardEntity> sockHistoryBoard(boolean forceFetchRemote, String childId,
                                                               String date) {
        // Emits a single Boolean saying whether date, parsed as yyyy-MM-dd, is today. An
        // unparsable date is logged and treated as not today, so the chain falls back to
        // cache-or-fetch instead of failing.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            boolean isToday = false;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                isToday = DateUtil.isToday(sdf.parse(date).getTime());
            } catch (Exception e) {
                Log.e(TAG, "sockHistoryBoard: 判断时间戳是否为今天报错", e);
            }
            emitter.onNext(isToday);
            emitter.onComplete();
        }).flatMap(new Function<Boolean, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Boolean aBoolean) throws Exception {
                // Today or a forced refresh always goes to the server; for other days, the
                // presence of a stored row decides.
                if (aBoolean || forceFetchRemote) {
                    return innerRequestSockBoard(childId, date);
                }
                // User id, child id and date together form the lookup condition for one day's
                // cached summary.
                SockHistoryBoardEntity boardEntity = new SockHistoryBoardEntity();
                boardEntity.setUserId(UserViewModel.getInstance().getUserId());
                boardEntity.setChildId(childId);
                boardEntity.setDate(date);
                boardEntity = DBCommonService.INSTANCE.getUniqueByCondition(boardEntity, SockHistoryBoardEntity.class);
                if (null == boardEntity) {
                    return innerRequestSockBoard(childId, date);
                }
                // The value itself is ignored downstream; emitting one item is what makes the
                // database read in the next stage run.
                return Observable.just(false);
            }

        }).flatMap(new Function<Object, ObservableSource<SockHistoryBoardEntity>>() {
            @Override
            public ObservableSource<SockHistoryBoardEntity> apply(Object object) throws Exception {
                // Reads the database again after either branch, so the caller gets the row just
                // written or the one already cached.
                SockHistoryBoardEntity boardEntity = new SockHistoryBoardEntity();
                boardEntity.setUserId(UserViewModel.getInstance().getUserId());
                boardEntity.setChildId(childId);
                boardEntity.setDate(date);
                SockHistoryBoardEntity stored = DBCommonService.INSTANCE.getUniqueByCondition(boardEntity, SockHistoryBoardEntity.class);
                // With no stored row, the lookup entity goes out as an empty summary (all values 0).
                return Observable.just(null == stored ? boardEntity : stored);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Boolean> innerRequestSockBoard(String childId, String date) {
        // Fetches one day's summary and maps the response into a saved row; the observable then
        // emits true, which the caller does not use.
        Observable<SockBoardResponse> observable = NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(ISockAPI.class)
                        .getSockHistoryWithEveryday(childId, new SockHistoryRequest(date)
                                .getParams()));
        return observable.map(new Function<SockBoardResponse, Boolean>() {

            @Override
            public Boolean apply(SockBoardResponse sockBoardResponse) throws Exception {
                SockHistoryBoardEntity boardEntity = new SockHistoryBoardEntity();
                boardEntity.setUserId(UserViewModel.getInstance().getUserId());
                boardEntity.setChildId(childId);
                boardEntity.setDate(date);
                SockBoardResponse.Data data = sockBoardResponse.getData();
                // With no data, nothing is saved but true is still emitted, so the caller falls
                // back to an older row or an empty summary.
                if (data != null) {
                    boardEntity.setBloodAverage(data.getSpo2_avg());
                    boardEntity.setBloodMax(data.getSpo2_max());
                    boardEntity.setBloodMin(data.getSpo2_min());

                    boardEntity.setRateAverage(data.getHeartrate_avg());
                    boardEntity.setRateMax(data.getHeartrate_max());
                    boardEntity.setRateMin(data.getHeartrate_min());
                    // Stamps the time this summary was stored locally, separate from any server
                    // time.
                    boardEntity.setLocalTimestamp(System.currentTimeMillis());
                    // The server's peaceful and active values map to the peaceful and un-peaceful
                    // durations.
                    boardEntity.setPeacefulDuration(data.getPeaceful());
                    boardEntity.setUnPeacefulDuration(data.getActive());
                    DBCommonService.INSTANCE.saveOrUpdateEntity(boardEntity, SockHistoryBoardEntity.class);
                }
                return true;
            }
        });
    }
     
    /**
     * limit 数据条目限制
     */
    public Observable<List<SockHistoryMinuteEntity>> sockHistoryMinute(boolean forceFetchRemote, String childId,
                                                                       String date, int limit) {
        // Same today check as sockHistoryBoard, including its log text.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            boolean isToday = false;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                isToday = DateUtil.isToday(sdf.parse(date).getTime());
            } catch (Exception e) {
                Log.e(TAG, "sockHistoryBoard: 判断时间戳是否为今天报错", e);
            }
            emitter.onNext(isToday);
            emitter.onComplete();
        }).flatMap(new Function<Boolean, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Boolean aBoolean) throws Exception {
                if (aBoolean || forceFetchRemote) {
                    return innerRequestSockMinute(childId, date);
                }
                SockHistoryMinuteEntity minuteEntity = new SockHistoryMinuteEntity();
                minuteEntity.setUserId(UserViewModel.getInstance().getUserId());
                minuteEntity.setChildId(childId);
                minuteEntity.setDate(date);
                // A day has many minute rows, so a count is used instead of a unique lookup; any
                // count above zero counts as cached.
                long count = DBCommonService.INSTANCE.getCountByCondition(minuteEntity, SockHistoryMinuteEntity.class);
                if (count <= 0) {
                    return innerRequestSockMinute(childId, date);
                }
                return Observable.just(false);
            }

        }).flatMap(new Function<Object, ObservableSource<List<SockHistoryMinuteEntity>>>() {
            @Override
            public ObservableSource<List<SockHistoryMinuteEntity>> apply(Object object) throws Exception {
                SockHistoryMinuteEntity minuteEntity = new SockHistoryMinuteEntity();
                minuteEntity.setUserId(UserViewModel.getInstance().getUserId());
                minuteEntity.setChildId(childId);
                minuteEntity.setDate(date);
                // Returns up to limit rows from offset "0", newest serverTimestamp first; for
                // example, limit 60 yields the latest 60 stored minutes for the date.
                List<SockHistoryMinuteEntity> list = DBCommonService.INSTANCE.getEntityByCondition(minuteEntity,
                        SockHistoryMinuteEntity.class, "0",
                        String.valueOf(limit), "serverTimestamp", "desc");
                return Observable.just(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Fetches one day's per-minute records, converts each one to an entity, and saves them
     * together in a single call.
     */
    private Observable<Boolean> innerRequestSockMinute(String childId, String date) {
        SockHistoryRequest request = new SockHistoryRequest(date);
        Observable<SockMinuteHistoryResponse> minuteHistoryResponse = NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(ISockAPI.class)
                        .getSockHistoryWithEveryMinute(childId, request.getParams()));
        return minuteHistoryResponse.map(new Function<SockMinuteHistoryResponse, Boolean>() {

            @Override
            public Boolean apply(SockMinuteHistoryResponse sockBoardResponse) throws Exception {
                List<SockMinuteHistoryResponse.Data> data = sockBoardResponse.getData();
                // A null or empty list saves nothing, and the following cache read returns
                // whatever rows already exist.
                if (data != null && !data.isEmpty()) {
                    // The user id is read once, outside the loop, and shared by every row of this
                    // batch.
                    String userId = UserViewModel.getInstance().getUserId();
                    List<SockHistoryMinuteEntity> temp = new ArrayList<>();
                    for (SockMinuteHistoryResponse.Data datum : data) {
                        SockHistoryMinuteEntity minuteEntity = new SockHistoryMinuteEntity();
                        minuteEntity.setActivity(datum.getActivity());
                        minuteEntity.setBloodMin(datum.getSpo2_min());
                        minuteEntity.setBloodMax(datum.getSpo2_max());
                        minuteEntity.setRateMin(datum.getHeartrate_min());
                        minuteEntity.setRateMax(datum.getHeartrate_max());
                        minuteEntity.setDate(date);
                        minuteEntity.setBloodAverage(datum.getSpo2_avg());
                        minuteEntity.setRateAverage(datum.getHeartrate_avg());
                        // record_timestamp becomes serverTimestamp, the sort key that
                        // sockHistoryMinute orders by.
                        minuteEntity.setServerTimestamp(datum.getRecord_timestamp());
                        minuteEntity.setUserId(userId);
                        minuteEntity.setChildId(childId);
                        temp.add(minuteEntity);
                    }
                    DBCommonService.INSTANCE.saveEntities(temp, SockHistoryMinuteEntity.class);
                }
                // Unlike the board request this emits false, but the caller ignores the value
                // either way.
                return false;
            }
        });
    }
}
