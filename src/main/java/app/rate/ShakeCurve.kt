package app.rate

// Offset for step [index] of [count]: zero on even steps, alternating sign on odd ones,
// shrinking linearly from [to] toward [from].
internal object ShakeCurve : Function4<Int, Int, Float, Float, Float> {

    override fun invoke(index: Int, count: Int, from: Float, to: Float): Float {
        var intValue = index
        // With count 4, from 0 and to 8, indices 0 to 3 give 0, -6, 0, 2.
        var f = (to - from) * (count - intValue) * 1.0F / count + from
        if (intValue % 2 == 0) {
            f = 0.0F
        } else {
            intValue--
            if (intValue % 4 == 0) {
                f = -f
            }
        }
        return f
    }
}
