package obbemex

import app.burst.FrameCacheUtil
import app.picker.ui.MediaEntity

/**
 * Builds the editor's drawable for media whose frames are already cached (videos, image sets):
 * frame 0 is shown first; null when it is not in the cache.
 */
class EntityLoadCoroutine(private val entity: MediaEntity) {
    fun run(): GifDrawable2? {
        // Cache key for frame 0 of fastUri; a cache miss gives null.
        val frame = FrameCacheUtil.getFrame(FrameCacheUtil.md5Key(entity.fastUri, 0)) ?: return null
        // Size comes from the cached bitmap, not from the entity.
        return GifDrawable2(entity, entity.frameCount, frame.bitmap.width, frame.bitmap.height, frame.bitmap)
    }
}
