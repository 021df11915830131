/*
 * Blocks opening a device whose runtime environment is "prod" while the app runs in a non-ONLINE
 * environment, unless the device's gateway type is "v". A blocked device gets a toast and an error
 * log and returns 4; every other case returns 2.
 */
package com.calverex.smart.panelcaller.check;

import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.app.ApiConfig;
import com.calverex.stencil.app.Wgine;

/**
 * 环境是否一致判断
 *
 */
public class EnvCheck extends BaseClickDeal<DeviceBean> {
    private static final String TAG = "EnvCheck";


    @Override
    public int onDeal(DeviceBean deviceBean) {
        ApiConfig.EnvConfig env = Wgine.getEnv();
        // All three conditions must hold to block. For example, gwType "v" always passes, and an
        // app in ONLINE passes any device.
        if (!TextUtils.equals("v", deviceBean.getGwType()) && !ApiConfig.EnvConfig.ONLINE.equals(env) && "prod".equals(deviceBean.getRuntimeEnv())) {
            // Uses the application context rather than an Activity, since this check holds no
            // Activity.
            ToastUtil.showToast(MicroContext.getApplication(),  R.string.env_wrong_tip);
            RNLog.e("error:", MicroContext.getApplication().getString(R.string.env_wrong_tip));
            return 4;
        }

        return 2;
    }

    @Override
    public void onCancel() {

    }


}
