/*
 * Connection listener used when checking unhandled purchases on resume: after a successful setup
 * it marks the client ready and then calls handlerUnHandledPurchaseOnResume, so that check only
 * starts on a working connection.
 */
package com.dravafen.baby.main2.baby.history.purchase

import android.util.Log
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class GooglePayUtilsQueryPurchasesAsyncOnResume1(private val utils: GooglePayUtils) :
    BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        utils.isClientInit = false
        Log.i("GooglePayUtils", "在onResume中查询未消耗产品出错")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.i("GooglePayUtils", "onBillingSetupFinished：${billingResult.responseCode}")
        // A non-OK code skips the check and leaves isClientInit unchanged.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // Set first, so the flag already reads true while the handler runs.
            utils.isClientInit = true
            utils.handlerUnHandledPurchaseOnResume()

        }
    }
}
