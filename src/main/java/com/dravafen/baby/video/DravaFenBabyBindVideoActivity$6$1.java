/*
 * Observes a Boolean request for the $6 handler, shows a loading state while it runs and clears
 * that state when it ends. On success it posts a RefreshDeviceListEvent on the default EventBus
 * and then calls clickConfirm. On failure it shows the error message, but only when that message
 * is not empty.
 */
package com.dravafen.baby.video;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.event.RefreshDeviceListEvent;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

/**
 * Nested in $6, it reaches the activity through parent.activity.
 */
class DravaFenBabyBindVideoActivity$6$1 extends UISafeBaseObserver<Boolean, LifecycleOwner> {
    final DravaFenBabyBindVideoActivity$6 parent;

    DravaFenBabyBindVideoActivity$6$1(DravaFenBabyBindVideoActivity$6 parent, LifecycleOwner owner) {
        super(owner);
        this.parent = parent;
    }

    /**
     * Calls super first, so the base observer's start handling runs before the loading view
     * appears.
     */
    public void onRequestStart() {
        super.onRequestStart();
        this.parent.activity.startLoading();
    }

    /**
     * Stops loading first, then posts the refresh event before clickConfirm, so listeners get the
     * event before the confirm step runs.
     */
    public void onSuccess(Boolean aBoolean) {
        this.parent.activity.stopLoading();
        EventBus.getDefault().post(new RefreshDeviceListEvent());
        this.parent.activity.clickConfirm();
    }

    public void onFail(ApiException e) {
        this.parent.activity.stopLoading();
        // An empty or missing display message shows no toast; loading has already stopped.
        if (StringUtil.isNotEmpty(e.getDisplayMessage())) {
            ToastUtil.showError(e.getDisplayMessage());
        }
    }
}
