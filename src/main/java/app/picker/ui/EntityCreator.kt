/*
 * Rebuilds MediaEntity objects either from a Parcel written by MediaEntity.writeToParcel or from a
 * uri. Parcel reading follows the write order exactly: the four constructor fields, then path,
 * width, height, rotation, frameCount and duration. Reordering one side without the other shifts
 * every later field. fromUri reads file uris from the file system and asks the content resolver
 * for any other uri.
 */
package app.picker.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.OpenableColumns
import app.common.appContext
import app.common.contentResolver
import androidx.core.net.toFile
import app.gallery.isFileUri

object EntityCreator : Parcelable.Creator<MediaEntity> {
    override fun createFromParcel(parcel: Parcel): MediaEntity = MediaEntity(
        parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
    ).apply {
        path = parcel.readString()
        width = parcel.readInt()
        height = parcel.readInt()
        rotation = parcel.readInt()
        frameCount = parcel.readInt()
        duration = parcel.readLong()
    }

    override fun newArray(size: Int): Array<MediaEntity?> = arrayOfNulls(size)

    /**
     * A file uri yields the name without extension and the on-disk length (0 if the file is
     * missing), with width and height left at 0. Because that branch never returns null, the query
     * below runs only for other schemes.
     */
    fun fromUri(uri: Uri, type: Int): MediaEntity? = uri.takeIf(Uri::isFileUri)?.let {
        val file = uri.toFile()
        MediaEntity(uri, file.nameWithoutExtension, file.length(), type)
    } ?: contentResolver.query(
        uri,
        arrayOf(
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
        ),
        null,
        null,
        null,
    )?.use {
        with(it) {
            val indexName = getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val indexSize = getColumnIndex(OpenableColumns.SIZE)
            val indexWidth = getColumnIndex(MediaStore.MediaColumns.WIDTH)
            val indexHeight = getColumnIndex(MediaStore.MediaColumns.HEIGHT)
            // An empty result, like a null cursor, makes fromUri return null.
            if (moveToFirst()) {
                // A null name falls back to the system "untitled" string. For size, width and
                // height, a column the provider lacks (index -1) or a null cell becomes 0.
                MediaEntity(
                    uri,
                    (if (isNull(indexName)) null else getString(indexName))
                        ?: appContext.getString(android.R.string.untitled),
                    if (indexSize < 0 || isNull(indexSize)) 0L else getLong(indexSize),
                    type,
                ).apply {
                    width = if (indexWidth < 0 || isNull(indexWidth)) 0 else getInt(indexWidth)
                    height = if (indexHeight < 0 || isNull(indexHeight)) 0 else getInt(indexHeight)
                }
            } else null
        }
    }
}
