/*
 * Receives the records ThermometerRecordModel has just marked for upload and submits one
 * UploadRecordWork per record to the model's shared pool, each tagged with the device id of the
 * current user's first stored thermometer. Each Log call goes through LogAspect: a join point is
 * built from a static part made once at class load, the arguments are packed into a closure, and
 * the closure calls back into the matching AroundBody method that does the real logging.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class RecordsQueryObserver extends BaseObserver<List<ForeheadRecordEntity>> {
    /**
     * Set once by initJoinPoints when the class loads, then shared by every instance.
     */
    private static JoinPoint.StaticPart warnLogPart;
    private static JoinPoint.StaticPart errorLogPart;
    final ThermometerRecordModel model;

    static {
        initJoinPoints();
    }

    // join points of the Log calls routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("ThermometerRecordModel.java", RecordsQueryObserver.class);
        warnLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 38);
        errorLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 55);
    }

    RecordsQueryObserver(ThermometerRecordModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(List<ForeheadRecordEntity> recordEntities) {
        try {
            // A closed pool only logs a warning here and processing continues; the per-record
            // check in the loop is what keeps execute from being called on it.
            if(model.recordService.isShutdown() || model.recordService.isTerminated()){
                JoinPoint point = Factory.makeJP(warnLogPart, this, null, TAG, "onSuccess: 上报额温枪记录线程池已关闭");
                Object[] args = {this, TAG, "onSuccess: 上报额温枪记录线程池已关闭", point};
                Conversions.intValue(LogAspect.aspectOf().logAround(new WarnLogClosure(args).linkClosureAndJoinPoint(4096)));
            }
            ForeheadThermometerEntity param = new ForeheadThermometerEntity();
            param.setUserId(UserViewModel.getInstance().getUserId());
            List<ForeheadThermometerEntity> foreheadThermometerEntities = DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(param);
            // With no stored thermometer nothing is submitted; with several, the first one's
            // device id is used for every record.
            if(foreheadThermometerEntities != null && !foreheadThermometerEntities.isEmpty()){
                ForeheadThermometerEntity foreheadThermometerEntity = foreheadThermometerEntities.get(0);
                for(ForeheadRecordEntity record : recordEntities) {
                    // Rechecked before every submission, so a shutdown during the loop stops the
                    // remaining records from being handed to execute, which would reject them.
                    if(model.recordService.isShutdown() || model.recordService.isTerminated())break;
                    model.recordService.execute(new ThermometerRecordModel.UploadRecordWork(record,foreheadThermometerEntity.getDeviceId()));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Called by WarnLogClosure when the aspect proceeds; observer and point are carried only for
     * the closure's call and are unused here.
     */
    static final int logWarnAroundBody(RecordsQueryObserver observer, String tag, String msg, JoinPoint point) {
        return Log.w(tag, msg);
    }

    static final int logErrorAroundBody(RecordsQueryObserver observer, String tag, String msg, Throwable tr,
            JoinPoint point) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(errorLogPart, this, null,
                    new Object[]{TAG, "onFail: 查询所有的未同步记录报错", e});
            // ErrorLogClosure reads this array by index, so its order must stay in step with that
            // class.
            Object[] args = {this, TAG, "onFail: 查询所有的未同步记录报错", e, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new ErrorLogClosure(args).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked throwable from the aspect without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    private static final String TAG = "ThermometerRecordModel";
}
