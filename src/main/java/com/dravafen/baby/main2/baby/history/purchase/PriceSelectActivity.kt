/*
 * Shows a monthly and a yearly subscription plan and starts a purchase of the chosen product.
 * initView sets the button and label wording from two stored flags. getPriceFromServer loads the
 * product list and, for an existing subscriber, selects the current plan by calling performClick
 * on its card. The card listeners set currentSelectProductId and the button text, and the buy
 * button passes that id to GooglePayUtils. Billing results come back through onPayCallback, which
 * is registered in onCreate and removed in onDestroy.
 */
package com.dravafen.baby.main2.baby.history.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.dravafen.baby.R
import com.dravafen.baby.activity.HistoryDiagramActivity
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityBabyHistoryDataPriceSelectBinding
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.exception.ApiException

class PriceSelectActivity : BaseActivity() {
    lateinit var binding: ActivityBabyHistoryDataPriceSelectBinding
    /**
     * Loaded from preferences in initView. When true, the buy button shows keep, upgrade or
     * downgrade wording instead of purchase wording.
     */
    var hadSubscribe = false
    /**
     * Loaded from preferences in initView. When false, the free-trial wording and tvFreeDes are
     * shown.
     */
    private var hadTrial = false
    /**
     * Filled only by getPriceFromServer. Index 0 is always treated as the monthly plan and index 1
     * as the yearly plan.
     */
    val productList= mutableListOf<Product>()
    //当前选择的商品id
    private var currentSelectProductId = ""
    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,PriceSelectActivity::class.java))
        }
    }
    /**
     * Order matters. initView must set the flags before any card listener can run. initListener
     * must attach the listeners before the price response can call performClick on a card.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyHistoryDataPriceSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBack(true)
        setTitle(getString(R.string.purchase_title))
        initView()
        initProtocolClick()
        initListener()
        getPriceFromServer()
        // The billing client is set up after the price request is sent, with onPayCallback as the
        // receiver of purchase events.
        GooglePayUtils.instance.initBillingClient(this@PriceSelectActivity, onPayCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity's callback from the shared GooglePayUtils instance, so billing
        // events after destruction no longer reach a finished screen.
        GooglePayUtils.instance.removeCallback()
    }

    private fun initView() {
        hadTrial = SPUtils.getBoolean("BABY_HEALTH_DATA_HAD_TRIAL", false)
        hadSubscribe = SPUtils.getBoolean("BABY_HEALTH_DATA_HAS_SUBSCRIBE", false)
        // Subscribers lose the best-value tag and keep the layout's default button text until a
        // card click or the price response changes it.
        if (hadSubscribe) {
            binding.tvBestValue.visibility=View.GONE
        } else {
            binding.tvBestValue.visibility=View.VISIBLE
            if (hadTrial) {
                binding.btnBuy.text = getString(R.string.purchase_action)
                binding.tvFreeDes.visibility = View.GONE
            } else {
                binding.btnBuy.text = getString(R.string.purchase_try_free)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen. If a purchase token and order id were stored
        // earlier, both are passed to orderPaySuccess again. Both values must be non-empty.
        GooglePayUtils.instance.queryPurchasesAsyncOnResume()
        val token = SPUtils.getString("PURCHASE_TOKEN")
        val orderId = SPUtils.getString("ORDER_ID")
        if (!token.isNullOrEmpty()&&!orderId.isNullOrEmpty()){
            GooglePayUtils.instance.orderPaySuccess(token!!, orderId!!, true)
        }
    }

    private fun initListener() {
        // The monthly card marks itself selected, rebuilds the price sentence and sets the product
        // id and button wording.
        binding.clMonthly.setOnClickListener {
            binding.ivCheckMonth.visibility = View.VISIBLE
            binding.ivCheckYear.visibility = View.INVISIBLE

            binding.clMonthly.background =
                ContextCompat.getDrawable(this, R.drawable.selector_circle_r_10_stroke_blue)
            binding.clYearly.background =
                ContextCompat.getDrawable(this, R.drawable.selector_circle_r_10_white)

            binding.tvBuyDes.visibility = View.VISIBLE

            // Example: with tvMonthPrice "4.99" and no trial used, the text becomes the
            // try-free-then string, then "$4.99", the per-month unit, a comma and the cancel
            // string.
            if (!hadTrial) {
                binding.tvFreeDes.visibility = View.VISIBLE
                binding.tvBuyDes.text =
                    "${getString(R.string.purchase_try_free_then)} $${binding.tvMonthPrice.text} ${
                        getString(R.string.purchase_per_month_unit)
                    }, ${getString(R.string.purchase_cancel_title)}"
            } else {
                binding.tvBuyDes.text =
                    " $${binding.tvMonthPrice.text} ${
                        getString(R.string.purchase_per_month_unit)
                    }, ${getString(R.string.purchase_cancel_title)}"
            }
            binding.btnBuy.isEnabled = true

            // Falls back to a fixed product id when the price request failed or returned nothing.
            if (productList.size>0){
                currentSelectProductId = productList[0].product_id
            }else{
                currentSelectProductId = "com.dravafen.baby.product3"
            }
            // A stored id equal to the monthly product means the user already has this plan. Any
            // other id is treated as the yearly plan, so picking monthly is shown as a downgrade.
            if (hadSubscribe&&productList.size>1){
                if (productList[0].product_id == SPUtils.getString("BABY_HEALTH_SUBSCRIBE_PRODUCT_ID")){
                    binding.btnBuy.text = getString(R.string.subscribe_keep_plan)
                }else{
                    binding.btnBuy.text = getString(R.string.subscribe_downgrade_subscription)
                }
            }
        }

        // Mirrors the monthly listener but reads tvYearPrice, productList[1] and the per-year
        // unit.
        binding.clYearly.setOnClickListener {
            binding.ivCheckMonth.visibility = View.INVISIBLE
            binding.ivCheckYear.visibility = View.VISIBLE
            binding.clMonthly.background =
                ContextCompat.getDrawable(this, R.drawable.selector_circle_r_10_white)
            binding.clYearly.background =
                ContextCompat.getDrawable(this, R.drawable.selector_circle_r_10_stroke_blue)

            binding.tvBuyDes.visibility = View.VISIBLE

            if (!hadTrial) {
                binding.tvFreeDes.visibility = View.VISIBLE
                binding.tvBuyDes.text =
                    "${getString(R.string.purchase_try_free_then)} $${binding.tvYearPrice.text} ${
                        getString(R.string.purchase_per_year_unit)
                    }, ${getString(R.string.purchase_cancel_title)}"
            } else {
                binding.tvBuyDes.text =
                    " $${binding.tvYearPrice.text} ${
                        getString(R.string.purchase_per_year_unit)
                    }, ${getString(R.string.purchase_cancel_title)}"
            }
            binding.btnBuy.isEnabled = true

            // A list with fewer than two products falls back to a fixed yearly id.
            if (productList.size>1){
                currentSelectProductId = productList[1].product_id
            }else{
                currentSelectProductId = "com.dravafen.baby.product4"
            }

            // Still compares against productList[0]. If the current plan is monthly, picking
            // yearly is offered as an update. Otherwise the yearly plan is the one already held.
            if (hadSubscribe&&productList.size>1){
                if (productList[0].product_id == SPUtils.getString("BABY_HEALTH_SUBSCRIBE_PRODUCT_ID")){
                    binding.btnBuy.text = getString(R.string.subscribe_update_subscription)
                }else{
                    binding.btnBuy.text = getString(R.string.subscribe_keep_plan)
                }
            }
        }

        binding.btnBuy.setOnClickListener {
            // currentSelectProductId starts empty, so tapping buy before any card has been
            // selected does nothing.
            if (currentSelectProductId.isNotEmpty()){
                startLoading()
                GooglePayUtils.instance.buyProduct(currentSelectProductId)
            }
        }
    }

    private val onPayCallback = object : GooglePayUtils.OnPayCallback {
        override fun onStartLoading() {
            startLoading()
        }
        override fun onStopLoading() {
            stopLoading()
        }

        // Records the subscription, the product id selected at callback time and the trial flag.
        // Later visits therefore show subscriber wording. The user is then moved on to the diagram
        // screen and this one is closed.
        override fun onPaySuccess() {
            SPUtils.putBoolean("BABY_HEALTH_DATA_HAS_SUBSCRIBE", true)
            SPUtils.putString("BABY_HEALTH_SUBSCRIBE_PRODUCT_ID", currentSelectProductId)
            SPUtils.putBoolean("BABY_HEALTH_DATA_HAD_TRIAL", true)
            HistoryDiagramActivity.start(this@PriceSelectActivity, null)
            finish()
        }

        // Hides the loading view that was started by the buy tap, then shows the error text.
        override fun onPayFailure(error: String) {
            stopLoading()
            showErrorMsg(error)
        }

    }
    //获取云存储商品
    private fun getPriceFromServer(){
        binding.plvLoadingView.setLoadingStatus(1)
        AppModel.getInstance().cloudGood
            .subscribe(object : UISafeBaseObserver<GoodsCloudBean, Activity>(this) {
                override fun onSuccess(goodsCloudBean: GoodsCloudBean?) {
                    binding.plvLoadingView.setLoadSuccess()
                    // A null or empty response leaves the list and the labels as they were.
                    if (goodsCloudBean != null && goodsCloudBean.data.isNotEmpty()) {
                        Log.i(this@PriceSelectActivity.TAG, "获取云存储商品成功，size:${goodsCloudBean.data.size}")
                        // Clearing first keeps repeated loads from appending duplicate products.
                        productList.clear()
                        productList.addAll(goodsCloudBean.data)
                        // Prices and plan markers are set only when at least two products arrive.
                        // A single product is stored but leaves the price labels unchanged.
                        if (productList.size>1){
                            binding.tvMonthPrice.text = productList[0].amount
                            binding.tvYearPrice.text = productList[1].amount
                            if (hadSubscribe){
                                if (productList[0].product_id == SPUtils.getString("BABY_HEALTH_SUBSCRIBE_PRODUCT_ID")){
                                    binding.tvCurrentPlanMonth.visibility = View.VISIBLE
                                    binding.tvCurrentPlanYear.visibility = View.GONE
                                    // performClick runs the card listener, which sets the
                                    // selection, the price sentence and the keep or change
                                    // wording.
                                    binding.clMonthly.performClick()
                                }else{
                                    binding.tvCurrentPlanMonth.visibility = View.GONE
                                    binding.tvCurrentPlanYear.visibility = View.VISIBLE
                                    binding.clYearly.performClick()
                                }
                            }else{
                                binding.tvCurrentPlanMonth.visibility = View.GONE
                                binding.tvCurrentPlanYear.visibility = View.GONE
                            }
                        }
                    }
                }

                // The loading view is closed here as well. productList stays empty, so card clicks
                // use the fixed fallback ids.
                override fun onFail(e: ApiException) {
                    Log.e(this@PriceSelectActivity.TAG, "获取云存储商品失败", e)
                    binding.plvLoadingView.setLoadSuccess()
                }
            })
    }

    /**
     * Makes two phrases inside the agreement sentence tappable. Each phrase opens its own document
     * page in OpenUrlWithThirdComponent.
     */
    private fun initProtocolClick(){
        var spannableString = SpannableString(getString(R.string.agree_to_subscrib_protocol))
        var clickSpan01 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = getString(R.string.agree_to_subscrib_protocol_01)
                OpenUrlWithThirdComponent.start(this@PriceSelectActivity,
                    "https://support.example/hc/en-us/articles/terms-of-use",
                    title)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@PriceSelectActivity, R.color.brand_color)
                ds.setUnderlineText(true) // true 下划线  false 无下划线
            }
        }
        var clickSpan02 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = getString(R.string.agree_to_subscrib_protocol_02)
                OpenUrlWithThirdComponent.start(this@PriceSelectActivity,
                    "https://support.example/hc/en-us/articles/rules-of-automatically-renewing-subscriptions",
                    title)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@PriceSelectActivity, R.color.brand_color)
                ds.setUnderlineText(true) // true 下划线  false 无下划线
            }
        }
        var span = getString(R.string.agree_to_subscrib_protocol_01)
        var span2 = getString(R.string.agree_to_subscrib_protocol_02)
        var text = getString(R.string.agree_to_subscrib_protocol)
        var start = text.indexOf(span)
        var end = start + span.length
        var start2 = text.indexOf(span2)
        var end2 = start2 + span2.length
        spannableString.setSpan(clickSpan01, start, end,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(clickSpan02, start2, end2,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvProtocol.text = spannableString
    }

}
