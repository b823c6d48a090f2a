/*
 * Supplies one of the activity's ViewModel inputs on demand: index 0 gives the default factory,
 * index 1 the store, and any other value the default creation extras.
 */
package app.editor

import com.mimevan.editor.gif.video.Mp4EditorActivity
import kotlin.jvm.internal.Lambda

class EditorStoreProvider(val activity: Mp4EditorActivity, val index: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
