package app.gifimage

import android.graphics.Matrix
import app.picker.ui.MediaEntity

/**
 * The images of one image-set GIF and the matrix reused to transform each of them.
 */
class ImageBundle {
    /**
     * Starts empty, never null.
     */
    var images: List<MediaEntity> = emptyList()
    var matrix = Matrix()
}
