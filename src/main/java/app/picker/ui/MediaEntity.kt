package app.picker.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.net.toUri
import app.gallery.isFileUri
import java.io.File

/**
 * Only uri, name, size and type take part in equals and hashCode; the mutable fields below do not.
 */
data class MediaEntity(val uri: Uri, val name: String, val size: Long, val type: Int) : Parcelable {
    var path: String? = null
    var width = 0
    var height = 0
    /**
     * -1 marks a rotation that has not been read yet.
     */
    var rotation = -1
    var frameCount = 0
    var duration = 0L
    /**
     * The name of the file's folder, which the pickers group by (the uri's last segment when the
     * path is unknown).
     * Computed once on first use, so a later change to uri-derived state is not reflected.
     */
    val dirName by lazy { path?.let { File(it).parentFile?.name } ?: uri.lastPathSegment?.removeSuffix("/Images") ?: "" }
    /**
     * For content URIs with a known path, a file URI of that path; otherwise the original uri is
     * kept.
     */
    val fastUri by lazy {
        when {
            uri.isFileUri() -> uri

            else -> path
                ?.let { File(it).toUri() }
                ?: uri
        }
    }

    override fun describeContents() = 0

    override fun toString() =
        "MediaEntity(uri=$uri, name='$name', size=$size, type=$type, path=$path, width=$width, height=$height, " +
            "rotation=$rotation, frameCount=$frameCount, duration=$duration, dirName=$dirName, fastUri=$fastUri)"

    /**
     * Field order here is the wire format read back by EntityCreator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(uri, flags)
        writeString(name)
        writeLong(size)
        writeInt(type)
        writeString(path)
        writeInt(width)
        writeInt(height)
        writeInt(rotation)
        writeInt(frameCount)
        writeLong(duration)
    }

    companion object CREATOR : Parcelable.Creator<MediaEntity> by EntityCreator
}
