/*
 * A generic fragment base that inflates a view binding, runs subclass setup hooks in a fixed order
 * once the view exists, and hands the IView loading and message calls to a DefaultViewImpl
 * delegate. onCreateView stores the binding from initViewBinding and returns its root.
 * onViewCreated then creates the delegate, binds it to this fragment's lifecycle and calls
 * initSyncData, initView, initEvent and initAsyncData in that order. The lifecycle overrides only
 * log each callback with the instance hash code.
 */
package com.dravafen.baby.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements IView{

    /**
     * Built from the runtime class, so log lines carry the concrete subclass name rather than
     * BaseFragment.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Assigned in onCreateView and replaced each time the view is recreated, so it is only valid
     * while a view exists.
     */
    public T binding;
    /**
     * The container is the parent passed to onCreateView and may be null.
     */
    protected abstract T initViewBinding(ViewGroup container);
    /**
     * 加载数据在初始化控件之前（同步）。
     */
    protected abstract void initSyncData();
    /**
     * 初始化View
     */
    protected abstract void initView();
    /**
     * 加载数据在初始化控件之后（异步）。
     */
    protected abstract void initAsyncData();

    /**
     * 初始化一些列表项、控件等的事件。如列表项的点击等交互事件。
     */
    protected void initEvent() {

    }

    /**
     * Stays null until onViewCreated, and the IView methods below dereference it, so they may only
     * be called after the view has been created.
     */
    private IView delegate;//这个IView的实现类，初始化在onViewCreated中。
    @CallSuper
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = initViewBinding(container);
        Log.i(TAG, "onCreateView " + hashCode());
        return binding.getRoot();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "生命周期: onCreate " + hashCode());
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "生命周期: onViewCreated " + hashCode());
        // A new delegate, with its own dialog, is made on each view creation, so a recreated view
        // never reuses the old dialog.
        delegate = new DefaultViewImpl();//初始化View的实现类
        // The fragment itself, not its view lifecycle, is the owner, so the delegate releases its
        // dialog on the fragment's onDestroy; requireContext is safe here because the fragment is
        // attached by this point.
        init(requireContext(), this);//init delegate需要一个context来实例化一个弹框
        // Sync data is loaded before views are set up, events are wired after them, and async
        // loading starts last, once the views can show results.
        initSyncData();
        initView();
        initEvent();
        initAsyncData();
    }

    @Override
    public void stopLoading() {
        delegate.stopLoading();
    }

    @Override
    public void showErrorMsg(String msg) {
        delegate.showErrorMsg(msg);
    }

    @Override
    public void showInfoMsg(String msg) {
        delegate.showInfoMsg(msg);
    }

    @Override
    public void showSuccessMsg(String msg) {
        delegate.showSuccessMsg(msg);
    }

    @Override
    public void startLoading() {
        delegate.startLoading();
    }

    @Override
    public void startLoading(String msg) {
        delegate.startLoading(msg);
    }

    @Override
    public void startLoading(boolean showContent) {
        delegate.startLoading(showContent);
    }

    /**
     * Only valid after the delegate is assigned in onViewCreated.
     */
    @Override
    public void init(Context context, LifecycleOwner lifecycleOwner) {
        delegate.init(context, lifecycleOwner);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "生命周期: onDestroyView " + hashCode());
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "生命周期: onDestroy " + hashCode());
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "生命周期: onPause " + hashCode());
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "生命周期: onStop " + hashCode());
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "生命周期: onStart " + hashCode());
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "生命周期: onResume " + hashCode());
    }



}
