/*
 * Gives one short vibration on a new thread so the caller is not blocked for the half second it
 * takes.
 */
package com.dravafen.baby.alert;

import android.content.Context;
import android.os.Vibrator;

public class VibratorTool {

    public static void getOneVibrator(Context context){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator.hasVibrator()) {  // 判断手机硬件是否有振动器
                    long[] pattern = {200, 300}; // 停止 开启
                    // The pattern starts with 200 ms off, then 300 ms on, repeating from index 1,
                    // so it would keep running until the cancel below stops it.
                    vibrator.vibrate(pattern, 1);            // 从下标1开始循环震动，直到取消
                }
                try {
                    Thread.sleep(500); //休眠0.5秒
                } catch (InterruptedException ignored) {
                }
                // Runs even after an interrupted sleep, and also on devices without a vibrator.
                vibrator.cancel();
            }
        }).start();
    }
}
