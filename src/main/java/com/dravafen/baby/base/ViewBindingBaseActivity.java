/*
 * Activity base that, after BaseActivity's onCreate, sets the content view from the binding root
 * and then runs initSyncData, initView, initEvent and initAsyncData in that order. The last two
 * are optional no-ops, unlike in BaseFragment where initAsyncData is abstract.
 */
package com.dravafen.baby.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

public abstract class ViewBindingBaseActivity<T extends ViewBinding> extends BaseActivity{
    public T binding;
    protected abstract T initViewBinding();

    /**
     * 加载数据在初始化控件之前（同步）。
     */
    protected abstract void initSyncData();
    /**
     * 初始化View
     */
    protected abstract void initView();
    /**
     * 初始化一些列表项、控件等的事件。如列表项的点击等交互事件。
     */
    protected void initEvent(){

    }
    /**
     * 加载数据在初始化控件之后（异步）。
     */
    protected void initAsyncData(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = initViewBinding();
        setContentView(binding.getRoot());
        initSyncData();
        initView();
        initEvent();
        initAsyncData();
    }
}
