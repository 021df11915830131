/*
 * Listens for system broadcasts about the screen, boot, shutdown, battery and system dialogs, and
 * turns two of them into DeviceEvent posts on the default EventBus. register builds one receiver
 * with a filter for all these actions. onReceive then switches on the action and logs each case,
 * posting only for screen-off and unlock so that subscribers can react to those.
 */
package com.dravafen.baby.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.event.DeviceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @function ：设备事件广播
 */
public class DeviceEventBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "DeviceEvent";


    /**
     * Each call registers a fresh receiver instance that is not stored anywhere, so calling this
     * twice makes every matching broadcast arrive twice.
     */
    public static void register(Context context) {
        DeviceEventBroadcastReceiver broadcastReceiver = new DeviceEventBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From Android O onward the three-argument overload passes an explicit exported flag;
        // older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED://开机
                Log.i(TAG, "onReceive: 开机");
                break;
            case Intent.ACTION_SHUTDOWN://关机
                Log.i(TAG, "onReceive: 关机");
                break;
            case Intent.ACTION_SCREEN_OFF://息屏
                Log.i(TAG, "onReceive: 息屏");
                // Screen-off posts code 0 and unlock posts code 2 below; every other action only
                // logs.
                EventBus.getDefault().post(new DeviceEvent(0));
                break;
            case Intent.ACTION_SCREEN_ON://亮屏
                Log.i(TAG, "onReceive: 亮屏");
                break;
            case Intent.ACTION_USER_PRESENT://解锁
                Log.i(TAG, "onReceive: 解锁");
                EventBus.getDefault().post(new DeviceEvent(2));
                break;
            case Intent.ACTION_BATTERY_CHANGED://电量发生变化
                // The level extra defaults to 0 when the broadcast carries none, so a missing
                // value logs as 0.
                Log.i(TAG, "onReceive: 电池电量发生变化 " + intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
                break;
            case Intent.ACTION_BATTERY_LOW://电量低
                Log.i(TAG, "onReceive: 电池电量低");
                break;
            case Intent.ACTION_BATTERY_OKAY://电量恢复正常
                Log.i(TAG, "onReceive: 电池电量恢复正常");
                break;
            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS://关闭系统对话框
                String reason = intent.getStringExtra("reason");
                // A null or empty reason ends handling here, since TextUtils.isEmpty covers both
                // cases.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                // Only the home-key and recent-apps reasons are logged; any other reason falls
                // through without output.
                switch (reason) {
                    case "homekey": //Home键
                        Log.i(TAG, "onReceive: 点击home键");
                        break;
                    case "recentapps":  //最近任务列表
                        Log.i(TAG, "onReceive: 打开最近任务列表");
                        break;
                }
                break;
        }
    }
}
