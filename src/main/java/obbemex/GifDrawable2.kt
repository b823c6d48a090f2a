/*
 * Draws the current GIF bitmap at the canvas origin and holds the playback settings the frame
 * loaders read; PlaybackController swaps currentFrame on its thread and has the drawable
 * invalidated on the main thread.
 */
package obbemex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import drawable.BaseDrawable
import app.picker.ui.MediaEntity
import java.util.Collections
import java.util.LinkedHashSet

class GifDrawable2(
    val source: MediaEntity,
    val frameCount: Int,
    val width: Int,
    val height: Int,
    initialBitmap: Bitmap,
) : BaseDrawable(1) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }


    var running: Boolean = false
    var reverse: Boolean = false
    var scale: Float = 1f
    /**
     * Synchronized because both the playback thread and the IO frame loader read it.
     */
    val skipFrames: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet<Int>())
    /**
     * The first access creates and starts the playback thread; later reads reuse it.
     */
    val frameThread by lazy { PlaybackController(this).apply { start() } }
    var currentFrame: Bitmap = initialBitmap

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(currentFrame, 0f, 0f, paint as Paint)
    }
}
