/*
 * Callable that takes a device cloud info response, logs its message and subscription fields, and
 * saves the subscription state to SPUtils: whether a subscription exists, its product id and
 * whether a trial was used.
 */
package com.dravafen.baby.main2.baby.history.purchase

import android.util.Log
import com.dravafen.baby.utils.sp.SPUtils
import org.aspectj.lang.JoinPoint

internal object GooglePayUtilsGetDeviceCloudInfoDispose2:
    (DeviceCloudInfoBean) -> Unit {
    override fun invoke(bean: DeviceCloudInfoBean) {
        val msg = bean.msg
        Log.i("GooglePayUtils", msg)
        val log =
            "查询设备云信息,成功：trial_status:${bean.data.trial_status} status:${bean.data.status} expires_date:${bean.data.expires_date}"
        Log.i("GooglePayUtils", log)
        // Any nonzero status counts as subscribed, so status 2 stores true and only 0 stores
        // false.
        SPUtils.putBoolean("BABY_HEALTH_DATA_HAS_SUBSCRIBE", bean.data.status != 0)
        SPUtils.putString("BABY_HEALTH_SUBSCRIBE_PRODUCT_ID",bean.data.product_id)
        // Same rule for the trial flag: any nonzero trial_status records that a trial was had.
        SPUtils.putBoolean("BABY_HEALTH_DATA_HAD_TRIAL", bean.data.trial_status != 0)
    }

    // The log call above, as the woven build ran it through its around closure.
    @JvmStatic
    fun i_aroundBody0(consumer: GooglePayUtilsGetDeviceCloudInfoDispose2, tag: String, msg: String, point: JoinPoint): Int =
        Log.i(tag, msg)
}
