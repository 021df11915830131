/*
 * Turns login outcome callbacks into events on the emitter of the Observable created by
 * TuyaLoginSubscriber. Each callback first logs through LogAspect. It builds a JoinPoint from its
 * matching static part, packs this, the tag, the message and the join point into a closure, and
 * lets the aspect's around advice decide whether the Log.i or Log.d body method runs. Most
 * callbacks then emit one empty string and complete. onResult first syncs the returned home to
 * local storage, and onUnBindVideo first deletes matching device rows. onIsExistHomeId only logs.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.listener.AbstractAccountListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 涂鸦登录监听适配器
 */
class TuyaLoginListener extends AbstractAccountListener {

        /**
         * Join-point descriptors paired by index with the logging callbacks, in order: 0
         * onAccountFormatError, 1 onFail, 2 onTimeout, 3 onResult, 4 onIsExistHomeId, 5
         * onUnBindVideo, 6 onUnRegisterAccount.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;
        private static JoinPoint.StaticPart ajc$tjp_1;
        private static JoinPoint.StaticPart ajc$tjp_2;
        private static JoinPoint.StaticPart ajc$tjp_3;
        private static JoinPoint.StaticPart ajc$tjp_4;
        private static JoinPoint.StaticPart ajc$tjp_5;
        private static JoinPoint.StaticPart ajc$tjp_6;

        /**
         * Back-reference read only by onResult, which uses it to reach the AccountModel for the
         * device sync.
         */
        final TuyaLoginSubscriber subscriber;
/**
 * Emitter of the subscription that started this login. Every callback except onIsExistHomeId emits
 * to it once and then completes it.
 */
final ObservableEmitter emitter;

        static {
            // Must finish before any callback runs, because each one passes its static part to
            // Factory.makeJP.
            ajc$preClinit();
        }

