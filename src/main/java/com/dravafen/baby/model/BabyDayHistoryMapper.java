/*
 * Turns one day of baby monitor history from a server response into local database rows. Those
 * rows replace any rows already stored for the same day, child and user, and the response's data
 * is passed on unchanged. HistoryModel uses it as the map step after a day request. apply hands
 * the work to the duration-measuring aspect by packing itself, the response and a join point into
 * BabyDayHistoryMapperAjcClosure1, whose run calls apply_aroundBody0. The static initializer
 * builds the shared description of apply before any instance can call it.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.annotation.MethodDuration;
import com.dravafen.baby.api.response.HistoryByDayDTO;
import com.dravafen.baby.api.response.HistoryByDayResponse;
import com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity;
import com.dravafen.baby.utils.str.StringUtil;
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

/**
 * A new instance is made for each request in requestBabyHistoryByDay and holds the day string and
 * child that the stored rows are filed under.
 */
class BabyDayHistoryMapper implements Function<HistoryByDayResponse, HistoryByDayDTO> {
    /**
     * This is the day string each row is filed under. When it is empty per StringUtil.isEmpty,
     * apply_aroundBody0 stores nothing, and getBabyHistoryByTime always passes an empty string, so
     * time-range results are never cached.
     */
    final String formatDate;
    final String childId;
    final HistoryModel historyModel;
    /**
     * Describes apply as a join point. It is assigned once by initStaticParts during class
     * initialization and shared by every instance.
     */
    private static JoinPoint.StaticPart applyStaticPart;

    BabyDayHistoryMapper(HistoryModel historyModel, String formatDate, String childId) {
        this.historyModel = historyModel;
        this.formatDate = formatDate;
        this.childId = childId;
    }

    // Runs the body through the duration-measuring aspect.
    @Override
    @MethodDuration("baby按天历史数据入库")
    public HistoryByDayDTO apply(HistoryByDayResponse historyByDayResponse) throws Exception {
        try {
            // Builds the runtime join point from the shared static part, with this as both the
            // executing and the target object and the response as the only argument.
            JoinPoint joinPoint = Factory.makeJP(applyStaticPart, this, this, historyByDayResponse);
            // The state array order {mapper, response, join point} is exactly what
            // BabyDayHistoryMapperAjcClosure1.run reads back by index, so the two must change
            // together. The aspect receives the closure, and the body runs when the aspect
            // proceeds through it.
            return (HistoryByDayDTO) MethodDurationAspect.aspectOf().aroundMethod(new BabyDayHistoryMapperAjcClosure1(new Object[]{this, historyByDayResponse, joinPoint})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked exceptions and errors from the aspect or the body leave apply as they are,
            // without wrapping, because rethrow throws the same object.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws the original throwable. The
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // treats the call as ending the block.
        throw (T) thrown;
    }

    static {
        // Static initialization completes before any instance exists, so applyStaticPart is set
        // before the first apply call.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("HistoryModel.java", BabyDayHistoryMapper.class);
        // The declaring class, parameter type and name, declared exception and return type given
        // here describe apply, and this is the signature the aspect sees for the join point.
        applyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "apply", "com.dravafen.baby.model.BabyDayHistoryMapper", "com.dravafen.baby.api.response.HistoryByDayResponse", "response", "java.lang.Exception", "com.dravafen.baby.api.response.HistoryByDayDTO"), 431);
    }

