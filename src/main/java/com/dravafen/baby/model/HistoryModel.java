/*
 * Serves baby and station history, by day and by month, as RxJava observables that combine a local
 * database cache with server requests. The public day methods look up a request record keyed by
 * user, subject and day to choose between asking the server and rebuilding the result from stored
 * rows. The private request methods call the server, write that record, and store the returned
 * points through BabyDayHistoryMapper or StationDayHistoryMapper. The month methods read stored
 * month rows to choose a fetch range, store what the server returns, then answer from the
 * database. Work subscribes on the io scheduler and results are delivered on the Android main
 * thread.
 */
package com.dravafen.baby.model;

import android.text.TextUtils;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.response.HistoryByDayDTO;
import com.dravafen.baby.api.response.HistoryByDayResponse;
import com.dravafen.baby.api.response.HistoryDataByMonthDTO;
import com.dravafen.baby.api.response.HistoryResponse;
import com.dravafen.baby.db.entity.HistoryRequestRecordEntity;
import com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity;
import com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity;
import com.dravafen.baby.db.entity.StationHistoryDataByDayEntity;
import com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.main2.baby.history.bean.HistoryDayArrayBean;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.time.DateUtil;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.repository.db.manager.DBManagerFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Record type codes. Baby: 0 activity, 1 temperature, 2 alarm, 3 breath, 4 posture.
// Station: 0 humidity, 1 temperature.
public class HistoryModel {

    /**
     * Private, so the single instance is the one Holder creates.
     */
    private HistoryModel() {
    }

    /**
     * The JVM initializes Holder on the first getInstance call, which creates the single instance
     * lazily; class initialization makes this thread-safe without explicit locking.
     */
    private static class Holder {
        private static final HistoryModel instance = new HistoryModel();
    }

    public static HistoryModel getInstance() {
        return HistoryModel.Holder.instance;
    }

    /**
     * Fetches baby points for an arbitrary time span at a "5m" interval, sending start_at and
     * end_at as decimal strings. The empty formatDate tells requestBabyHistoryByDay to write no
     * request record and tells the mapper to store nothing, so this path never reads or writes the
     * cache. Unlike the day and month methods, it sets no subscribeOn.
     */
    public Observable<HistoryByDayDTO> getBabyHistoryByTime(long startAt,long endAt,String childId) {
        Map<String, String> map = new HashMap<>();
        map.put("interval", "5m");
        map.put("start_at", String.valueOf(startAt));
        map.put("end_at", String.valueOf(endAt));
        return requestBabyHistoryByDay("", map, childId);
    }

