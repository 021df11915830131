/*
 * Base presenter that holds a model and a view, forwards resume, pause and destroy to the model,
 * and subscribes to ThingLiveBus keys. attachMV must run first: it attaches the model to the
 * owner's lifecycle, stores the view and owner, then calls the onObserver hook where subclasses
 * register keys. With an owner, observers follow its lifecycle. Without one, they observe forever
 * and are kept in a map so onDestroy can remove them.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.android.eventbus.ThingLiveData;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.ObserverListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BasePresenter<M extends IBaseModel, V> implements IBasePresenter<M, V>, ObserverListener {

    private String TAG = "BasePresenter";
    protected M mIModel;
    public V mIView;
    private LifecycleOwner lifecycleOwner;
    /**
     * Holds only the forever observers registered while no lifecycle owner was set.
     */
    protected Map<ThingLiveData, Observer> liveDataObserverMap = new ConcurrentHashMap<>();


    @MainThread
    @Override
    public void attachMV(V v, M m, LifecycleOwner lifecycleOwner) {
        mIModel = m;
        mIModel.attach(lifecycleOwner.getLifecycle());
        mIView = v;
        this.lifecycleOwner = lifecycleOwner;
        // onObserver runs after lifecycleOwner is stored, so observers registered there take the
        // lifecycle-bound branch.
        onObserver();
    }

    @Override
    public void detachMV() {
        // Requires attachMV to have run; the model reference itself is kept after detaching.
        mIModel.detach();
        L.i(TAG, "detachMV: " + this.getClass().getName());
        mIView = null;
        lifecycleOwner = null;
    }

    public void onResume() {
        if (mIModel != null) {
            mIModel.onResume();
        }
    }

    public void onPause() {
        if (mIModel != null) {
            mIModel.onPause();
        }
    }


    public void onDestroy() {
        if (mIModel != null) {
            mIModel.onDestroy();
        }
        // Lifecycle-bound observers are not in the map, because LiveData removes them itself when
        // their owner is destroyed.
        if (liveDataObserverMap != null && !liveDataObserverMap.isEmpty()) {
            for (Map.Entry<ThingLiveData, Observer> entry : liveDataObserverMap.entrySet()) {
                entry.getKey().removeObserver(entry.getValue());
            }
        }
    }

    /**
     * obsever thingLiveData
     */
    protected <T> void observer(@NonNull String key, Class<T> tClass) {
        // Changes arrive at this presenter's onObserverChanged together with the key, so one
        // callback can serve many keys.
        LiveDataObserver<T> observer = new LiveDataObserver<>(key, this);
        observer(key, tClass, observer);
    }

    protected void onObserver() {

    }

    /**
     * obsever thingLiveData
     */
    protected <T> void observer(@NonNull String key, Class<T> tClass, Observer<? super T> observer) {
        if (null != lifecycleOwner) {
            ThingLiveData<T> thingLiveData = ThingLiveBus.with(key, tClass);
            thingLiveData.observe(lifecycleOwner, observer);
        } else {
            ThingLiveData<T> thingLiveData = ThingLiveBus.with(key, tClass);
            liveDataObserverMap.put(thingLiveData, observer);
            thingLiveData.observeForever(observer);

        }

    }


}