    /**
     * Returns the response data in every case, including null. With a non-empty day string it
     * flattens the series into entities of types 3, 1, 4, 2 and 0, in that order, each keyed by
     * the series' time string. For example, 2 breath points and 3 temperature points give 5
     * entities typed 3, 3, 1, 1, 1.
     */
    static final HistoryByDayDTO apply_aroundBody0(BabyDayHistoryMapper mapper, HistoryByDayResponse response, JoinPoint joinPoint) {
        HistoryByDayDTO responseData = response.getData();
        // An empty day string marks a time-range request, so the data is returned without touching
        // the database.
        if (StringUtil.isEmpty(mapper.formatDate)) {
            return responseData;
        } else {
            List<MonitorHistoryDataByDayEntity> list = new ArrayList();
            // A null data object, or any null series, just adds no rows for that part.
            if (responseData != null) {
                SortedMap<String, Float> breaths = responseData.getBreath();
                if (breaths != null) {
                    Set<Entry<String, Float>> breathValues = breaths.entrySet();
                    Iterator<Entry<String, Float>> iterator = breathValues.iterator();
                    MonitorHistoryDataByDayEntity monitorHistoryDataByDayEntity;
                    while (iterator.hasNext()) {
                        Entry<String, Float> entry = iterator.next();
                        monitorHistoryDataByDayEntity = new MonitorHistoryDataByDayEntity();
                        monitorHistoryDataByDayEntity.setTime(entry.getKey());
                        monitorHistoryDataByDayEntity.setFormatDate(mapper.formatDate);
                        monitorHistoryDataByDayEntity.setValue(entry.getValue());
                        monitorHistoryDataByDayEntity.setType(3);
                        monitorHistoryDataByDayEntity.setChildId(mapper.childId);
                        // The user id is read from UserViewModel for each entity and stored with
                        // it, and the delete below filters on the same user.
                        monitorHistoryDataByDayEntity.setUserId(UserViewModel.getInstance().getUserId());
                        list.add(monitorHistoryDataByDayEntity);
                    }
                }

                SortedMap<String, Float> temperatures = responseData.getTemperature();
                if (temperatures != null) {
                    Set<Entry<String, Float>> temperatureValues = temperatures.entrySet();
                    Iterator<Entry<String, Float>> iterator = temperatureValues.iterator();
                    MonitorHistoryDataByDayEntity monitorHistoryDataByDayEntity;
                    while (iterator.hasNext()) {
                        Entry<String, Float> entry = iterator.next();
                        monitorHistoryDataByDayEntity = new MonitorHistoryDataByDayEntity();
                        monitorHistoryDataByDayEntity.setTime(entry.getKey());
                        monitorHistoryDataByDayEntity.setFormatDate(mapper.formatDate);
                        monitorHistoryDataByDayEntity.setValue(entry.getValue());
                        monitorHistoryDataByDayEntity.setType(1);
                        monitorHistoryDataByDayEntity.setChildId(mapper.childId);
                        monitorHistoryDataByDayEntity.setUserId(UserViewModel.getInstance().getUserId());
                        list.add(monitorHistoryDataByDayEntity);
                    }
                }

                SortedMap<String, Float> postures = responseData.getPosture();
                if (postures != null) {
                    Set<Entry<String, Float>> postureValues = postures.entrySet();
                    Iterator<Entry<String, Float>> iterator = postureValues.iterator();
                    MonitorHistoryDataByDayEntity monitorHistoryDataByDayEntity;
                    while (iterator.hasNext()) {
                        Entry<String, Float> entry = iterator.next();
                        monitorHistoryDataByDayEntity = new MonitorHistoryDataByDayEntity();
                        monitorHistoryDataByDayEntity.setTime(entry.getKey());
                        monitorHistoryDataByDayEntity.setFormatDate(mapper.formatDate);
                        monitorHistoryDataByDayEntity.setValue(entry.getValue());
                        monitorHistoryDataByDayEntity.setType(4);
                        monitorHistoryDataByDayEntity.setChildId(mapper.childId);
                        monitorHistoryDataByDayEntity.setUserId(UserViewModel.getInstance().getUserId());
                        list.add(monitorHistoryDataByDayEntity);
                    }
                }

                SortedMap<String, Float> alarms = responseData.getAlarm();
                if (alarms != null) {
                    Set<Entry<String, Float>> alarmValues = alarms.entrySet();
                    Iterator<Entry<String, Float>> iterator = alarmValues.iterator();
                    MonitorHistoryDataByDayEntity monitorHistoryDataByDayEntity;
                    while (iterator.hasNext()) {
                        Entry<String, Float> entry = iterator.next();
                        monitorHistoryDataByDayEntity = new MonitorHistoryDataByDayEntity();
                        monitorHistoryDataByDayEntity.setTime(entry.getKey());
                        monitorHistoryDataByDayEntity.setFormatDate(mapper.formatDate);
                        monitorHistoryDataByDayEntity.setValue(entry.getValue());
                        monitorHistoryDataByDayEntity.setType(2);
                        monitorHistoryDataByDayEntity.setChildId(mapper.childId);
                        monitorHistoryDataByDayEntity.setUserId(UserViewModel.getInstance().getUserId());
                        list.add(monitorHistoryDataByDayEntity);
                    }
                }

                SortedMap<String, Float> activitys = responseData.getActivity();
                if (activitys != null) {
                    Set<Entry<String, Float>> activityValues = activitys.entrySet();
                    Iterator<Entry<String, Float>> iterator = activityValues.iterator();

                    while (iterator.hasNext()) {
                        Entry<String, Float> entry = iterator.next();
                        MonitorHistoryDataByDayEntity entity = new MonitorHistoryDataByDayEntity();
                        entity.setTime(entry.getKey());
                        entity.setFormatDate(mapper.formatDate);
                        entity.setValue(entry.getValue());
                        entity.setType(0);
                        entity.setChildId(mapper.childId);
                        entity.setUserId(UserViewModel.getInstance().getUserId());
                        list.add(entity);
                    }
                }
            }

            // When the response holds no points at all, the rows already stored for the day are
            // left in place rather than being wiped by an empty result.
            if (!list.isEmpty()) {
                // Deleting by day, child and user before adding is what keeps a refetched day from
                // holding old rows next to the fresh ones. Both steps go through a single runInTx
                // call.
                DBManagerFactory.getInstance().runInTx(() -> {
                    MonitorHistoryDataByDayEntity deleteEntity = new MonitorHistoryDataByDayEntity();
                    deleteEntity.setFormatDate(mapper.formatDate);
                    deleteEntity.setChildId(mapper.childId);
                    deleteEntity.setUserId(UserViewModel.getInstance().getUserId());
                    DBManagerFactory.getInstance().getDAO(MonitorHistoryDataByDayEntity.class).deleteByCondition(deleteEntity);
                    DBManagerFactory.getInstance().getDAO(MonitorHistoryDataByDayEntity.class).add(list);
                });
            }
            return responseData;
        }
    }
}
