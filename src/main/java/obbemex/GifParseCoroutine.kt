/*
 * Turns a picked media entity into cached frames. For entities that MediaUtils treats as images,
 * it reads the EXIF rotation, opens a GifDecoder and records the frame count and the scaled size.
 * Each frame is then decoded into one shared bitmap, transformed, cached under a key built from
 * the uri and the frame index, and reported as progress. After frame 0, a FrameDrawCoroutine job
 * is stored in state.activeJob, which FrameParseState.loopWhileActive waits on. Other entities
 * skip decoding and store an EntityLoadCoroutine job instead. The result is true after a full
 * decode or for a non-image, and false when the decoder fails or the scope is cancelled.
 */
package obbemex

import android.graphics.Bitmap

import profile.ProfileInstallerHelper
import app.burst.FrameCacheUtil
import app.burst.GifFrame
import app.common.contentResolver
import app.common.isDebuggable
import dialog.ProgressDialogs
import androidx.exifinterface.media.ExifInterface
import app.gallery.logDebug
import app.gallery.openUriStream
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

import pl.droidsonroids.gif.GifDecoder
import pl.droidsonroids.gif.InputSource
import kotlin.math.roundToInt

class GifParseCoroutine(
    private val entity: MediaEntity,
    private val state: FrameParseState
) {
    suspend fun parse(): Boolean {
        val scope = state.scope
        if (MediaUtils.isImage(entity)) {
            logDebug("FrameParser", "开始解码，scope=" + scope.toString() + " isActive=" + scope.isActive + " name=" + entity.name)
            val uri = entity.fastUri
            val stream = uri.openUriStream()
            if (stream != null) {
                stream.use {
                    // EXIF orientation mapped to rotation degrees
                    val rotation = when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    entity.rotation = rotation
                    logDebug("FrameParser", "GIF的旋转角度是：" + entity.rotation)
                }
            }
            // In debuggable builds a decoder failure is rethrown. Otherwise the decoder stays null
            // and parse returns false.
            val decoder: GifDecoder? = try {
                GifDecoder(InputSource.UriSource(contentResolver, uri))
            } catch (e: Exception) {
                if (isDebuggable) {
                    throw e
                }
                null
            }
            var decoded = false
            if (decoder != null) {
                val frameCount = decoder.numberOfFrames
                val width = decoder.width
                val height = decoder.height
                // When the scale is not 1, the stored size is rounded; for example, a scale of 0.5
                // on a 1000×600 GIF stores 500×300. The decode bitmap below keeps the unscaled
                // size that the decoder writes into.
                val scale = ProfileInstallerHelper.calculateScale(width, height)
                val hasScale = scale != 1.0f
                entity.frameCount = frameCount
                entity.width = if (hasScale) (width * scale).roundToInt() else width
                entity.height = if (hasScale) (height * scale).roundToInt() else height
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                var index = 0
                while (true) {
                    if (index >= frameCount) {
                        logDebug("FrameParser", "解码成功，name=" + entity.name)
                        decoded = true
                        break
                    }
                    // Cancellation is checked before each frame, so a cancelled scope stops
                    // between frames, returns false and still reaches decoder.recycle().
                    if (!scope.isActive) {
                        logDebug("FrameParser", "parseGif 解码被取消 scope=" + scope)
                        decoded = false
                        break
                    }
                    decoder.seekToFrame(index, bitmap)
                    // The draw job starts exactly once, after frame 0 has been written into the
                    // bitmap, so the waiting side can proceed while later frames decode.
                    if (index == 0) {
                        state.activeJob = scope.async(Dispatchers.IO) {
                            FrameDrawCoroutine(entity, hasScale, bitmap, scale).run()
                        }
                    }
                    logDebug("FrameParser", "第 " + index + " 帧解码成功")
                    // The cached frame comes from transformBitmap, which is given the shared
                    // bitmap, the scale and the entity's rotation.
                    val frameBitmap = ProfileInstallerHelper.transformBitmap(bitmap, scale, entity.rotation)
                    val duration = decoder.getFrameDuration(index)
                    val cached = GifFrame(index, frameBitmap, duration)
                    FrameCacheUtil.saveFrame(FrameCacheUtil.md5Key(uri, index), cached)
                    // Progress is the index over the frame count. With 10 frames the reports go
                    // from 0.0 to 0.9, and the loop itself never reports 1.0.
                    ProgressDialogs.updateProcess(index * 1.0f / frameCount, false)
                    index++
                }
                decoder.recycle()
            }
            return decoded
        } else {
            // Non-images are not decoded here; the loading job is started and parse reports
            // success at once.
            state.activeJob = scope.async(Dispatchers.IO) {
                EntityLoadCoroutine(entity).run()
            }
            return true
        }
    }
}
