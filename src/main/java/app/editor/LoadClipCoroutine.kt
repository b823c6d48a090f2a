/*
 * When run, this coroutine body calls Mp4EditorActivity.checkAndOpenEditor with the stored
 * activity, the clip and its millisecond range; the scope argument is not used.
 */
package app.editor

import app.picker.ui.MediaEntity
import com.mimevan.editor.gif.video.Mp4EditorActivity
import kotlinx.coroutines.CoroutineScope

class LoadClipCoroutine(
    private val activity: Mp4EditorActivity,
    private val clip: MediaEntity,
    private val startMs: Long,
    private val endMs: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Mp4EditorActivity.checkAndOpenEditor(activity, clip, startMs, endMs)
    }
}
