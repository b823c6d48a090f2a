/*
 * Plays a muted, non-looping video preview into a TextureView and fades out the thumbnail covering
 * it once frames are drawn. Because init registers this object as the surface listener, the player
 * is set up only when the surface becomes available. Frames rendered during playback start the
 * fade, and DeferredTask kind 0 then hides the thumbnail. As a lifecycle observer, it unchecks the
 * checkbox on pause and stops and releases the player on destroy.
 */
package app.editor

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.common.appContext
import app.common.isDebuggable
import app.gallery.logDebug
import app.gallery.showResourceToast

class VideoPreviewPlayer(val textureView: TextureView, @JvmField val thumbnail: ImageView, @JvmField val checkBox: CheckBox, val uri: Uri) : LifecycleEventObserver, TextureView.SurfaceTextureListener {

    @JvmField
    var started = false
    @JvmField
    val mediaPlayer = MediaPlayer()

    init {
        textureView.surfaceTextureListener = this
    }

    fun fadeOutThumbnail() {
        // A fade starts only while the thumbnail is visible and fully opaque. Once its alpha
        // begins to drop, later surface updates do not restart the fade.
        if (thumbnail.visibility == View.VISIBLE && thumbnail.alpha == 1f) {
            thumbnail.animate().alpha(0f).withEndAction(DeferredTask(this, 0)).start()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                checkBox.isChecked = false
            }
            Lifecycle.Event.ON_DESTROY -> {
                try {
                    // MediaPlayer.stop throws IllegalStateException in states where stopping is
                    // not allowed, for example before preparation has finished.
                    mediaPlayer.stop()
                } catch (e: Exception) {
                    // Stop errors are swallowed in release builds but rethrown in debuggable
                    // builds to surface them; the player is released either way.
                    if (isDebuggable) {
                        throw e;
                    }
                } finally {
                    // The player is released in every case, so it cannot be used after ON_DESTROY.
                    mediaPlayer.release()
                }
            }
            else -> {

            }
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        logDebug("SimplePlayer", "onSurfaceTextureAvailable")
        try {
            mediaPlayer.isLooping = false
            // Any failure during setup only shows a toast; the listeners below are still attached.
            mediaPlayer.setDataSource(appContext, uri)
            mediaPlayer.setSurface(Surface(surfaceTexture))
            mediaPlayer.setVolume(0F, 0F)
            // Preparation runs asynchronously, and PlayerPreparedListener is called when it
            // completes.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            showResourceToast()
        }
        mediaPlayer.setOnPreparedListener(PlayerPreparedListener(this))
        mediaPlayer.setOnErrorListener(PlayerErrorListener(this, 0))
        mediaPlayer.setOnCompletionListener(PlayerCompletionListener(this, 0))
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        logDebug("SimplePlayer", "width=" + width + " height=" + height)
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // Updates are ignored until the player is actually playing, so the thumbnail stays visible
        // while the video is still preparing.
        if (mediaPlayer.isPlaying()) {
            fadeOutThumbnail()
        }
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after this callback.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        return true
    }

}
