/*
 * An RxJava Observer tied to a LifecycleOwner that forwards events to optional callbacks only
 * while the owner is not destroyed and the observer is not disposed. onSubscribe keeps the
 * upstream Disposable and registers a lifecycle observer on the main thread; ON_DESTROY then
 * disposes, which cuts the upstream. Terminal events and dispose unregister the lifecycle
 * observer. Callbacks are set through the Builder or the Factory methods, and the Factory methods
 * leave onComplete unset.
 */
package com.dravafen.baby.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

/**
 * An Observer bound to a screen: it is disposed when the screen's lifecycle ends, and it hands no
 * result to a screen that is already destroyed.
 */
open class UISafeObserver<T>(where: LifecycleOwner) : Observer<T>, Disposable {

    private val lifecycle: Lifecycle = where.lifecycle

    /**
     * Atomic because onSubscribe and dispose may run on different threads; getAndSet(null) in
     * dispose lets only one call reach the Disposable.
     */
    private val upstream = AtomicReference<Disposable?>()

    /**
     * Volatile because it is written on one thread, e.g. the main thread on ON_DESTROY, and read
     * on the stream's thread.
     */
    @Volatile
    private var disposed = false

    internal var onNextConsumer: Consumer<T>? = null

    internal var onErrorConsumer: Consumer<Throwable>? = null

    internal var onCompleteAction: Runnable? = null

    /**
     * Removes itself before disposing; dispose removes it again through runOnMain, which has no
     * effect the second time.
     */
    private val lifecycleObserver: LifecycleEventObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                dispose()
            }
        }
    }

    /**
     * The flag covers an explicit dispose; the state covers a destroyed screen whose event has not
     * reached this observer yet.
     */
    private fun isUIAlive(): Boolean = !disposed && lifecycle.currentState != Lifecycle.State.DESTROYED

    override fun onSubscribe(d: Disposable) {
        upstream.set(d)
        // A subscription that arrives after dispose is cut at once.
        if (disposed) {
            d.dispose()
            return
        }
        // Lifecycle.addObserver must be called on the main thread, so this may be posted; the
        // state and flag are checked again when it runs, so a screen destroyed meanwhile disposes
        // instead.
        runOnMain {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                dispose()
            } else if (!disposed) {
                lifecycle.addObserver(lifecycleObserver)
            }
        }
    }

    /**
     * Events are dropped, not queued, while the screen is gone.
     */
    override fun onNext(t: T & Any) {
        if (isUIAlive()) {
            onNextConsumer?.accept(t)
        }
    }

    override fun onError(e: Throwable) {
        if (isUIAlive()) {
            onErrorConsumer?.accept(e)
        }
        // Unregisters even when the callback was skipped, since the stream has ended.
        removeLifecycleObserver()
    }

    override fun onComplete() {
        if (isUIAlive()) {
            onCompleteAction?.run()
        }
        removeLifecycleObserver()
    }

    override fun dispose() {
        disposed = true
        // getAndSet(null) disposes the upstream at most once, even when dispose is called again or
        // from two threads.
        upstream.getAndSet(null)?.dispose()
        removeLifecycleObserver()
    }

    override fun isDisposed(): Boolean = disposed

    private fun removeLifecycleObserver() {
        runOnMain { lifecycle.removeObserver(lifecycleObserver) }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            // From a background thread the removal is posted, so it has not happened yet when this
            // returns.
            Handler(Looper.getMainLooper()).post(block)
        }
    }

    class Builder<T>(private val where: LifecycleOwner) {
        private var onNext: Consumer<T>? = null
        private var onError: Consumer<Throwable>? = null
        private var onComplete: Runnable? = null

        fun onNext(onNext: Consumer<T>): Builder<T> {
            this.onNext = onNext
            return this
        }

        fun onError(onError: Consumer<Throwable>): Builder<T> {
            this.onError = onError
            return this
        }

        fun onComplete(onComplete: Runnable): Builder<T> {
            this.onComplete = onComplete
            return this
        }

        /**
         * Copies the callbacks set so far onto a new observer; unset ones stay null and those
         * events are ignored.
         */
        fun build(): UISafeObserver<T> {
            val observer = UISafeObserver<T>(where)
            observer.onNextConsumer = onNext
            observer.onErrorConsumer = onError
            observer.onCompleteAction = onComplete
            return observer
        }
    }

    companion object Factory {
        @JvmStatic
        fun <T> createSafeObserver(where: LifecycleOwner): UISafeObserver<T> = createSafeObserver<T>(where, null, null)

        // Without defaults, a trailing lambda is the onNext consumer.
        @JvmStatic
        fun <T> createSafeObserver(where: LifecycleOwner, onNext: Consumer<T>?): UISafeObserver<T> =
            createSafeObserver<T>(where, onNext, null)

        /**
         * Leaves onComplete null, so completion only unregisters the lifecycle observer.
         */
        @JvmStatic
        fun <T> createSafeObserver(
            where: LifecycleOwner,
            onNext: Consumer<T>?,
            onError: Consumer<Throwable>?
        ): UISafeObserver<T> {
            val observer = UISafeObserver<T>(where)
            observer.onNextConsumer = onNext
            observer.onErrorConsumer = onError
            return observer
        }
    }
}
