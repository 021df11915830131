package com.dravafen.baby.activity;

import com.dravafen.baby.base.BaseActivity;

/**
 * Base of the screens that pair a new device (plug, thermometer, scale, camera) with the account.
 */
public class BaseBindDeviceActivity extends BaseActivity {
}
