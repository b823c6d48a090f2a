/*
 * Shared helpers for the picker's media: thumbnail loading, mapping file uris back to MediaStore
 * rows, size text and display dimensions. Type 0 entities are decoded through a per-activity
 * BurstImageLoader. There, one RequestJob per fastUri is started on the IO dispatcher and the
 * target view is registered on it. Every other type is drawn by Glide as a center-cropped, rounded
 * bitmap, using options, a transformation and a placeholder that are built once and reused by
 * every load.
 */
package app.picker.ui

import android.content.ContentUris
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.text.format.Formatter
import androidx.core.net.toFile
import app.common.appContext
import app.burst.BurstImageLoader
import app.burst.GifDrawableLoader
import app.burst.RequestJob
import app.common.contentResolver
import app.gallery.createRoundedBackground
import app.gallery.dipToPixels
import app.gallery.findFragmentActivity
import app.gallery.isFileUri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import profile.ProfileInstallerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

object MediaUtils {
    fun loadThumbnail(item: MediaEntity, target: ImageView, size: Int) {
        val context = target.context
        // For non-type-0 items, Glide decodes at size by size, caches the transformed result on
        // disk and cross-fades it in. It shows the gray placeholder both while loading and on
        // error.
        when {
            // If the view's context has no FragmentActivity, nothing is loaded and the view keeps
            // its current drawable.
            isImage(item) -> target.findFragmentActivity()?.let { activity ->
                val key = activity.hashCode()
                // One loader per activity: the stored one is used, and a new one is stored only
                // when the activity has none yet.
                val loader = BurstImageLoader.instances.get(key) as BurstImageLoader?
                    ?: BurstImageLoader(activity).also { BurstImageLoader.instances.put(key, it) }
                val uri = item.fastUri
                // An existing job for the uri is reused, so cells showing the same uri share one
                // decode instead of launching another coroutine.
                val job = loader.requests[uri] as RequestJob? ?: RequestJob(
                    uri,
                    loader.lifecycle.launch(Dispatchers.IO) { GifDrawableLoader(loader, uri).load() },
                    loader.views,
                ).also { loader.requests[uri] = it }
                // Cleared first so a recycled cell does not keep showing the previous item while
                // the decode runs.
                target.setImageDrawable(null)
                // Targets are keyed by the job's uri, so each job keeps only the most recently
                // bound view. The weak reference lets a discarded view be collected while the job
                // is still running.
                @Suppress("UNCHECKED_CAST")
                (job.targets as LinkedHashMap<Any?, Any?>)[job.uri] = WeakReference(target)
            }

            else -> Glide.with(context).asBitmap().load(item.fastUri).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(size, size)
                .placeholder(placeholder)
                .error(placeholder)
                .transition(glideOptions)
                .transform(transformations)
                .into(target)
        }
    }

    /**
     * Only type 0 counts here; loadMedia assigns type 0 to GIF rows.
     */
    fun isImage(item: MediaEntity) = item.type == 0

    /**
     * Matches a file uri's absolute path against the DATA column of the video (type 1) or image
     * collection and returns that row's content uri. If the query fails, no row matches or the id
     * is null, the original uri comes back. Non-file uris are returned as they are.
     */
    fun toMediaStoreUri(item: MediaEntity) = when {
        item.uri.isFileUri() -> when (item.type) {
            1 -> MediaUris.videoUri
            else -> MediaUris.imageUri
        }.let { uri ->
            contentResolver.query(
                uri,
                arrayOf(MediaStore.MediaColumns._ID),
                "${MediaStore.MediaColumns.DATA}=?",
                arrayOf(item.uri.toFile().absolutePath),
                null
            )?.use { cursor ->
                var duplicateUri: Uri? = null
                if (cursor.moveToNext()) {
                    val idIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID)
                    val id = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                    if (id != null) duplicateUri = ContentUris.withAppendedId(uri, id)
                }
                duplicateUri
            }
        } ?: item.uri
        else -> item.uri
    }

    /**
     * The byte count is formatted by the platform into a short localized string with units.
     */
    fun formatSize(item: MediaEntity): String = Formatter.formatFileSize(appContext, item.size)

    val glideOptions = BitmapTransitionOptions.withCrossFade()
    /**
     * Center-crop runs first, then the corner rounding, so the corners are cut from the square
     * crop.
     */
    val transformations = MultiTransformation(listOf(CenterCrop(), RoundedCorners(dipToPixels(4))))

    val placeholder = createRoundedBackground(Color.LTGRAY)
    /**
     * Scales the stored dimensions by the factor from ProfileInstallerHelper.calculateScale, then
     * accounts for rotation. For example, 1920 by 1080 at scale 0.5 becomes 960 by 540, and with
     * rotation 90 the result is 540 by 960.
     */
    fun displaySize(item: MediaEntity): Pair<Int, Int> {
        val scale = ProfileInstallerHelper.calculateScale(item.width, item.height)
        // A scale of exactly 1 passes width and height through with no float rounding.
        val skipTransform = scale == 1f
        var dx = if (skipTransform) item.width else (
            item.width * scale
        ).roundToInt()
        var dy = if (skipTransform) item.height else (
            item.height * scale
        ).roundToInt()
        // A rotation of 90 or 270 swaps width and height; -1, not read yet, swaps nothing.
        if (item.rotation % 180 == 90) dx = dy.also { dy = dx }
        return Pair(dx, dy)
    }
}
