/*
 * Tracks device connectivity and passes up/down changes to registered listeners. A lazily created
 * singleton calls init with the application context, which fetches the ConnectivityManager once.
 * On Android N and later it registers a default-network callback; on older versions it registers a
 * broadcast receiver. Availability and loss events notify every listener in the shared set with
 * true or false, while losing, capability and blocked events only log transport, bandwidth and
 * proxy details through getNetworkInstantInfo. Listeners are added and removed through the
 * register methods.
 */
package com.dravafen.baby.utils.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.thread.ThreadUtil;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 应用网络工具类
 */
public class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    /**
     * 单例
     */
    private static class Holder {
        /**
         * The JVM initialises Holder the first time getInstance reads this field, so the
         * constructor runs once, lazily, and thread-safely.
         */
        private final static NetworkUtil instance = new NetworkUtil();
    }

    /**
     * 获取单例
     */
    public static NetworkUtil getInstance() {
        return Holder.instance;
    }

    /**
     * Assigned only on the pre-N branch of init; on newer versions it stays null.
     */
    private BroadcastReceiver networkBroadcast;
    /**
     * Stays null until init gets a non-null context; once set, it blocks any later init and serves
     * both queries below.
     */
    private ConnectivityManager connectivityManager;

    /**
     * 初始化
     */
    private NetworkUtil() {
        // The Holder pattern means the first getInstance call performs all registration, so later
        // explicit init calls return early.
        init(AppContext.INSTANCE.getAppContext());
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        // Availability depends only on whether any active network info exists; the description
        // text is just logged, and the context argument is not consulted.
        String networkType = getNetworkType(context);

        if (networkType != null) {
            Log.i(TAG, "isNetworkAvailable: " + networkType);
            return true;
        }

        return false;
    }

    /**
     * 获取App当前的网络类型
     */
    private String getNetworkType(Context context) {
        // Remains null when there is no active network or the query throws, and isNetworkAvailable
        // reads null as unavailable.
        String info = null;
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                String extraInfo = activeNetworkInfo.getExtraInfo();
                // String concatenation turns a null extra info into the text "null", so the result
                // is never null once an active network exists.
                info = activeNetworkInfo.getTypeName() +
                        " " + activeNetworkInfo.getSubtypeName() +
                        " " + activeNetworkInfo.isRoaming() +
                        " " + extraInfo;
            }
        } catch (Exception e) {
            // Swallowing the exception makes a failed query count as "no network" rather than
            // propagating.
            Log.e(TAG, "getNetworkType: 获取网络类型报错", e);
        }
        return info;
    }

    /**
     * 获取当前网络瞬时状态
     */
    final void getNetworkInstantInfo(Network network) {
        // Can be null for a network that has already gone away, in which case nothing is logged.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities == null) {
            return;
        }

        // The signal strength getter needs API 29 (Q), so the bandwidth and signal log is gated on
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.i(TAG, "getNetworkInstantInfo: 上行 " + networkCapabilities.getLinkUpstreamBandwidthKbps() + " 下行 " + networkCapabilities.getLinkDownstreamBandwidthKbps() + " 信号强度" + networkCapabilities.getSignalStrength());
        }

        // The first branch takes both cellular and ethernet, so a network with either transport
        // never reaches the WiFi branch.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            Log.i(TAG, "getNetworkInstantInfo: 网络类型 蜂窝");
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            Log.i(TAG, "getNetworkInstantInfo: 网络类型 WIFI");

            // 查询WIFI代理信息
            if (isWifiProxy()) {
                Log.i(TAG, "getNetworkInstantInfo: WIFI开启了代理");
            }
        }

        // 查询VPN代理信息
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            Log.i(TAG, "getNetworkInstantInfo: 网络类型 开启了VPN代理");
        }
    }

    /**
     * 初始化网络监听器
     */
    public void init(Context context) {
        // A null context leaves connectivityManager unset, so the instance cannot be used until
        // init succeeds with a real context.
        if (context == null) {
            return;
        }

        // Makes init idempotent, so the callback or receiver is registered at most once per
        // instance.
        if (connectivityManager != null) {
            return;
        }

        connectivityManager = context.getSystemService(ConnectivityManager.class);

        // Android版本大于等于N
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 注册网络状态回调
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    Log.i(TAG, "onAvailable: 网络可用");
                    // 执行异步的任务(UI线程)
                    ThreadUtil.executeTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 通知订阅者状态改变
                            for (NetworkStatusListener listener : listeners) {
                                listener.onNetworkStatus(true);
                            }
                        }
                    });

                    // 查询即时网络信息
                    getNetworkInstantInfo(network);
                }

                @Override
                public void onLosing(@NonNull Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    // maxMsToLive is how long the system expects the link to last; listeners are
                    // not told anything at this stage.
                    Log.i(TAG, "onLosing: 网络连接刚丢失,连接持续毫秒数 " + maxMsToLive);

                    // 查询即时网络信息
                    getNetworkInstantInfo(network);
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    Log.i(TAG, "onLost: 连接已经丢失");
                    // 执行异步的任务(UI线程)
                    ThreadUtil.executeTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 通知订阅者状态改变
                            for (NetworkStatusListener listener : listeners) {
                                listener.onNetworkStatus(false);
                            }
                        }
                    });
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    Log.i(TAG, "onUnavailable: 网络不可用");
                    // 执行异步的任务(UI线程)
                    ThreadUtil.executeTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 通知订阅者状态改变
                            for (NetworkStatusListener listener : listeners) {
                                listener.onNetworkStatus(false);
                            }
                        }
                    });
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    Log.i(TAG, "onCapabilitiesChanged: 网络性能发生变化");

                    // 查询即时网络信息
                    getNetworkInstantInfo(network);
                }

                @Override
                public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    Log.i(TAG, "onLinkPropertiesChanged: 网络连接属性发生变化");
                }

                @Override
                public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
                    super.onBlockedStatusChanged(network, blocked);
                    Log.i(TAG, "onBlockedStatusChanged: 网络阻塞状态发生变化 " + blocked);

                    // 查询即时网络信息
                    getNetworkInstantInfo(network);
                }
            });

            // Android版本小于7.0
        } else {
            // Covers versions before N, where the default-network callback is not used; WiFi state
            // actions are also received but only logged.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkBroadcast = new ConnectionChangeReceiver();
            // 注册网络状态广播接收器
            context.registerReceiver(networkBroadcast, intentFilter);
        }
    }

    /**
     * 是否为5G,WIFI模拟的
     */
    public static boolean isWifi5Simple(String name) {
        // Null or empty names are never treated as 5G.
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        // 去除所有短划线和下划线
        name = name.replaceAll("-", "").replaceAll("_", "");
        // 统一为大写
        name = name.toUpperCase(Locale.ROOT);
        // 包含5G或WIFI5
        return name.contains("5G") || name.contains("WIFI5");
    }

    /**
     * 判断当前使用的是不是代理连接
     */
    private boolean isWifiProxy() {
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // 代理端口
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        // 地址不为空并且端口不为-1,说明开启了代理
        return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1;
    }

    /**
     * 网络状态监听器
     */
    public interface NetworkStatusListener {
        /**
         * Receives true when a network becomes available and false when it is lost or unavailable.
         */
        void onNetworkStatus(boolean isNetworkAvailable);
    }

    /**
     * 网络状态监听器列表
     */
    final Set<NetworkStatusListener> listeners = new HashSet<>();

    /**
     * 注册网络监听器
     */
    public void registerNetworkListener(NetworkStatusListener listener) {
        listeners.add(listener);
    }

    /**
     * 注销网络监听器
     */
    public void unRegisterNetworkListener(NetworkStatusListener listener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener);
    }

    /**
     * 网络连接状态改变接收器
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive: 收到网络环境变化 action " + action);
            // Intents without an action are ignored after being logged.
            if (action == null) {
                return;
            }

            // 判断是不是网络状态发生变化
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 网络可用
                if (isNetworkAvailable(context)) {
                    Log.i(TAG, "onReceive: 网络发生变化 可用");
                    for (NetworkStatusListener listener : listeners) {
                        listener.onNetworkStatus(true);
                    }
                } else {
                    Log.i(TAG, "onReceive: 网络发生变化 不可用");
                    for (NetworkStatusListener listener : listeners) {
                        listener.onNetworkStatus(false);
                    }
                }
            }
        }
    }
}
