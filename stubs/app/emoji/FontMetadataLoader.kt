// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader under the name R8 gave it (emoji2 is not served); it has no font provider, so fetching fails.
package app.emoji

import android.content.Context
import androidx.core.provider.FontsContractCompat

class FontMetadataLoader(val context: Context) {
    val lock = Any()
    var callback: MetadataLoaderCallback? = null

    fun retrieveFontInfo(): FontsContractCompat.FontInfo {
        throw UnsupportedOperationException("no emoji font provider")
    }

    fun cleanUp() {
        synchronized(lock) { callback = null }
    }
}
