package loading

import android.net.Uri
import app.picker.ui.MediaEntity
import app.storage.StoragePaths

/**
 * The GIFs saved in the output folder, newest first.
 */
fun StateLoader(): List<MediaEntity> =
    (StoragePaths.outputDir.listFiles { file -> file.isFile && file.name.endsWith(".gif", true) } ?: emptyArray())
        .sortedByDescending { it.lastModified() }
        .map { MediaEntity(Uri.fromFile(it), it.nameWithoutExtension, it.length(), 0).apply { path = it.absolutePath } }
