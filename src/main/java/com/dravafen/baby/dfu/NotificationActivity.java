/*
 * Activity that sets no layout; because finish() runs inside onCreate, Android skips onStart and
 * onResume and goes straight to onDestroy.
 */
package com.dravafen.baby.dfu;

import android.app.Activity;
import android.os.Bundle;

/**
 * 创建后立即结束自身
 */
public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
