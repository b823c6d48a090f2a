package app.result

import android.content.Intent

/**
 * An activity-result handler for PickerUtils.launchIntent: kind 2 hands the result code and data on
 * to a (Int, Intent?) handler; kind 4 runs an action once the launched screen returns, whatever
 * its result.
 */
class ResultCallback(private val action: Any?, private val kind: Int) : (Int, Intent?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(resultCode: Int, data: Intent?) {
        // action must match kind: a (Int, Intent?) handler for 2, a no-arg function otherwise, or
        // the cast throws.
        when (kind) {
            2 -> (action as (Int, Intent?) -> Unit)(resultCode, data)
            else -> (action as () -> Unit)()
        }
    }
}
