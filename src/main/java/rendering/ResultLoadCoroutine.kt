package rendering

import app.gallery.DeferredAction
import app.gif.LoadGifCoroutine
import app.picker.ui.MediaEntity
import com.mimevan.editor.gif.result.ResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable
import viewbinding.ResultBinding

/**
 * The result screen's start: the GIF is decoded off the main thread and shown; share and remind
 * go to DeferredAction.
 */
fun ResultLoadCoroutine(binding: ResultBinding, data: MediaEntity, activity: ResultActivity): suspend CoroutineScope.() -> Unit = {
    binding.toolbar.title = data.name
    val onClick = { view: android.view.View -> DeferredAction(view, data, activity, 2).invoke() }
    binding.actionShare.setOnClickListener(onClick)
    binding.actionRemind.setOnClickListener(onClick)
    @Suppress("UNCHECKED_CAST")
    val drawable = withContext(Dispatchers.IO, LoadGifCoroutine(null, activity, data) as suspend CoroutineScope.() -> GifDrawable?)
    binding.imageView.setImageDrawable(drawable)
}
