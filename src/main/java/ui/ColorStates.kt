package ui

import android.content.res.ColorStateList

/**
 * Colour state lists from one state per colour; state 0 matches any state.
 */
object ColorStates {
    /**
     * ColorStateList uses the first state set that matches, so a 0 entry matches anything and
     * belongs last.
     */
    fun stateList(colors: IntArray, states: IntArray): ColorStateList =
        ColorStateList(Array(states.size) { if (states[it] == 0) IntArray(0) else intArrayOf(states[it]) }, colors)
}
