/*
 * Supplies one MainActivity view-model piece chosen by kind: 0 gives the factory, 1 the
 * ViewModelStore, and anything else the default creation extras.
 */
package app.main.actions

import com.mimevan.editor.gif.main.MainActivity

class MainActivityProvider(
    private val activity: MainActivity,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelFactory()
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
