package rendering

import androidx.lifecycle.lifecycleScope
import app.gallery.DeferredAction
import app.gallery.deleteUriSuspend
import app.gif.LoadGifCoroutine
import app.gif.ResultFinishCoroutine
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUtils
import com.mimevan.editor.gif.result.ResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable
import viewbinding.ResultBinding

/**
 * The result screen's start: the GIF is decoded off the main thread and shown; share and remind
 * go to DeferredAction; delete removes the GIF (its MediaStore row, or else its file) and, when done,
 * closes the screen with RESULT_OK (ResultFinishCoroutine).
 */
fun ResultLoadCoroutine(binding: ResultBinding, data: MediaEntity, activity: ResultActivity): suspend CoroutineScope.() -> Unit = {
    binding.toolbar.title = data.name
    val onClick = { view: android.view.View -> DeferredAction(view, data, activity, 2).invoke() }
    binding.actionShare.setOnClickListener(onClick)
    binding.actionRemind.setOnClickListener(onClick)
    binding.actionDelete.setOnClickListener {
        // Listeners are set before the decode, so share, remind and delete work while the GIF is
        // still loading.
        @Suppress("UNCHECKED_CAST")
        val finish = ResultFinishCoroutine(activity, null) as suspend (Boolean) -> Unit
        // Launched in the activity's scope rather than this block, so the delete is cancelled only
        // when the activity is destroyed.
        activity.lifecycleScope.launch { deleteUriSuspend(MediaUtils.toMediaStoreUri(data), activity, finish) }
    }
    @Suppress("UNCHECKED_CAST")
    val drawable = withContext(Dispatchers.IO, LoadGifCoroutine(null, activity, data) as suspend CoroutineScope.() -> GifDrawable?)
    binding.imageView.setImageDrawable(drawable)
}
