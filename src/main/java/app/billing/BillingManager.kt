/*
 * Singleton that builds the Play Billing client once, fetches product details and purchases,
 * verifies each purchased order's signature and acknowledges it if needed. The client's listener
 * is this object, so live purchase updates and the results of queryPurchases both go through
 * onPurchasesUpdated, which rebuilds playPurchases on every OK result. After each rebuild it posts
 * the outcome to every pending view callback, saves it to preferences and forwards the result to
 * purchasesUpdatedListener. The client is not connected at construction; runIfVip opens the
 * connection on demand before running its block.
 */
package app.billing

import android.content.pm.PackageInfo
import app.common.appContext
import app.common.isDebuggable
import app.gallery.SharedPrefDelegate
import app.gallery.logDebug
import app.resources.ResourceHelper.getString as resString
import app.resources.ResourceHelper.getStringArray as resStringArray
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.mimevan.editor.gif.R
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Google内购管理类
 */
object BillingManager : PurchasesUpdatedListener {

    // 实时监听交易订单回调
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    // 经公钥校验有效的Google Play订单数据
    val playPurchases: MutableList<Purchase> = Collections.synchronizedList(mutableListOf())

    /**
     * Read once when the object is created; used only for PurchaseSignature.verify in
     * onPurchasesUpdated.
     */
    private val publicKey = resString(R.string.billing_public_key)

    /**
     * queryProductDetails only adds to this set and skips details whose productId is already
     * present, so the first details loaded for an ID are kept.
     */
    val loadedProducts: MutableSet<ProductDetails> = Collections.synchronizedSet(mutableSetOf())

    /**
     * Filled only in init from the resource arrays; queryProductDetails picks one of these lists
     * by product type.
     */
    private val inAppProducts = mutableListOf<QueryProductDetailsParams.Product>()
    private val subsProducts = mutableListOf<QueryProductDetailsParams.Product>()

    /**
     * isVip reads this only when isDebuggable is true, where it makes the result true.
     */
    var vipChecked = false

    /**
     * Persisted through SharedPrefDelegate, so it survives restarts; written after every OK update
     * and read by isVip when the client is not ready.
     */
    private var existValidPurchase: Boolean by SharedPrefDelegate(false)

    // 订单更新后需要在对应View上通知结果的回调
    val pendingCallbacks = ArrayList<PendingViewCallback>()

    /**
     * Assigned once in init after both product lists are filled; startConnection is only called
     * from runIfVip.
     */
    val billingClient: BillingClient

    init {
        // 仅仅在App进程启动时执行一次，填充商品数据
        // in app
        val inAppSkus = resStringArray(R.array.billing_sku_in_app)
        // An empty array only logs a warning; the matching product list stays empty.
        if (inAppSkus.isEmpty()) {
            logDebug(
                "Billing", "注意：没有可供购买的sku数据，请检查是否已在app工程中添加" +
                        "billing_sku_in_app数组数据"
            )
        } else {
            logDebug("Billing", "已配置可购买的in_app 内容:${inAppSkus.contentToString()}")
        }
        for (sku in inAppSkus) {
            inAppProducts.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }

        // subs
        val subsSkus = resStringArray(R.array.billing_sku_subs)
        if (subsSkus.isEmpty()) {
            logDebug(
                "Billing", "注意：没有可供购买的sku数据，请检查是否已在app工程中添加" +
                        "billing_sku_subs数组数据"
            )
        } else {
            logDebug("Billing", "已配置可购买的subs 内容:${subsSkus.contentToString()}")
        }
        for (sku in subsSkus) {
            subsProducts.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }

        // Init
        val context = appContext
        // Registering this object as listener is what routes live purchases into
        // onPurchasesUpdated; pending purchases are enabled for one-time products only.
        billingClient = BillingClient.newBuilder(context)
            .apply {
                enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                setListener(this@BillingManager)
            }.build()
    }

