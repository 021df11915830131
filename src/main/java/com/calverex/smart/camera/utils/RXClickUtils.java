/*
 * Debounces clicks in two ways. clickView(View, IRxCallback) wraps a view's clicks in an
 * Observable whose throttleFirst passes the first click and drops the rest for one second.
 * clickView(IViewClick) instead compares wall-clock time against one static timestamp shared by
 * every caller.
 */
package com.calverex.smart.camera.utils;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 防抖动：短时间内多次快速点击只响应一次
 */
public final class RXClickUtils {

    /**
     * Time of the last accepted IViewClick call; it starts at 0, so the first call always runs,
     * and it is shared across all views.
     */
    private static long lastClickTime;
    private RXClickUtils() {
    }

    /**
     * Description :基于Rxjava实现的View单击事件
     *
     * @param view     view
     * @param callback 回调
     */
    public static Disposable clickView(View view, final IRxCallback callback) {
        checkNotNull(view);
        // Disposing the returned Disposable stops delivery, but the listener stays set on the view
        // and just returns early.
        return Observable.create(new ViewClickOnSubcribe(view, callback)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<View>() {
            @Override
            public void accept(View v) {
                callback.rxOnClick(v);
            }
        });
    }

    private static <T> void checkNotNull(T t) {
        if (t == null) {
            throw new NullPointerException("generic value here is null");
        }
    }

    public static void clickView(RXClickUtils.IViewClick iViewClick) {
        long clickTime = System.currentTimeMillis();
        // Strictly greater: a click exactly 1000 ms after the last accepted one is still dropped.
        if (clickTime - lastClickTime > 1000) {
            iViewClick.onClick();
            lastClickTime = clickTime;
        }
    }

    private static class ViewClickOnSubcribe implements ObservableOnSubscribe<View> {
        private IRxCallback callback;
        private View mView;
        public ViewClickOnSubcribe(View view, IRxCallback callback) {
            this.mView = view;
            this.callback = callback;
        }
        @Override
        public void subscribe(final ObservableEmitter<View> e) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (e.isDisposed()) {
                        return;
                    }
                    if(callback != null){
                        e.onNext(v);
                    }

                }
            };
            // Replaces any listener already set on the view; nothing is emitted while callback is
            // null.
            mView.setOnClickListener(listener);
        }
    }
    /**
     * 回调接口
     */
    public interface IRxCallback {
        void rxOnClick(View v);
    }
    public interface IViewClick {
        void onClick();
    }
}
