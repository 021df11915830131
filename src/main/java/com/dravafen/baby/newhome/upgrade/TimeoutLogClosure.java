/*
 * AspectJ around-closure that LogAspect runs for the upgrade timeout log. It unpacks the model,
 * tag, message and join point and boxes Log.e's int result.
 */
package com.dravafen.baby.newhome.upgrade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TimeoutLogClosure extends AroundClosure {
    public TimeoutLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _obj) {
        Object[] state = (Object[]) this.state;

        // The indexes follow the array built in startProcessUpdateTimeoutCountdown.
        return Conversions.intObject(
                BaseUpgradeModel.logError(
                        (BaseUpgradeModel) state[0],
                        (String) state[1],
                        (String) state[2],
                        (JoinPoint) state[3]
                )
        );
    }
}
