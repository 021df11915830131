/*
 * Keeps the per-camera MultiCameraView instances of a multi-camera grid so views and connection
 * helpers can be reused instead of rebuilt. getCameraView looks a bean up first in the fixed
 * cache, then in the destroy cache, and only then builds a new view. Views pushed out of the fixed
 * cache wait in the destroy cache until a delayed main-thread message destroys them. A third cache
 * holds MultiCameraHelper objects whose disconnect is deferred, and releases the oldest once a
 * per-API-level limit is passed. All three maps are access-ordered, so lookups refresh recency;
 * destroyAll tears everything down and blocks getCameraView until init runs again.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.utils.ViewUtil;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 多路摄像头窗口View缓存管理.
 */
public class CameraCacheManager {

    /**
     * Limits depend on the API level: up to 25 (N_MR1) no helper is kept in the disconnect cache
     * and the thread limit is 16; up to 29 (Q) both are 16; newer releases get 32 for both. The
     * handler is bound to the main looper, so delayed destroys run on the UI thread.
     */
    private CameraCacheManager() {
        sHandler = new RemoveHandler(Looper.getMainLooper());
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt <= Build.VERSION_CODES.N_MR1) {
            maxCacheConnectNum = 0;
            threadCountLimit = 16;
        } else if (sdkInt <= Build.VERSION_CODES.Q) {
            maxCacheConnectNum = 16;
            threadCountLimit = 16;
        } else {
            maxCacheConnectNum = 32;
            threadCountLimit = 32;
        }
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call.
     */
    private static class CameraCacheManagerInstance {
        private static final CameraCacheManager INSTANCE = new CameraCacheManager();
    }

    public static CameraCacheManager getInstance() {
        return CameraCacheManagerInstance.INSTANCE;
    }

    /**
     * Static but assigned in the constructor; the maps only use it when evicting, which happens on
     * a put after construction.
     */
    private static RemoveHandler sHandler;

    /**
     * The fixed cache holds at most 80 views and the destroy cache at most 400. A view leaving the
     * fixed cache is destroyed 30 000 ms later unless it is reused first.
     */
    private static final int MIN_CACHE_SIZE = 80;
    private static final int ALL_CACHE_SIZE = 400;
    private static final int CACHE_TIME = 30 * 1000;

    /**
     * Read on every insert into the disconnect cache, so the value the constructor sets is the
     * limit that applies.
     */
    private static int maxCacheConnectNum;
    public final int threadCountLimit;

    public static final int VIEW_PAGE_LIMIT = 1;

    public static final int DELAY_DISCONNECT_TIME = 30 * 1000;

    private MultiCameraBean focusCameraBean;

    /**
     * Volatile so that clearing it in destroyAll on one thread is seen by getCameraView on
     * another.
     */
    private volatile boolean isInit;

    private final FixCacheMap sFixCacheMap = new FixCacheMap();
    private final DestroyCacheMap sDestroyCacheMap = new DestroyCacheMap();
    private final DisconnectCacheMap sDisconnectCacheMap = new DisconnectCacheMap();

    private OnFocusListener onFocusListener;

    public void init() {
        isInit = true;
    }

    /**
     * Returns null until init has run. Whether reused or new, the view is bound to the bean and
     * number and attached to parentView. If the bean is the focused one (compared by reference),
     * the view gets PTZ focus and the listener is told.
     */
    public MultiCameraView getCameraView(MultiCameraBean cameraBean, ViewGroup parentView,
                                         Context context, int margin,int number) {
        if (!isInit) {
            return null;
        }
        // A get on the access-ordered map also marks the bean as most recently used, moving it
        // away from eviction.
        MultiCameraView cameraView = sFixCacheMap.get(cameraBean);
        if (cameraView == null) {
            cameraView = sDestroyCacheMap.get(cameraBean);
            if (cameraView != null) {
                // The pending destroy message must be cancelled before the view moves back,
                // otherwise the handler would destroy a view that is on screen again.
                sHandler.removeMsg(RemoveHandler.WHAT, cameraBean);
                sDestroyCacheMap.remove(cameraBean);
                sFixCacheMap.put(cameraBean, cameraView);
            }
        }
        if (cameraView == null) {
            cameraView = genCameraView(context, margin);
            // A put that makes the fixed cache exceed 80 entries evicts its least recently used
            // entry into the destroy cache.
            sFixCacheMap.put(cameraBean, cameraView);
        } else {
            // detach a reused view from its previous parent before adding it again
            ViewUtil.removeFromParent(cameraView);
        }
        cameraView.setCameraBean(cameraBean,number);
        if (cameraBean == focusCameraBean) {
            cameraView.setPTZFocus(true);
            if (onFocusListener != null) {
                onFocusListener.onFocusChanged(cameraView);
            }
        }
        ViewUtil.addView(parentView, cameraView);
        return cameraView;
    }

