/*
 * Shows a custom popup from the top of the screen that covers the status bar, with an icon, title
 * and message filled in through the chainable setBaseInfo. Touching the content dismisses it, and
 * setDismissDelayTime starts an RxJava timer that dismisses it on the main thread. The timer
 * counts from that call, not from showing, and onDismiss disposes any pending timer.
 */
package com.dravafen.baby.popup.top;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.widget.BaseTopPopupWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import razerdp.basepopup.BasePopupFlag;

import java.util.concurrent.TimeUnit;

/**
 * description :基于弹窗基类拓展的一种定制弹窗类型 SimpleTopPopup
 */
public class SimpleTopPopup extends BaseTopPopupWindow {
    private static final String TAG = "SimpleTopPopup";

    /**
     * Pending auto-dismiss timer; null until setDismissDelayTime is first called.
     */
    private Disposable dismissDisposable;

    private View layoutView;

    public SimpleTopPopup(Context context) {
        super(context);
        // 弹窗覆盖状态栏
        setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK);

        setContentView(R.layout.layout_simple_top_popup);


    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // 点击弹窗内容即关闭
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                // Returning true consumes every touch event, so the first event received already
                // dismisses the popup.
                return true;
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancels a pending timer so it cannot fire after a manual or touch dismissal.
        if (null != dismissDisposable && !dismissDisposable.isDisposed()) {
            dismissDisposable.dispose();
        }
    }

    public SimpleTopPopup setBaseInfo(int imgId, String title, String msg) {
        ((ImageView) getContentView().findViewById(R.id.iv_icon)).setImageResource(imgId);
        ((TextView) getContentView().findViewById(R.id.tv_title)).setText(title);
        ((TextView) getContentView().findViewById(R.id.tv_content)).setText(msg);
        return this;
    }

    /**
     * 设置隐藏之前的延迟时间,秒
     */
    public SimpleTopPopup setDismissDelayTime(int delaySecond) {

        // Calling again replaces the old timer, so only the latest delay applies; e.g. 5 then 2
        // dismisses 2 seconds after the second call.
        if (null != dismissDisposable && !dismissDisposable.isDisposed()) {
            dismissDisposable.dispose();
        }
        dismissDisposable = Observable.timer(delaySecond, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Skips dismiss if the popup was never shown or is already closed.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }, new DismissErrorConsumer(this));
        return this;
    }


}
