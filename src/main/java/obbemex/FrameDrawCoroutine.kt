package obbemex

import android.graphics.Bitmap
import app.picker.ui.MediaEntity
import profile.ProfileInstallerHelper

/**
 * Builds the editor's drawable from the first decoded GIF frame, scaled and rotated like the cached
 * frames; the decoder keeps drawing into [bitmap], so the drawable gets its own copy.
 */
class FrameDrawCoroutine(
    private val entity: MediaEntity,
    private val hasScale: Boolean,
    private val bitmap: Bitmap,
    private val scale: Float,
) {
    fun run(): GifDrawable2 {
        // Without hasScale the scale is 1f, but rotation still applies. When transformBitmap hands
        // back the decoder's bitmap, it is copied as immutable ARGB_8888.
        val first = ProfileInstallerHelper.transformBitmap(bitmap, if (hasScale) scale else 1f, entity.rotation)
            .let { if (it === bitmap) it.copy(Bitmap.Config.ARGB_8888, false) else it }
        return GifDrawable2(entity, entity.frameCount, first.width, first.height, first)
    }
}
