/*
 * Runs as the subscribe body of an Observable that reads, from the local database, the current
 * user's forehead records that are neither assigned nor deleted, and emits them as one list. The
 * result size is logged through LogAspect, which gets a closure wrapping a Log.i call, before the
 * list is emitted and the stream completes.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$17 implements ObservableOnSubscribe<List<ForeheadRecordEntity>> {
    /**
     * Descriptor of the Log.i call site, built once by the static initializer and passed to
     * Factory.makeJP on every subscribe.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final ThermometerModel thermometerModel;

    static {
        ajc$preClinit();
    }

    ThermometerModel$17(ThermometerModel thermometerModel) {
        this.thermometerModel = thermometerModel;
    }

    /**
     * Emits the query result once and then completes; any throwable from the DAO or the aspect is
     * rethrown unchanged from subscribe.
     */
    public void subscribe(ObservableEmitter<List<ForeheadRecordEntity>> emitter) throws Exception {
        try {
            List records = new ArrayList();
            ForeheadRecordEntity condition = new ForeheadRecordEntity();
            condition.setUserId(UserViewModel.getInstance().getUserId());
            condition.setAssigned(false);
            condition.setDeleted(false);
            // The condition entity acts as a filter on user id, assigned false and deleted false,
            // with "0", "100", "recordTimestamp" and "desc" as the DAO's remaining arguments.
            List byCondition = DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).getByCondition(condition, "0", "100", "recordTimestamp", "desc");
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$17$AjcClosure1(new Object[]{this, "ThermometerModel", "subscribe: 查询未分配历史记录size " + byCondition.size(), Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", "subscribe: 查询未分配历史记录size " + byCondition.size())}).linkClosureAndJoinPoint(4096)));
            emitter.onNext(byCondition);
            emitter.onComplete();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$17.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 832);
    }

    /**
     * Performs the real Log.i call when LogAspect proceeds through
     * ThermometerModel$17$AjcClosure1.
     */
    static final int i_aroundBody0(ThermometerModel$17 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
