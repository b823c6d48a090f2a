/*
 * Returns an activity view-model object chosen by kind: 0 the factory, 1 the store, any other
 * value the creation extras.
 */
package app.gifimage

import com.mimevan.editor.gif.image.ImagesPickerActivity

class PickerViewModelLambda(
    private val activity: ImagesPickerActivity,
    private val kind: Int
) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
