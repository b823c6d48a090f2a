/*
 * A stateless predicate that returns false for any ViewGroup.
 */
package app.main.actions

import android.view.ViewGroup

object FalseViewGroupPredicate : Function1<ViewGroup, Boolean> {
    override fun invoke(it: ViewGroup): Boolean = false
}