        // 每条日志调用对应的连接点静态信息
        private static void ajc$preClinit() {
            // Each descriptor names the Log method it wraps. Slots 2 and 5 describe Log.d to match
            // the debug-level bodies for onTimeout and onUnBindVideo; the rest describe Log.i.
            Factory factory = new Factory("AccountModel.java", TuyaLoginListener.class);
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String",
                            "tag:msg", "", "int"), 430);
            ajc$tjp_1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String",
                            "tag:msg", "", "int"), 437);
            ajc$tjp_2 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String",
                            "tag:msg", "", "int"), 444);
            ajc$tjp_3 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String",
                            "tag:msg", "", "int"), 451);
            ajc$tjp_4 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String",
                            "tag:msg", "", "int"), 459);
            ajc$tjp_5 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String",
                            "tag:msg", "", "int"), 464);
            ajc$tjp_6 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String",
                            "tag:msg", "", "int"), 477);
        }

        TuyaLoginListener(TuyaLoginSubscriber loginSubscriber, ObservableEmitter loginEmitter) {
            this.subscriber = loginSubscriber;
            this.emitter = loginEmitter;
        }

        /**
         * Body the aspect runs when it proceeds. Its int is boxed by the closure, unboxed by
         * Conversions.intValue at the call site, and then discarded.
         */
        static final int i_aroundBody0(TuyaLoginListener listener, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        /**
         * A format error ends the stream normally rather than through onError, so downstream
         * receives the same item as on success.
         */
        @Override
        public void onAccountFormatError() {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "AccountModel",
                        "onAccountFormatErrorObservable: 涂鸦账号格式错误");
                Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaLoginListenerClosure1(new Object[]{this, "AccountModel", "onAccountFormatErrorObservable: 涂鸦账号格式错误", joinPoint}).linkClosureAndJoinPoint(4096)));
                emitter.onNext("");
                emitter.onComplete();
            } catch (Throwable t) {
                // Callbacks declare no checked exceptions, so sneakyThrow passes any throwable
                // from the aspect or the emitter back to the caller unchanged.
                throw sneakyThrow(t);
            }
        }

        static final int i_aroundBody2(TuyaLoginListener listener, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        /**
         * A login failure is likewise reported as an empty-string item followed by completion, not
         * as an error.
         */
        @Override
        public void onFail() {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "AccountModel",
                        "onFailObservable: 涂鸦登录失败 ");
                Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaLoginListenerClosure3(new Object[]{this, "AccountModel", "onFailObservable: 涂鸦登录失败 ", joinPoint}).linkClosureAndJoinPoint(4096)));
                emitter.onNext("");
                emitter.onComplete();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        static final int d_aroundBody4(TuyaLoginListener listener, String tag, String msg, JoinPoint joinPoint) {
            return Log.d(tag, msg);
        }

        /**
         * Logs at debug level through d_aroundBody4 and Closure5, then emits and completes the
         * same way as the failure cases.
         */
        @Override
        public void onTimeout() {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null, "AccountModel",
                        "onTimeoutObservable: 涂鸦登录超时");
                Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaLoginListenerClosure5(new Object[]{this, "AccountModel", "onTimeoutObservable: 涂鸦登录超时", joinPoint}).linkClosureAndJoinPoint(4096)));
                emitter.onNext("");
                emitter.onComplete();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        static final int i_aroundBody6(TuyaLoginListener listener, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        /**
         * Building the message calls getHomeId, so a null tuyaHome throws before logging. The
         * exception then goes to the caller of this callback, and the emitter is left open.
         */
        @Override
        public void onResult(HomeBean tuyaHome) {
            try {
                String msg = "onResultObservable: 登录涂鸦系统返回home对象 homeId = " + tuyaHome.getHomeId();
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, null, "AccountModel", msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaLoginListenerClosure7(new Object[]{this, "AccountModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
                // 同步涂鸦设备信息到本地
                subscriber.loginHomeFunction.accountModel.syncTuyaDeviceInfoToLocal(tuyaHome);
                // Emitting only after the sync returns means downstream continues only once local
                // storage has been updated. If the sync throws, nothing is emitted.
                emitter.onNext("");
                emitter.onComplete();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        static final int i_aroundBody8(TuyaLoginListener listener, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        /**
         * Only logs the flag. It neither emits nor completes, so this callback alone does not end
         * the stream.
         */
        @Override
        public void onIsExistHomeId(boolean isExistHomeId) {
            try {
                String msg = "onIsExistHomeIdObservable: " +
                                "查询家庭是否存在 " + isExistHomeId;
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, null, "AccountModel", msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaLoginListenerClosure9(new Object[]{this, "AccountModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        static final int d_aroundBody10(TuyaLoginListener listener, String tag, String msg, JoinPoint joinPoint) {
            return Log.d(tag, msg);
        }

        /**
         * Logs at debug level, then removes device rows before ending the stream.
         */
        @Override
        public void onUnBindVideo() {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, null, "AccountModel",
                        "onUnBindVideoObservable：查询家庭是否存在");
                Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaLoginListenerClosure11(new Object[]{this, "AccountModel", "onUnBindVideoObservable：查询家庭是否存在", joinPoint}).linkClosureAndJoinPoint(4096)));
                // 清除共享设备
                DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
                deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                deviceBasicInfoEntity.setShare(true);
                DBCommonService.INSTANCE.deleteEntity(deviceBasicInfoEntity,DeviceBasicInfoEntity.class);
                emitter.onNext("");
                emitter.onComplete();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        static final int i_aroundBody12(TuyaLoginListener listener, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        /**
         * An unregistered account also ends the stream with the shared empty-string item and
         * completion.
         */
        @Override
        public void onUnRegisterAccount() {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, null, "AccountModel",
                        "onUnRegisterAccountObservable: 涂鸦账号没有注册");
                Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaLoginListenerClosure13(new Object[]{this, "AccountModel", "onUnRegisterAccountObservable: 涂鸦账号没有注册", joinPoint}).linkClosureAndJoinPoint(4096)));
                emitter.onNext("");
                emitter.onComplete();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // 不经包装地重新抛出切面抛出的异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            // Always throws t itself. The RuntimeException return type only lets callers write
            // throw sneakyThrow(t).
            throw (T) t;
        }
}