    /**
     * Builds a view that blocks focus for its children and fills its parent, inset by the same
     * margin on all four sides.
     */
    private MultiCameraView genCameraView(Context context, int margin) {
        MultiCameraView cameraView = new MultiCameraView(context);
        cameraView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        cameraView.setFocusableInTouchMode(false);
        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = margin;
        params.topMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        cameraView.setLayoutParams(params);
        return cameraView;
    }

    /**
     * Returns the live fixed cache, not a copy; get calls on it change its order.
     */
    public Map<MultiCameraBean, MultiCameraView> getCameraViewMap() {
        return sFixCacheMap;
    }

    public MultiCameraBean getFocusCameraBean() {
        return focusCameraBean;
    }

    /**
     * A null bean is ignored, and the same bean (by reference) is a no-op. Otherwise the old
     * focused view, if still cached, loses PTZ focus and the new one gains it. The bean is
     * recorded even when it has no cached view yet, so getCameraView applies the focus when that
     * view is built.
     */
    public void setFocusCameraBean(MultiCameraBean cameraBean) {
        if (cameraBean == null) {
            return;
        }
        if (focusCameraBean != cameraBean) {
            if (focusCameraBean != null) {
                MultiCameraView cameraView = sFixCacheMap.get(focusCameraBean);
                if (cameraView != null) {
                    cameraView.setPTZFocus(false);
                }
            }
            MultiCameraView cameraView = sFixCacheMap.get(cameraBean);
            if (cameraView != null) {
                cameraView.setPTZFocus(true);
                if (onFocusListener != null) {
                    onFocusListener.onFocusChanged(cameraView);
                }
            }
            focusCameraBean = cameraBean;
        }
    }

    /**
     * A put beyond the disconnect limit releases the least recently used helper. With a limit of
     * 0, the helper just added is released at once.
     */
    public void addDisconnectCache(MultiCameraBean cameraBean, MultiCameraHelper cameraHelper) {
        sDisconnectCacheMap.put(cameraBean, cameraHelper);
    }

    /**
     * Returns the helper if it is still cached, or null once it was evicted and released.
     */
    public MultiCameraHelper removeDisconnectCache(MultiCameraBean cameraBean) {
        return sDisconnectCacheMap.remove(cameraBean);
    }

