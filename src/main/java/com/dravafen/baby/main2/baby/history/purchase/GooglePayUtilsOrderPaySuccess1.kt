/*
 * Observer for the server's confirmation of a paid order, built with the purchase token and order
 * id. isOnResume tells a retry of a stored purchase from a first attempt. Success clears the
 * stored pair on a retry and reports success; failure on a first attempt stores the pair for a
 * later retry.
 */
package com.dravafen.baby.main2.baby.history.purchase

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException

class GooglePayUtilsOrderPaySuccess1(
    private val isOnResume: Boolean,
    private val utils: GooglePayUtils,
    private val purchaseToken: String,
    private val orderIdInDravaFen: String
) : BaseObserver<PaySuccessInfoBean>() {
    override fun onSuccess(t: PaySuccessInfoBean) {
        Log.i("GooglePayUtils", "支付成功，SenseU系统设置支付通知成功")
        // Only a retry clears the pair, because it is the one that used the stored token and order
        // id.
        if (isOnResume) {
            SPUtils.putString("PURCHASE_TOKEN", "")
            SPUtils.putString("ORDER_ID", "")
        }
        // Loading stops before success is reported to the callback.
        utils.onPayCallback?.onStopLoading()
        utils.onPayCallback?.onPaySuccess()

    }

    override fun onFail(e: ApiException) {
        Log.e("GooglePayUtils", "支付成功，SenseU系统确认订单失败", e)
        // A failed retry keeps the stored pair and sends no failure message, so a later resume can
        // try again.
        if (!isOnResume) {
            // Keep the purchase so it can be confirmed again on resume
            SPUtils.putString("PURCHASE_TOKEN", purchaseToken)
            SPUtils.putString("ORDER_ID", orderIdInDravaFen)
            utils.onPayCallback?.onPayFailure(utils.mContext.getString(R.string.purchase_failed))
        }
        // Runs on both paths, so loading always ends.
        utils.onPayCallback?.onStopLoading()

    }
}
