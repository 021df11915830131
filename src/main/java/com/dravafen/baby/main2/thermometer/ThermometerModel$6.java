/*
 * Handles the result string of a thermometer removal request as an RxJava consumer. It logs the
 * string at info level through LogAspect. Then, when StringUtil reports the string empty, it
 * deletes the current user's stored ForeheadThermometerEntity records and the SPTuyaDevice entry
 * for the owning ThermometerModel's clientId. A non-empty result is only logged.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$6 implements Consumer<String> {
    /**
     * Describes the Log.i(String, String) call site once per class load; makeJP pairs it with each
     * call's arguments.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ThermometerModel thermometerModel;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$6.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 476);
    }

    ThermometerModel$6(ThermometerModel thermometerModel) {
        this.thermometerModel = thermometerModel;
    }

    static final int i_aroundBody0(ThermometerModel$6 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void accept(String result) throws Exception {
        try {
            // Log.i call routed through LogAspect
            String msg = "accept: 删除额温枪 " + result;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", msg);
            Object[] state = {this, "ThermometerModel", msg, joinPoint};
            // The boxed int from the advice is unboxed only to match Log.i's return type and is
            // then dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$6$AjcClosure1(state).linkClosureAndJoinPoint(4096)));
            // An empty result triggers the local cleanup below, while any non-empty text skips it
            // entirely.
            if (StringUtil.isEmpty(result)) {
                ForeheadThermometerEntity foreheadThermometerEntity = new ForeheadThermometerEntity();
                foreheadThermometerEntity.setUserId(UserViewModel.getInstance().getUserId());
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).deleteByCondition(foreheadThermometerEntity);
                SPTuyaDevice.deleteTuyaDeviceByDevId(this.thermometerModel.clientId);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any caught throwable with its original type, so checked exceptions escape without
     * being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
