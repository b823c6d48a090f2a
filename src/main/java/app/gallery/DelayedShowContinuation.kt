/*
 * Runs a suspend block under a delayed progress indicator: under the controller's lock it resets
 * the controller state, cancels any pending hide and schedules the show, then runs the block and
 * hides.
 */
package app.gallery

import kotlinx.coroutines.CoroutineScope

class DelayedShowContinuation(
		val delayedShow: DelayedProgressController,
		val block: suspend (CoroutineScope, DelayedProgressController) -> Unit
	) {
	suspend fun invoke(coroutine: CoroutineScope) {
		synchronized(delayedShow) {
			delayedShow.showStartTime = -1L
			delayedShow.dismissed = false
			MainThreadHandler.removeCallbacks(delayedShow.hideRunnable)
			delayedShow.postedHide = false
			// Only one show stays pending, so repeated calls do not queue duplicates.
			if (!delayedShow.postedShow) {
				MainThreadHandler.postDelayed(
					delayedShow.showRunnable,
					delayedShow.delayMillis
				)
				delayedShow.postedShow = true
			}
		}
		block(coroutine, delayedShow)
		delayedShow.hide()
	}
}
