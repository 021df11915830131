/*
 * Replays a captured call for around advice by handing its stored argument array to
 * CameraLocalPlaybackFragment.e_aroundBody58.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ's Closure
public class CameraLocalPlaybackFragment$AjcClosure59 extends AroundClosure
{
    public CameraLocalPlaybackFragment$AjcClosure59(Object[] args)
    {
        super(args);
    }

    /**
     * Reads the stored state, not args: the fragment, two Strings, a Throwable, then a JoinPoint
     * at index 4. The int result is boxed by Conversions.intObject.
     */
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment.e_aroundBody58((CameraLocalPlaybackFragment)state[0], (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
    }
}
