/*
 * Runs Google Play Billing subscription purchases for one product at a time and reports progress
 * through OnPayCallback. A buy call stores the product id and may create a server order first. It
 * then connects the BillingClient if needed, queries the subscription's details and launches the
 * billing flow on the UI thread. When Play reports a purchase, the code acknowledges it and sends
 * the purchase token to the server. The shared state is mContext, productId, the lazily built
 * billingClient and the isClientInit flag, which each connection listener sets or clears;
 * initBillingClient has to run first because the other paths read mContext.
 */
package com.dravafen.baby.main2.baby.history.purchase

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import org.json.JSONObject
import org.aspectj.lang.JoinPoint

/**
 * Registers itself as the PurchasesUpdatedListener of every client it builds, so results of any
 * billing flow launched here arrive in onPurchasesUpdated.
 */
class GooglePayUtils: PurchasesUpdatedListener {

    /**
     * Only initBillingClient sets this. It builds the client, resolves strings and is cast to
     * Activity in pay, so a purchase can only launch when it holds an Activity.
     */
    internal lateinit var mContext: Context
    internal var onPayCallback: OnPayCallback? = null
    /**
     * Built once, by the first call that finds it null; later calls reuse it and only restart the
     * connection.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set by buyProduct or buyProduct2 before anything reads it; queryProductDetails and
     * createOrderInDravaFenSystem both depend on it.
     */
    private lateinit var productId: String
    internal var orderIdInDravaFen: String = ""
    /**
     * Becomes true only after a setup returns OK. Any disconnect or failed setup resets it, so the
     * next purchase or resume call reconnects before it queries.
     */
    internal var isClientInit = false

