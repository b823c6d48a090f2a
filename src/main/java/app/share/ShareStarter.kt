/*
 * Turns a shared media uri into a MediaEntity and opens an editor screen for it. invoke starts a
 * delayed loading task that builds the entity on the IO dispatcher. A file uri is read straight
 * from the file. Any other uri gets its display name and size from content resolver queries and a
 * best-effort filesystem path from provider-specific lookups. The entity's type then picks the
 * editor activity, a MainActivity intent is started beneath it, an analytics event is logged, and
 * the host activity is finished whichever branch runs.
 */
package app.share

import app.resources.ResourceHelper.getString as resString
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import androidx.core.net.toFile
import android.util.Log
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.outer.OuterActivity
import com.mimevan.editor.gif.video.Mp4EditorActivity
import app.common.appContext
import app.common.isDebuggable
import app.gallery.isFileUri
import app.gallery.launchDelayed
import app.gallery.logDebug
import app.gallery.showResourceToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics.Analytics
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUris
import app.burst.MediaPathResolver.queryDataPath as queryPath

/**
 * Implements () -> Unit so an instance can be passed wherever a plain callback is expected, with
 * all the work done in invoke; mediaType is copied into the entity and later decides which editor
 * opens.
 */
class ShareStarter(
    val activity: OuterActivity,
    val uri: Uri,
    val mediaType: Int
) : () -> Unit {
    override fun invoke() {
        activity.apply {
            // Passes a 400L delay value and the loading text to launchDelayed; the lambda's own
            // parameter is ignored.
            launchDelayed(
                400L,
                getString(R.string.loading)
            ) { _ ->
                withContext(Dispatchers.IO) {
                    var mediaInfo: MediaEntity? = null
                    // For file uris the name drops the extension, and size comes from
                    // File.length(), which is 0 when the file does not exist.
                    if (uri.isFileUri()) {
                        val file = uri.toFile()
                        mediaInfo =
                            MediaEntity(uri, file.nameWithoutExtension, file.length(), mediaType).apply {
                                path = file.absolutePath
                            }
                    } else {
                        val context = appContext

                        var displayName: String? = null
                        var nameCursor: Cursor? = null
                        try {
                            // The !! makes a null cursor throw, which the catch logs, leaving
                            // displayName null; a missing or null column also leaves it null.
                            nameCursor = context.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)
                            if (nameCursor!!.moveToFirst() && !nameCursor.isNull(0)) {
                                displayName = nameCursor.getString(0)
                            }
                        } catch (e: Exception) {
                            Log.w("DocumentFile", "Failed query: $e")
                        } finally {
                            nameCursor?.close()
                        }
                        // Falls back to the platform "untitled" string, then strips the last
                        // extension, e.g. "clip.final.mp4" becomes "clip.final" while a name with
                        // no dot stays unchanged.
                        val name = (displayName ?: resString(android.R.string.untitled)).substringBeforeLast('.')

                        // Size stays 0 when the query fails, returns no row or holds a null value.
                        var size = 0L
                        var sizeCursor: Cursor? = null
                        try {
                            sizeCursor = context.contentResolver.query(uri, arrayOf("_size"), null, null, null)
                            if (sizeCursor!!.moveToFirst() && !sizeCursor.isNull(0)) {
                                size = sizeCursor.getLong(0)
                            }
                        } catch (e: Exception) {
                            Log.w("DocumentFile", "Failed query: $e")
                        } finally {
                            sizeCursor?.close()
                        }

                        // Resolve a filesystem path for the uri; failures leave it null
                        var source = "UnknownUri"
                        var path: String? = null
                        try {
                            if (DocumentsContract.isDocumentUri(appContext, uri)) {
                                if ("com.android.externalstorage.documents" == uri.authority) {
                                    // A document id such as "primary:DCIM/a.gif" splits into
                                    // ["primary", "DCIM/a.gif"], giving "<external storage
                                    // dir>/DCIM/a.gif"; any other volume name leaves path null.
                                    val split = DocumentsContract.getDocumentId(uri)
                                        .split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    if ("primary".equals(split[0], ignoreCase = true)) {
                                        path = "${Environment.getExternalStorageDirectory()}/${split[1]}"
                                        source = "ExternalStorage"
                                    }
                                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                                    val id = DocumentsContract.getDocumentId(uri)
                                    logDebug("Uri.queryFileInfo", "DownloadsDocumentId=$id uri=$uri")
                                    // The document id is parsed as a Long, so a non-numeric id
                                    // throws and is handled by the outer catch.
                                    val contentUri = ContentUris.withAppendedId(
                                        Uri.parse("content://downloads/public_downloads"),
                                        java.lang.Long.valueOf(id)
                                    )
                                    path = queryPath(contentUri, null, null)
                                    source = "DownloadsDocument"
                                } else if ("com.android.providers.media.documents" == uri.authority) {
                                    val split = DocumentsContract.getDocumentId(uri)
                                        .split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    val type = split[0]
                                    // Only "image" and "video" map to a collection uri; any other
                                    // type passes null to queryPath.
                                    val contentUri = when (type) {
                                        "image" -> MediaUris.imageUri
                                        "video" -> MediaUris.videoUri
                                        else -> null
                                    }
                                    // Selects the single row whose _id equals the part after the
                                    // colon.
                                    path = queryPath(contentUri, "_id=?", arrayOf(split[1]))
                                    source = "MediaDocument"
                                }
                            } else if (uri.isFileUri()) {
                                path = uri.toFile().absolutePath
                                source = "FileUri"
                            } else if (uri.scheme == "content") {
                                path = queryPath(uri, null, null)
                                source = "ContentUri"
                            }
                        } catch (e: Exception) {
                            path = null
                            if (isDebuggable) {
                                throw e
                            }
                        }
                        logDebug("Uri.queryFileInfo", "source=$source path=$path")
                        // An unresolved path stays null, so the entity is still built and sharing
                        // goes on with the shared uri and no filesystem path.
                        val filePath = path
                        logDebug("QueryFilePath", "Path:$filePath")
                        mediaInfo = MediaEntity(uri, name, size, mediaType).apply {
                            this.path = filePath
                        }
                    }
                    mediaInfo
                }.apply {
                    logDebug("SharedVideo", "mediaEntity:$this")
                    // A null entity yields no editor class and takes the failure branch.
                    val clazz = this.getEditorActivityClass
                    clazz?.let {
                        val outerintent = Intent(activity, it)
                        outerintent.putExtra("key_data", this)
                        val intent = Intent(activity, MainActivity::class.java)
                        intent.putExtra("key_is_user_launch", false)
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        // startActivities places MainActivity in a fresh or cleared task with the
                        // editor on top of it, so leaving the editor returns to MainActivity; the
                        // editor receives the entity under "key_data".
                        activity.startActivities(arrayOf(intent, outerintent))
                        Analytics.logEvent(Bundle(), "Receive_Share_Success")
                        activity.finish()
                    }
                        ?: run {
                            // Shows a toast, logs the failure event and closes the host activity
                            // without opening an editor.
                            showResourceToast()
                            Analytics.logEvent(Bundle(), "Receive_Share_Failure")
                            activity.finish()
                        }
                }
            }
        }
    }

    /**
     * Type 0 opens ObbeMexActivity, any other type opens Mp4EditorActivity, and a null receiver
     * gives null.
     */
    private val MediaEntity?.getEditorActivityClass: Class<*>?
        get() {
            return this?.let {
                when {
                    it.type == 0 -> { // 0 is gif
                        ObbeMexActivity::class.java
                    }

                    else -> {
                        Mp4EditorActivity::class.java
                    }
                }
            }
        }
}
