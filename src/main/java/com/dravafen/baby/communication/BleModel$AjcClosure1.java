/*
 * Around-closure for BleModel.onDisconnect. Its run method reads the BleModel and the join point
 * from state slots 0 and 1 and calls onDisconnect_aroundBody0. It returns null because that body
 * returns nothing.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BleModel$AjcClosure1 extends AroundClosure { public BleModel$AjcClosure1(Object[] args) { super(args); } 
        @Override
        public Object run(Object[] args) { 
            Object[] state = this.state; 
            com.dravafen.baby.communication.BleModel ajc$this = (BleModel) state[0]; 
            org.aspectj.lang.JoinPoint joinPoint = (JoinPoint) state[1]; 
            BleModel.onDisconnect_aroundBody0(ajc$this, joinPoint); 
            return null;
        }
}
