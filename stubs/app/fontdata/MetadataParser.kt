// Stand-in for emoji2's MetadataListReader under the name R8 gave it (emoji2 is not served); compile-only: keeps the metadata bytes.
package app.fontdata

import java.nio.ByteBuffer

object MetadataParser {
    @JvmStatic
    fun parse(buffer: ByteBuffer): ByteBuffer = buffer
}
