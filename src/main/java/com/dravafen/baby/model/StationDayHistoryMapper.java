/*
 * Stores one day of station history from a server response as local rows and returns the
 * response's data unchanged. It follows the same path as the baby day mapper: apply goes through
 * the duration aspect via StationDayHistoryMapperAjcClosure1, whose run calls apply_aroundBody0,
 * and the static initializer prepares the join point description first. It has no empty-day check,
 * so every response with points replaces the stored rows for its day, station and user.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.annotation.MethodDuration;
import com.dravafen.baby.api.response.HistoryByDayDTO;
import com.dravafen.baby.api.response.HistoryByDayResponse;
import com.dravafen.baby.db.entity.StationHistoryDataByDayEntity;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.quaderix.aop.MethodDurationAspect;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StationDayHistoryMapper implements Function<HistoryByDayResponse, HistoryByDayDTO> {
    final String stationId;
    final String formatDate;
    final HistoryModel historyModel;
    /**
     * Shared join point description for apply, assigned once during class initialization.
     */
    private static JoinPoint.StaticPart applyStaticPart;

    StationDayHistoryMapper(HistoryModel historyModel, String formatDate, String stationId) {
        this.historyModel = historyModel;
        this.formatDate = formatDate;
        this.stationId = stationId;
    }

    // Runs the body through the duration-measuring aspect.
    @Override
    @MethodDuration("基站按天历史数据入库")
    public HistoryByDayDTO apply(HistoryByDayResponse historyByDayResponse) throws Exception {
        try {
            // Join point for this call, with this as both the executing and the target object and
            // the response as the only argument.
            JoinPoint joinPoint = Factory.makeJP(applyStaticPart, this, this, historyByDayResponse);
            // The state order {mapper, response, join point} must match the indexes read in
            // StationDayHistoryMapperAjcClosure1.run.
            return (HistoryByDayDTO) MethodDurationAspect.aspectOf().aroundMethod(new StationDayHistoryMapperAjcClosure1(new Object[]{this, historyByDayResponse, joinPoint})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original throwable escapes unwrapped even when it
        // is checked.
        throw (T) thrown;
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("HistoryModel.java", StationDayHistoryMapper.class);
        applyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "apply", "com.dravafen.baby.model.StationDayHistoryMapper", "com.dravafen.baby.api.response.HistoryByDayResponse", "response", "java.lang.Exception", "com.dravafen.baby.api.response.HistoryByDayDTO"), 555);
    }

    /**
     * Humidity points become type 0 entities and temperature points type 1, each carrying the
     * series' time key, the mapper's day and station, and the current user. For example, 4
     * humidity and 4 temperature points give 8 entities, humidity first.
     */
    static final HistoryByDayDTO apply_aroundBody0(StationDayHistoryMapper mapper, HistoryByDayResponse response, JoinPoint joinPoint) {
        HistoryByDayDTO responseData = response.getData();
        List<StationHistoryDataByDayEntity> list = new ArrayList();
        // A null data object or a null series contributes no rows.
        if (responseData != null) {
            SortedMap<String, Float> humidities = responseData.getHumidity();
            if (humidities != null) {
                Set<Entry<String, Float>> humidityValues = humidities.entrySet();
                Iterator<Entry<String, Float>> iterator = humidityValues.iterator();
                StationHistoryDataByDayEntity entity;
                while (iterator.hasNext()) {
                    Entry<String, Float> entry = iterator.next();
                    entity = new StationHistoryDataByDayEntity();
                    entity.setTime(entry.getKey());
                    entity.setValue(entry.getValue());
                    entity.setFormatDate(mapper.formatDate);
                    entity.setType(0);
                    entity.setDeviceId(mapper.stationId);
                    entity.setUserId(UserViewModel.getInstance().getUserId());
                    list.add(entity);
                }
            }

            SortedMap<String, Float> temperatures = responseData.getTemperature();
            if (temperatures != null) {
                Set<Entry<String, Float>> temperatureValues = temperatures.entrySet();
                Iterator<Entry<String, Float>> iterator = temperatureValues.iterator();

                while (iterator.hasNext()) {
                    Entry<String, Float> entry = iterator.next();
                    StationHistoryDataByDayEntity entity = new StationHistoryDataByDayEntity();
                    entity.setTime(entry.getKey());
                    entity.setValue(entry.getValue());
                    entity.setFormatDate(mapper.formatDate);
                    entity.setType(1);
                    entity.setDeviceId(mapper.stationId);
                    entity.setUserId(UserViewModel.getInstance().getUserId());
                    list.add(entity);
                }
            }
        }

        // An empty result leaves the day's stored rows untouched.
        if (!list.isEmpty()) {
            // Rows for the same day, station and user are deleted before the new list is added,
            // both inside one runInTx call, so refetching a day replaces rows rather than
            // appending to them.
            DBManagerFactory.getInstance().runInTx(() -> {
                StationHistoryDataByDayEntity deleteEntity = new StationHistoryDataByDayEntity();
                deleteEntity.setFormatDate(mapper.formatDate);
                deleteEntity.setDeviceId(mapper.stationId);
                deleteEntity.setUserId(UserViewModel.getInstance().getUserId());
                DBManagerFactory.getInstance().getDAO(StationHistoryDataByDayEntity.class).deleteByCondition(deleteEntity);
                DBManagerFactory.getInstance().getDAO(StationHistoryDataByDayEntity.class).add(list);
            });
        }
        // Returned as received, including null.
        return responseData;
    }

}
