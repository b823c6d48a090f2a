package app.picker.ui

import android.content.ContentUris
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import app.burst.BurstImageLoader
import app.burst.GifFrame
import app.burst.RequestJob
import app.common.contentResolver
import app.files.file
import app.gallery.createRoundedBackground
import app.gallery.dipToPixels
import app.gallery.findFragmentActivity
import app.gallery.isFileUri
import app.image.scaleToFill
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import f4.D_2
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object MediaUtils {
    fun loadThumbnail(item: MediaEntity, target: ImageView, size: Int) {
        val context = target.context
        when {
            // Images go through BurstImageLoader; everything else is loaded by Glide at the
            // thumbnail size.
            isImage(item) -> target.findFragmentActivity()?.let { activity ->
                val key = activity.hashCode()
                // a new loader is stored under the activity's hash, then the stored one is used
                val created = BurstImageLoader(activity)
                // put replaces any loader already stored for this activity, so the get below
                // returns the new one.
                BurstImageLoader.instances.put(key, created)
                val loader = BurstImageLoader.instances.get(key) ?: created
                val uri = item.fastUri
                // One RequestJob per uri is shared, so repeated binds of the same item reuse a
                // single decode.
                val job = loader.requests[uri] ?: RequestJob(
                    uri,
                    loader.scope.launch(D_2.a) { loader.decode(uri) },
                    loader.targets,
                ).also { loader.requests[uri] = it }
                // Clears the previous image so a recycled view does not show a stale thumbnail
                // while decoding.
                target.setImageDrawable(null)
                job.targets[job.uri] = WeakReference(target)
            }

            else -> Glide.with(context).asBitmap().load(item.fastUri).diskCacheStrategy(DiskCacheStrategy.b)
                .override(size, size)
                .i(placeholder)
                .e(placeholder)
                .transition(glideOptions)
                .transform(transformations)
                .into(target)
        }
    }

    fun isImage(item: MediaEntity) = item.type == 0

    /**
     * File URIs are mapped to their MediaStore row by matching the DATA path; if no row matches,
     * the original uri is returned.
     */
    fun toMediaStoreUri(item: MediaEntity) = when {
        item.uri.isFileUri -> when (item.type) {
            1 -> MediaUris.videoUri
            else -> MediaUris.imageUri
        }.let { uri ->
            contentResolver.query(
                uri,
                arrayOf(MediaStore.MediaColumns._ID),
                "${MediaStore.MediaColumns.DATA}=?",
                arrayOf(item.uri.file.absolutePath),
                null
            )?.use { cursor ->
                var duplicateUri: Uri? = null
                // Only the first matching row is used.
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

    fun formatDuration(item: MediaEntity) = com.bumptech.glide.d_2.P(item.size)

    val glideOptions = com.bumptech.glide.a_2().apply { a = v1.a_2(u2.a_2()) }
    val transformations = MultiTransformation(listOf(k1.g_2(), k1.x_2(4.dipToPixels)))

    val placeholder = createRoundedBackground(Color.LTGRAY)
    fun displaySize(item: MediaEntity): Pair<Int, Int> {
        val identityMatrix = GifFrame.identityMatrix
        val scale = scaleToFill(item.width, item.height)
        val skipTransform = scale == 1f
        var dx = if (skipTransform) item.width else com.bumptech.glide.d_2.V(
            item.width * scale
        )
        var dy = if (skipTransform) item.height else com.bumptech.glide.d_2.V(
            item.height * scale
        )
        // A rotation of 90 or 270 swaps width and height.
        if (item.rotation % 180 != 0) dx = dy.also { dy = dx }
        return Pair(dx, dy)
    }
}
