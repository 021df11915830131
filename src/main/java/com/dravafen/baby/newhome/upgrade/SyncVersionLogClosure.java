/*
 * AspectJ around-closure that LogAspect runs for BaseUpgradeModel's version-sync log. It unpacks
 * the model, tag, message and join point and boxes Log.i's int result.
 */
package com.dravafen.baby.newhome.upgrade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SyncVersionLogClosure extends AroundClosure {
    public SyncVersionLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _obj) {
        Object[] state = (Object[]) this.state;

        // The indexes follow the array order built in syncLatestVersionInfoToServer.
        return Conversions.intObject(
                BaseUpgradeModel.logInfo(
                        (BaseUpgradeModel) state[0],
                        (String) state[1],
                        (String) state[2],
                        (JoinPoint) state[3]
                )
        );
    }
}
