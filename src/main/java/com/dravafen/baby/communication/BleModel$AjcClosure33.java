/*
 * Around-closure whose run hands the BleModel, two strings and the join point from captured state
 * slots 0 to 3 to BleModel.i_aroundBody32. It returns that body's int boxed with
 * Conversions.intObject.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BleModel$AjcClosure33 extends AroundClosure { public BleModel$AjcClosure33(Object[] args) { super(args); } 
        @Override
        public Object run(Object[] args) { 
            Object[] state = this.state; 
            com.dravafen.baby.communication.BleModel ajc$this = (BleModel) state[0]; 
            java.lang.String string = (String) state[1]; 
            java.lang.String string2 = (String) state[2]; 
            org.aspectj.lang.JoinPoint joinPoint = (JoinPoint) state[3]; 
            return org.aspectj.runtime.internal.Conversions.intObject(BleModel.i_aroundBody32(ajc$this, string, string2, joinPoint)); 
        }
}
