/*
 * Builds the retry signal for retryWhen: each upstream error becomes either a timer, whose
 * emission makes retryWhen resubscribe, or an error that ends the chain.
 */
package com.dravafen.baby.rxjava;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes up to maxRetries times, each after delayMillis, then lets the last
 * error through.
 */
public class RetryWhenFail implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;

    private final long delayMillis;

    /**
     * Kept in the instance and never reset, so all errors this instance sees share one budget of
     * maxRetries.
     */
    private int retryCount = 0;

    public RetryWhenFail(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            // With maxRetries 2, errors one and two each wait delayMillis and retry, and the third
            // is passed on; with 0, the first error goes straight through.
            if (++retryCount <= maxRetries) {
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
