/*
 * An RxJava error handler for onErrorResumeNext that ignores the throwable and swaps in a
 * replacement stream.
 */
package com.dravafen.baby.newhome.camera

import com.calverex.smart.home.sdk.bean.HomeBean

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 如果获取家庭详情有异常,直接构造一个空的家庭详情,保证后续的流程不中断
 */
class HomeDetailFallback : Function<Throwable, ObservableSource<HomeBean>> {
    override fun apply(t: Throwable): ObservableSource<HomeBean> {
        // Whatever the error type, it emits exactly one default HomeBean and then completes.
        return Observable.create { emitter: ObservableEmitter<HomeBean> ->
            emitter.onNext(HomeBean())
            emitter.onComplete()
        }
    }

}
