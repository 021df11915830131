/*
 * Contract shared by the base screens and their delegate: loading and message display, init to
 * bind a context and lifecycle owner, and an optional no-op deInit for releasing resources.
 */
package com.dravafen.baby.base;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

//作为实现类的公共合约
public interface IView {
    void stopLoading();

    void showErrorMsg(String msg);

    void showInfoMsg(String msg);

    void showSuccessMsg(String msg);

    void startLoading();

    void startLoading(String msg);

    void startLoading(boolean showContent);

    void init(Context context, LifecycleOwner lifecycleOwner);//初始化代理对象

    default void deInit() {//释放资源，资源管理

    }
}
