package obbemex

import kotlinx.coroutines.Deferred

/**
 * Holds the editor's frame parse, whose result the loading dialog waits for.
 */
class FrameParse(val task: Task) {
    /**
     * Nullable, but loadDrawable asserts it is set.
     */
    class Task(val deferred: Deferred<Boolean>?)
}
