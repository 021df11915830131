/*
 * AspectJ around-closure that LogAspect runs to perform StationUpgradeCheckConsumer's wrapped
 * Log.i call. It unpacks the consumer, tag, message and join point from its state and boxes the
 * int result.
 */
package com.dravafen.baby.newhome.upgrade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StationUpgradeCheckConsumerLogClosure extends AroundClosure {
    public StationUpgradeCheckConsumerLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _obj) {
        Object[] state = (Object[]) this.state;

        // The state order must match the array built in accept; any other order fails these casts.
        return Conversions.intObject(
                StationUpgradeCheckConsumer.logInfo(
                        (StationUpgradeCheckConsumer) state[0],
                        (String) state[1],
                        (String) state[2],
                        (JoinPoint) state[3]
                )
        );
    }
}
