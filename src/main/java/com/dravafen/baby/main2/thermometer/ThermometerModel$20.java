/*
 * Receives the reply to a recent-log query, rebuilds temperature records from it and stores them
 * locally as unassigned. The reply JSON is parsed into ThermometerLogResponse and its entries are
 * scanned for unit, temperature and mode triples. Each triple becomes a ForeheadRecordEntity for
 * the current user, and the whole batch is added through the DAO. After the insert, the outer
 * model's unassigned-record listener is notified if one is set. Each step is logged through
 * LogAspect, with one static join-point descriptor per Log.i call.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$20 implements IThingDataCallback<String> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    /**
     * Outer model, read only for its unassignedRecordFoundListener after the insert.
     */
    final ThermometerModel thermometerModel;

    static {
        ajc$preClinit();
    }

    ThermometerModel$20(ThermometerModel thermometerModel) {
        this.thermometerModel = thermometerModel;
    }

    public void onSuccess(String result) {
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$20$AjcClosure1(new Object[]{this, "ThermometerModel", "onSuccess: 查询最近100条数据日志 " + result, Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", "onSuccess: 查询最近100条数据日志 " + result)}).linkClosureAndJoinPoint(4096)));
            // A reply with no body or no entry list is handled as an empty list.
            ThermometerLogResponse response = (ThermometerLogResponse) new Gson().fromJson(result, ThermometerLogResponse.class);
            List dps = (response == null || response.getDps() == null) ? new ArrayList() : response.getDps();
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$20$AjcClosure3(new Object[]{this, "ThermometerModel", "onSuccess: 数据size " + dps.size(), Factory.makeJP(ajc$tjp_1, this, null, "ThermometerModel", "onSuccess: 数据size " + dps.size())}).linkClosureAndJoinPoint(4096)));
            List<ForeheadRecordEntity> records = new ArrayList();
            // A record is a unit entry (dp 1) followed by a temperature entry (dp 4 or 5) and a mode entry (dp 6).
            for (int i = 0; i < dps.size(); i++) {
                ForeheadRecordEntity record;
                ThermometerLogBean unitBean = (ThermometerLogBean) dps.get(i);
                // The bound keeps both following entries inside the list: with 3 entries, i = 0
                // passes (2 < 3) and i = 1 fails (3 < 3). The index advances by one, so the second
                // and third entries of a triple are also tried as starts, and each is skipped
                // unless its dp id is 1.
                if (unitBean.getDpId() == 1 && i + 2 < dps.size()) {
                    ThermometerLogBean tempBean = (ThermometerLogBean) dps.get(i + 1);
                    if (tempBean.getDpId() == 4 || tempBean.getDpId() == 5) {
                        ThermometerLogBean modeBean = (ThermometerLogBean) dps.get(i + 2);
                        if (modeBean.getDpId() == 6) {
                            record = new ForeheadRecordEntity();
                            // The log time comes from the temperature entry, while recordTimestamp
                            // is the time of parsing, so every record built from one reply gets
                            // nearly the same recordTimestamp.
                            record.setRecordTimestampInLog(tempBean.getTimeStamp());
                            record.setRecordTimestamp(System.currentTimeMillis());
                            record.setAssigned(false);
                            record.setStatus(0);
                            record.setFromServer(false);
                            record.setUnit(unitBean.getValue());
                            record.setMode(modeBean.getValue());
                            // A temperature value that is not a plain integer string, such as
                            // "36.5", throws NumberFormatException. That exception leaves
                            // onSuccess before the insert, so no record from that reply is stored.
                            record.setTemp(Integer.parseInt(tempBean.getValue()));
                            record.setUserId(UserViewModel.getInstance().getUserId());
                            records.add(record);
                        }
                    }
                }
            }
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$20$AjcClosure5(new Object[]{this, "ThermometerModel", "onSuccess: 插入数据库未分配size " + records.size(), Factory.makeJP(ajc$tjp_2, this, null, "ThermometerModel", "onSuccess: 插入数据库未分配size " + records.size())}).linkClosureAndJoinPoint(4096)));
            // The batch is added even when it is empty, and the listener below is notified in
            // either case.
            DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).add(records);
            // The listener is read from the outer model when the reply arrives, so a listener
            // registered after the request was sent is still called.
            if (this.thermometerModel.unassignedRecordFoundListener != null) {
                this.thermometerModel.unassignedRecordFoundListener.onUnassigned();
            } else {
                Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$20$AjcClosure7(new Object[]{this, "ThermometerModel", "onSuccess: 没有注册未分配监听器,不进行UI刷新", Factory.makeJP(ajc$tjp_3, this, null, "ThermometerModel", "onSuccess: 没有注册未分配监听器,不进行UI刷新")}).linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Errors are only logged: nothing is stored and the listener is not called.
     */
    public void onError(String code, String message) {
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$20$AjcClosure9(new Object[]{this, "ThermometerModel", "onError: " + code + ":" + message, Factory.makeJP(ajc$tjp_4, this, null, "ThermometerModel", "onError: " + code + ":" + message)}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Five descriptors, tjp_0 to tjp_4, one per Log.i call in source order: raw reply, entry
     * count, record count, missing listener and error.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$20.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1028);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1034);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1064);
        ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1070);
        ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1076);
    }

    /**
     * Each i_aroundBodyN performs the real Log.i call when LogAspect proceeds through the matching
     * closure, and returns Log.i's int, which the callers unbox and drop.
     */
    static final int i_aroundBody0(ThermometerModel$20 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(ThermometerModel$20 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody4(ThermometerModel$20 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody6(ThermometerModel$20 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody8(ThermometerModel$20 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
