/*
 * A no-argument function over an activity: index 0 returns its default ViewModel factory, 1 its
 * ViewModelStore, and any other index its default creation extras.
 */
package obbemex

import com.mimevan.editor.gif.obbemex.ObbeMexActivity

class ActivityStoreGetter(
    private val owner: ObbeMexActivity,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> owner.defaultViewModelProviderFactory
            1 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
