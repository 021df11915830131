/*
 * Runnable that applies one JSON data-point report from a forehead thermometer. It loads the
 * current user's stored rows for devId and sorts the report into one of four kinds: full
 * measurement, unit-only change, mode-only change or battery notice. It writes that change into
 * every row and saves them. For a measurement that is not a battery report, it also adds a
 * ForeheadRecordEntity. That record is left unassigned if the reading comes within 1000 ms of
 * connectSuccessfulTime, or is given to the selected child and uploaded otherwise. The caller's
 * arrs and values arrays receive flags and parsed values as side outputs.
 */
package com.dravafen.baby.main2.thermometer;

import com.google.gson.Gson;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.utils.NumberUtils;
import com.quaderix.aop.LogAspect;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$1 implements Runnable {
    /**
     * Static join point for the Log.i call, built once by preClinit when the class is initialised
     * and reused on every run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        preClinit();
    }

    /**
     * Shared flags that run only ever sets to true, never clears: index 0 marks a measurement, 1 a
     * unit-only report and 2 a mode-only report.
     */
    final boolean[] arrs;
    final String devId;
    final String dpStr;
    final ThermometerModel thermometerModel;
    /**
     * Shared outputs: index 0 gets the mode and 1 the unit on every run, even when the key is
     * absent, in which case String.valueOf stores "null". Index 2 gets the temperature only for
     * measurements.
     */
    final Object[] values;

    ThermometerModel$1(ThermometerModel thermometerModel, String devId, String dpStr, boolean[] arrs, Object[] values) {
        this.thermometerModel = thermometerModel;
        this.devId = devId;
        this.dpStr = dpStr;
        this.arrs = arrs;
        this.values = values;
    }

    private static void preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 187);
    }

    public void run() {
        try {
            ForeheadThermometerEntity entity = new ForeheadThermometerEntity();
            entity.setUserId(UserViewModel.getInstance().getUserId());
            entity.setClientId(this.devId);
            // Query by example: only rows matching both the current user id and this device id are
            // returned and later updated.
            List<ForeheadThermometerEntity> entities = (List<ForeheadThermometerEntity>) DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(entity);
            // data points: "1" unit, "2" battery, "4"/"5" temperature, "6" mode
            Map rows = (Map) new Gson().fromJson(this.dpStr, Map.class);
            boolean isDirectMeasurement = false;
            boolean isUnitUpdate = false;
            boolean isModeUpdate = false;
            boolean isBatteryNotify = rows.containsKey("2");
            int temp = Double.valueOf(NumberUtils.toDouble(String.valueOf(rows.get("4")), 0.0d)).intValue();
            // Unit-only means key "1" is present with none of "4", "5" or "6", for example
            // {"1":"c"}.
            if (rows.containsKey("1") && !rows.containsKey("4") && !rows.containsKey("5") && !rows.containsKey("6")) {
                isUnitUpdate = true;
                this.arrs[1] = true;
            } else if (!(rows.containsKey("1") || rows.containsKey("4") || rows.containsKey("5") || !rows.containsKey("6"))) {
                isModeUpdate = true;
                this.arrs[2] = true;
            }
            // A measurement needs "1", at least one of "4" or "5", and "6". Neither earlier branch
            // can also hold, because both of them require "4" to be absent and the mode-only
            // branch also requires "1" to be absent.
            if (rows.containsKey("1") && (rows.containsKey("4") || rows.containsKey("5")) && rows.containsKey("6")) {
                isDirectMeasurement = true;
                this.arrs[0] = true;
            }
            // Reading "5" is used only in object mode and is truncated the same way as "4".
            int temp1 = Double.valueOf(NumberUtils.toDouble(String.valueOf(rows.get("5")), 0.0d)).intValue();
            String unit = String.valueOf(rows.get("1"));
            this.values[1] = unit;
            String mode = String.valueOf(rows.get("6"));
            this.values[0] = mode;
            String battery = String.valueOf(rows.get("2"));
            // Each row receives exactly one kind of change, in priority order: measurement, then
            // mode, then unit, then battery. A report carrying both "6" and "2" therefore updates
            // the mode but not the battery.
            for (ForeheadThermometerEntity entityTemp : entities) {
                if (isDirectMeasurement) {
                    entityTemp.setOnline(true);
                    entityTemp.setTemperatureUnit(unit);
                    entityTemp.setMode(mode);
                    int c = -1;
                    // mode comes from String.valueOf and is never null, so the switch cannot
                    // throw. An unknown mode leaves c at -1: no per-mode temperature is set, but
                    // values[2] still receives the "4" reading.
                    switch (mode) {
                        case "object":
                            c = 0;
                            break;
                        case "ear":
                            c = 1;
                            break;
                        case "adult":
                            c = 2;
                            break;
                        case "child":
                            c = 3;
                            break;
                        default:
                            break;
                    }
                    // Object mode replaces temp with the "5" reading, so values[2] and any stored
                    // record carry that value. For example, {"5":365.0,"6":"object"} gives temp
                    // 365.
                    if (c == 0) {
                        entityTemp.setObjectTemp(temp1);
                        temp = temp1;
                    } else if (c == 1) {
                        entityTemp.setEarTemp(temp);
                    } else if (c == 2) {
                        entityTemp.setAdultTemp(temp);
                    } else if (c == 3) {
                        entityTemp.setChildTemp(temp);
                    }
                    this.values[2] = temp;
                } else if (isModeUpdate) {
                    entityTemp.setMode(mode);
                } else if (isUnitUpdate) {
                    entityTemp.setTemperatureUnit(unit);
                } else if (isBatteryNotify && "low_battery".equalsIgnoreCase(battery)) {
                    // -1 is stored only when the "2" value equals "low_battery", ignoring case.
                    // Any other battery value leaves the row unchanged.
                    entityTemp.setBattery(-1);
                }
            }
            // The rows are written back even when no branch changed them.
            DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(entities);
            // A report containing "2" never creates a record, even if it also carries a full
            // measurement.
            if (!isBatteryNotify) {
                if (isDirectMeasurement) {
                    // With a connection at time t, a report at t+800 ms takes this unassigned
                    // path, while one at t+1200 ms falls through to the assigned path. This path
                    // stores the record, queues a Worker for the device on the model's service,
                    // and returns without uploading.
                    if (System.currentTimeMillis() - this.thermometerModel.connectSuccessfulTime <= 1000) {
                        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", "run: 连接上一秒内数据,认为是未分配数据");
                        Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$1$AjcClosure1(new Object[]{this, "ThermometerModel", "run: 连接上一秒内数据,认为是未分配数据", point}).linkClosureAndJoinPoint(4096)));
                        ForeheadRecordEntity foreheadRecordEntity = new ForeheadRecordEntity();
                        foreheadRecordEntity.setAssigned(false);
                        foreheadRecordEntity.setDeleted(false);
                        foreheadRecordEntity.setMode(mode);
                        foreheadRecordEntity.setTemp(temp);
                        foreheadRecordEntity.setUnit(unit);
                        foreheadRecordEntity.setFromServer(false);
                        foreheadRecordEntity.setStatus(0);
                        foreheadRecordEntity.setUserId(UserViewModel.getInstance().getUserId());
                        foreheadRecordEntity.setRecordTimestamp(System.currentTimeMillis());
                        DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).add(foreheadRecordEntity);
                        this.thermometerModel.service.execute(this.thermometerModel.new Worker(null, this.devId));
                        return;
                    }
                    ForeheadRecordEntity foreheadRecordEntity2 = new ForeheadRecordEntity();
                    foreheadRecordEntity2.setAssigned(true);
                    String roleId = this.thermometerModel.getSelectedRecordChildId();
                    // Without a selected child the assigned record is dropped, and nothing is
                    // stored or uploaded.
                    if (roleId == null) {
                        return;
                    }
                    foreheadRecordEntity2.setDeleted(false);
                    foreheadRecordEntity2.setAssignedRoleId(roleId);
                    foreheadRecordEntity2.setMode(mode);
                    foreheadRecordEntity2.setTemp(temp);
                    foreheadRecordEntity2.setUnit(unit);
                    foreheadRecordEntity2.setUserId(UserViewModel.getInstance().getUserId());
                    foreheadRecordEntity2.setRecordTimestamp(System.currentTimeMillis());
                    foreheadRecordEntity2.setFromServer(false);
                    foreheadRecordEntity2.setStatus(0);
                    Map<String, Long> dpTime = ThingHomeSdk.getDataInstance().getDeviceBean(this.devId).getDpsTime();
                    if (dpTime != null && dpTime.containsKey("6")) {
                        // The per-data-point time for "6" is divided by 1000 and truncated, so
                        // 5123 becomes 5. If the map or key is missing, the field is left unset.
                        foreheadRecordEntity2.setRecordTimestampInLog(dpTime.get("6").longValue() / 1000);
                    }
                    DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).add(foreheadRecordEntity2);
                    // Upload is asked for only after the record has been added locally.
                    ThermometerRecordModel.INSTANCE.uploadRecords();
                }
            }
        } catch (Throwable throwable) {
            // Any throwable from the body, including one thrown through the log advice, is passed
            // on unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows a throwable from the log advice without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so even checked throwables pass through without a
        // throws clause. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
