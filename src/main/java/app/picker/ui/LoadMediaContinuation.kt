/*
 * Lists one kind of media from MediaStore, newest modified first, as MediaEntity objects. Each
 * entity carries its path, size and dimensions, plus the duration for videos.
 */
package app.picker.ui

import android.content.ContentUris
import android.provider.MediaStore
import app.common.contentResolver
import java.io.File

fun loadMedia(type: Int): MutableList<MediaEntity> {
    val list = mutableListOf<MediaEntity>()
    // Type 1 reads the video collection; any other type reads the image collection.
    val uri = when {
        type == 1 -> MediaUris.videoUri
        else -> MediaUris.imageUri
    }
    // The selection is lower(mime_type)=? for types 0 and 1 but lower(mime_type)!=? for type 2. So
    // type 1 gets MP4 videos, type 0 gets GIF images, and type 2 gets every image that is not a
    // GIF.
    contentResolver.query(
        uri,
        arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            *if (type == 1) arrayOf(MediaStore.MediaColumns.DURATION) else emptyArray()
        ),
        "lower(${MediaStore.MediaColumns.MIME_TYPE})${if (type == 2) "!" else ""}=?",
        if (type == 1) arrayOf("video/mp4") else arrayOf("image/gif"),
        "${MediaStore.MediaColumns.DATE_MODIFIED} DESC",
    )?.use {
        with(it) {
            val indexData = getColumnIndex(MediaStore.MediaColumns.DATA)
            val indexWidth = getColumnIndex(MediaStore.MediaColumns.WIDTH)
            val indexHeight = getColumnIndex(MediaStore.MediaColumns.HEIGHT)
            val indexId = getColumnIndex(MediaStore.MediaColumns._ID)
            // For non-video types the duration column is not requested, so this index is -1. It is
            // never read in that case, because the type check below is evaluated first.
            val indexDuration = getColumnIndex(MediaStore.MediaColumns.DURATION)
            while (moveToNext()) {
                val data = if (isNull(indexData)) null else getString(indexData)
                val file = if (data != null) File(data) else null
                // A row is dropped when its path is null or no longer on disk, when its id is null
                // or negative, or when its file is empty.
                if (file == null || !file.exists()) continue
                val id = if (isNull(indexId)) -1L else getLong(indexId)
                if (id < 0) continue
                val width = if (isNull(indexWidth)) 0 else getInt(indexWidth)
                val height = if (isNull(indexHeight)) 0 else getInt(indexHeight)
                // The content uri is the collection uri with the row id appended as the last
                // segment.
                val uri = ContentUris.withAppendedId(uri, id)
                val duration = if (type != 1 || isNull(indexDuration)) 0L else getLong(indexDuration)
                if (file.length() > 0) list += MediaEntity(uri, file.nameWithoutExtension, file.length(), type).apply {
                    path = data
                    this.duration = duration
                    this.width = width
                    this.height = height
                }
            }
        }
    }

    return list
}
