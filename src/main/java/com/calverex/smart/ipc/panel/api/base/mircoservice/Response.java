package com.calverex.smart.ipc.panel.api.base.mircoservice;

/**
 * What a panel micro-service method returns: its result, and whether the implementation consumed
 * the call. An unconsumed response lets the default implementation answer instead.
 *
 * @param <T> the result type
 */
public class Response<T> {

    /**
     * The answer when no implementation answered.
     */
    public static final Response NULL = new Response<>(false, null);

    private final boolean consume;
    private final T result;

    public Response(T result) {
        this(true, result);
    }

    public Response(boolean consume, T result) {
        this.consume = consume;
        this.result = result;
    }

    public boolean isConsume() {
        return consume;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "Response{consume=" + consume + ", result=" + result + '}';
    }
}
