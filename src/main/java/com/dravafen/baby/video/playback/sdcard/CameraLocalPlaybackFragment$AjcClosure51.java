/*
 * Replays a captured call for around advice by handing its stored argument array to
 * CameraLocalPlaybackFragment.i_aroundBody50.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ's Closure
public class CameraLocalPlaybackFragment$AjcClosure51 extends AroundClosure
{
    public CameraLocalPlaybackFragment$AjcClosure51(Object[] args)
    {
        super(args);
    }

    /**
     * Reads the stored state, not args: the fragment, two Strings, then a JoinPoint. The int
     * result is boxed by Conversions.intObject.
     */
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment.i_aroundBody50((CameraLocalPlaybackFragment)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
