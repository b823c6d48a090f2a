/*
 * Runs one of many deferred actions on the two objects stored at construction, with kind choosing
 * the branch in run and so deciding how first and second are cast. Construction only records the
 * three values, and nothing happens until run is called. Each branch casts both arguments to the
 * types it expects, so a mismatched or null argument makes the cast throw when run executes, not
 * when the runnable is built. Only kind 9 is moved into a helper, completeFuture, and every kind
 * outside 0 to 28 lands in the else branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dispatch

import work.DialogUtils
import java.util.concurrent.Callable as ResultProvider
import android.app.ApplicationExitInfo
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.WindowInsets
import androidx.lifecycle.DispatchQueue
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiAudio
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.D9
import com.inmobi.media.E1_2
import com.inmobi.media.E6
import com.inmobi.media.F6
import com.inmobi.media.H7
import com.inmobi.media.Hd
import com.inmobi.media.Ia
import com.inmobi.media.J0_2
import com.inmobi.media.J6
import com.inmobi.media.Ma
import com.inmobi.media.Q8
import com.inmobi.media.S0_2
import com.inmobi.media.T8
import com.inmobi.media.U3_2
import com.inmobi.media.Xe
import com.inmobi.media.Yd
import com.inmobi.media.c1_2
import com.inmobi.media.c8
import com.inmobi.media.d2_2
import com.inmobi.media.f2_2
import com.inmobi.media.p8
import com.inmobi.media.za
import com.vungle.ads.internal.persistence.FilePreferences
import java.util.HashMap
import java.util.LinkedHashMap
import androidx.core.content.res.ResourcesCompat.FontCallback as TypefaceCallback
import org.json.JSONObject
import callbacks.Callback
import tracking.Notifier
import model.Processor
import model.State
import scheduling.TokenDispatcher
import work.ListenerHub
import work.Listener
import work.Token
import execution.TaskSequencer
import execution.WorkerTask
import futures.Cancellation
import futures.SettableFuture
import concurrent.ResultValue
import config.Constants
import banner.BannerEvent
import androidx.work.n_2

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on the two objects it was created with.
 */
class TaskRunnable(val kind: Int, val first: Any?, val second: Any?): Runnable {

    /**
     * Handles kind 9 by setting cw.d either to a new n_2 or to result through setFuture, depending
     * on cw.c. The test and the write happen inside one block synchronized on cw.b, so other code
     * that synchronizes on cw.b cannot run between them.
     */
    private fun completeFuture() {
        val cw = first as ConstraintTrackingWorker

        // The cast runs before the lock is taken and before cw.c is read, so a wrong second
        // argument throws even on the path that never uses result.
        val result = second as ResultValue

        synchronized(cw.b) {
            if (cw.c) {
                // static read whose value is not used
                Constants.TAG
                cw.d.set(n_2())
            } else {
                cw.d.setFuture(result)
            }
        }
    }

