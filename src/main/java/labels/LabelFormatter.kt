package labels

import java.util.Locale

/**
 * Maps a seek bar position to a pair of its value and the label shown for it. Kind 3 is the
 * playback speed (1.0x at position 1, 0.2x more per step); any other kind is a percentage of 5 per
 * step.
 */
class LabelFormatter(private val kind: Int) : (Int) -> Pair<Number, String> {
    override fun invoke(position: Int): Pair<Number, String> = when (kind) {
        3 -> {
            // Position 1 gives 1.0x, 6 gives 2.0x, 0 gives 0.8x; Locale.US keeps the decimal point
            // a dot. Otherwise position 7 gives (35, "35%").
            val speed = 1f + (position - 1) * 0.2f
            Pair(speed, String.format(Locale.US, "%.1fx", speed))
        }
        else -> Pair(position * 5, "${position * 5}%")
    }
}
