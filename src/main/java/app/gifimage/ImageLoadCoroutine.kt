package app.gifimage

import android.graphics.Matrix
import app.gallery.logDebug
import app.gallery.openUriStream
import app.gallery.withIoContext
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUris
import app.picker.ui.MediaUtils
import androidx.exifinterface.media.ExifInterface
import dialog.ProgressDialogs

suspend fun ImageLoadCoroutine(adapter: ImageAdapter): MediaEntity {
    val images = adapter.data
    val data = ImageBundle().apply {
        this.images = images
        matrix = Matrix()
    }

    val progress: (Float) -> Unit = { ProgressDialogs.updateProcess(it, false) }

    // Each build gets its own key in the frame cache, which never overwrites an entry.
    val targetUri = MediaUris.imageUri.buildUpon().appendQueryParameter("build", "${System.currentTimeMillis()}").build()
    var targetW = 0
    var targetH = 0

    images.forEach { media ->
        if (media.rotation < 0) {
            val stream = media.fastUri.openUriStream()

            stream?.use { s ->
                val exif = ExifInterface(s)
                // 手动定义 Exif.ORIENTATION_NORMAL 等常量的数值：
                val rotation = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    // EXIF orientations 3 and 4 are turned 180 degrees; the mirrored values 4, 5
                    // and 7 only get their rotation, not the flip.
                    3, 4 -> 180

                    5, 8 -> 270

                    6, 7 -> 90

                    else -> 0
                }
                media.rotation = rotation
            }
        }
        val (w, h) = MediaUtils.displaySize(media)
        // Keeps the smallest width and height seen across all images, so every frame is scaled
        // down or cropped to a common size rather than enlarged past any source.
        if (targetW == 0 || targetW > w) targetW = w
        if (targetH == 0 || targetH > h) targetH = h
    }
    logDebug("ImageHandler", "targetSize w=$targetW h=$targetH")
    // The frames are built off the main thread; progress updates reach the dialog on the UI thread.
    return withIoContext {
        ImageGifBuilder(data, targetUri, targetW, targetH, progress)
    }
}
