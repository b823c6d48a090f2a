/*
 * Turns a list of still images into cached GIF frames that all measure targetW by targetH. Each
 * image is decoded, turned upright, scaled to cover the target and center-cropped. Each result is
 * then saved through FrameCacheUtil under a key built from targetUri and the frame index. Images
 * that cannot be opened or decoded are skipped, so frame indices stay consecutive. The returned
 * MediaEntity describes the built GIF by size and frame count.
 */
package app.gifimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.burst.FrameCacheUtil
import app.burst.GifFrame
import app.gallery.logDebug
import app.gallery.openUriStream
import app.picker.ui.MediaEntity
import kotlin.math.max

suspend fun ImageGifBuilder(
    data: ImageBundle, targetUri: Uri, targetW: Int, targetH: Int, progress: (Float) -> Unit
): MediaEntity {
    val images = data.images
    val matrix = data.matrix
    // Sums the source file sizes of the images that produced a frame, not the size of any encoded
    // output.
    var outSize = 0L
    var outFrameCount = 0
    images.forEachIndexed { index, media ->
        val stream = media.fastUri.openUriStream()
        val bitmap = stream?.use { s ->
            val origin = BitmapFactory.decodeStream(s) ?: return@use null
            logDebug("ImageHandler", "目标尺寸 w=$targetW h=$targetH")
            // 缩放+旋转+裁剪
            val originW = origin.width
            val originH = origin.height
            // An upright source already at target size is used as is, skipping rotation and scale.
            if (originW == targetW && originH == targetH && media.rotation == 0) return@use origin
            val rotation = media.rotation
            logDebug("ImageHandler", "原始尺寸 w=$originW h=$originH rotation=$rotation")
            // The one matrix in the bundle is shared by all images, so it is reset here to keep
            // earlier transforms from adding up.
            matrix.reset()
            matrix.postRotate(rotation.toFloat(), originW/2f, originH/2f)
            // A 90 or 270 rotation swaps the sides, so a 4000×3000 image rotated 90 becomes
            // 3000×4000.
            val newW = if (rotation % 180 == 0) originW else originH
            val newH = if (rotation % 180 == 0) originH else originW

            // 等比放大以填充目标宽高，保证无空白边
            val scale = max(targetW*1.0f / newW, targetH*1.0f / newH)
            // Rotation and scale share the source centre as pivot, and createBitmap moves the
            // transformed bounds back to the origin.
            matrix.postScale(scale, scale, originW/2f, originH/2f)

            val matrixed = Bitmap.createBitmap(origin, 0, 0, originW, originH, matrix, true)
            logDebug("ImageHandler", "中间尺寸 w=${matrixed.width} h=${matrixed.height}")

            // 居中裁剪到目标宽高
            if (matrixed.width == targetW && matrixed.height == targetH) return@use matrixed
            val clipW = matrixed.width
            val clipH = matrixed.height
            // The crop offsets are for example a 3000×4000 upright image and a 480×480 target. The
            // scale is max(0.16, 0.12) = 0.16, which gives 480×640, so left = 0 and top = 80.
            val left = (clipW - targetW) / 2
            val top = (clipH - targetH) / 2
            Bitmap.createBitmap(matrixed, left, top, targetW, targetH)
        }
        bitmap?.let { bmp ->
            val frame = GifFrame(outFrameCount, bmp, 200)
            FrameCacheUtil.saveFrame(FrameCacheUtil.md5Key(targetUri, outFrameCount), frame)
            outSize += media.size
            outFrameCount++
        }
        // The index is read before the frame is counted, so with 4 images progress reports 0,
        // 0.25, 0.5 and 0.75 and never reaches 1 here.
        progress.invoke(index * 1.0f / images.size)
    }
    val targetData = MediaEntity(uri = targetUri, name = "ImageGif_${System.currentTimeMillis()}", size = outSize, type = 2)
    targetData.width = targetW
    targetData.height = targetH
    targetData.frameCount = outFrameCount
    // The frames are already upright, so the result carries no rotation.
    targetData.rotation = 0
    logDebug("ImageHandler", "生成目标MediaEntity:$targetData")
    return targetData
}
