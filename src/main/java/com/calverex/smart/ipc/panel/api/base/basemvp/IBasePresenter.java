package com.calverex.smart.ipc.panel.api.base.basemvp;

import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter of an MVP page: it is attached to its view and model with the page as lifecycle
 * owner, follows the page's lifecycle and is detached when the page goes away.
 *
 * @param <M> the model
 * @param <V> the view
 */
public interface IBasePresenter<M extends IBaseModel, V> {

    M getModel();

    void attachMV(V v, M m, LifecycleOwner lifecycleOwner);

    void detachMV();

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
