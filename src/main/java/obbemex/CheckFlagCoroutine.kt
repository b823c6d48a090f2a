/*
 * Suspends until the frame-parse task's deferred result arrives, and treats a missing deferred as
 * false.
 */
package obbemex

suspend fun checkFlag(frameParse: FrameParse): Boolean {
    return frameParse.task.deferred?.await() ?: false
}
