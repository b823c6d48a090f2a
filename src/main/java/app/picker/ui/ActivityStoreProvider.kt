/*
 * Supplies one part of the picker activity's view-model setup on demand: type 0 gives the factory,
 * 1 the store, any other the creation extras.
 */
package app.picker.ui

import com.mimevan.editor.gif.picker.PickerActivity

class ActivityStoreProvider(private val activity: PickerActivity, private val type: Int) :
    () -> Any? {

    override fun invoke(): Any? = when (type) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
