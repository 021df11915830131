/*
 * Stores the outcome of one UploadRecordWork on its record: status 2 after a successful reply,
 * status 3 after a failure, each written with a DAO update. On failure the error is first logged
 * through LogAspect, using a join point from the static part made at class load and an
 * UploadFailLogClosure that calls logErrorAroundBody to do the real Log.e.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class UploadResultObserver extends BaseObserver<BaseResponse> {
    private static JoinPoint.StaticPart errorLogPart;
    /**
     * Gives access to the queued record, the same instance these callbacks mutate and save.
     */
    final ThermometerRecordModel.UploadRecordWork work;

    static {
        initJoinPoints();
    }

    // join point of the Log call routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("ThermometerRecordModel.java", UploadResultObserver.class);
        errorLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 142);
    }

    UploadResultObserver(ThermometerRecordModel.UploadRecordWork work) {
        this.work = work;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        work.record.setStatus(2);
        DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).update(work.record);
    }

    /**
     * Invoked through UploadFailLogClosure when the aspect proceeds; observer and point go unused
     * here.
     */
    static final int logErrorAroundBody(UploadResultObserver observer, String tag, String msg, Throwable tr,
            JoinPoint point) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(errorLogPart, this, null,
                    new Object[]{TAG, "onFail: 额温枪记录上报失败", e});
            Object[] args = {this, TAG, "onFail: 额温枪记录上报失败", e, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new UploadFailLogClosure(args).linkClosureAndJoinPoint(4096)));
            // Set only after logging returns; if the aspect throws, the record is not updated and
            // keeps status 1.
            work.record.setStatus(3);
            DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).update(work.record);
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
