/*
 * Carries the five saved values of the error log call. When run, it unpacks them by position,
 * ignoring the args parameter, and calls logErrorAroundBody, boxing the int result for the aspect.
 */
package com.dravafen.baby.setting.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoSettingObserverErrorClosure extends AroundClosure {
    public VideoSettingObserverErrorClosure(Object[] args) {        super(args);    }
    @Override    public Object run(Object[] args) {Object[] state = this.state;VideoSettingObserver observer = (VideoSettingObserver) state[0];String tag = (String) state[1];String msg = (String) state[2];Throwable error = (Throwable) state[3];JoinPoint joinPoint = (JoinPoint) state[4];return Conversions.intObject(VideoSettingObserver.logErrorAroundBody(observer, tag, msg, error, joinPoint));    }
}
