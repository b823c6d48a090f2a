package com.library.ad

import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.LocaleList
import android.os.Looper

import com.bumptech.glide.disklrucache.DiskLruCache
import com.google.firebase.analytics.FirebaseAnalytics
import com.library.ad.core.ObjectTracker

import app.billing.BillingConfig
import app.common.appContext
import app.gallery.MainThreadHandler
import app.gallery.showResourceToast
import app.ads.AdDayClickTracker

import java.io.File
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Returns one of several objects or values chosen by id, so one callable type serves as many small
 * factories. Each invoke builds its result anew. Callers cast the Any result to the type their id
 * yields, as AdUtil.forbiddenAd does for id 1. Any unlisted id, including a negative one, gets a
 * new empty LinkedHashMap.
 */
class IndexedSupplier(val id: Int) : () -> Any?{
    override fun invoke(): Any {
        return when(id){
            0 -> AdUtil.createConsentInformation()
            1 -> AdUtil.isForbidden()
            2 -> ObjectTracker.createManagerMap()
            3 -> ObjectTracker.createRequestMap()
            4 -> mutableMapOf<String, Boolean>()
            5 -> BillingConfig(2, 1, true, true)
            6 -> appContext.contentResolver
            7 -> {
                showResourceToast()
                Unit
            }
            8 -> Handler(Looper.getMainLooper())
            9 -> {
                // Names come from a shared counter, giving LooperThread-0, LooperThread-1 and so
                // on; each call starts another HandlerThread and returns a Handler on its looper.
                val name = "LooperThread-${(MainThreadHandler.threadCounter.value as AtomicInteger).getAndIncrement()}"
                val handlerThread = HandlerThread(name, 10)
                handlerThread.start()
                Handler(handlerThread.looper)
            }
            10 -> AtomicInteger()
            11 -> {
                // True once the daily ad click limit has been reached.
                !AdDayClickTracker.isUnderDailyLimit
            }
            12 -> FirebaseAnalytics.getInstance(appContext)
            13 -> {
                // Builds a context whose configuration uses Locale.ROOT, using setLocales from API
                // 24 and the older locale field below that.
                val locale = Locale.ROOT
                val configuration = Configuration()
                if (Build.VERSION.SDK_INT >= 24) {
                    configuration.setLocales(LocaleList(locale))
                } else {
                    configuration.locale = locale
                }
                appContext.createConfigurationContext(configuration)
            }
            14 -> Regex("\\s+")
            15 -> {
                Collections.synchronizedSet(LinkedHashSet<String>())
            }
            // Opens a cache in the frames folder under externalCacheDir, with app version 1, two
            // values per entry and a cap of 500 × 1024 × 1024 = 524,288,000 bytes.
            16 -> DiskLruCache.open(File(appContext.externalCacheDir, "frames"), 1, 2, 500 * 1024 * 1024L)
            17 -> {
                File(appContext.applicationInfo.nativeLibraryDir, "libgifsicle.so")
            }
            else -> LinkedHashMap<String, Boolean>()
        }
    }
}
