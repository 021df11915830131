/*
 * Connection listener for the billing client that keeps utils.isClientInit in step with the
 * connection: it is set true only when setup finishes with OK and cleared whenever the service
 * disconnects.
 */
package com.dravafen.baby.main2.baby.history.purchase

import android.util.Log
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class GooglePayUtilsInitBillingClient1(
    private val utils: GooglePayUtils
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.i("GooglePayUtils", "onBillingSetupFinished：${billingResult.responseCode}")
        // Any other response code leaves isClientInit as it was, so an earlier value stays.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            utils.isClientInit = true
        }
    }

    override fun onBillingServiceDisconnected() {
        utils.isClientInit = false
        Log.i("GooglePayUtils", "onBillingServiceDisconnected")
    }

}
