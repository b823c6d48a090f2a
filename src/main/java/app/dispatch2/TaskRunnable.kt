/*
 * Packs many unrelated tasks into one Runnable class, choosing the work by the integer type fixed
 * at construction and casting target to the class that branch needs. Most branches hand the target
 * to a static method or a stored runnable elsewhere. A few hold logic inline: running and clearing
 * a pending runnable, loading emoji font metadata and reporting it to a callback under a lock,
 * finishing the billing screen, and choosing a default product. A target of the wrong class for
 * its type fails with ClassCastException only when run executes.
 */
package app.dispatch2

import android.net.Network
import android.os.Trace
import android.webkit.WebView

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.f_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.Y3_2
import com.inmobi.media.ic
import com.inmobi.media.j5
import com.inmobi.media.kf
import com.inmobi.media.lf
import com.inmobi.media.q2_2
import com.inmobi.media.r3_2
import com.inmobi.media.t1_2
import com.inmobi.media.x1_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.library.ad.core.BaseAdRequest
import com.library.billing.BillingActivity
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector

import app.activity.DeferredAction
import app.activity.PendingRunnableHolder
import app.billing.ProductAdapter
import app.billing.ProductRow
import app.billing.ProductUtils
import app.emoji.FontMetadataLoader
import app.emojidata.MetadataRepo
import app.fontdata.MetadataParser
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil

/**
 * Runnable that performs one of several actions on [target], chosen by [type].
 */
class TaskRunnable(val target: Any?, val type: Int) : Runnable {
  override fun run() {
    // Types 0 to 7, 9 and 11 to 27 hand off entirely to other code; their behaviour lives in the
    // called classes.
    when (type) {
      0 -> {
        ic.a(target as ic)
      }
      1 -> {
        j5.a(target as Y3_2)
      }
      2 -> {
        kf.a(target as lf)
      }
      3 -> {
        q2_2.a(target as WebView)
      }
      4 -> {
        r3_2.b(target as Network)
      }
      5 -> {
        t1_2.b(target as String)
      }
      6 -> {
        t1_2.b(target as com.inmobi.media.k_2)
      }
      7 -> {
        x1_2.a(target as x1_2)
      }
      8 -> {
        val holder = target as PendingRunnableHolder
        val originalRunnable = holder.pendingRunnable
        // The stored runnable runs at most once per assignment. It is cleared after running, so
        // running this task again does nothing until a new runnable is stored.
        if (originalRunnable != null) {
          originalRunnable.run()
          holder.pendingRunnable = null
        }
      }
      9 -> {
        DeferredAction.execute(target as DeferredAction)
      }
      10 -> {
        val loader = target as FontMetadataLoader
        // If the callback is already gone, loading is skipped entirely. The lock is released
        // before the fetch, so it is not held during font retrieval.
        synchronized(loader.lock) {
          if (loader.callback == null) {
            return
          }
        }
        try {
          val result = loader.retrieveFontInfo()
          val resultCode: Int = result.resultCode
          if (resultCode == 2) {
            synchronized(loader.lock) {}
          }
          // Any non-zero code, for example 1 or 2, becomes an exception that the catch below turns
          // into onFailed.
          if (resultCode != 0) {
            throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
          }
          val metadataRepo = try {
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val typeface = TypefaceCompat.createFromFontInfo(loader.context, null, arrayOf(result), 0)
            val buffer = TypefaceCompatUtil.mmap(loader.context, null, result.uri)
            // Both the typeface and a memory-mapped buffer of the font file are required; either
            // one being null fails the load.
            if (buffer == null || typeface == null) {
              throw RuntimeException("Unable to open file.")
            }
            // The nested try/finally pairs keep the two trace sections balanced even when parsing
            // or repository creation throws.
            try {
              Trace.beginSection("EmojiCompat.MetadataRepo.create")
              MetadataRepo(
                typeface,
                MetadataParser.parse(buffer)
              )
            } finally {
              Trace.endSection()
            }
          } finally {
            Trace.endSection()
          }
          synchronized(loader.lock) {
            // The callback is read again under the lock, so a callback cleared during loading
            // receives nothing.
            loader.callback?.onLoaded(metadataRepo)
          }
          // cleanUp runs on success here and on failure in the catch below, so every load that
          // gets past the first check ends with a clean-up.
          loader.cleanUp()
        } catch (throwable: Throwable) {
          synchronized(loader.lock) {
            loader.callback?.onFailed(throwable)
          }
          // Everything in the try lands here, including an exception thrown by onLoaded itself, so
          // onFailed can follow an onLoaded call that threw.
          loader.cleanUp()
        }
      }
      11 -> {
        AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
      }
      12 -> {
        MessagingServiceImpl.d(target as CommunicatorMessageImpl)
      }
      13 -> {
        MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)
      }
      14 -> {
        MaxFullscreenAdImpl.b_2.d(target as MaxFullscreenAdImpl.b_2)
      }
      15 -> {
        com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
      }
      16 -> {
        f_2.a(target as f_2)
      }
      17 -> {
        com.applovin.impl.sdk.l_2.b(target as com.applovin.impl.sdk.l_2)
      }
      18 -> {
        com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
      }
      19 -> {
        MaxNativeAdView.c(target as MaxNativeAdView)
      }
      20 -> {
        MaxAdPlacer.c(target as MaxAdPlacer)
      }
      21 -> {
        (target as BaseAdRequest<*>).mTimeoutRunnable.run()
      }
      22 -> {
        VungleInitializer.b(target as VungleInitializer)
      }
      23 -> {
        BaseAdLoader.a(target as BaseAdLoader)
      }
      24 -> {
        OMInjector.a(target as OMInjector)
      }
      25 -> {
        UnclosedAdDetector.c(target as UnclosedAdDetector)
      }
      26 -> {
        InMobiUnifiedIdService.a(target as InMobiUserDataModel)
      }
      27 -> {
        InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
      }
      28 -> {
        (target as BillingActivity).finish()
      }

      else -> {
        // Prefer the first product with an introductory offer, else the first one
        val adapter = target as ProductAdapter
        // For example, rows A (no offer), B (offer) and C (offer) select B. If no row has an
        // offer, A's details are selected even when they are null. An empty items list makes
        // items[0] throw.
        val found = adapter.items.find {
          val details = (it as ProductRow).details
          details != null && ProductUtils.hasIntroductoryOffer(details)
        } as ProductRow?
        adapter.selectProduct((found ?: adapter.items[0] as ProductRow).details)
      }
    }
  }
}
