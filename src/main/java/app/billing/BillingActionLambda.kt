/*
 * Bundles four unrelated UI callbacks into one Function1, and the kind field picks the branch.
 * owner, holder, host and extra are cast to whatever that branch needs, so a caller must pass
 * objects of exactly those types or the casts throw. Kind 0 takes the queried billing products,
 * hides the progress bar and either shows the no-products message or fills the product list. Kind
 * 1 handles a click in the scale dialog, and kind 2 applies a chosen playback speed. Any other
 * kind turns picked URIs into media entities and starts an activity with them.
 */
package app.billing

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.mimevan.editor.gif.R
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.isDebuggable
import app.gallery.logDebug
import app.gallery.showResourceToast
import app.gallery.showToast
import app.picker.ui.EntityCreator
import app.picker.ui.MediaEntity
import databinding.ActivityGifEditorBinding
import com.android.billingclient.api.ProductDetails
import com.library.billing.BillingActivity
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.main.MainActivity
import dialog.ScaleDialog
import dialog.ScaleViewModel
import obbemex.GifDrawable2
import obbemex.RichTextStyle
import kotlin.jvm.internal.Ref
import sorting.ProductComparator
import app.resources.ResourceHelper as ResourceUtils
import app.ui.RichText

class BillingActionLambda(public val owner: Any?, public val holder: Any?, public val host: Any?, public val extra: Any?, public val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when(kind) {
      0 -> {
        val products = p1 as Set<ProductDetails>
        val contentLoadingProgressBar = owner as ContentLoadingProgressBar
        contentLoadingProgressBar.hide()
        for (product in products) {
          // One-time products are logged as such. For subscriptions the base plan's billing period
          // is checked case-insensitively, so "P1Y" logs as yearly and "P1M" as monthly, and any
          // other period logs nothing.
          if (product.getProductType() == "inapp") {
            logDebug("Billing", "一次性购买商品：$product")
          } else {
            val period = ProductUtils.getSinglePricingPhase(product)?.getBillingPeriod()
            if (period != null && period.contains("p1y", true)) {
              logDebug("Billing", "按年订阅商品：$product")
            } else {
              val monthlyPeriod = ProductUtils.getSinglePricingPhase(product)?.getBillingPeriod()
              if (monthlyPeriod != null && monthlyPeriod.contains("p1m", true)) {
                logDebug("Billing", "按月订阅商品：$product")
              }
            }
          }
        }

        val isEmpty = products.isEmpty()
        val recyclerView = holder as RecyclerView
        val tvError = host as TextView
        val activity = extra as BillingActivity
        val purchaseBottom: View
        // An empty set hides the list and shows the no-products text, and the bottom purchase bar
        // is left as it was.
        if (isEmpty) {
          recyclerView.setVisibility(View.GONE)
          tvError.setText(activity.getString(R.string.billing_no_products))
          tvError.setVisibility(View.VISIBLE)
        } else {
          val tvBottomPrice = activity.findViewById<TextView>(R.id.tv_bottom_price)
          tvError.setVisibility(View.GONE)
          // The bottom bar is the parent view of the price text. The adapter also receives that
          // text view, to show the price of the selected product.
          purchaseBottom = tvBottomPrice.getParent() as View
          purchaseBottom.setVisibility(View.VISIBLE)
          purchaseBottom.setBackground(ResourceUtils.getDrawable(R.drawable.billing_bottom_bg))
          recyclerView.setVisibility(View.VISIBLE)
          val layoutManager = LinearLayoutManager(activity)
          layoutManager.setOrientation(RecyclerView.VERTICAL)
          recyclerView.setLayoutManager(layoutManager)
          val lastItemDecoration = LastItemDecoration()
          recyclerView.addItemDecoration(lastItemDecoration)
          // sortedWith returns a new sorted list, so the adapter gets a sorted copy and the set
          // itself is unchanged.
          recyclerView.setAdapter(ProductAdapter(activity, tvBottomPrice, products.sortedWith(ProductComparator(2))))
        }

        return Unit
      }
      1 -> {
        val view = p1 as View
        // Only the confirm button forwards the choice. Any other clicked view just dismisses the
        // dialog below.
        if (view.getId() == R.id.confirm) {
          val radioGroup = holder as RadioGroup?
          val selectedId = if (radioGroup != null) radioGroup.getCheckedRadioButtonId() else null
          // Quality depends on the checked radio button, 100 when none matches.
          val quality = if (selectedId != null && selectedId == R.id.quality_80) 80 else if (selectedId != null && selectedId == R.id.quality_50) 50 else 100
          // handler is asserted non-null, so a confirm click with no handler set throws before the
          // dialog is dismissed.
          val onConfirm = (host as ScaleViewModel).handler!!
          onConfirm.invoke((extra as Ref.ObjectRef<*>).element, quality)
        }

        (owner as ScaleDialog).dismiss()
        return Unit
      }
      2 -> {
        val position = p1 as Int
        // owner maps the selected position to a pair of speed and display label.
        val data = (owner as (Int) -> Pair<*, *>).invoke(position)
        val speed = (data.first as Number).toFloat()
        val speedLabel = data.second as String
        (holder as GifDrawable2).scale = 1 / speed
        val activity = host as ObbeMexActivity
        val speedString = activity.getString(R.string.speed_format, speedLabel)
        val tv = (extra as ActivityGifEditorBinding).textView as TextView

        RichText.of(speedString, RichTextStyle(activity, 1)).into(tv)
        return Unit
      }
      else -> {
        val uris = p1 as List<Uri>?
        val selectedList = ArrayList<MediaEntity>()
        val intent = Intent()
        // A null list, meaning nothing was picked, skips to the resource toast below and starts
        // nothing.
        if (uris != null) {
          val activity = host as MainActivity
          for (uri in uris) {
            activity.grantUriPermission(activity.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // A failure to persist the permission is rethrown only in debuggable builds. Otherwise
            // it is ignored and the URI is still converted below.
            try {
              activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
              if (isDebuggable) {
                throw e
              }
            }

            // URIs that EntityCreator cannot turn into an entity are dropped, so the list can end
            // up shorter than the input.
            val entity = EntityCreator.fromUri(uri, (extra as Ref.IntRef).element)
            if (entity != null) {
              selectedList.add(entity)
            }
          }

          if (selectedList.isEmpty()) {
            showResourceToast()
            return Unit
          }

          val selectedCount: Int = selectedList.size
          val minCount = (owner as Ref.IntRef).element
          // owner holds the minimum count. With a minimum of 3 and two valid entities, the toast
          // asks for at least 3 and nothing starts.
          if (selectedCount < minCount) {
            showToast(1, ResourceUtils.getString(R.string.select_at_least, minCount))
            return Unit
          }

          // A minimum of 1 sends only the first entity as a single Parcelable, even if more were
          // picked. Otherwise all entities go as a Parcelable array under the same key.
          if (minCount == 1) {
            intent.putExtra("key_data", selectedList.get(0) as Parcelable)
          } else {
            intent.putExtra("key_data", selectedList.toTypedArray() as Array<Parcelable>)
          }

          // The target component is read from holder, so it must be set before this callback runs.
          intent.setComponent((holder as Ref.ObjectRef<*>).element as ComponentName)
          activity.startActivity(intent)
          return Unit
        }

        showResourceToast()
        return Unit
      }
    }
  }
}
