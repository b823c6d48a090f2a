package layout

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Layout params of a ConstraintLayout child, whose width can be a share of the parent's.
 */
typealias PercentLayoutParams = ConstraintLayout.LayoutParams

/**
 * The child's width as a share of the parent's width (0..1).
 */
var PercentLayoutParams.widthPercent: Float
    get() = matchConstraintPercentWidth
    set(value) {
        // Width 0 is MATCH_CONSTRAINT; the percent takes effect only in that mode. For example,
        // 0.5 makes the child half the parent's width.
        width = 0
        matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
        matchConstraintPercentWidth = value
    }
