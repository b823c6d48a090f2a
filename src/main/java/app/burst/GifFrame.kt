/*
 * Holds one frame's bitmap, index and playback delay, plus a shared identity Matrix.
 */
package app.burst

import android.graphics.Bitmap
import android.graphics.Matrix

data class GifFrame(
    val index: Int,
    val bitmap: Bitmap,
    /**
     * GIF帧的播放间隔时间
     */
    val delay: Int
) {
    companion object {
        @JvmField
        val identityMatrix = Matrix()
    }
}