    override fun run() {

        // Kinds 0 to 28 are matched one by one; any other value, including a negative one, reaches
        // the else branch.
        when(kind) {
            0 -> {
                val me = first as TypefaceCallback
                val customTypeface = second as Typeface

                me.onFontRetrieved(customTypeface)
            }
            1 -> {
                val fp = first as FilePreferences
                val map = second as HashMap<String, Any?>

                FilePreferences.a(fp, map)
            }
            2 -> {
                val lh = first as ListenerHub

                val state = second as State

                // The listeners are walked while holding lh.lock, so code that changes the
                // collection under the same lock cannot alter it mid-loop. Each listener gets the
                // same state with false as the second argument, and an element that is not a
                // Listener makes its cast throw and ends the loop.
                synchronized(lh.lock) {
                    for (l in lh.listeners) {
                        (l as Listener).onStateChanged(state, false)
                    }
                }
            }
            3 -> {
                val cataloger = first as DialogUtils

                val future = second as SettableFuture

                // This branch only passes on cancellation: when the future held by cataloger holds
                // a Cancellation, the given future is cancelled with true; otherwise the given
                // future is left as it was.
                if (cataloger.future.value is Cancellation) {
                    future.cancel( true )
                }
            }
            4 -> {
                val rt = first as TokenDispatcher
                val event = second as Token

                // The dispatcher's processor field is cast to Processor before use, and every
                // token sent this way is handled with the fixed code 3.
                val proc = rt.processor as Processor

                proc.handle(event, 3)
            }
            5 -> {
                val provider = first as ResultProvider<*>

                val source = second as TaskCompletionSource<Any>

                // Any Exception thrown by call reaches source as a failure instead of leaving run;
                // Errors are not caught and still propagate.
                try {
                    source.setResult(provider.call())
                } catch (e: java.lang.Exception) {
                    source.setException(e)
                }
            }
            6 -> {
                val callbacks = first as List<Callback>
                val logRequest = second as Notifier

                // logRequest.state is read again for each callback, so a state that changes during
                // the loop can reach later callbacks with a different value.
                for (callback in callbacks) {
                    callback.onUpdate(logRequest.state)
                }
            }
            7 -> {
                // static read whose value is not used
                JobInfoSchedulerService.a
                val service = first as JobInfoSchedulerService
                val jobParameters = second as JobParameters
                // Passing false to jobFinished tells the job scheduler that these parameters need
                // no rescheduling.
                service.jobFinished(jobParameters, false)
            }
            8 -> {
                val workerWrapper = first as WorkerTask
                val future: SettableFuture = second as SettableFuture
                // As in kind 3, a Cancellation in the worker's own future only cancels the given
                // future. Otherwise the given future is tied to the worker's foreground-info
                // future and completes with it.
                if (workerWrapper.future.value !is Cancellation) {
                    val foregroundAsync = workerWrapper.worker.getForegroundInfoAsync()
                    future.setFuture(foregroundAsync)
                } else {
                    future.cancel( true )
                }
            }
            9 -> {
                completeFuture()
            }
            10 -> {
                val banner = first as InMobiBanner;
                val errorType = second as BannerEvent
                InMobiBanner.a(banner, errorType);
            }
            11 -> {
                val sequencer = first as TaskSequencer
                val r = second as Runnable
                // Because scheduleNext sits in finally, it runs even when r throws, so one failing
                // task does not block later ones. The exception still leaves run after
                // scheduleNext returns.
                try {
                    r.run()
                } finally {
                    sequencer.scheduleNext()
                }
            }
            12 -> {
                val dispatchQueue = first as DispatchQueue
                val runnable = second as Runnable

                // offer returns false when the queue refuses the element; that becomes an
                // IllegalStateException, and drainQueue is not reached. On success drainQueue is
                // called right away.
                if (!dispatchQueue.queue.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.drainQueue()
            }
            13 -> {
                val interval = first as Q8
                val size = second as T8
                // Kinds 13 to 28 and the else branch only cast their two arguments and hand them
                // to a static method of another class, in the order that method takes them.
                D9.a(interval, size)
            }
            14 -> {
                val audioController = first as E1_2
                val audio = second as InMobiAudio
                E1_2.a(audioController, audio)
            }
            15 -> {
                val time = first as E6
                val start = second as f2_2
                E6.a(time, start)
            }
            16 -> {
                val adHolder = first as d2_2
                val placement = second as H7
                H7.a(adHolder, placement)
            }
            17 -> {
                val intent = first as Intent
                val context = second as Context
                Hd.a(intent, context)
            }
            18 -> {
                val errorCode = first as Ia
                val errorMessage = second as String
                Ia.a(errorCode, errorMessage)
            }
            19 -> {
                val viewState = first as p8
                val eventType = second as S0_2
                J0_2.a(viewState, eventType)
            }
            20 -> {
                val eventType = first as LinkedHashMap<*, *>
                val event = second as F6
                J6.a(eventType, event)
            }
            21 -> {
                val lhs = first as Ma
                val eventType = second as za
                Ma.a(lhs, eventType)
            }
            22 -> {
                // Kinds 22 and 23 call S0_2.a with the same first argument but a different second
                // type. The overload is picked at compile time from the cast type, Yd or
                // JSONObject.
                val configDataReceivedCallback = first as S0_2
                val config = second as Yd
                S0_2.a(configDataReceivedCallback, config)
            }
            23 -> {
                val configDataReceivedCallback = first as S0_2
                val config = second as JSONObject
                S0_2.a(configDataReceivedCallback, config)
            }
            24 -> {
                val context = first as Context
                val configDataReceivedCallback = second as S0_2
                S0_2.a(context, configDataReceivedCallback)
            }
            25 -> {
                // first must hold a boxed Int; a null first makes this cast throw before U3_2.a is
                // called.
                val t = first as Int
                val context = second as Context
                U3_2.a(t, context)
            }
            26 -> {
                val windowInset = first as WindowInsets
                val context = second as Context
                U3_2.b(windowInset, context)
            }
            27 -> {
                // Unlike the other branches, second is cast before first here. This only decides
                // which cast fails first when both are wrong; the map is still passed first.
                val context = second as Context
                val map = first as LinkedHashMap<*, *>
                U3_2.a(map, context)
            }
            28 -> {
                val doubleClick = first as c1_2
                val callback = second as android.app.ApplicationExitInfo
                c1_2.a(doubleClick, callback)
            }
            else -> {
                // Every kind not matched above comes here, so a wrong kind shows up as a cast
                // failure against c8 rather than as a missing branch.
                val castedBundle  = first as c8
                val parcelable = second as Xe
                c8.a(castedBundle, parcelable)
            }
        }
    }
}
