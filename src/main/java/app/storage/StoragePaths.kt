package app.storage

import android.os.Environment
import app.common.appContext
import java.io.File

/**
 * Where the app keeps its files: temporary ones (recordings, cut clips) in its external cache, the
 * saved GIFs in the shared Pictures folder.
 */
object StoragePaths {
    /**
     * Recordings and other temporary files; the folder is made on first use.
     */
    val tempDir: File
        get() = File(appContext.externalCacheDir ?: appContext.cacheDir, "temp").apply { mkdirs() }

    /**
     * The MediaStore relative path of the saved GIFs.
     */
    val relativePath: String = Environment.DIRECTORY_PICTURES + "/GifMaker"

    /**
     * The folder of the saved GIFs (relativePath in shared storage); made on first use.
     */
    val outputDir: File
        get() = File(Environment.getExternalStorageDirectory(), relativePath).apply { mkdirs() }
}
