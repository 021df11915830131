/*
 * Holds the arguments of one intercepted call as an AspectJ around-closure, so advice can run that
 * call later.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$AjcClosure31 extends AroundClosure {
  public CameraPlaybackByCloudModel$AjcClosure31(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    // No model instance is stored, so the state order is two strings and the join point; the int
    // result is boxed.
    return Conversions.intObject(CameraPlaybackByCloudModel.i_aroundBody30((String)state[0], (String)state[1], (JoinPoint)state[2]));
  }
}
