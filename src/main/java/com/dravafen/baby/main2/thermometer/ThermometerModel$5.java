/*
 * Handles a failed thermometer removal request as an RxJava error consumer. It logs the
 * throwable's message as a warning, routed through LogAspect's around advice, which receives a
 * closure that ends in w_aroundBody0. Only when the error is an ApiException with code 500 does it
 * go further: it clears the current user's stored ForeheadThermometerEntity records and the
 * SPTuyaDevice entry keyed by the owning ThermometerModel's clientId.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.net.exception.ApiException;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$5 implements Consumer<Throwable> {
    /**
     * Static description of the Log.w(String, String) call site. It is built once in the static
     * initializer, and Factory.makeJP pairs it with the runtime arguments on every accept call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ThermometerModel thermometerModel;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$5.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 489);
    }

    ThermometerModel$5(ThermometerModel thermometerModel) {
        this.thermometerModel = thermometerModel;
    }

    static final int w_aroundBody0(ThermometerModel$5 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        try {
            // Log.w call routed through LogAspect
            String msg = "accept: 删除额温枪报错 " + th.getLocalizedMessage();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", msg);
            Object[] state = {this, "ThermometerModel", msg, joinPoint};
            // The advice returns a boxed int that is unboxed here only to match Log.w's return
            // type; the value is discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$5$AjcClosure1(state).linkClosureAndJoinPoint(4096)));
            // Any other exception type, or an ApiException with another code such as 404, leaves
            // local data untouched and is only logged.
            if ((th instanceof ApiException) && ((ApiException) th).getCode() == 500) {
                ForeheadThermometerEntity foreheadThermometerEntity = new ForeheadThermometerEntity();
                foreheadThermometerEntity.setUserId(UserViewModel.getInstance().getUserId());
                // The entity carries only the user id, and it is passed as the condition for the
                // delete.
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).deleteByCondition(foreheadThermometerEntity);
                SPTuyaDevice.deleteTuyaDeviceByDevId(this.thermometerModel.clientId);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given throwable unchanged, without wrapping it. Because T is inferred as an
     * unchecked type at the call site, checked exceptions leave accept with their original type.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
