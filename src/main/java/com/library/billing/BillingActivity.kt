/*
 * A purchase screen that, for a VIP, shows the stored purchases at once, or a free-trial message
 * if there are none, and otherwise hands its views to loadProducts in a coroutine. Play purchase
 * results arrive in onPurchasesUpdated, which records a result word and shows a toast; a success
 * also posts finishRunnable 500 ms later, and onDestroy removes it. finish returns RESULT_OK with
 * that word under key_result, and the style read in onCreate is saved back so a recreated screen
 * keeps it.
 */
package com.library.billing

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import com.mimevan.editor.gif.R
import billing.BillingClickListener
import app.billing.BillingManager
import app.billing.loadProducts
import app.billing.PurchaseListAdapter
import app.gifimage.SpacingDecoration
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import app.common.appContext
import app.gallery.MainThreadHandler
import app.gallery.applyStatusBarPadding
import app.gallery.setTransparentStatusBar
import app.gallery.showToast
import app.resources.ResourceHelper as ResourceUtils
import app.dispatch2.TaskRunnable

class BillingActivity : AppCompatActivity(), PurchasesUpdatedListener {
    /*============*
     * 配置字段   *
     *============*/
    /**
     * 界面样式，取值0或1；为1时使用另一个返回图标，并在关闭时播放退出动画
     */
    private var style = DEFAULT_STYLE

    /**
     * The outcome sent back by finish stays None unless onPurchasesUpdated has run, and then holds
     * the latest of Success, Cancel or Failure.
     */
    private var result = "None"

    /**
     * It is created on first use with no locking; the same instance must be both posted and
     * removed, so it is kept in this field.
     */
    private val finishRunnable: Runnable by lazy(LazyThreadSafetyMode.NONE) { TaskRunnable(this, 28) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTransparentStatusBar(this)
        super.onCreate(savedInstanceState)
        val intent: Intent = getIntent()

        // A saved state takes precedence over the intent extra, and the value is then clamped: 5
        // becomes 1 and -3 becomes 0.
        style = (savedInstanceState?.getInt("key_style", DEFAULT_STYLE) ?: intent.getIntExtra("key_style", DEFAULT_STYLE))
            .coerceAtMost(1)
            .coerceAtLeast(0)

        setContentView(R.layout.billing_activity)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        applyStatusBarPadding(toolbar)
        toolbar.setNavigationOnClickListener(BillingClickListener(this, 0))
        toolbar.setNavigationIcon(
            ContextCompat.getDrawable(this, if (style == 1) R.drawable.ic_arrow_startup else R.drawable.ic_arrow_left)?.apply { this.isAutoMirrored = true }
        )

        val text: TextView = findViewById(R.id.text)
        text.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        val iconView = ResourceUtils.getDrawable(R.drawable.ic_billing_detail)!!
        /*重新设置图标的颜色*/
        val color = ContextCompat.getColor(appContext, R.color.ffc0c0c0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            iconView.setTint(color)
        } else {   //低于8.0的适配
            DrawableCompat.setTint(iconView, color)
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
        // intrinsic size times scale; e.g. a 24x24 icon stays 24x24.
        val scale = 1.0f
        val w = iconView.getIntrinsicWidth()
        val h = iconView.getIntrinsicHeight()
        iconView.setBounds(0, 0, (w * scale).toInt(), (h * scale).toInt())
        text.setCompoundDrawables(iconView, null, null, null)
        text.setOnClickListener(BillingClickListener(this, 1))

        // Initialize views 初始化视图
        val emptyText: TextView = findViewById(R.id.empty_case)
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)

        if (BillingManager.isVip) {//不加载，直接显示已有的购买记录
            val purchases = BillingManager.playPurchases
            // A VIP with no stored purchase sees the free-trial text instead of an empty list.
            if (purchases.isEmpty()) {
                recyclerView.visibility = View.GONE
                emptyText.text = getString(R.string.billing_free_trial)
                emptyText.visibility = View.VISIBLE
            } else {
                emptyText.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(this).apply {
                    this.orientation = RecyclerView.VERTICAL
                }
                recyclerView.addItemDecoration(SpacingDecoration())
                recyclerView.adapter = PurchaseListAdapter(purchases)
            }
        } else {//加载可用许可详情列表
            val progressBar: ContentLoadingProgressBar = findViewById(R.id.progress_bar)
            // lifecycleScope cancels this load when the activity is destroyed.
            lifecycleScope.launch { loadProducts(progressBar, recyclerView, emptyText, this@BillingActivity) }
        }
    }

    override fun onDestroy() {
        // Drops a delayed post left by a success so it cannot run after the activity is gone.
        MainThreadHandler.removeCallbacks(this.finishRunnable)
        super.onDestroy()
    }

    /**
     * This implementation for [PurchasesUpdatedListener], to handle purchase results.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {//购买成功
                result = "Success"
                showToast(0, getString(R.string.billing_success))
                // Only a success schedules finishRunnable, half a second later; cancel and failure
                // schedule nothing.
                MainThreadHandler.postDelayed(this.finishRunnable, 500L)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> { //用户中途取消
                result = "Cancel"
                showToast(0, getString(R.string.billing_canceled))
            }
            else -> { //其他错误
                result = "Failure"
                showToast(0, getString(R.string.billing_failure))
            }
        }
    }

    override fun finish() {
        val data = Intent()
        data.putExtra("key_result", result)
        // The result is set before super.finish so the caller receives it; RESULT_OK is used
        // whatever the outcome, and the outcome itself travels in key_result.
        setResult(RESULT_OK, data)
        super.finish()
        if (style == 1) {
            // Style 1 plays the exit animation with no enter animation, and the call must follow
            // finish to affect that transition.
            overridePendingTransition(0, R.anim.activity_exit)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Persists the clamped style so that onCreate prefers it over the intent after recreation.
        outState.putInt("key_style", style)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
