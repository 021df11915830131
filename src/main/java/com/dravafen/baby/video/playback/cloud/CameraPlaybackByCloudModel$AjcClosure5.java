/*
 * Holds the arguments of one intercepted CameraPlaybackByCloudModel call as an AspectJ
 * around-closure, so advice can run that call later.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$AjcClosure5 extends AroundClosure {
  public CameraPlaybackByCloudModel$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order is the model, two strings and the join point; the int result is boxed for
    // the Object return.
    return Conversions.intObject(CameraPlaybackByCloudModel.i_aroundBody4((CameraPlaybackByCloudModel)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
  }
}
