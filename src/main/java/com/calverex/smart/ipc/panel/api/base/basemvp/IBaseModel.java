package com.calverex.smart.ipc.panel.api.base.basemvp;

import androidx.lifecycle.Lifecycle;

/**
 * Model of an MVP page: bound to the page's lifecycle, told when the page resumes, pauses and is
 * destroyed.
 */
public interface IBaseModel {

    void attach(Lifecycle lifecycle);

    void detach();

    void onResume();

    void onPause();

    void onDestroy();
}
