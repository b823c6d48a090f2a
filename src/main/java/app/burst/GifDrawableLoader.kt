/*
 * Builds a GifDrawable from the uri through the request's resolver. It then passes the drawable,
 * request and uri to GifDisplayCoroutine on the main dispatcher. On a build failure, debuggable
 * builds rethrow; otherwise the drawable passed on is null.
 */
package app.burst

import android.net.Uri
import app.common.isDebuggable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifDrawableBuilder

class GifDrawableLoader(
    private val request: BurstImageLoader,
    private val uri: Uri
) {
    suspend fun load() {
        var drawable: GifDrawable? = null
        try {
            drawable = GifDrawableBuilder().from(request.resolver, uri).build()
        } catch (e: Exception) {
            if (isDebuggable) {
                throw e
            }
        }
        withContext(Dispatchers.Main, GifDisplayCoroutine(request, uri, drawable, null) as suspend CoroutineScope.() -> Unit)
    }
}
