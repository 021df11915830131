/*
 * Carries the fragment's log arguments to LogAspect and, when run, performs the Log.i call through
 * BabyBleBaseFragment.logInfo.
 */
package com.dravafen.baby.main2.baby.ble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**Log.i() 调用的环绕闭包*/
public class BabyBleLogClosure  extends AroundClosure {
    public BabyBleLogClosure(Object args[]){
        super(args);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        // Reads the stored state, not the args parameter, and boxes Log.i's int result for the
        // aspect.
        return Conversions.intObject(BabyBleBaseFragment.logInfo((BabyBleBaseFragment)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
