/*
 * Local ad request keyed by the running app's flag; it needs no network and reports No fill when
 * no configured app both parses and is uninstalled.
 */
package com.library.ad.family

import android.app.Activity
import com.library.ad.core.BaseAdRequest

internal class FamilyAdRequest @JvmOverloads constructor(
  private val isRequestRandom: Boolean = true,
) : BaseAdRequest<FamilyAd>(mKey = FamilyAd.currentFlag(), FamilyAdView::class.java) {

  override fun needNetwork(): Boolean {
    return false
  }

  override fun performLoad(activity: Activity?) {
    FamilyAd.request(isRequestRandom)
      ?.also { requestSuccess("network_success", it) }
      ?: requestFailure("network_failure", "No fill")
  }
}
