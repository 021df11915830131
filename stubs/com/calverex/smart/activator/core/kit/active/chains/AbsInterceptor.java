// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.active.chains;

/**
 * One step of an activation chain. A step runs with execute; goNext hands the request to the next
 * step, goNextStop stops the steps after this one.
 */
public abstract class AbsInterceptor {
    private AbsInterceptor next;

    public AbsInterceptor setNext(AbsInterceptor next) {
        this.next = next;
        return next;
    }

    public abstract void execute(IRequest request);

    public abstract void interrupt();

    protected void goNext(IRequest request) {
        if (next != null) {
            next.execute(request);
        }
    }

    protected void goNextStop() {
        if (next != null) {
            next.interrupt();
        }
    }
}
