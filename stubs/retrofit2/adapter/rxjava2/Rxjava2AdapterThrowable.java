/*
 * Stands in for Rxjava2AdapterThrowable of retrofit2.adapter.rxjava2, which no released Retrofit adapter
 * (com.squareup.retrofit2:adapter-rxjava2) has: a failure of a Retrofit call in the RxJava 2 adapter, with
 * the call it came from and the real failure as its cause.
 */
package retrofit2.adapter.rxjava2;

import retrofit2.Call;

public class Rxjava2AdapterThrowable extends RuntimeException {
    private final Call<?> call;

    public Rxjava2AdapterThrowable(Call<?> call, Throwable cause) {
        super(cause);
        this.call = call;
    }

    public Call<?> getCall() {
        return call;
    }
}
