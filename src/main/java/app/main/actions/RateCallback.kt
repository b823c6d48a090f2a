package app.main.actions

/**
 * Told by the rate guide, when it closes, whether the user confirmed a rating.
 */
fun interface RateCallback {
    /**
     * confirmed is true only when the user confirmed a rating.
     */
    fun onRateGuideClosed(confirmed: Boolean)
}
