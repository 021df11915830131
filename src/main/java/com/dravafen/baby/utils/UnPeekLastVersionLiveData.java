/*
 * Wraps each observer so that it passes a value on only once setValue has raised the counter past
 * its value at registration, which drops the replay of the value already held. The map ties each
 * caller's observer to its wrapper, so removeObserver can find the instance that was actually
 * registered.
 */
package com.dravafen.baby.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A LiveData that does not replay: an observer gets only the values set after it started
 * observing, never the last one set before.
 */
public class UnPeekLastVersionLiveData<T> extends MutableLiveData<T> {

    /**
     * Starts at -1 and rises before each dispatch: after one setValue it is 0, an observer added
     * then keeps 0 and skips the replay, and the next setValue (1) reaches it.
     */
    private final AtomicInteger currentVersion = new AtomicInteger(-1);

    private final Map<Observer<? super T>, Observer<? super T>> wrappers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<? super T> wrapper = wrappers.remove(observer);
        if (wrapper == null) {
            // Lets the wrapper itself be passed in: its map entry is dropped and the wrapper is
            // removed as it is.
            wrappers.values().remove(observer);
            wrapper = observer;
        }
        super.removeObserver(wrapper);
    }

    @Override
    public void setValue(T value) {
        currentVersion.incrementAndGet();
        super.setValue(value);
    }

    private Observer<? super T> wrap(Observer<? super T> observer) {
        Observer<? super T> existing = wrappers.get(observer);
        // Observing again with the same observer reuses its wrapper, and with it the start version
        // from the first registration.
        if (existing != null) {
            return existing;
        }
        final int startVersion = currentVersion.get();
        Observer<T> wrapper = value -> {
            if (currentVersion.get() > startVersion) {
                observer.onChanged(value);
            }
        };
        wrappers.put(observer, wrapper);
        return wrapper;
    }
}
