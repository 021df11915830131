/*
 * Serves as an RxJava Action that logs a message through LogAspect's around advice, then runs
 * three steps in a fixed order: it calls accountModel.asyncTuyaDeviceToServer, connects the client
 * from the DravafenMqttClient singleton through MqttUtil, and registers TuyaApi's login listener
 * with ThingHomeSdk.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.mqtt.MqttUtil;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.tuya.TuyaApi;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AccountModel$7 implements Action {
    /**
     * Built once by the static block, before run can use it.
     */
    private static JoinPoint.StaticPart runJoinPoint;
    final AccountModel accountModel;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AccountModel.java", AccountModel$7.class);
        runJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 556);
    }

    AccountModel$7(AccountModel model) {
        accountModel = model;
    }

    static final int logInfoBody0(AccountModel$7 action, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void run() throws Exception {
        try {
            // Logging happens first; if the advice throws, none of the three later steps runs.
            Conversions.intValue(LogAspect.aspectOf().logAround(new AccountModel$7$AjcClosure1(new Object[]{this, "AccountModel", "run:在登录流程走完,执行同步涂鸦设备与进行mqtt连接", Factory.makeJP(runJoinPoint, this, null, "AccountModel", "run:在登录流程走完,执行同步涂鸦设备与进行mqtt连接")}).linkClosureAndJoinPoint(4096)));
            accountModel.asyncTuyaDeviceToServer();
            // Runs only after the model call returns, so a throw there skips both the MQTT
            // connection and the listener registration.
            MqttUtil.connectMqtt(DravafenMqttClient.getInstance().getMqttClient());
            ThingHomeSdk.setOnNeedLoginListener(TuyaApi.getInstance().getLoginListener());
        } catch (Throwable throwable) {
            // Errors and other throwables leave unchanged, beyond the Exception that run declares.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
