/*
 * Reports diagnosis events to the `DiagnosisModel` singleton whenever a method carrying one of the
 * marker annotations runs. Each pointcut matches the execution of any method with its annotation.
 * Each around advice reads that annotation from the intercepted method, turns its fields into a
 * module error code, a sub-code and a result flag, and passes them to the matching
 * `DiagnosisModel` method. Only after that does it let the original method run. The report is made
 * before the call, so it does not depend on whether the wrapped method later succeeds or throws.
 */
package com.dravafen.baby.diagnosis.aop;

import com.dravafen.baby.diagnosis.DiagnosisModel;
import com.dravafen.baby.diagnosis.annotations.AppAssign;
import com.dravafen.baby.diagnosis.annotations.AppLogin;
import com.dravafen.baby.diagnosis.annotations.AppRegister;
import com.dravafen.baby.diagnosis.annotations.BabyBind;
import com.dravafen.baby.diagnosis.annotations.BabyConnect;
import com.dravafen.baby.diagnosis.annotations.CameraBind;
import com.dravafen.baby.diagnosis.annotations.CameraOperate;
import com.dravafen.baby.diagnosis.annotations.CameraPlay;
import com.dravafen.baby.diagnosis.annotations.StationBind;
import com.dravafen.baby.diagnosis.constant.Diagnosis;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * @function 设备标记用 AOP
 */

@Aspect
public class DiagnosisAspect {

    /**
     * Eagerly created single instance; the aspect keeps no state, so every woven call site shares
     * it.
     */
    private static final DiagnosisAspect INSTANCE = new DiagnosisAspect();

    /**
     * AspectJ-woven code fetches the aspect through this static accessor, so it must keep
     * returning the same instance.
     */
    public static DiagnosisAspect aspectOf() {
        return INSTANCE;
    }


    /**
     * @param joinPoint 数据载入
     * @return object
     * @throws Throwable
     */
    @Around("stationBind()")
    public Object stationBindDiagnosis(ProceedingJoinPoint joinPoint) throws Throwable {
        // Reads `type` from `@StationBind` and reports it under station code 11 with a result of
        // false in every case. Any exception here, such as a null annotation or a failure inside
        // the model, is swallowed so the wrapped method still runs.
        try {//获取数据
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            StationBind stationBind = method.getAnnotation(StationBind.class);
            int stationType = stationBind.type();
            DiagnosisModel.getInstance().bindStation(
                    Diagnosis.StationFault.ERROR_CODE, stationType, false);
        } catch (Exception e) {
        }

        // Proceeds only after reporting; the wrapped method's return value or exception passes
        // through unchanged.
        return joinPoint.proceed();
    }