    companion object {
        private const val TAG = "GooglePayUtils"
        /**
         * One shared instance, built on first access by the lazy initializer, so every user of it
         * shares the same callback, product id and client.
         */
        val instance: GooglePayUtils by lazy(`GooglePayUtils$Companion$instance$2`)

        // Log calls of this class as the woven build ran them through its around closures.
        @JvmStatic
        fun i_aroundBody0(utils: GooglePayUtils, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(utils: GooglePayUtils, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(utils: GooglePayUtils, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(utils: GooglePayUtils, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(utils: GooglePayUtils, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(utils: GooglePayUtils, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody16(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody18(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody20(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody22(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody24(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody26(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody28(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody30(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody32(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
    }

    /**
     * Replaces the callback on each call and only connects; it queries nothing, so a purchase
     * still needs buyProduct or buyProduct2 afterwards.
     */
    fun initBillingClient(context: Context, onPayCallback: OnPayCallback) {
        this.mContext = context

        this.onPayCallback = onPayCallback
        if (billingClient==null){
            billingClient = BillingClient.newBuilder(mContext)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
        // Runs on every call, even when isClientInit is already true.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Log.i(TAG, "initBillingClientListener onBillingServiceDisconnected")
                isClientInit = false
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i(TAG, "initBillingClientListener onBillingSetupFinished OK")
                    isClientInit = true

                } else {
                    Log.i(TAG, "initBillingClientListener onBillingSetupFinished NO OK")
                    isClientInit = false
                    // Inside this listener the name refers to the parameter, so failure goes to
                    // the callback passed to this call even if the field has since been replaced
                    // or cleared.
                    onPayCallback?.onPayFailure("Google pay start failure!")
                }
            }
        })

    }


    /**
     * 发起支付
     */
    fun buyProduct(productId: String) {
        // Must be assigned before the server order request, because createOrderInDravaFenSystem
        // reads it to build its parameters.
        this.productId = productId

        createOrderInDravaFenSystem()
    }

    /**
     * 不在服务器创建订单, 直接发起Google支付
     */
    fun buyProduct2(productId: String) {
        this.productId = productId
        // Skips the server order, so orderIdInDravaFen is not updated for this purchase.
        startGooglePayConnectAndBuy()
    }


    fun removeCallback() {
        // After this every onPayCallback?. call is skipped, but connections, queries and
        // acknowledgements still run.
        onPayCallback = null
    }


    private fun createOrderInDravaFenSystem() {
        val params = mutableMapOf<String, String>()
            .apply {
                put("product_id", productId)
            }
        val googleOrderObservable = NetWorks.getInstance()
            .commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java).createGoogleOrder(params)
            )
        // The response goes to an observer built with this instance; this method returns right
        // after subscribing, before the order exists.
        googleOrderObservable.subscribe(`GooglePayUtils$createOrderInDravaFenSystem$1`(this))
    }

    internal fun startGooglePayConnectAndBuy() {
        // When already connected it queries at once; otherwise it connects first and queries only
        // if setup returns OK.
        if (isClientInit) {
            queryProductDetails()
        } else {
            if (billingClient==null){
                billingClient = BillingClient.newBuilder(mContext)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()
            }
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    Log.i(TAG, "startGooglePayConnectAndBuy onBillingServiceDisconnected")
                    isClientInit = false
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.i(TAG, "startGooglePayConnectAndBuy onBillingSetupFinished OK")
                        isClientInit = true
                        queryProductDetails()

                    } else {
                        Log.i(TAG, "startGooglePayConnectAndBuy onBillingSetupFinished NO OK")
                        isClientInit = false
                        onPayCallback?.onPayFailure("Google pay start failure!")
                    }
                }

            })
        }
    }

    /**
     * 查询商品详情
     */
    internal fun queryProductDetails() {
        // Asks for exactly one product, typed as SUBS, so the id must name a subscription for a
        // match to come back.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                arrayListOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

        billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->

            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Takes the first entry whose id equals productId. The labelled return leaves the
                // lambda, so the not-found failure below is not also reported. With an empty list
                // the loop never runs and product_not_available is sent.
                for (i in productDetailsList.indices) {
                    if (productDetailsList[i].productId == productId) {
                        pay(productDetailsList[i])
                        return@queryProductDetailsAsync

                    }
                }
                Log.i(TAG, "查询商品详情出错(没有和预设productId匹配的商品)")
                onPayCallback?.onPayFailure(mContext.getString(R.string.product_not_available))

            } else {
                Log.i(TAG, "查询商品详情出错")
                onPayCallback?.onPayFailure(mContext.getString(R.string.purchase_failed))
            }
        }
    }


    private fun pay(productDetails: ProductDetails) {
        (mContext as Activity).runOnUiThread {
            // The offer token comes from the first subscription offer, so the details must carry
            // at least one offer.
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                    .setProductDetails(productDetails)
                    // Get the offerToken of the selected offer
                    .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setIsOfferPersonalized(true)
                .build()
            // This result only tells whether the purchase sheet opened; the purchase outcome
            // arrives later in onPurchasesUpdated. With no client the result is null, which is not
            // OK, so failure is reported.
            val responseCode = billingClient?.launchBillingFlow(mContext as Activity, billingFlowParams)

            if (responseCode?.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.i(TAG, "调起支付页面成功")
            } else {
                Log.i(TAG, "调起支付页面失败")
                onPayCallback?.onPayFailure(mContext.getString(R.string.purchase_failed))
            }
        }
    }



    /**
     * Launches from SkuDetails rather than ProductDetails, and on a successful launch it also
     * stops loading, which pay does not do.
     */
    private fun pay2(skuDetail: SkuDetails) {
        (mContext as Activity).runOnUiThread {

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
                .build()
            val responseCode = billingClient?.launchBillingFlow(mContext as Activity, billingFlowParams)!!.responseCode
            if (responseCode ==  BillingClient.BillingResponseCode.OK) {
                Log.i(TAG, "调起支付页面成功")
                onPayCallback?.onStopLoading()
            } else {
                Log.i(TAG, "调起支付页面失败")
                onPayCallback?.onPayFailure(mContext.getString(R.string.purchase_failed))

            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        //订阅成功
        when {
            // An OK code with a null list does not match here and falls to the failure branch.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                // Each purchase goes through with isOnResume false, so loading starts and the
                // server is notified.
                for (purchase in purchases) {
                    handlePurchase(purchase, false)
                }
            }
            // A cancel only logs; no callback runs, so the caller gets neither success nor
            // failure.
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, "用户取消支付")
            }
            else -> {
                val currentMessage = "支付失败：${billingResult.responseCode}"
                Log.i(TAG, currentMessage)

                onPayCallback?.onPayFailure(mContext.getString(R.string.purchase_failed))
            }
        }
    }


    /**
     * 订阅成功后或者onResume中查询已购列表
     */
    private fun handlePurchase(purchase: Purchase, isOnResume: Boolean) {
        // Only PURCHASED purchases are handled; pending or other states are left untouched.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                // Loading is shown only for a live purchase, not for the silent resume check.
                if (!isOnResume) {
                    onPayCallback?.onStartLoading()
                }
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                // The lambda runs whether the acknowledgement succeeds or fails, so the steps
                // below run in both cases.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                    //订阅商品进行消耗
                    if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.i(TAG, "isOnResume:$isOnResume 购买商品成功并消耗成功")
                    } else {
                        Log.i(TAG, "isOnResume:$isOnResume 消耗失败，在Activity的onResume中查询并消耗")
                    }
                    //后续操作
                    if(!isOnResume){
                        orderPaySuccess(purchase.purchaseToken, orderIdInDravaFen, isOnResume)
                    }
                }
            } else {
                // Already acknowledged purchases are skipped, so repeated resume queries do
                // nothing further for them.
                Log.i(TAG, "查询到的购买商品已消耗")
            }
        }
    }

    /**
     * 支付成功
     */
    fun orderPaySuccess(purchaseToken: String, orderIdInDravaFen: String, isOnResume: Boolean) {
        // handlePurchase passes false, so this branch runs only for other callers that pass true.
        if (isOnResume) {
            onPayCallback?.onStopLoading()
        }

        val params = mutableMapOf<String, String>()
            .apply {
                // Only createOrderInDravaFenSystem sets this id. buyProduct2 leaves it as it was, so
                // it holds the last server order id, or "" if none was made.
                put("order_id", orderIdInDravaFen)
                put("purchase_token", purchaseToken)
            }
        val googleOrderSuccessObservable =
            NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .googleOrderSuccess(params)
            )

        // The response goes to an observer given the flag, this instance, the token and the order
        // id, and what follows a server answer happens there.
        googleOrderSuccessObservable.subscribe(GooglePayUtilsOrderPaySuccess1(isOnResume, this, purchaseToken, orderIdInDravaFen))
    }

    /**
     * 查询设备云信息(订阅状态)
     */
    fun getDeviceCloudInfo(stationId: String?) {
        // A null or empty station id returns before any request is made.
        if (stationId.isNullOrEmpty()) {
            Log.i(TAG, "查询设备云信息, 不处理: 无基站设备")
            return
        }
        Log.i(TAG, "查询设备云信息：基站 clientId：$stationId")
        // The answer's subscription and trial status are kept in the preferences; an error is only logged.
        val dispose = NetWorks.getInstance()
            .commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .babyHistorySubscribeStatus(stationId)
            )
            .subscribe(GooglePayUtilsGetDeviceCloudInfoDispose2, `GooglePayUtils$getDeviceCloudInfo$dispose$1`)
    }



    /**
     * 在onResume中查询并消耗尚未确认的订阅商品
     */
    fun queryPurchasesAsyncOnResume() {
        // Uses the same connect-then-act pattern as startGooglePayConnectAndBuy, but with
        // acknowledgement of owned subscriptions as the follow-up.
        Log.i(TAG, "queryPurchasesAsyncOnResume")
        if (isClientInit) {
            handlerUnHandledPurchaseOnResume()
        } else {
            if (billingClient==null){
                // Building the client here reads mContext, so initBillingClient must have run
                // first or the lateinit read throws.
                billingClient = BillingClient.newBuilder(mContext)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()
            }
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    Log.i(TAG, "queryPurchasesAsyncOnResume onBillingServiceDisconnected")
                    isClientInit = false
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.i(TAG, "queryPurchasesAsyncOnResume onBillingSetupFinished OK")
                        isClientInit = true
                        handlerUnHandledPurchaseOnResume()
                    } else {
                        Log.i(TAG, "queryPurchasesAsyncOnResume onBillingSetupFinished NO OK")
                        isClientInit = false
                        // A failed setup reports a pay failure here even though no purchase was
                        // started.
                        onPayCallback?.onPayFailure("Google pay start failure!")
                    }
                }
            })
        }
    }


    internal fun handlerUnHandledPurchaseOnResume() {
        // Queries only SUBS purchases the account currently owns.
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient?.queryPurchasesAsync(queryPurchasesParams) { billingResult
                                                                  , purchaseList ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.i(TAG, "在onResume中查询购买的订阅商品，查询成功，遍历商品列表(不一定有商品)")
                // Each purchase goes through with isOnResume true: it is acknowledged if needed,
                // with no loading and no server call. An empty list does nothing.
                for (i in purchaseList.indices) {

                    Log.i(TAG, "在onResume中查询到商品，开始消耗")
                    handlePurchase(purchaseList[i], true)
                }
            } else {
                Log.i(TAG, "在onResume中查询到商品出错 billingResult.responseCode != BillingClient.BillingResponseCode.OK")
            }

        }
    }

    /**
     * Nothing in this class calls onPaySuccess directly; the other three are called from the
     * billing and connection paths above.
     */
    interface OnPayCallback {
        fun onStartLoading()
        fun onStopLoading()
        fun onPaySuccess()
        fun onPayFailure(message: String)
    }
}
