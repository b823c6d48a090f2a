// Stand-in for emoji2's MetadataRepo under the name R8 gave it (emoji2 is not served): the emoji typeface and its metadata.
package app.emojidata

import android.graphics.Typeface
import java.nio.ByteBuffer

class TaskExecutor(val typeface: Typeface, val metadata: ByteBuffer)
