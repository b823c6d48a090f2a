/*
 * Keeps decoded GIF frames on disk in a DiskLruCache under the external cache folder. Each entry
 * holds a JPEG image in slot 0 and an "index-delay" text in slot 1. saveFrame writes both slots
 * and commits, and leaves existing keys as they are. getFrame reads both slots back into a
 * GifFrame, or gives null on a miss. md5Key builds the key from a uri and frame index, and the
 * cache itself opens lazily on the first get or save.
 */
package app.burst

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.common.appContext
import app.common.isDebuggable
import app.gallery.logDebug
import app.gallery.logError
import com.bumptech.glide.disklrucache.DiskLruCache
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

private const val TAG = "FrameCacheUtil"

/**
 * @Description GIF帧磁盘缓存工具
 */
object FrameCacheUtil {
    private val framesDir = File(appContext.externalCacheDir, "frames").apply {
        if (!exists()) {
            mkdirs()
        }
    }

    /**
     * 每条缓存两个文件：0 为帧图片，1 为 "index-delay" 信息
     */
    private val frameCache: Lazy<DiskLruCache> = lazy { DiskLruCache.open(framesDir, 1, 2, Long.MAX_VALUE) }

    /**
     * Deletes each top-level file in the folder, including the cache's journal if present.
     * listFiles gives null for a missing or unreadable folder, which skips the loop. Errors are
     * rethrown only in debuggable builds.
     */
    fun clearFrames() {
        try {
            val files = framesDir.listFiles()
            if (files != null) {
                for (file in files) {
                    file?.delete()
                }
            }
        } catch (e: Exception) {
            if (isDebuggable) {
                throw e
            }
        }
    }

    /**
     * @description 从磁盘缓存获取GIF帧
     * @param key 图片缓存-key
     * @return GifFrame 未命中时返回null
     */
    fun getFrame(key: String): GifFrame? {
        // Stays null both on a miss and on any failure swallowed in release builds, so callers see
        // both as a miss.
        var frame: GifFrame? = null
        try {
            val snapshot = frameCache.value.get(key)
            if (snapshot == null) {
                logDebug(TAG, "getFrame() 获取Value失败 key:$key")
            } else {
                // decodeStream returns null for an undecodable file, which the !! below turns into
                // an exception.
                val file = snapshot.getFile(0)
                val fis = FileInputStream(file)
                val bitmap = fis.use { stream ->
                    BitmapFactory.decodeStream(stream)
                }
                val infoString = snapshot.getString(1)
                // A value of "3-100" gives index 3 and delay 100; text without "-" throws when
                // parts[1] is read.
                val parts = infoString.split("-")
                val index = Integer.parseInt(parts[0])
                val delay = Integer.parseInt(parts[1])
                frame = GifFrame(index, bitmap!!, delay)
            }
        } catch (e: Exception) {
            if (isDebuggable) {
                throw e
            }
        }
        logDebug(
            TAG,
            (if (frame == null) "未" else "") + "命中缓存getFrame，key:" + key
        )
        return frame
    }

    /**
     * Hashes "<uri>_<index>" with MD5 into 32 lowercase hex characters, one key per frame of each
     * uri. If MD5 is unavailable, the key is "MD5_" plus the string's hashCode, which may be
     * negative.
     */
    fun md5Key(uri: Uri, index: Int): String {
        val input = "${uri}_$index"
        try {
            val digest = MessageDigest.getInstance("MD5")
            val digestBytes = digest.digest(input.toByteArray(StandardCharsets.UTF_8))
            return digestBytes.joinToString("") { "%02x".format(it) }
        } catch (ignored: Exception) {
            return "MD5_" + input.hashCode()
        }
    }

    /**
     * @description 缓存GIF帧到本地
     * @param key 图片缓存-key
     * @param frame 要缓存的GIF帧
     * @return Boolean 缓存结果
     */
    @Synchronized
    fun saveFrame(key: String, frame: GifFrame): Boolean {
        // Synchronized so the existence check and edit of one key don't interleave. edit returns
        // null while another editor of the key is open, giving false.
        try {
            val cacheFrame = frameCache.value.get(key)
            if (cacheFrame != null) {
                logDebug(TAG, "缓存已经存在saveFrame，key:$key")
                return true
            }
            val editor = frameCache.value.edit(key) ?: return false
            try {
                val outputFile = editor.getFile(0)!!
                FileOutputStream(outputFile).use { stream ->
                    frame.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                }
                // Index 3 and delay 100 are written as "3-100", the format getFrame parses.
                val info = "${frame.index}-${frame.delay}"
                var writer: OutputStreamWriter? = null
                try {
                    writer = OutputStreamWriter(FileOutputStream(editor.getFile(1)), StandardCharsets.UTF_8)
                    writer.write(info)
                } finally {
                    // 静默关闭，只抛出运行时异常
                    try {
                        writer?.close()
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (ignored: Exception) {
                    }
                }
                // The entry is committed only after both slots are written.
                editor.commit()
                logDebug(TAG, "缓存成功saveFrame，info=${info} key:$key")
                return true
            } finally {
                try {
                    // Runs after commit and also on exceptions; it aborts only an unfinished edit,
                    // so a failed write leaves no partial entry.
                    editor.abortUnlessCommitted()
                } catch (ignored: IOException) {
                }
            }
        } catch (e: Exception) {
            logError(
                TAG,
                e.javaClass.simpleName + "错误:缓存失败saveFrame " + e.message + " key:" + key + ""
            )
            return false
        }
    }
}
