/*
 * Reads Google Play Billing ProductDetails to work out plan labels, prices, billing-period lengths
 * and free-trial days. Most helpers start from getSinglePricingPhase, which takes the only phase
 * of the base plan. The trial helpers instead look at the first offer that has an id and several
 * phases. Periods are ISO 8601 durations such as "P1M", and getBillingPeriodDays turns them into
 * day counts through parsePeriodCount. Strings come from ResourceUtils, and the object's fields
 * are filled once, at initialisation.
 */
package app.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import java.text.DateFormat
import java.util.Date
import com.mimevan.editor.gif.R
import app.resources.ResourceHelper as ResourceUtils
object ProductUtils {
  public final val dateTimeFormat: DateFormat
  public final val planColors: Array<String>
  public final val currentDate: Date
  /**
   * currentDate is captured once, when the object is first used, and is never refreshed
   * afterwards.
   */
  init {
    planColors = ResourceUtils.getStringArray(R.array.plan_colors)
    dateTimeFormat = DateFormat.getDateTimeInstance()
    currentDate = Date()
  }

  public final fun getProductLabel(product: ProductDetails): String {
    val label: Int
    val productType: String = product.getProductType()
    val phase: PricingPhase? = ProductUtils.getSinglePricingPhase(product)
    val billingPeriod: String? = if (phase != null) {
      phase.getBillingPeriod()
    } else {
      null
    }
    // Periods are matched exactly, unlike the case-insensitive check in BillingActionLambda. A
    // weekly plan, or a subscription with no base plan, gets the other-plan label.
    if (productType == "inapp") {
      label = R.string.plan_lifetime
    } else if (productType == "subs" && billingPeriod == "P1M") {
      label = R.string.plan_monthly
    } else if (productType == "subs" && billingPeriod == "P3M") {
      label = R.string.plan_three_months
    } else if (productType == "subs" && billingPeriod == "P6M") {
      label = R.string.plan_six_months
    } else if (productType == "subs" && billingPeriod == "P1Y") {
      label = R.string.plan_yearly
    } else {
      label = R.string.plan_other
    }

    return ResourceUtils.getString(label)
  }

  public final fun getFormattedPrice(product: ProductDetails): String? {
    // Subscriptions take the base plan's price, and anything else uses the one-time offer. Null
    // means neither exists, for example a subscription whose offers all carry an id.
    if ("subs" == product.getProductType()) {
      val phase: PricingPhase? = ProductUtils.getSinglePricingPhase(product)
      if (phase != null) {
        return phase.getFormattedPrice()
      }
    } else {
      val offer = product.getOneTimePurchaseOfferDetails()
      if (offer != null) {
        return offer.getFormattedPrice()
      }
    }
    return null
  }

  // Sums the day, week and month parts of an ISO 8601 period, counting a month as 30 days.
  public final fun getBillingPeriodDays(pricingPhase: PricingPhase): Int {
    val billingPeriod: String = pricingPhase.getBillingPeriod()
    val dayCount = ProductUtils.parsePeriodCount(billingPeriod, "D")
    val days = if (dayCount != null) dayCount else 0
    val weekCount = ProductUtils.parsePeriodCount(billingPeriod, "W")
    val weeks = (if (weekCount != null) weekCount else 0) * 7 + days
    val monthCount = ProductUtils.parsePeriodCount(billingPeriod, "M")
    val months = if (monthCount != null) monthCount else 0

    // For example, "P1W3D" gives 1*7+3 = 10 and "P3M" gives 90.
    return months * 30 + weeks
  }

  // Reads the number just before the unit letter.
  public final fun parsePeriodCount(billingPeriod: String, unit: String): Int? {
    // The search ignores case and takes the first match. A missing letter, a letter at index 0, or
    // a letter with no digits before it gives null.
    val index = billingPeriod.indexOf(unit, 0, true)
    return if (index > 0) {
      // "P2W" gives 2 and "P14D" gives 14.
      val substring = billingPeriod.substring(0, index).takeLastWhile { it.isDigit() }
      substring.toIntOrNull()
    } else {
      null
    }
  }

  public final fun getFreeTrialDays(product: ProductDetails): Int {
    val offers: List<SubscriptionOfferDetails>? = product.getSubscriptionOfferDetails()
    if (offers != null) {
      // The trial offer is the first offer with an id and more than one phase. A product with no
      // such offer has no trial.
      val offer: SubscriptionOfferDetails? = offers.firstOrNull {
        it.getOfferId() != null && it.getPricingPhases().getPricingPhaseList().size > 1
      }
      if (offer == null) {
        return 0
      }

      // Recurrence mode 2 is FINITE_RECURRING in the billing library. The trial phase must run
      // once at a price of 0 micros: a free "P7D" phase yields 7, and a paid phase yields 0.
      val first: PricingPhase? = offer.getPricingPhases().getPricingPhaseList().firstOrNull {
        it.getRecurrenceMode() == 2 && it.getBillingCycleCount() == 1
      }
      if (first == null || first.getPriceAmountMicros() != 0L) {
        return 0
      }
      return ProductUtils.getBillingPeriodDays(first)
    }
    return 0
  }

  public final fun getBillingPeriod(product: ProductDetails): String? {
    return ProductUtils.getSinglePricingPhase(product)?.getBillingPeriod()
  }

  // Pricing phase of the base plan: an offer without id that has exactly one phase.
  public final fun getSinglePricingPhase(product: ProductDetails): PricingPhase? {
    val offers: List<SubscriptionOfferDetails>? = product.getSubscriptionOfferDetails()
    return if (offers != null) {
      // In-app products have no subscription offers, so they get null here.
      val basePlan: SubscriptionOfferDetails? = offers.firstOrNull {
        it.getOfferId() == null && it.getPricingPhases().getPricingPhaseList().size == 1
      }
      basePlan?.getPricingPhases()?.getPricingPhaseList()?.get(0)
    } else {
      null
    }
  }

  public final fun hasIntroductoryOffer(product: ProductDetails): Boolean {
    val offers: List<SubscriptionOfferDetails>? = product.getSubscriptionOfferDetails()
    if (offers != null && !offers.isEmpty()) {
      for (offer in offers) {
        // Unlike getFreeTrialDays, this does not check that the first phase is free, so a paid
        // introductory price also counts.
        if (offer.getOfferId() != null && offer.getPricingPhases().getPricingPhaseList().size > 1) {
          return true
        }
      }
    }
    return false
  }

  public final fun getIntroPriceText(product: ProductDetails): String? {
    val offers: List<SubscriptionOfferDetails>? = product.getSubscriptionOfferDetails()
    if (offers != null) {
      val introOffer: SubscriptionOfferDetails? = offers.firstOrNull {
        it.getOfferId() != null && it.getPricingPhases().getPricingPhaseList().size > 1
      }
      if (introOffer == null) {
        return null
      }

      // This uses the same selection as getFreeTrialDays. The day count is formatted into the
      // trial text, and a paid or missing trial phase gives null.
      val first: PricingPhase? = introOffer.getPricingPhases().getPricingPhaseList().firstOrNull {
        it.getRecurrenceMode() == 2 && it.getBillingCycleCount() == 1
      }
      if (first == null || first.getPriceAmountMicros() != 0L) {
        return null
      }
      return ResourceUtils.getLocalizedString(R.string.billing_trial_days, ProductUtils.getBillingPeriodDays(first))
    }
    return null
  }
}
