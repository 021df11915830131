/*
 * When run, it unpacks its state array and calls ObjDAOManager.i_aroundBody0, which makes a Log.i
 * call, then boxes the int result.
 */
package com.dravafen.repository.db.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ObjDAOManager$AjcClosure1 extends AroundClosure {
  public ObjDAOManager$AjcClosure1(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    // These indexes match the array built in the ObjDAOManager constructor: manager, tag, message,
    // join point.
    Object manager = this.state[0];
    Object tag = this.state[1];
    Object msg = this.state[2];
    JoinPoint point = (JoinPoint)this.state[3];
    return Conversions.intObject(ObjDAOManager.i_aroundBody0((ObjDAOManager)manager, (String)tag, (String)msg, point));
  }
}
