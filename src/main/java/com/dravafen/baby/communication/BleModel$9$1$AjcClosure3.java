/*
 * AspectJ around-closure for the failure log in BleModel$9$1. When LogAspect proceeds, run reads
 * this, tag, message and join point from state slots 0 to 3. It then calls
 * BleModel$9$1.i_aroundBody2 and boxes the resulting int.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BleModel$9$1$AjcClosure3 extends AroundClosure { public BleModel$9$1$AjcClosure3(Object[] args) { super(args); } 
        @Override
        public Object run(Object[] args) { 
            Object[] state = this.state; 
            BleModel$9$1 ajc$this = (BleModel$9$1) state[0]; 
            java.lang.String tag = (String) state[1]; 
            java.lang.String msg = (String) state[2]; 
            org.aspectj.lang.JoinPoint joinPoint = (JoinPoint) state[3]; 
            return org.aspectj.runtime.internal.Conversions.intObject(BleModel$9$1.i_aroundBody2(ajc$this, tag, msg, joinPoint)); 
        }
}