    @Around("babyConnect()")
    public Object babyConnectDiagnosis(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            //获取数据
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            BabyConnect babyConnect = method.getAnnotation(BabyConnect.class);
            int connectType = babyConnect.type();
            //处理数据
            DiagnosisModel.getInstance().connectBaby(
                    Diagnosis.BabyFault.ConnectError.ERROR_CODE, connectType, false);
        } catch (Exception e) {
        }
        return joinPoint.proceed();
    }

    @Around("babyBind()")
    public Object babyBindDiagnosis(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            //获取数据
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            BabyBind babyConnect = method.getAnnotation(BabyBind.class);

            int bindType = babyConnect.type();
            boolean bindResult = babyConnect.success();
            int babyType = babyConnect.babyType();
            if (bindResult) {
                // On success the annotation's `type` is discarded in favour of `babyType`.
                bindType = babyType;
            }
            //处理数据
            DiagnosisModel.getInstance().bindBaby(
                    Diagnosis.BabyFault.BindError.ERROR_CODE, bindType, bindResult);
        } catch (Exception e) {
        }
        return joinPoint.proceed();
    }


    @Around("cameraPlay()")
    public Object cameraPlayDiagnosis(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            //获取数据
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            CameraPlay cameraPlay = method.getAnnotation(CameraPlay.class);
            int playType = cameraPlay.type();
            //处理数据
            DiagnosisModel.getInstance().playCamera(
                    Diagnosis.CameraFault.PlayError.ERROR_CODE, playType, false);
        } catch (Exception e) {
        }
        return joinPoint.proceed();
    }

    @Around("cameraOperate()")
    public Object cameraOperateDiagnosis(ProceedingJoinPoint joinPoint) throws Throwable {

        try {
            //获取数据
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            CameraOperate cameraPlay = method.getAnnotation(CameraOperate.class);
            int operateType = cameraPlay.type();
            //处理数据
            DiagnosisModel.getInstance().operateCamera(
                    Diagnosis.CameraFault.OperatorError.ERROR_CODE, operateType, false);
        } catch (Exception e) {
        }
        return joinPoint.proceed();
    }

    /**
     * Unlike the other camera advice, the result comes from the annotation's `success`, which
     * defaults to true, and is passed as-is under code 31.
     */
    @Around("cameraBind()")
    public Object cameraBindDiagnosis(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            //获取数据
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            CameraBind cameraPlay = method.getAnnotation(CameraBind.class);
            int bindType = cameraPlay.type();
            boolean bindResult = cameraPlay.success();
            //处理数据
            DiagnosisModel.getInstance().bindCamera(
                    Diagnosis.CameraFault.BindError.ERROR_CODE, bindType, bindResult);
        } catch (Exception e) {
        }
        return joinPoint.proceed();
    }

    @Around("login()")
    public Object loginDiagnosis(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            //获取数据
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            AppLogin cameraPlay = method.getAnnotation(AppLogin.class);
            boolean bindResult = cameraPlay.value();
            //处理数据
            DiagnosisModel.getInstance().appLogin(
                    Diagnosis.AppFault.LoginError.ERROR_CODE,
                    Diagnosis.AppFault.LoginError.SubError.LOGIN_HTTP_REQ_ERROR, bindResult);
        } catch (Exception e) {
        }
        return joinPoint.proceed();
    }

    @Around("assign()")
    public Object assignDiagnosis(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            //获取数据
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            AppAssign cameraPlay = method.getAnnotation(AppAssign.class);
            boolean bindResult = cameraPlay.value();
            int type = cameraPlay.type();
            //处理数据
            DiagnosisModel.getInstance().appAssign(
                    Diagnosis.AppFault.AssignError.ERROR_CODE, type, bindResult);
        } catch (Exception e) {
        }
        return joinPoint.proceed();
    }

    @Around("register()")
    public Object registerDiagnosis(ProceedingJoinPoint joinPoint) throws Throwable {

        try {//获取数据
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            AppRegister appRegister = method.getAnnotation(AppRegister.class);
            boolean bindResult = appRegister.value();
            //处理数据
            DiagnosisModel.getInstance().appRegister(
                    Diagnosis.AppFault.RegisterError.ERROR_CODE,
                    Diagnosis.AppFault.RegisterError.SubError.REG_HTTP_REQ_ERROR, bindResult);

        } catch (Exception e) {
        }
        return joinPoint.proceed();
    }

    //===============基站AOP PointCut=================
    @Pointcut("execution(@com.dravafen.baby.diagnosis.annotations.StationBind * *(..))")
    public void stationBind() {
    }


    //======================婴儿人AOP PointCut================
    @Pointcut("execution(@com.dravafen.baby.diagnosis.annotations.BabyConnect * *(..))")
    public void babyConnect() {
    }

    @Pointcut("execution(@com.dravafen.baby.diagnosis.annotations.BabyBind * *(..))")
    public void babyBind() {
    }
    //======================摄像头AOP PointCut================

    @Pointcut("execution(@com.dravafen.baby.diagnosis.annotations.CameraPlay * *(..))")
    public void cameraPlay() {
    }

    @Pointcut("execution(@com.dravafen.baby.diagnosis.annotations.CameraOperate * *(..))")
    public void cameraOperate() {
    }

    @Pointcut("execution(@com.dravafen.baby.diagnosis.annotations.CameraBind * *(..))")
    public void cameraBind() {
    }
    //======================APP 内部逻辑================

    @Pointcut("execution(@com.dravafen.baby.diagnosis.annotations.AppLogin * *(..))")
    public void login() {
    }

    @Pointcut("execution(@com.dravafen.baby.diagnosis.annotations.AppRegister * *(..))")
    public void register() {
    }

    @Pointcut("execution(@com.dravafen.baby.diagnosis.annotations.AppAssign * *(..))")
    public void assign() {
    }
}
