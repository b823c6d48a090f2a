package app.billing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.billing.BillingActivity
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ClickDispatcher
import app.dispatch2.TaskRunnable
import com.android.billingclient.api.ProductDetails
import com.mimevan.editor.gif.R

/**
 * 可购买商品列表：点击一行选中该商品，底部按钮显示所选商品的价格，点击底部按钮购买
 *
 * The last row carries no product: it keeps the last product clear of the bottom bar.
 */
class ProductAdapter(
    val activity: BillingActivity,
    private val tvBottomPrice: TextView,
    products: List<ProductDetails>,
) : RecyclerView.Adapter<ProductViewHolder>() {

    /**
     * The footer is appended after the products, so even an empty product list yields one row.
     */
    val items: List<ProductRow> = products.map { ProductRow(TYPE_PRODUCT, it) } + ProductRow(TYPE_FOOTER, null)

    var selectedProduct: ProductDetails? = null
        private set

    init {
        // The bottom button buys whichever product is selected when it is clicked.
        tvBottomPrice.setOnClickListener(ClickDispatcher(this, 4))
        // Selects the first product with an introductory offer, else the first one.
        tvBottomPrice.post(TaskRunnable(this, 29))
    }

    fun selectProduct(details: ProductDetails?) {
        selectedProduct = details
        // The intro price is preferred over the regular price; a null selection clears the text.
        tvBottomPrice.text = details?.let { ProductUtils.getIntroPriceText(it) ?: ProductUtils.getFormattedPrice(it) }
        // Rebinds every row because the previously selected row is not tracked.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layout = if (viewType == TYPE_PRODUCT) R.layout.item_product else R.layout.item_product_footer
        return ProductViewHolder(layout, parent, viewType)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // The footer row has no details and is left unbound.
        val details = items[position].details ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.product_name).text = ProductUtils.getProductLabel(details)
        view.findViewById<TextView>(R.id.product_price).text = ProductUtils.getFormattedPrice(details)
        view.findViewById<TextView>(R.id.product_trial).apply {
            val trial = ProductUtils.getIntroPriceText(details)
            text = trial
            // The trial line is hidden for products without an introductory offer.
            visibility = if (trial == null) View.GONE else View.VISIBLE
        }
        // Equality with selectedProduct marks the chosen row.
        view.isSelected = details == selectedProduct
        // Set on every bind, so a recycled view always selects its current product.
        view.setOnClickListener { selectProduct(details) }
    }

    companion object {
        const val TYPE_PRODUCT = 0
        const val TYPE_FOOTER = 1
    }
}
