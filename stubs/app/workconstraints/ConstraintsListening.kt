// Stand-in for WorkManager's constraint listening (listen(tracker, spec, dispatcher, listener)) under the name R8 gave it; compile-only: a job that watches nothing.
package app.workconstraints

import app.workdb.ConstraintsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

object ConstraintsListening {
    @JvmStatic
    fun listen(tracker: ConstraintsTracker, workSpec: Any?, dispatcher: CoroutineDispatcher, listener: Any): Job = Job()
}