    /**
     * isInit is cleared first so no new views are handed out. Views in both caches are then
     * destroyed, and all pending destroy messages are dropped so none fires against a cleared map.
     * clear does not invoke removeEldestEntry, so cached helpers are not released here.
     */
    public void destroyAll() {
        isInit = false;

        for (MultiCameraView cameraView : sFixCacheMap.values()) {
            cameraView.destroy();
        }

        for (MultiCameraView cameraView : sDestroyCacheMap.values()) {
            cameraView.destroy();
        }

        sHandler.removeMessages(RemoveHandler.WHAT);
        sDisconnectCacheMap.clear();
        sDestroyCacheMap.clear();
        sFixCacheMap.clear();
        focusCameraBean = null;
        onFocusListener = null;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Access-ordered (third constructor argument true), so the eldest entry is the one least
     * recently put or read. Non-static so eviction can reach this manager's destroy cache.
     */
    public class FixCacheMap extends LinkedHashMap<MultiCameraBean, MultiCameraView> {

        private final String TAG = FixCacheMap.class.getSimpleName();

        public FixCacheMap() {
            super(MIN_CACHE_SIZE, 0.75f, true);
        }

        @Override
        public MultiCameraView put(MultiCameraBean key, MultiCameraView value) {
            MultiCameraView cameraView = super.put(key, value);
            L.i(TAG, "put: " + getLogStr(key) + " size: " + size());
            return cameraView;
        }

        @Override
        public MultiCameraView remove(Object key) {
            MultiCameraView cameraView = super.remove(key);
            L.i(TAG, "remove: " + getLogStr((MultiCameraBean) key) + " size: " + size());
            return cameraView;
        }

        /**
         * Runs after each put. Example: with 80 entries, a put of a new bean makes 81, so the
         * least recently used bean gets a 30 s destroy message and its view moves into the destroy
         * cache before this map drops it.
         */
        @Override
        protected boolean removeEldestEntry(Map.Entry<MultiCameraBean, MultiCameraView> eldest) {
            boolean remove = size() > MIN_CACHE_SIZE;
            if (remove) {
                MultiCameraBean cameraBean = eldest.getKey();
                Message msg = Message.obtain();
                msg.what = RemoveHandler.WHAT;
                msg.obj = cameraBean;
                sHandler.sendMsgDelayed(msg, CACHE_TIME);
                sDestroyCacheMap.put(cameraBean, eldest.getValue());
            }
            return remove;
        }
    }

    /**
     * Holds views waiting for destruction; getCameraView takes out a rescued view and
     * RemoveHandler takes out an expired one.
     */
    public static class DestroyCacheMap extends LinkedHashMap<MultiCameraBean, MultiCameraView> {

        private static final String TAG = "DestroyCacheMap";

        public DestroyCacheMap() {
            super(ALL_CACHE_SIZE, 0.75f, true);
        }

        @Override
        public MultiCameraView put(MultiCameraBean key, MultiCameraView value) {
            MultiCameraView cameraView = super.put(key, value);
            L.i(TAG, "put: " + getLogStr(key) + " size: " + size());
            return cameraView;
        }

        @Override
        public MultiCameraView remove(Object key) {
            MultiCameraView cameraView = super.remove(key);
            L.i(TAG, "remove: " + getLogStr((MultiCameraBean) key) + " size: " + size());
            return cameraView;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<MultiCameraBean, MultiCameraView> eldest) {
            // When a 401st entry arrives, the eldest view is destroyed at once and its timer is
            // cancelled, so the later message cannot act on it.
            boolean remove = size() > ALL_CACHE_SIZE;
            if (remove) {
                MultiCameraBean cameraBean = eldest.getKey();
                L.i(TAG, "removeEldestEntry: start eldest: " + getLogStr(cameraBean));
                sHandler.removeMsg(RemoveHandler.WHAT, cameraBean);
                MultiCameraView cameraView = eldest.getValue();
                if (cameraView != null) {
                    cameraView.destroy();
                }
            }
            return remove;
        }
    }

    /**
     * Access-ordered map of helpers whose disconnect is deferred.
     */
    public static class DisconnectCacheMap extends LinkedHashMap<MultiCameraBean, MultiCameraHelper> {

        private static final String TAG = "DisconnectCacheMap";

        public DisconnectCacheMap() {
            super(maxCacheConnectNum, 0.75f, true);
        }

        @Override
        public MultiCameraHelper put(MultiCameraBean key, MultiCameraHelper value) {
            MultiCameraHelper helper = super.put(key, value);
            L.i(TAG, "put: " + getLogStr(key) + " size: " + size());
            return helper;
        }

        @Override
        public MultiCameraHelper remove(Object key) {
            MultiCameraHelper helper = super.remove(key);
            L.i(TAG, "remove: " + getLogStr((MultiCameraBean) key) + " size: " + size());
            return helper;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<MultiCameraBean, MultiCameraHelper> eldest) {
            boolean remove = size() > maxCacheConnectNum;
            if (remove) {
                L.i(TAG, "removeEldestEntry: start eldest: " + getLogStr(eldest.getKey()));
                MultiCameraHelper cameraHelper = eldest.getValue();
                if (cameraHelper != null) {
                    cameraHelper.release(false);
                }
            }
            return remove;
        }
    }

    /**
     * Inner class so handleMessage can reach this manager's destroy cache.
     */
    public class RemoveHandler extends Handler {

        private final String TAG = RemoveHandler.class.getSimpleName();

        public static final int WHAT = 0x01;

        RemoveHandler(Looper looper) {
            super(looper);
        }

        /**
         * Fires 30 s after a view left the fixed cache. A rescued view's message was already
         * removed, so a view found here was not reused; if the entry is already gone, get returns
         * null and remove changes nothing.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MultiCameraBean cameraBean = (MultiCameraBean) msg.obj;
            MultiCameraView cameraView = sDestroyCacheMap.get(cameraBean);
            if (cameraView != null) {
                cameraView.destroy();
            }
            sDestroyCacheMap.remove(cameraBean);
        }

        /**
         * The handler matches obj by reference, so the same bean object that was sent must be
         * passed.
         */
        public void removeMsg(int what, MultiCameraBean object) {
            L.i(TAG, "removeMsg: " + getLogStr(object));
            removeMessages(what, object);
        }

        public boolean sendMsgDelayed(Message msg, long delayMillis) {
            L.i(TAG, "sendMsgDelayed: " + getLogStr((MultiCameraBean) msg.obj));
            return sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Returns null for a null bean; a bean without a device shows the name as null.
     */
    public static String getLogStr(MultiCameraBean multiCameraBean) {
        if (multiCameraBean == null) {
            return null;
        }
        DeviceBean deviceBean = multiCameraBean.getDeviceBean();
        return " pageIndex: " + multiCameraBean.getPageIndex()
            + " name: " + (deviceBean != null ? deviceBean.getName() : null);
    }

    /**
     * Receives the view that just gained PTZ focus, from setFocusCameraBean or getCameraView.
     */
    public interface OnFocusListener {
        void onFocusChanged(MultiCameraView cameraView);
    }
}