    /**
     * Any type other than INAPP selects the subs list, so "subs" and an unknown string both query
     * subsProducts. A non-OK response is only logged and leaves loadedProducts unchanged.
     */
    suspend fun queryProductDetails(productType: String) {
        logDebug("Billing", "开始查询${productType}类型的productDetails")

        val productList = when (productType) {
            BillingClient.ProductType.INAPP -> inAppProducts
            else -> subsProducts
        }

        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)
        val productDetailsParams = params.build()

        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(productDetailsParams)
        }

        if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productDetailsResult.productDetailsList?.let {
                for (item in it) {
                    // For example, if "pro" was loaded before, a second query returning "pro"
                    // discards the new details, so loadedProducts holds at most one entry per
                    // productId.
                    if (loadedProducts.isNotEmpty() &&
                        loadedProducts.any { product -> product.productId == item.productId }
                    ) {
                        logDebug(
                            "Billing", "查询${productType}类型的productDetails，" +
                                    "该商品(${item.productId})已经存在"
                        )
                    } else {
                        loadedProducts.add(item)
                    }
                }
            }
        } else {
            logDebug(
                "Billing", "查询${productType}类型的productDetails失败，" +
                        "responseCode:${productDetailsResult.billingResult.responseCode}"
            )
        }
    }

    /**
     * 查询Google Play订单数据
     */
    suspend fun queryPurchases(): Boolean {
        // The two queries run one after the other; a null from either (failed query or
        // subscriptions unsupported) adds nothing, so a failure looks the same as having no
        // purchases of that type.
        val inPurchases = queryPurchasesByType(billingClient, BillingClient.ProductType.INAPP)
        val subsPurchases = queryPurchasesByType(billingClient, BillingClient.ProductType.SUBS)

        val purchases = mutableListOf<Purchase>()

        inPurchases?.let {
            purchases.addAll(it)
        }
        subsPurchases?.let {
            purchases.addAll(it)
        }

        // With the listener cleared, the synthetic OK result built below forwards to no one, and
        // any earlier listener stays unset afterwards. Because that result is OK, playPurchases is
        // cleared and rebuilt even when both queries failed and the list is empty.
        purchasesUpdatedListener = null

        logDebug("Billing", "查询订单，总有效订单数：${purchases.size}")

        // 构建BillingResult
        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK)
            .build().also { onPurchasesUpdated(it, purchases) }

        // Returns true in every case, including when both queries failed.
        return true
    }

    /**
     * Returns null when subscriptions are unsupported on the device or the response code is not
     * OK.
     */
    private suspend fun queryPurchasesByType(client: BillingClient, productType: String): List<Purchase>? {
        // 订阅类型需先确认当前设备支持订阅
        if (productType == BillingClient.ProductType.SUBS) {
            val featureResult = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (featureResult.responseCode != BillingClient.BillingResponseCode.OK) {
                return null
            }
        }

        val purchasesResult = client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(productType).build()
        )
        val billingResult = purchasesResult.billingResult
        logDebug(
            "Billing",
            "查询${productType}订单结束，状态：$billingResult 条数：${purchasesResult.purchasesList.size}"
        )
        return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchasesResult.purchasesList
        } else {
            null
        }
    }

    /**
     * Only OK results replace playPurchases and the saved flag; any other code keeps the previous
     * list, which is still passed to purchasesUpdatedListener at the end.
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            playPurchases.clear()
            purchases?.forEachIndexed { index, purchase ->
                logDebug("Billing", "订单记录：$purchase")
                // Only purchases in PURCHASED state are counted; a pending purchase is skipped
                // until a later update reports it as purchased.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    var isValid = false
                    // In debuggable builds a verification exception is rethrown; otherwise isValid
                    // stays false and the purchase is dropped.
                    try {
                        isValid =
                            PurchaseSignature.verify(
                                publicKey,
                                purchase.originalJson,
                                purchase.signature
                            )
                        logDebug("Billing", "isValid() 是否有效：$isValid")
                    } catch (e: Exception) {
                        if (isDebuggable) {
                            throw e
                        }
                    }

                    if (isValid) {
                        // Acknowledgement is only attempted when the client is ready, and its
                        // result is only logged; the purchase is added below either way, and a
                        // later update still reporting it unacknowledged tries again.
                        if (!purchase.isAcknowledged) {
                            val acknowledge =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            if (billingClient.isReady) {
                                billingClient.acknowledgePurchase(acknowledge) { ackResult ->
                                    logDebug("Billing", "订单：${purchase.purchaseToken}确认结果：$ackResult")
                                }
                            }
                        } else {
                            logDebug("Billing", "订单：${purchase.purchaseToken}已确认，无需再次确认")
                        }
                        playPurchases.add(purchase)
                    }
                }
            }

            val hasValidPurchases = playPurchases.isNotEmpty()
            logDebug(
                "Billing",
                "onPurchasesUpdated() - 更新订单成功，有效数量：${playPurchases.size} 确实是否VIP：$hasValidPurchases"
            )
            // Each callback is posted to its view and run through its dispatcher; the list is not
            // cleared here, so every registered callback fires on each OK update.
            for ((dispatcher, view, onChecked) in pendingCallbacks) {
                view.post { dispatcher.dispatch(view) { onChecked(hasValidPurchases) } }
            }
            // The callbacks above already captured hasValidPurchases, so saving the flag after
            // posting them does not change what they receive.
            existValidPurchase = hasValidPurchases
        } else {
            logDebug(
                "Billing", "onPurchasesUpdated() 订单更新失败，信息: $result"
            )
        }

        // 触发实时交易订单回调
        purchasesUpdatedListener?.onPurchasesUpdated(result, playPurchases)
    }

    /**
     * Checks run in order and the first match wins. For example, at startup with playPurchases
     * empty, Play installed and the client not yet connected, the result is the value saved by the
     * previous run.
     */
    val isVip: Boolean
        get() = when {
            // 1.若当前存在有效订单数据, 则暂时判定为VIP
            playPurchases.isNotEmpty() -> true

            // 2.Vip不再重复进行有效性检查
            isDebuggable && vipChecked -> true

            else -> {
                // getPackageInfo throws when the package is not installed; that path yields null
                // and so false below.
                val packageInfo: PackageInfo? = try {
                    appContext.packageManager.getPackageInfo("com.android.vending", 16384)
                } catch (e: Exception) {
                    isDebuggable
                    null
                }
                // 3.没有安装GooglePlay服务，则一定不是Vip
                if (packageInfo == null) {
                    false
                    // 4.连接已就绪时以实时订单为准，未就绪时使用上次保存的结果
                } else if (billingClient.isReady) {
                    false
                } else {
                    existValidPurchase
                }
            }
        }

    /**
     * 能否发起购买：设备上装有 Google Play
     */
    fun canPurchase(): Boolean = try {
        // Same package lookup as isVip with flags 0; any exception, including the package being
        // absent, returns false.
        appContext.packageManager.getPackageInfo("com.android.vending", 0) != null
    } catch (e: Exception) {
        false
    }

    // 客户端未就绪时先建立连接，连接成功后再执行
    suspend fun runIfVip(block: suspend () -> Boolean): Boolean {
        // When already connected the block runs at once and its result is returned unchanged.
        if (billingClient.isReady) {
            return block()
        }
        val connected = suspendCancellableCoroutine<Boolean> { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The isActive checks keep a later disconnect, or cancellation of the waiting
                    // coroutine, from resuming the continuation a second time, which would throw.
                    if (continuation.isActive) {
                        continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            })
        }
        // A failed setup or a disconnect returns false without running the block.
        if (!connected) {
            return false
        }
        return block()
    }
}
