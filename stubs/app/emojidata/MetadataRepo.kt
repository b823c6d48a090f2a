// Stand-in for emoji2's MetadataRepo (emoji2 is not served): the emoji typeface and its metadata.
package app.emojidata

import android.graphics.Typeface
import java.nio.ByteBuffer

class MetadataRepo(typeface: Typeface, metadata: ByteBuffer)
