/*
 * Turns each decoded Image frame into a cached, scaled and rotated Bitmap for one media entity.
 * processFrame packs the Image's YUV planes into an NV21 byte array with convertToByteArray,
 * compresses that to JPEG through YuvImage, decodes it back to a Bitmap and saves it in
 * FrameCacheUtil under a key built from the entity's fastUri and the loop index. The scale is
 * worked out once per handler and reused for every frame. A failed conversion yields false, but in
 * debuggable builds the exception is thrown instead.
 */
package app.frame

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.YuvImage
import android.media.Image
import app.common.isDebuggable
import app.gallery.logDebug
import app.picker.ui.MediaEntity
import app.burst.FrameCacheUtil
import app.burst.GifFrame
import java.io.ByteArrayOutputStream
import profile.ProfileInstallerHelper

/**
 * 默认帧数据处理器，处理Image类型帧
 */
class DefaultFrameHandler(val entity: MediaEntity) {

    /**
     * Computed once from the entity's dimensions and applied to every frame this handler saves.
     */
    val scale = ProfileInstallerHelper.calculateScale(entity.width, entity.height)

    fun processFrame(loopIndex: Int, frameIndex: Long, image: Image): Boolean {
        // A negative index returns false before the cache is touched.
        if (frameIndex < 0) {
            logDebug(TAG, "onFrame，不是合法的帧，跳过")
            return false
        }
        val saved: Boolean? = try {
            // 转换为Bitmap(jpg)，然后保存到帧缓存
            ByteArrayOutputStream().use { out ->
                val croprect = image.cropRect
                val yuv = YuvImage(
                    convertToByteArray(image),
                    ImageFormat.NV21, croprect.width(), croprect.height(), null
                )
                yuv.compressToJpeg(croprect, 100, out)
                val jpeg = out.toByteArray()

                val bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
                //保存图片到帧缓存
                val key = FrameCacheUtil.md5Key(entity.fastUri, loopIndex)
                // return@use hands saveFrame's result out of the use block, which closes the
                // stream either way.
                return@use FrameCacheUtil.saveFrame(
                    key,
                    GifFrame(
                        loopIndex,
                        ProfileInstallerHelper.transformBitmap(bitmap, scale, entity.rotation),
                        frameIndex.toInt()
                    )
                )
            }
        } catch (e: Exception) {
            // Debuggable builds let the failure surface instead of being reported as an unsaved
            // frame.
            if (isDebuggable)
                throw e
            null
        }
        return saved ?: false
    }

    companion object {
        private const val TAG = "DefaultFrameHandler"

        /**
         * 将Image的byte转成byteArray（NV21排列）
         */
        fun convertToByteArray(image: Image): ByteArray {
            val format = image.format
            if (format != ImageFormat.NV21 &&
                format != ImageFormat.YUV_420_888 &&
                format != ImageFormat.YV12
            ) {
                logDebug(TAG, "不支持图片类型")
                throw RuntimeException("can't convert Image to byte array, format " + image.format)
            }
            val crop = image.cropRect
            val format1 = image.format
            val width = crop.width()
            val height = crop.height()
            val planes = image.planes
            // For YUV_420_888 the format reports 12 bits per pixel, so a 640x480 crop gives 460800
            // bytes: 307200 for Y and 153600 for the interleaved chroma.
            val data: ByteArray =
                ByteArray(width * height * ImageFormat.getBitsPerPixel(format1) / 8)
            // Scratch space for chroma rows, sized from the luma row stride.
            val rowData = ByteArray(planes[0].rowStride)
            var offset = 0
            var outputStride = 1

            for (i in planes.indices) {
                // Y平面顺序写入，U/V交错写入（V在前，U在后）
                when (i) {
                    0 -> {
                        offset = 0
                        outputStride = 1
                    }
                    1 -> {
                        // NV21 stores V and U interleaved after Y, with V first. So plane 2 (V)
                        // starts at width*height and plane 1 (U) one byte later, and each advances
                        // by 2.
                        offset = width * height + 1
                        outputStride = 2
                    }
                    2 -> {
                        offset = width * height
                        outputStride = 2
                    }
                }
                val buffer = planes[i].buffer
                val rowStride = planes[i].rowStride
                val pixelStride = planes[i].pixelStride
                // Chroma planes are half size in both directions, so the width, height and crop
                // origin are halved for them.
                val shift = if (i == 0) 0 else 1
                val w = width shr shift
                val h = height shr shift
                buffer.position((crop.left shr shift) * pixelStride + (crop.top shr shift) * rowStride)
                for (row in 0 until h) {
                    var length: Int
                    if (pixelStride == 1 && outputStride == 1) {
                        length = w
                        buffer[data, offset, length]
                        offset += length
                    } else {
                        // Only reads up to the last needed sample, e.g. w=320 with pixelStride 2
                        // reads 639 bytes, so the final row does not read past the buffer end.
                        length = (w - 1) * pixelStride + 1
                        buffer[rowData, 0, length]
                        var col = 0
                        while (col < w) {
                            data[offset] = rowData[col * pixelStride]
                            offset += outputStride
                            col++
                        }
                    }
                    // Skips the row padding to reach the next row; this is not done after the last
                    // row, where the buffer may end.
                    if (row < h - 1) {
                        buffer.position(buffer.position() + rowStride - length)
                    }
                }
            }
            return data
        }
    }
}
