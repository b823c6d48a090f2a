/*
 * Shared external-storage MediaStore image and video collections queried by the picker.
 */
package app.picker.ui

import android.net.Uri
import android.provider.MediaStore

object MediaUris {
    val imageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val videoUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
}
