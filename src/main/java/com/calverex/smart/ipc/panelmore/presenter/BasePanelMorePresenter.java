package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;

/**
 * Base of the camera settings presenters. It keeps the context for the subclasses and the model
 * they set, takes the lifecycle calls of the screen, and drops pending handler messages when the
 * screen goes away so that no late result reaches it.
 */
public class BasePanelMorePresenter extends BasePresenter {

    protected Context mContext;
    private Object mModel;

    public BasePanelMorePresenter(Context context) {
        super(context);
        mContext = context;
    }

    protected void setmModel(Object model) {
        mModel = model;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onDestroy() {
        mModel = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
