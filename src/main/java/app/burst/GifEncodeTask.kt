/*
 * Encodes a flow of frames into a GIF in the output folder and returns a MediaEntity for it, or
 * null when the flow failed. invoke first picks an unused file name. Above API 29 it inserts a
 * MediaStore row; otherwise it creates the file and uses its file uri. Around a shared
 * BurstLinker, BurstSaveCoroutine runs at flow start and BurstErrorCoroutine at completion, with
 * BurstProgressCallback collecting each frame. A flow error clears the loading flag through
 * FrameFlowErrorLogger. Otherwise an optional gifsicle pass shrinks the file before the media
 * scanner is told of it.
 */
package app.burst

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import app.common.appContext
import app.common.contentResolver
import app.common.isDebuggable
import app.gallery.logDebug
import app.storage.StoragePaths
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUris
import com.bilibili.burstlinker.BurstLinker
import obbemex.FunctionBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

private const val TAG = "GifMaker"

/**
 * @Description GIF转换任务
 */
class GifEncodeTask(private val fileTitle: String, private val gifScale: Float, private val mPngWidth: Int, private val mPngHeight: Int, private val frameFlow: Flow<GifFrame?>, private val maxGifFileSize: Long, private val progressCallback: FunctionBridge, private val gifQuality: Int, private val frameDelay: Int) {
    suspend operator fun invoke():MediaEntity? {
        var newFile: File = File(StoragePaths.outputDir, "$fileTitle.gif")
        val suffix = newFile.extension
        // Appends "_2" to the base name until unused, e.g. clip.gif, then clip_2.gif, then
        // clip_2_2.gif.
        while (true) {
            if (newFile.exists()) {
                newFile = File(newFile.parentFile, "${newFile.nameWithoutExtension}_2.${suffix}")
                continue
            }
            break
        }
        val newUri = Uri.fromFile(newFile)
        var uri: Uri? = null
        // A failed or null MediaStore insert leaves uri null, and the file uri is used further
        // down.
        if (Build.VERSION.SDK_INT > 29) {
            val contentValues = ContentValues()
            contentValues.put("_display_name", newFile.name)
            contentValues.put("relative_path", StoragePaths.relativePath)
            try {
                uri = contentResolver.insert(MediaUris.imageUri, contentValues)
            } catch (e: Exception) {
                if (isDebuggable) {
                    throw e
                }
            }
            if (uri != null) {
                contentResolver.openFileDescriptor(uri, "w")?.close()
            }
            logDebug("newOutput", "uri:$uri")
        } else {
            try {
                newFile.createNewFile()
            } catch (e: Exception) {
                if (isDebuggable) {
                    throw e
                }
            }
            uri = newUri
        }
        // From here uri is never null, so the returned entity always has one.
        if (uri == null) {
            uri = newUri
        }
        val gifLinker = BurstLinker()
        // Each side is scaled and rounded, e.g. 1080 at 0.5 gives 540; a scale of exactly 1 keeps
        // the frame size.
        val w = if (gifScale!= 1f) (mPngWidth * gifScale).roundToInt() else mPngWidth
        val h =if (gifScale!= 1f) (mPngHeight * gifScale).roundToInt() else mPngHeight
        //GIF编码
        val gifFlow = frameFlow
            .onStart(BurstSaveCoroutine(gifLinker, w, h, newFile, null) as suspend FlowCollector<GifFrame?>.() -> Unit)
            .onCompletion(BurstErrorCoroutine(gifLinker, null) as suspend FlowCollector<GifFrame?>.(Throwable?) -> Unit)
        // Flow的异常捕获
        val loadingState = Ref.BooleanRef()
        // Cleared only by the catch below, which handles upstream flow errors. Exceptions thrown
        // inside the collector itself are not caught there and propagate out of invoke.
        loadingState.element = true
        gifFlow.catch { e -> FrameFlowErrorLogger(loadingState).log(e) }
            .collect(BurstProgressCallback(frameDelay, gifScale, maxGifFileSize, gifQuality, progressCallback, gifLinker))
        if(loadingState.element){
            val newSize = newFile.length()
            // gifsicle runs whenever a limit is set, whether or not newSize already exceeds it.
            if (maxGifFileSize > 0) {//有限制才需要
                logDebug(TAG, "需要进行gifSicle优化,real:" + newSize.toString() + " max:" + maxGifFileSize.toString())
                progressCallback.invoke(0f, true)

                val gifsicle = GifsicleHolder.binary.value as File
                val tempFile: File = File(StoragePaths.tempDir, "Gif_" + System.currentTimeMillis() + ".gif")

                if (!gifsicle.exists()) {
                    logDebug("MainGif", "gifSlice so加载失败！")
                } else if (gifsicle.canExecute()) {
                    logDebug("MainGif", "gifSlice so加载成功！")
                } else logDebug("MainGif", "gifSlice so不是可执行文件！")
                // A lower --lossy value allows less loss: quality 80 maps to 150, 100 to 120,
                // anything else to 180.
                val lossy = when(gifQuality){
                    80 -> 150
                    100 -> 120
                    else -> DEFAULT_LOSSY_SIZE
                }
                // The array becomes the child's whole environment, so only this variable is set,
                // pointing at the binary's folder for any libraries beside it.
                val envp = arrayOf("LD_LIBRARY_PATH=" + gifsicle.parent)
                // cmd is only logged; the process is started from the argument array below.
                val cmd = String.format(
                    Locale.US,
                    "%s -i %s -O3 --lossy=" + lossy + " -o %s",
                    gifsicle.path,
                    newFile.absolutePath,
                    tempFile.absolutePath
                )
                logDebug("MainGif", "envp:" + envp.contentToString())
                logDebug("MainGif", "cmd:$cmd")
                var ok = false
                try {
                    // 参数逐个传入，路径中的空格不会被拆开
                    val proc = Runtime.getRuntime().exec(
                        arrayOf(
                            gifsicle.path,
                            "-i",
                            newFile.absolutePath,
                            "-O3",
                            "--lossy=$lossy",
                            "-o",
                            tempFile.absolutePath
                        ),
                        envp
                    )
                    // gifsicle writes to its -o file: its input is closed and its messages read to
                    // the end, so the wait cannot stall on a full pipe, and no stream stays open.
                    proc.outputStream.close()
                    proc.errorStream.use { it.readBytes() }
                    // Only exit code 0 counts as success; an exec failure or an interrupted wait
                    // leaves ok false.
                    val code = proc.waitFor()
                    proc.inputStream.close()
                    ok = code == 0
                    logDebug("MainGif", "执行结束，code:$code")
                } catch (e: Exception) {
                    logDebug("MainGif", "错误：" + e.message)
                }
                if (ok) {
                    //删除未优化GifFile
                    newFile.delete()
                    // Copied rather than renamed: the temp and output folders may lie on different
                    // file systems, where a rename fails.
                    tempFile.copyTo(newFile, true)
                }
                logDebug(TAG, "gifSicle优化成功：$ok")
                // Removes the temp file once copied, or when gifsicle did not succeed.
                if (tempFile.exists()) tempFile.delete()
            }
            // 移动广播通知图库刷新
            MediaScannerConnection.scanFile(
                appContext,
                arrayOf(
                    newFile.absolutePath
                ),
                null,
                null
            )
            // The length is read after any gifsicle copy, so it is the final file's size.
            return MediaEntity(uri, newFile.nameWithoutExtension, newFile.length(), 0)
        }
        // Reached only when the flow reported an error.
        return null
    }


    companion object {
        /**
         * 质量档位不是80或100时使用的lossy值
         */
        const val DEFAULT_LOSSY_SIZE = 180
    }
}
