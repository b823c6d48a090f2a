/*
 * Shows a list of purchases as tinted cards, each bind parsing the purchase's original JSON for
 * order ID, product IDs and purchase time. The matching ProductDetails is looked up in
 * BillingManager.loadedProducts to fill the label and price line, and cards cycle through
 * ProductUtils.planColors by position.
 */
package app.billing

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.mimevan.editor.gif.R
import org.json.JSONObject
import app.resources.ResourceHelper
class PurchaseListAdapter(val purchases: MutableList<Purchase>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return purchases.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var pd: ProductDetails? = null
        val purchase = purchases.get(position)
        // The JSON is parsed again on every bind; optString returns an empty string for a missing
        // key, which ifEmpty then turns into null.
        val tag = JSONObject(purchase.originalJson)
        val orderId = tag.optString("orderId").ifEmpty { null }
        val items = BillingManager.loadedProducts
        val iterator = items.iterator()
        // 查找与该购买记录的商品 ID 匹配的第一个商品
        while (iterator.hasNext()) {
            val next = iterator.next()
            // The product IDs are rebuilt from the same JSON on each pass of the loop, and a
            // productIds array takes precedence over a single productId.
            val productIds: MutableList<String> = mutableListOf<String>()
            val json: JSONObject = tag
            if (tag.has("productIds")) {
                json.optJSONArray("productIds")?.let {
                    for (i in 0 until it.length()) {
                        productIds.add(it.optString(i))
                    }
                }
            } else if (json.has("productId")) {
                productIds.add(json.optString("productId"))
            }
            if (productIds.contains(next.productId)) {
                pd = next
                break
            }
        }

        val itemView = holder.itemView
        val titleView = itemView.findViewById<TextView>(R.id.tvCardedTitle)
        // A missing order ID yields the text "ID: null", while a non-empty but blank one shows the
        // platform's unknown-name string.
        val str = "ID: " + (if (orderId != null) {
            if (orderId.isBlank()) ResourceHelper.getString(android.R.string.unknownName) else orderId
        } else {
            null
        })
        titleView.text = str
        val nameView = holder.itemView.findViewById<TextView>(R.id.tvPurchasedName)
        // With no matching loaded product, both values are null and the name view shows "null" on
        // two lines.
        val label = if (pd != null) ProductUtils.getProductLabel(pd) else null
        val price = if (pd != null) ProductUtils.getFormattedPrice(pd) else null
        nameView.text = "$label\n$price"
        val timeView = holder.itemView.findViewById<TextView>(R.id.tvCardedTime)
        val purchaseTime = tag.optLong("purchaseTime")
        // The shared date object from ProductUtils is overwritten on each bind instead of a new
        // one being allocated.
        val date = ProductUtils.currentDate
        date.setTime(purchaseTime)
        timeView.text = ProductUtils.dateTimeFormat.format(date)
        val colors = ProductUtils.planColors
        // Position modulo the palette size picks the color, e.g. with three colors position 4 gets
        // colors[1].
        val color: Int = Color.parseColor(colors[position % colors.size])
        val background: Drawable = ResourceHelper.getDrawable(R.drawable.product_bg)!!
        // MULTIPLY tinting combines the color with the drawable's own pixels instead of replacing
        // them.
        DrawableCompat.setTintMode(background, PorterDuff.Mode.MULTIPLY)
        DrawableCompat.setTint(background, color)
        itemView.background = background
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(R.layout.item_purchased, parent, viewType)
    }
}