    /**
     * Answers one day of baby history, either from the server or from stored rows.
     * Observable.just("") with flatMap defers the parsing, lookups and queries until subscription,
     * so subscribeOn moves all of them onto the io scheduler. A formatDate that is not in
     * yyyy-MM-dd form makes parse throw, which RxJava delivers as onError.
     */
    public Observable<HistoryByDayDTO> getBabyHistoryByDay(String formatDate, String childId) {
        return Observable.just("")
                .flatMap(new Function<String, ObservableSource<HistoryByDayDTO>>() {
                    @Override
                    public ObservableSource<HistoryByDayDTO> apply(String s) throws Exception {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date monitorDate = sdf.parse(formatDate);
                        boolean needRequest = true;
                        // A day for which DateUtil.isToday holds is always requested from the
                        // server; only other days can be served from the cache.
                        if (!DateUtil.isToday(monitorDate.getTime())) {
                            HistoryRequestRecordEntity entity = new HistoryRequestRecordEntity();
                            entity.setUserId(UserViewModel.getInstance().getUserId());
                            // setUserId must come before this line because the key is built from
                            // getUserId. requestBabyHistoryByDay writes records under the same key
                            // format, so the two must change together.
                            entity.setKey(entity.getUserId() + "_" + childId + "_baby_day_" + formatDate);
                            HistoryRequestRecordEntity recordEntity = DBCommonService.INSTANCE.getUniqueByCondition(entity, HistoryRequestRecordEntity.class);
                            if (recordEntity == null) {
                                needRequest = true;
                            } else {
                                // The record's value is the yyyy-MM-dd date on which this day was
                                // last fetched.
                                String lastRecord = recordEntity.getValue();
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Date lastTime = sdf2.parse(lastRecord);
                                // Both dates parse to local midnight, so the cache is used only
                                // when the fetch happened on a later day than the one asked for.
                                // For a day D, a record dated D (written while D was still today)
                                // makes after false and triggers a new request. A record dated D+1
                                // makes it true, and the stored rows are used.
                                if (lastTime.after(monitorDate)) {
                                    needRequest = false;
                                } else {
                                    needRequest = true;
                                }
                            }
                        }

                        if (needRequest) {
                            Map<String, String> map = new HashMap<>();
                            // Past days are requested by date alone, and formatDate goes along so
                            // the mapper can file the points under it.
                            map.put("date", formatDate);
                            return requestBabyHistoryByDay(formatDate, map, childId);
                        }

                        // Cache path: every stored row for this day, child and user is read back
                        // and sorted into series by type code.
                        MonitorHistoryDataByDayEntity entity = new MonitorHistoryDataByDayEntity();
                        entity.setFormatDate(formatDate);
                        entity.setChildId(childId);
                        entity.setUserId(UserViewModel.getInstance().getUserId());
                        List<MonitorHistoryDataByDayEntity> list = DBManagerFactory.getInstance().getDAO(MonitorHistoryDataByDayEntity.class).getByCondition(entity);
                        HistoryByDayDTO dto = new HistoryByDayDTO();
                        // Each series map is created only when its first row appears, so series
                        // with no rows stay null, just as when a server response omits them. Type
                        // codes other than 0 to 4 are skipped. TreeMap keeps times in string
                        // order, and if a time repeats, the last value read wins.
                        for (MonitorHistoryDataByDayEntity dayEntity : list) {
                            if (dayEntity.getType() == 3) {
                                if (dto.getBreath() == null) {
                                    dto.setBreath(new TreeMap<String, Float>());
                                }
                                dto.getBreath().put(dayEntity.getTime(), dayEntity.getValue());
                            } else if (dayEntity.getType() == 1) {
                                if (dto.getTemperature() == null) {
                                    dto.setTemperature(new TreeMap<String, Float>());
                                }
                                dto.getTemperature().put(dayEntity.getTime(), dayEntity.getValue());
                            } else if (dayEntity.getType() == 4) {
                                if (dto.getPosture() == null) {
                                    dto.setPosture(new TreeMap<String, Float>());
                                }
                                dto.getPosture().put(dayEntity.getTime(), dayEntity.getValue());
                            } else if (dayEntity.getType() == 0) {
                                if (dto.getActivity() == null) {
                                    dto.setActivity(new TreeMap<String, Float>());
                                }
                                dto.getActivity().put(dayEntity.getTime(), dayEntity.getValue());
                            } else if (dayEntity.getType() == 2) {
                                if (dto.getAlarm() == null) {
                                    dto.setAlarm(new TreeMap<String, Float>());
                                }
                                dto.getAlarm().put(dayEntity.getTime(), dayEntity.getValue());
                            }
                        }

                        return Observable.just(dto);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns stored daily summaries per series after topping up the database from the server.
     * Three stages run in order on the io scheduler: read stored month rows for this child and
     * user, fetch what is missing, then read every series back inside runInTx.
     */
    public Observable<HistoryDataByMonthDTO> getBabyHistoryByMonth(final String childId) {
        return Observable.create(new ObservableOnSubscribe<List<MonitorHistoryDataByMonthEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MonitorHistoryDataByMonthEntity>> emitter) throws Exception {
                MonitorHistoryDataByMonthEntity filterEntity = new MonitorHistoryDataByMonthEntity();
                filterEntity.setUserId(UserViewModel.getInstance().getUserId());
                filterEntity.setChildId(childId);
                // The arguments "0", "1", "formatDate", "desc" are handed to the DAO query. The
                // next stage takes the formatDate of the last element of the result as its
                // starting day.
                List<MonitorHistoryDataByMonthEntity> list = DBManagerFactory.getInstance().getDAO(MonitorHistoryDataByMonthEntity.class).getByCondition(filterEntity, "0", "1", "formatDate", "desc");
                // A null list is swapped for an empty one because RxJava 2 does not allow null
                // items, and the next stage relies on isEmpty.
                if (list == null) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                .flatMap(new Function<List<MonitorHistoryDataByMonthEntity>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<MonitorHistoryDataByMonthEntity> list) throws Exception {
                        // -1 means "no range": requestBabyHistoryByMonth then sends neither
                        // start_at nor end_at.
                        long startAt = -1;
                        long endAt = -1;
                        if (!list.isEmpty()) {
                            // The fetch range starts at local midnight of this stored day, so that
                            // day is fetched again together with every later day up to now.
                            String formatDate = list.get(list.size() - 1).getFormatDate();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            startAt = sdf.parse(formatDate).getTime();
                            // When the stored day is today there is nothing newer to fetch. The
                            // value 1 is emitted only as a placeholder so the chain moves on to
                            // the database read.
                            if (DateUtil.isToday(startAt)) {
                                return Observable.just(1);
                            }
                            endAt = System.currentTimeMillis();
                        }
                        return requestBabyHistoryByMonth(childId, startAt, endAt);
                    }
                })
                .flatMap(new Function<Object, ObservableSource<? extends HistoryDataByMonthDTO>>() {
                    @Override
                    public ObservableSource<? extends HistoryDataByMonthDTO> apply(Object o) throws Exception {
                        // The incoming value, whether the placeholder or the fetched DTO, is
                        // ignored. The result is always rebuilt from the database, so both paths
                        // return the same shape.
                        final HistoryDataByMonthDTO dto = new HistoryDataByMonthDTO();
                        DBManagerFactory.getInstance().runInTx(new Runnable() {
                            @Override
                            public void run() {
                                MonitorHistoryDataByMonthEntity filterEntity = new MonitorHistoryDataByMonthEntity();
                                filterEntity.setChildId(childId);
                                filterEntity.setUserId(UserViewModel.getInstance().getUserId());
                                // One filter entity serves all four queries; only its type
                                // changes, so child and user stay fixed. The types read are 1, 3,
                                // 4 and 0, the same four that requestBabyHistoryByMonth stores.
                                filterEntity.setType(1);
                                List<MonitorHistoryDataByMonthEntity> temperatureList = DBManagerFactory.getInstance().getDAO(MonitorHistoryDataByMonthEntity.class).getByCondition(filterEntity, "0", "180", "formatDate", "desc");
                                for (MonitorHistoryDataByMonthEntity temperatureData : temperatureList) {
                                    if (dto.getTemperature() == null) {
                                        dto.setTemperature(new TreeMap<String, HistoryDataByMonthDTO.Value>());
                                    }
                                    HistoryDataByMonthDTO.Value temp = new HistoryDataByMonthDTO.Value();
                                    temp.setMinValue(temperatureData.getMinValue());
                                    temp.setAvgValue(temperatureData.getAvgValue());
                                    temp.setMaxValue(temperatureData.getMaxValue());
                                    // Entries are keyed by day string in a TreeMap, so each map
                                    // ends up in ascending day order even though the rows are
                                    // queried with "desc".
                                    dto.getTemperature().put(temperatureData.getFormatDate(), temp);
                                }

                                filterEntity.setType(3);
                                List<MonitorHistoryDataByMonthEntity> breathList = DBManagerFactory.getInstance().getDAO(MonitorHistoryDataByMonthEntity.class).getByCondition(filterEntity, "0", "180", "formatDate", "desc");
                                for (MonitorHistoryDataByMonthEntity breathData : breathList) {
                                    if (dto.getBreath() == null) {
                                        dto.setBreath(new TreeMap<String, HistoryDataByMonthDTO.Value>());
                                    }
                                    HistoryDataByMonthDTO.Value temp = new HistoryDataByMonthDTO.Value();
                                    temp.setMinValue(breathData.getMinValue());
                                    temp.setAvgValue(breathData.getAvgValue());
                                    temp.setMaxValue(breathData.getMaxValue());
                                    dto.getBreath().put(breathData.getFormatDate(), temp);
                                }

                                filterEntity.setType(4);
                                List<MonitorHistoryDataByMonthEntity> postureList = DBManagerFactory.getInstance().getDAO(MonitorHistoryDataByMonthEntity.class).getByCondition(filterEntity, "0", "180", "formatDate", "desc");
                                for (MonitorHistoryDataByMonthEntity postureData : postureList) {
                                    if (dto.getPosture() == null) {
                                        dto.setPosture(new TreeMap<String, HistoryDataByMonthDTO.Value>());
                                    }
                                    HistoryDataByMonthDTO.Value temp = new HistoryDataByMonthDTO.Value();
                                    temp.setMinValue(postureData.getMinValue());
                                    temp.setAvgValue(postureData.getAvgValue());
                                    temp.setMaxValue(postureData.getMaxValue());
                                    dto.getPosture().put(postureData.getFormatDate(), temp);
                                }

                                filterEntity.setType(0);
                                List<MonitorHistoryDataByMonthEntity> activityList = DBManagerFactory.getInstance().getDAO(MonitorHistoryDataByMonthEntity.class).getByCondition(filterEntity, "0", "180", "formatDate", "desc");
                                for (MonitorHistoryDataByMonthEntity activityData : activityList) {
                                    if (dto.getActivity() == null) {
                                        dto.setActivity(new TreeMap<String, HistoryDataByMonthDTO.Value>());
                                    }
                                    HistoryDataByMonthDTO.Value temp = new HistoryDataByMonthDTO.Value();
                                    temp.setMinValue(activityData.getMinValue());
                                    temp.setAvgValue(activityData.getAvgValue());
                                    temp.setMaxValue(activityData.getMaxValue());
                                    dto.getActivity().put(activityData.getFormatDate(), temp);
                                }

                            }
                        });
                        // dto is final because the Runnable fills it; it is emitted after runInTx
                        // returns.
                        return Observable.just(dto);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Same cache decision as getBabyHistoryByDay, applied to a station and its humidity and
     * temperature series.
     */
    public Observable<HistoryByDayDTO> getStationHistoryByDay(String formatDate, String stationId) {

        // TextUtils.isEmpty is true for both null and "", and either way an empty DTO is returned
        // at once, with no database or network access and no scheduler switch.
        if (TextUtils.isEmpty(stationId)) {
            return Observable.just(new HistoryByDayDTO());
        }

        return Observable.just("")
                .flatMap(new Function<String, ObservableSource<HistoryByDayDTO>>() {
                    @Override
                    public ObservableSource<HistoryByDayDTO> apply(String s) throws Exception {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date monitorDate = sdf.parse(formatDate);
                        boolean needRequest = true;
                        if (!DateUtil.isToday(monitorDate.getTime())) {
                            HistoryRequestRecordEntity entity = new HistoryRequestRecordEntity();
                            entity.setUserId(UserViewModel.getInstance().getUserId());
                            // Must match the key format written in requestStationHistoryByDay.
                            entity.setKey(entity.getUserId() + "_" + stationId + "_station_day_" + formatDate);
                            HistoryRequestRecordEntity recordEntity = DBCommonService.INSTANCE.getUniqueByCondition(entity, HistoryRequestRecordEntity.class);
                            if (recordEntity == null) {
                                needRequest = true;
                            } else {
                                String lastRecord = recordEntity.getValue();
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Date lastTime = sdf2.parse(lastRecord);
                                // A record dated after the requested day means the day was fetched
                                // once it was complete. An equal or earlier date means it is
                                // fetched again.
                                if (lastTime.after(monitorDate)) {
                                    needRequest = false;
                                } else {
                                    needRequest = true;
                                }
                            }
                        }

                        if (needRequest) {
                            return requestStationHistoryByDay(formatDate, stationId);
                        }

                        // Cache path: stored rows for this day, station and user are sorted by
                        // type into humidity and temperature maps, and a map stays null when it
                        // has no rows. Other types are skipped.
                        StationHistoryDataByDayEntity entity = new StationHistoryDataByDayEntity();
                        entity.setFormatDate(formatDate);
                        entity.setDeviceId(stationId);
                        entity.setUserId(UserViewModel.getInstance().getUserId());
                        List<StationHistoryDataByDayEntity> list = DBManagerFactory.getInstance().getDAO(StationHistoryDataByDayEntity.class).getByCondition(entity);
                        HistoryByDayDTO dto = new HistoryByDayDTO();
                        for (StationHistoryDataByDayEntity dayEntity : list) {
                            if (dayEntity.getType() == 0) {
                                if (dto.getHumidity() == null) {
                                    dto.setHumidity(new TreeMap<String, Float>());
                                }
                                dto.getHumidity().put(dayEntity.getTime(), dayEntity.getValue());
                            } else if (dayEntity.getType() == 1) {
                                if (dto.getTemperature() == null) {
                                    dto.setTemperature(new TreeMap<String, Float>());
                                }
                                dto.getTemperature().put(dayEntity.getTime(), dayEntity.getValue());
                            }
                        }

                        return Observable.just(dto);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Station counterpart of getBabyHistoryByMonth. A null or empty station id yields an empty DTO
     * immediately; otherwise the same read, top-up and read-back stages run for humidity and
     * temperature.
     */
    public Observable<HistoryDataByMonthDTO> getStationHistoryByMonth(final String stationId) {
        if (TextUtils.isEmpty(stationId)) {
            return Observable.just(new HistoryDataByMonthDTO());
        }
        return Observable.create(new ObservableOnSubscribe<List<StationHistoryDataByMonthEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StationHistoryDataByMonthEntity>> emitter) throws Exception {
                StationHistoryDataByMonthEntity filterEntity = new StationHistoryDataByMonthEntity();
                filterEntity.setUserId(UserViewModel.getInstance().getUserId());
                filterEntity.setDeviceId(stationId);
                List<StationHistoryDataByMonthEntity> list = DBManagerFactory.getInstance().getDAO(StationHistoryDataByMonthEntity.class).getByCondition(filterEntity, "0", "1", "formatDate", "desc");
                // Replaced with an empty list so that no null is emitted and the next stage can
                // test isEmpty.
                if (list == null) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                .flatMap(new Function<List<StationHistoryDataByMonthEntity>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<StationHistoryDataByMonthEntity> list) throws Exception {
                        // -1 leaves the request without a range. A stored day that is today skips
                        // the request, and 1 is emitted so that only the database read follows.
                        long startAt = -1;
                        long endAt = -1;
                        if (!list.isEmpty()) {
                            String formatDate = list.get(list.size() - 1).getFormatDate();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            startAt = sdf.parse(formatDate).getTime();
                            if (DateUtil.isToday(startAt)) {
                                return Observable.just(1);
                            }
                            endAt = System.currentTimeMillis();
                        }
                        return requestStationHistoryByMonth(stationId, startAt, endAt);
                    }
                })
                .flatMap(new Function<Object, ObservableSource<HistoryDataByMonthDTO>>() {
                    @Override
                    public ObservableSource<HistoryDataByMonthDTO> apply(Object o) throws Exception {
                        final HistoryDataByMonthDTO dto = new HistoryDataByMonthDTO();
                        DBManagerFactory.getInstance().runInTx(new Runnable() {
                            @Override
                            public void run() {
                                // Temperature (type 1) is read first, then humidity (type 0),
                                // reusing the filter with only the type changed; both maps are
                                // keyed by day string in ascending order.
                                StationHistoryDataByMonthEntity filterEntity = new StationHistoryDataByMonthEntity();
                                filterEntity.setDeviceId(stationId);
                                filterEntity.setUserId(UserViewModel.getInstance().getUserId());
                                filterEntity.setType(1);
                                List<StationHistoryDataByMonthEntity> temperatureList = DBManagerFactory.getInstance().getDAO(StationHistoryDataByMonthEntity.class).getByCondition(filterEntity, "0", "180", "formatDate", "desc");
                                for (StationHistoryDataByMonthEntity temperatureData : temperatureList) {
                                    if (dto.getTemperature() == null) {
                                        dto.setTemperature(new TreeMap<String, HistoryDataByMonthDTO.Value>());
                                    }
                                    HistoryDataByMonthDTO.Value temp = new HistoryDataByMonthDTO.Value();
                                    temp.setMinValue(temperatureData.getMinValue());
                                    temp.setAvgValue(temperatureData.getAvgValue());
                                    temp.setMaxValue(temperatureData.getMaxValue());
                                    dto.getTemperature().put(temperatureData.getFormatDate(), temp);
                                }

                                filterEntity.setType(0);
                                List<StationHistoryDataByMonthEntity> humidityList = DBManagerFactory.getInstance().getDAO(StationHistoryDataByMonthEntity.class).getByCondition(filterEntity, "0", "180", "formatDate", "desc");
                                for (StationHistoryDataByMonthEntity humidityData : humidityList) {
                                    if (dto.getHumidity() == null) {
                                        dto.setHumidity(new TreeMap<String, HistoryDataByMonthDTO.Value>());
                                    }
                                    HistoryDataByMonthDTO.Value temp = new HistoryDataByMonthDTO.Value();
                                    temp.setMinValue(humidityData.getMinValue());
                                    temp.setAvgValue(humidityData.getAvgValue());
                                    temp.setMaxValue(humidityData.getMaxValue());
                                    dto.getHumidity().put(humidityData.getFormatDate(), temp);
                                }

                            }
                        });
                        return Observable.just(dto);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shared by the day and time-range baby paths. After the server call, observeOn moves the
     * record write and the mapper's database work onto the io scheduler.
     */
    private Observable<HistoryByDayDTO> requestBabyHistoryByDay(final String formatDate, Map<String, String> map, final String childId) {
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).getBabyHistoryDataByDay(childId, map))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<HistoryByDayResponse>() {
                    @Override
                    public void accept(HistoryByDayResponse temp) throws Exception {
                        // Only day requests write a record. Range requests pass an empty
                        // formatDate and so leave the cache decision unchanged.
                        if (!StringUtil.isEmpty(formatDate)) {
                            HistoryRequestRecordEntity entity = new HistoryRequestRecordEntity();
                            entity.setUserId(UserViewModel.getInstance().getUserId());
                            entity.setKey(entity.getUserId() + "_" + childId + "_baby_day_" + formatDate);
                            // The value is the fetch date, which getBabyHistoryByDay later
                            // compares with the requested day.
                            entity.setValue(DateUtil.getPatternStrWithTimestamp("yyyy-MM-dd", System.currentTimeMillis()));
                            DBCommonService.INSTANCE.saveOrUpdateEntity(entity, HistoryRequestRecordEntity.class);
                        }
                    }
                })
                .map(new BabyDayHistoryMapper(this,formatDate,childId));
    }

    /**
     * Always sends the date and always writes the record, because its one caller,
     * getStationHistoryByDay, passes the day being asked for.
     */
    private Observable<HistoryByDayDTO> requestStationHistoryByDay(final String formatDate, final String stationId) {
        Map<String, String> map = new HashMap<>();
        map.put("date", formatDate);
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).getStationHistoryDataByDay(stationId, map))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<HistoryByDayResponse>() {
                    @Override
                    public void accept(HistoryByDayResponse temp) throws Exception {
                        HistoryRequestRecordEntity entity = new HistoryRequestRecordEntity();
                        entity.setUserId(UserViewModel.getInstance().getUserId());
                        entity.setKey(entity.getUserId() + "_" + stationId + "_station_day_" + formatDate);
                        entity.setValue(DateUtil.getPatternStrWithTimestamp("yyyy-MM-dd", System.currentTimeMillis()));
                        DBCommonService.INSTANCE.saveOrUpdateEntity(entity, HistoryRequestRecordEntity.class);
                    }
                })
                .map(new StationDayHistoryMapper(this,formatDate,stationId));
    }

    /**
     * Sends start_at and end_at only when startAt is not -1; otherwise the parameter map stays
     * empty.
     */
    private Observable<HistoryDataByMonthDTO> requestStationHistoryByMonth(final String stationId, long startAt, long endAt) {
        Map<String, String> map = new HashMap<>();
        if (startAt != -1) {
            map.put("start_at", String.valueOf(startAt));
            map.put("end_at", String.valueOf(endAt));
        }

        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).getStationHistoryData(stationId, map))
                .observeOn(Schedulers.io())
                .map(new Function<HistoryResponse, HistoryDataByMonthDTO>() {
                    @Override
                    public HistoryDataByMonthDTO apply(HistoryResponse historyResponse) throws Exception {
                        List<StationHistoryDataByMonthEntity> list = new ArrayList<>();

                        HistoryDataByMonthDTO responseData = historyResponse.getData();
                        // Read once per response and used for every entity.
                        String userId = UserViewModel.getInstance().getUserId();
                        if (responseData != null) {
                            SortedMap<String, HistoryDataByMonthDTO.Value> humiditys = responseData.getHumidity();
                            if (humiditys != null) {
                                Set<Map.Entry<String, HistoryDataByMonthDTO.Value>> humidityValues = humiditys.entrySet();
                                Iterator<Map.Entry<String, HistoryDataByMonthDTO.Value>> iterator = humidityValues.iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, HistoryDataByMonthDTO.Value> entry = iterator.next();
                                    StationHistoryDataByMonthEntity entity = new StationHistoryDataByMonthEntity();
                                    entity.setDeviceId(stationId);
                                    entity.setFormatDate(entry.getKey());
                                    entity.setType(0);
                                    entity.setUserId(userId);
                                    entity.setAvgValue(entry.getValue().getAvgValue());
                                    entity.setMaxValue(entry.getValue().getMaxValue());
                                    entity.setMinValue(entry.getValue().getMinValue());
                                    // uniqueSegment joins user, station, type and day. For
                                    // example, user u, station s, humidity on day d gives
                                    // "u_s_0_d".
                                    entity.setUniqueSegment(userId + "_" + stationId + "_" + entity.getType() + "_" + entry.getKey());
                                    list.add(entity);
                                }
                            }

                            SortedMap<String, HistoryDataByMonthDTO.Value> temperatures = responseData.getTemperature();
                            if (temperatures != null) {
                                Set<Map.Entry<String, HistoryDataByMonthDTO.Value>> temperatureValues = temperatures.entrySet();
                                Iterator<Map.Entry<String, HistoryDataByMonthDTO.Value>> iterator = temperatureValues.iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, HistoryDataByMonthDTO.Value> entry = iterator.next();
                                    StationHistoryDataByMonthEntity entity = new StationHistoryDataByMonthEntity();
                                    entity.setDeviceId(stationId);
                                    entity.setFormatDate(entry.getKey());
                                    entity.setType(1);
                                    entity.setUserId(userId);
                                    entity.setAvgValue(entry.getValue().getAvgValue());
                                    entity.setMaxValue(entry.getValue().getMaxValue());
                                    entity.setMinValue(entry.getValue().getMinValue());
                                    entity.setUniqueSegment(userId + "_" + stationId + "_" + entity.getType() + "_" + entry.getKey());
                                    list.add(entity);
                                }
                            }
                            // Rows are added only when the response carried any, and nothing is
                            // deleted first.
                            if (!list.isEmpty()) {
                                DBManagerFactory.getInstance().getDAO(StationHistoryDataByMonthEntity.class).add(list);
                            }
                        }
                        // Never yields null, because RxJava 2 map must not emit null; a missing
                        // data object becomes an empty DTO.
                        return responseData != null ? responseData : new HistoryDataByMonthDTO();
                    }
                });
    }

    /**
     * Baby counterpart of requestStationHistoryByMonth, with the same range rule and storage,
     * covering breath (3), posture (4), temperature (1) and activity (0), in that order.
     */
    private Observable<HistoryDataByMonthDTO> requestBabyHistoryByMonth(final String childId, long startAt, long endAt) {
        Map<String, String> map = new HashMap<>();
        if (startAt != -1) {
            map.put("start_at", String.valueOf(startAt));
            map.put("end_at", String.valueOf(endAt));
        }

        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).getBabyHistoryData(childId, map))
                .observeOn(Schedulers.io())
                .map(new Function<HistoryResponse, HistoryDataByMonthDTO>() {
                    @Override
                    public HistoryDataByMonthDTO apply(HistoryResponse historyResponse) throws Exception {
                        List<MonitorHistoryDataByMonthEntity> list = new ArrayList<>();

                        HistoryDataByMonthDTO responseData = historyResponse.getData();
                        String userId = UserViewModel.getInstance().getUserId();
                        if (responseData != null) {
                            SortedMap<String, HistoryDataByMonthDTO.Value> breaths = responseData.getBreath();
                            if (breaths != null) {
                                Set<Map.Entry<String, HistoryDataByMonthDTO.Value>> breathValues = breaths.entrySet();
                                Iterator<Map.Entry<String, HistoryDataByMonthDTO.Value>> iterator = breathValues.iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, HistoryDataByMonthDTO.Value> entry = iterator.next();
                                    MonitorHistoryDataByMonthEntity entity = new MonitorHistoryDataByMonthEntity();
                                    entity.setChildId(childId);
                                    entity.setFormatDate(entry.getKey());
                                    entity.setType(3);
                                    entity.setUserId(userId);
                                    entity.setAvgValue(entry.getValue().getAvgValue());
                                    entity.setMaxValue(entry.getValue().getMaxValue());
                                    entity.setMinValue(entry.getValue().getMinValue());
                                    // For user u, child c, breath on day d this gives "u_c_3_d".
                                    entity.setUniqueSegment(userId + "_" + childId + "_" + entity.getType() + "_" + entry.getKey());
                                    list.add(entity);
                                }
                            }

                            SortedMap<String, HistoryDataByMonthDTO.Value> postures = responseData.getPosture();
                            if (postures != null) {
                                Set<Map.Entry<String, HistoryDataByMonthDTO.Value>> postureValues = postures.entrySet();
                                Iterator<Map.Entry<String, HistoryDataByMonthDTO.Value>> iterator = postureValues.iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, HistoryDataByMonthDTO.Value> entry = iterator.next();
                                    MonitorHistoryDataByMonthEntity entity = new MonitorHistoryDataByMonthEntity();
                                    entity.setChildId(childId);
                                    entity.setFormatDate(entry.getKey());
                                    entity.setType(4);
                                    entity.setUserId(userId);
                                    entity.setAvgValue(entry.getValue().getAvgValue());
                                    entity.setMaxValue(entry.getValue().getMaxValue());
                                    entity.setMinValue(entry.getValue().getMinValue());
                                    entity.setUniqueSegment(userId + "_" + childId + "_" + entity.getType() + "_" + entry.getKey());
                                    list.add(entity);
                                }
                            }

                            SortedMap<String, HistoryDataByMonthDTO.Value> temperatures = responseData.getTemperature();
                            if (temperatures != null) {
                                Set<Map.Entry<String, HistoryDataByMonthDTO.Value>> temperatureValues = temperatures.entrySet();
                                Iterator<Map.Entry<String, HistoryDataByMonthDTO.Value>> iterator = temperatureValues.iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, HistoryDataByMonthDTO.Value> entry = iterator.next();
                                    MonitorHistoryDataByMonthEntity entity = new MonitorHistoryDataByMonthEntity();
                                    entity.setChildId(childId);
                                    entity.setFormatDate(entry.getKey());
                                    entity.setType(1);
                                    entity.setUserId(userId);
                                    entity.setAvgValue(entry.getValue().getAvgValue());
                                    entity.setMaxValue(entry.getValue().getMaxValue());
                                    entity.setMinValue(entry.getValue().getMinValue());
                                    entity.setUniqueSegment(userId + "_" + childId + "_" + entity.getType() + "_" + entry.getKey());
                                    list.add(entity);
                                }
                            }

                            SortedMap<String, HistoryDataByMonthDTO.Value> activities = responseData.getActivity();
                            if (activities != null) {
                                Set<Map.Entry<String, HistoryDataByMonthDTO.Value>> activityValues = activities.entrySet();
                                Iterator<Map.Entry<String, HistoryDataByMonthDTO.Value>> iterator = activityValues.iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, HistoryDataByMonthDTO.Value> entry = iterator.next();
                                    MonitorHistoryDataByMonthEntity entity = new MonitorHistoryDataByMonthEntity();
                                    entity.setChildId(childId);
                                    entity.setFormatDate(entry.getKey());
                                    entity.setType(0);
                                    entity.setUserId(userId);
                                    entity.setAvgValue(entry.getValue().getAvgValue());
                                    entity.setMaxValue(entry.getValue().getMaxValue());
                                    entity.setMinValue(entry.getValue().getMinValue());
                                    entity.setUniqueSegment(userId + "_" + childId + "_" + entity.getType() + "_" + entry.getKey());
                                    list.add(entity);
                                }
                            }

                            if (!list.isEmpty()) {
                                DBManagerFactory.getInstance().getDAO(MonitorHistoryDataByMonthEntity.class).add(list);
                            }
                        }
                        // An empty DTO stands in for missing data so the map step never emits
                        // null.
                        return responseData != null ? responseData : new HistoryDataByMonthDTO();
                    }
                });
    }

    /**
     * Passes the server's list of days that have data straight through, with no caching and no
     * scheduler change.
     */
    public Observable<HistoryDayArrayBean> getHasHistoryDataDateList(String childId) {
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).getHasHistoryDataDateList(childId));
    }


}
