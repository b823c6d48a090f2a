/*
 * Runs one of many small deferred actions, chosen by the integer kind, and casts payload to the
 * type that branch expects. Callers build an instance with a payload and a kind, then hand it to a
 * Handler, an executor, an animation end action or a future listener. If the payload's runtime
 * type does not match the kind, run throws ClassCastException. The branches hide a preview
 * thumbnail, recreate an activity, persist a preferences queue, finish a timed-out service intent,
 * delegate constrained work, cancel jobs, and forward payloads to static methods of the InMobi
 * media classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.Logger
import androidx.work.impl.workers.ConstraintTrackingWorker

import app.base.ActivityRecreateHelper
import app.base.RecreateCallbacks
import app.concurrent.PairedRunnable
import app.dispatch.TaskRunnable
import app.futures.CancelledMarker
import app.prefs.PrefsQueue
import app.support.IntentHandler
import app.support.ServiceIntentRequest
import app.support.WorkTaskExecutor
import app.syncguard.SectionGuard
import app.transport.TransportUploader
import app.workconstraints.ConstraintsListening
import app.workdb.ConstraintsTracker
import app.worklog.WorkerLogTags
import app.workruntime.CriticalTask
import app.workruntime.WorkManagerCore
import app.workutil.InlineExecutor

import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A0_2
import com.inmobi.media.A7
import com.inmobi.media.B0_2
import com.inmobi.media.E1_2
import com.inmobi.media.G1_2
import com.inmobi.media.I
import com.inmobi.media.J4
import com.inmobi.media.M2_2
import com.inmobi.media.O4
import com.inmobi.media.Oe
import com.inmobi.media.W9
import com.inmobi.media.Y1
import com.inmobi.media.Ya
import com.inmobi.media.c1_2
import com.inmobi.media.d0_2
import com.inmobi.media.e3_2
import com.inmobi.media.f0_2

import kotlinx.coroutines.Job

import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.ArrayList

import org.json.JSONObject

/**
 * payload is the single argument of the chosen branch. Kinds 0 through 28 each have their own
 * branch, and any other value falls to the last branch.
 */
class DeferredTask(val payload: Any?, val kind: Int) : Runnable {

    /**
     * The handler argument is not stored; only the intent is kept. Kind 3 sends it to
     * IntentHandler.handle.
     */
    constructor(handler: IntentHandler, intent: Intent) : this(intent, 3)

