/*
 * Calls NetRequestCallbackAspect's onError around advice directly, with a join point built by hand
 * through AspectJ's runtime Factory in place of a woven observer. The closure behind that join
 * point sets proceeded and returns a marker string when the advice proceeds. Each test can
 * therefore tell whether the error was passed on to the observer or dropped.
 */
package com.dravafen.baby.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravafen.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetRequestCallbackAspectTest {

    /**
     * Only the closure's run sets this, so it stays false unless the advice proceeds. JUnit makes
     * a new instance for each test, so every test starts with it false.
     */
    private boolean proceeded;

    /**
     * A join point of an observer's onError whose proceed records that the observer ran.
     */
    private ProceedingJoinPoint onErrorJoinPoint(Throwable e) {
        Factory factory = new Factory("NetRequestCallbackAspectTest.java", NetRequestCallbackAspectTest.class);
        JoinPoint.StaticPart part = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.dravafen.net.BaseObserver", "java.lang.Throwable", "e", "", "void"), 1);
        // The test object is both the this and the target of the join point, and e is its single
        // argument.
        JoinPoint joinPoint = Factory.makeJP(part, this, this, e);
        AroundClosure closure = new AroundClosure(new Object[]{joinPoint}) {
            @Override
            public Object run(Object[] args) {
                proceeded = true;
                return "handled by the observer";
            }
        };
        return closure.linkClosureAndJoinPoint(4112);
    }

    @Test
    public void errorsOtherThanSessionErrorsReachTheObserver() throws Throwable {
        // 1003 is a code other than the session error used in the next test, so the advice
        // proceeds and returns what the observer returned.
        ApiException e = new ApiException(new RuntimeException("timeout"), 1003);

        Object result = NetRequestCallbackAspect.aspectOf().onErrorAround(onErrorJoinPoint(e), e);

        assertTrue(proceeded);
        assertEquals("handled by the observer", result);
    }

    @Test
    public void anExpiredLoginWithNoScreenOpenIsDroppedWithoutTheObserver() throws Throwable {
        // With 401 and no screen open, the advice returns null and never calls proceed.
        ApiException e = new ApiException(new RuntimeException("expired"), 401);

        Object result = NetRequestCallbackAspect.aspectOf().onErrorAround(onErrorJoinPoint(e), e);

        assertFalse(proceeded);
        assertNull(result);
    }
}
