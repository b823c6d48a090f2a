/*
 * Routes one click listener to nine different behaviours, chosen by the integer type fixed at
 * construction and applied to the untyped target. Each branch casts target to the class it needs.
 * A type that does not match its target therefore throws ClassCastException on the first click,
 * not at construction. Types 0 to 3 pass the click to static handlers. The other branches start
 * purchase verification, close or open billing screens, go back, or hand picked media to the next
 * screen. Any type outside 0..7 falls into the picker branch.
 */
package app.dispatch2

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlinx.coroutines.launch
import com.inmobi.media.A2_2
import com.inmobi.media.e9
import com.library.ad.AdUtil
import com.library.billing.BillingActivity
import com.library.billing.BillingDetailsActivity
import com.library.common.widget.BackToolbar
import com.mimevan.editor.gif.image.ImagesPickerActivity

import app.common.logEvent
import app.billing.ProductAdapter
import app.billing.verifyPurchase
import app.actions.ReturnAction
import app.gallery.PickerUtils
import app.gallery.findFragmentActivity
import app.picker.ui.MediaEntity
import app.result.ResultCallback

/**
 * Click listener that performs one of several actions on [target], chosen by [type].
 */
class ClickDispatcher(val target: Any?, val type: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    // Types 0 to 3 pass target and the clicked view straight through; no branch checks v for null
    // first.
    when (type) {
      0 -> {
        A2_2.a(target as A2_2, v)
      }

      1 -> {
        e9.a(target as e9, v)
      }

      2 -> {
        MaxNativeAdView.b(target as MaxNativeAd, v)
      }

      3 -> {
        AdUtil.onViewClick(target as Activity, v)
      }

      4 -> {
        val adapter = target as ProductAdapter
        // Nothing happens when no product is selected. Otherwise verification runs in the adapter
        // activity's lifecycleScope, so it is cancelled if that activity is destroyed.
        adapter.selectedProduct?.let {
          adapter.activity.lifecycleScope.launch { verifyPurchase(adapter, it) }
        }
      }

      5 -> {
        (target as BillingDetailsActivity).finish()
      }

      6 -> {
        val action = ReturnAction(1)
        val activity = target as FragmentActivity
        // The billing screen opens with key_style 0, and its result is routed through a
        // ResultCallback wrapping ReturnAction(1). The analytics event is logged after the launch
        // call returns.
        val bundle = Bundle()
        bundle.putInt("key_style", 0)
        val callback = ResultCallback(action, 2)
        val intent = Intent(activity, BillingActivity::class.java)
        intent.putExtras(bundle)
        PickerUtils.launchIntent(activity, intent, callback)
        logEvent("Iap8_FreeTrail_Enter")
      }
      7 -> {
        val activity = (target as BackToolbar).findFragmentActivity()
        // findFragmentActivity may yield null, and in that case the click does nothing.
        activity?.onBackPressed()
      }

      else -> {
        val activity = target as ImagesPickerActivity
        val intent = Intent()
        // The next screen's class comes from the picker configuration, so an explicit component is
        // set instead of an action.
        intent.component = ComponentName(activity, activity.pickerConfig.targetClass)
        intent.putExtra(
          "key_data",
          activity.selectedItems.toTypedArray<MediaEntity>()
        )
        activity.startActivity(intent)
        // The picker finishes right after starting the target, so going back does not return to
        // it.
        activity.finish()
      }
    }
  }
}