    override fun run() {
        when (kind) {
            // VideoPreviewPlayer posts kind 0 as the end action of its thumbnail fade, so the view
            // leaves layout only after its alpha has reached 0.
            0 -> (payload as VideoPreviewPlayer).thumbnail.visibility = View.GONE
            1 -> {
                val activity = payload as Activity
                // A finishing activity is left alone, so a screen that is closing is not
                // restarted.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // On API 28 and up, no reflective workaround is tried.
                    if (sdk >= 28) {
                        // reading a field makes sure the helper's reflective lookups are initialized
                        ActivityRecreateHelper.activityThreadClass
                        activity.recreate()
                    } else {
                        ActivityRecreateHelper.activityThreadClass
                        // Only API 26 and 27 use the reflective relaunch call. Lower releases call
                        // activity.recreate() inside the same callback bracketing.
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod: Method? = ActivityRecreateHelper.requestRelaunchMethod
                        // The reflective path runs only when the needed methods were found: the
                        // relaunch method when needsRelaunch is true, and one of the two stop
                        // methods in every case. Otherwise control drops to the plain recreate at
                        // the end.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRecreateHelper.performStopCompatMethod != null || ActivityRecreateHelper.performStopMethod != null)
                        ) {
                            try {
                                // A null token or a null main-thread object also skips to the
                                // plain recreate at the end.
                                val token = ActivityRecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreateHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application: Application = activity.application
                                        val callbacks = RecreateCallbacks(activity)
                                        // The callbacks are registered before the recreate so they
                                        // see the lifecycle events it causes. The post in the
                                        // finally block below passes them back together with the
                                        // application.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler: Handler = ActivityRecreateHelper.mainHandler
                                        // This is posted rather than run directly, so it executes
                                        // on the main handler only after the current call has
                                        // returned.
                                        handler.post(PairedRunnable(1, callbacks, token))
                                        try {
                                            if (needsRelaunch) {
                                                // The argument list must match the signature held in
                                                // requestRelaunchMethod. If invoke throws, the
                                                // finally block still posts, and the outer catch
                                                // falls through to the plain recreate.
                                                relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // This post runs even when the relaunch or recreate
                                            // throws, so each registration above is always
                                            // followed by this second post.
                                            handler.post(PairedRunnable(2, application, callbacks))
                                        }
                                        // Returning here avoids a second recreate below.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            2 -> {
                // nothing to do
            }

            3 -> IntentHandler.handle(payload as Intent)
            4 -> {
                // Kind 4 serializes the whole queue while holding the deque's lock, so no item can
                // be added or removed during the write.
                val secondary = payload as PrefsQueue
                synchronized(secondary.items as ArrayDeque<*>) {
                    val editor = (secondary.preferences as SharedPreferences).edit()
                    val key = secondary.queueKey as String
                    val builder = StringBuilder()
                    // Each item is followed by the separator. With items a and b and separator
                    // ",", the stored value is "a,b,".
                    for (item in secondary.items as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(secondary.separator as String)
                    }
                    // commit writes synchronously on the thread running this task, while the lock
                    // is still held.
                    editor.putString(key, builder.toString()).commit()
                }
            }

            5 -> {
                val request = payload as ServiceIntentRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.action + " finishing.")
                // Completing the result with null releases whoever is waiting on it. trySetResult
                // has no effect if the result was already set.
                request.result.trySetResult(null)
            }

            6 -> {
                val uploader = payload as TransportUploader
                // Kind 6 runs the uploader's work as CriticalTask kind 9 inside the guard's
                // critical section.
                val task = CriticalTask(uploader, 9)
                (uploader.guard as SectionGuard).runCriticalSection(task)
            }
            7 -> {
                val worker = payload as ConstraintTrackingWorker
                // If worker.d already holds a CancelledMarker, nothing at all is done.
                if (worker.d.value is CancelledMarker) {
                    return
                }
                // The delegate's class name comes from the worker's input data. A missing or empty
                // name ends with the m_2() value set on worker.d.
                val className = worker.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = Logger.get()
                if (className == null || className.isEmpty()) {
                    logger.error(WorkerLogTags.TAG, "No worker to delegate to.")
                    worker.d.set(androidx.work.m_2())
                    return
                }
                // worker.e is assigned before the null check, so a factory returning null leaves
                // it null and also ends with m_2().
                val delegate = worker.workerFactory.a(worker.applicationContext, className, worker.a)
                worker.e = delegate
                if (delegate == null) {
                    logger.debug(WorkerLogTags.TAG, "No worker to delegate to.")
                    worker.d.set(androidx.work.m_2())
                    return
                }
                val workManager = WorkManagerCore.getInstance(worker.applicationContext)
                val workDao = workManager.database.workSpecDao()
                // If the work spec is no longer in the database, the task also ends with m_2().
                val workSpecDao = workDao.getWorkSpec(worker.id.toString())
                if (workSpecDao == null) {
                    worker.d.set(androidx.work.m_2())
                    return
                }
                val internalWorkExtras = workManager.trackers
                val constraintsTracker = ConstraintsTracker(internalWorkExtras)
                val backgroundExecutor = (workManager.taskExecutor as WorkTaskExecutor).dispatcher
                val workConstraintsCallback = ConstraintsListening.listen(constraintsTracker, workSpecDao, backgroundExecutor, worker)
                // The constraint listener returned above is a Job. The kind 8 task added here
                // cancels it once worker.d completes.
                worker.d.addListener(DeferredTask(workConstraintsCallback, 8), InlineExecutor(0))
                // Unmet constraints end with n_2() instead, which the log message describes as a
                // retry request.
                if (!constraintsTracker.areAllConstraintsMet(workSpecDao)) {
                    logger.debug(WorkerLogTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
                    worker.d.set(androidx.work.n_2())
                    return
                }
                logger.debug(WorkerLogTags.TAG, "Constraints met for delegate $className")
                try {
                    val delegate = worker.e!!
                    val startWork = delegate.startWork()
                    // When the delegate's future completes, it reports back through TaskRunnable
                    // kind 9 on worker.backgroundExecutor.
                    startWork.addListener(TaskRunnable(9, worker, startWork), worker.backgroundExecutor)
                    return
                } catch (t: Throwable) {
                    val tag = WorkerLogTags.TAG
                    val message = "Delegated worker $className threw exception in startWork."
                    // The stack trace is logged only when logger.a is 3 or lower; 3 is the value
                    // of Log.DEBUG.
                    if (logger.a <= 3) {
                        Log.d(tag, message, t)
                    }
                    synchronized(worker.b) {
                        // Inside worker.b's lock, worker.c decides between n_2(), logged as a
                        // retry, and m_2().
                        if (worker.c) {
                            logger.debug(tag, "Constraints were unmet, Retrying.")
                            worker.d.set(androidx.work.n_2())
                        } else {
                            worker.d.set(androidx.work.m_2())
                        }
                        return@synchronized
                    }
                    return
                }
            }
            // Kind 8 is the listener added in kind 7; cancel(null) cancels the Job without giving
            // a cause.
            8 -> (payload as Job).cancel(null)
            // Kinds 9, 12 to 28 and the default branch each pass the payload to a single static
            // method, which must accept the cast type.
            9 -> InMobiAudio.a(payload as InMobiAudio)
            10 -> {
                val bundle = payload as ProcessLifecycleOwner
                // The pause event is dispatched before the stop event, in normal lifecycle order.
                bundle.dispatchPauseIfNeeded()
                bundle.dispatchStopIfNeeded()
            }
            11 -> {
                val coroutineWorker = payload as CoroutineWorker
                // coroutineWorker.a is cancelled only when coroutineWorker.b holds the cancelled
                // marker; otherwise kind 11 returns without doing anything.
                if (coroutineWorker.b.value !is CancelledMarker) {
                    return
                }
                coroutineWorker.a.cancel(null)
            }

            12 -> A0_2.a(payload as B0_2)
            13 -> A7.a(payload as A7)
            14 -> E1_2.a(payload as E1_2)
            15 -> com.inmobi.media.F_2.a(payload as I)
            16 -> G1_2.a(payload as G1_2)
            17 -> J4.a(payload as J4)
            18 -> M2_2.a(payload as ArrayList<*>)
            19 -> O4.a(payload as O4)
            20 -> Oe.a(payload as Oe)
            21 -> W9.a(payload as W9)
            22 -> Y1.a(payload as Y1)
            23 -> Ya.b(payload as JSONObject)
            24 -> com.inmobi.media.b_2.b(payload as com.inmobi.media.b_2)
            25 -> c1_2.a(payload as c1_2)
            26 -> d0_2.a(payload as d0_2)
            27 -> e3_2.a(payload as e3_2)
            28 -> f0_2.b(payload as com.inmobi.media.d_2)
            else -> {
                // Any kind above 28 lands here, so the payload must be a c_2 that is also a
                // Function0.
                f0_2.a((payload as com.inmobi.media.c_2) as Function0<*>)
            }
        }
    }
}
