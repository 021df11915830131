/*
 * Works like the error closure but for the info call: it unpacks four saved values with no
 * throwable by index and passes them to logInfoAroundBody, boxing the int result.
 */
package com.dravafen.baby.setting.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoSettingObserverInfoClosure extends AroundClosure {
    public VideoSettingObserverInfoClosure(Object[] args) {        super(args);    }
    @Override    public Object run(Object[] args) {Object[] state = this.state;VideoSettingObserver observer = (VideoSettingObserver) state[0];String tag = (String) state[1];String msg = (String) state[2];JoinPoint joinPoint = (JoinPoint) state[3];return Conversions.intObject(VideoSettingObserver.logInfoAroundBody(observer, tag, msg, joinPoint));    }
}
