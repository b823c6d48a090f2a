/*
 * Sets up the video editing screen. After confirming each required view exists, it bundles the
 * views in a CutterHolder, loads the media's thumbnail with Glide and builds a VideoPreviewPlayer
 * on the texture view. Every state update from TempFilesViewModel then goes to an EditorAction
 * holding the holder and player. The media is read from viewModel.data once in onCreate.
 * checkAndOpenEditor is a separate suspend entry that runs frame extraction behind a progress
 * dialog and, on success, replaces this screen with ObbeMexActivity.
 */
package com.mimevan.editor.gif.video

import android.content.Intent
import android.os.Bundle
import android.view.TextureView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.common.BaseActivity
import binding.CutterHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.library.common.widget.BackToolbar
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.video.cutter.CutterView
import com.mimevan.editor.gif.video.cutter.VideoThumbnails
import app.editor.EditorAction
import app.editor.ExtractFramesStarter
import app.editor.FunctionObserver
import app.editor.TempFilesViewModel
import app.editor.VideoPreviewPlayer
import app.picker.ui.MediaEntity
import dialog.ProgressDialogs
import app.storage.StoragePaths
import app.gallery.showResourceToast

class Mp4EditorActivity : BaseActivity() {
    /**
     * viewModels() creates the model lazily on first access and scopes it to this activity, so it
     * survives configuration changes.
     */
    val viewModel: TempFilesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_video_editor, null, false)
        // Each required view is looked up by id; the first missing one is reported below.
        var missingId = R.id.cutter
        // Each return@run exits at the first absent view, leaving missingId naming it for the
        // exception below.
        run {
            val cutterView = rootView.findViewById<CutterView>(R.id.cutter) ?: return@run
            missingId = R.id.guideline
            if (rootView.findViewById<Guideline>(R.id.guideline) == null) return@run
            missingId = R.id.play
            val playButton = rootView.findViewById<ImageView>(R.id.play) ?: return@run
            missingId = R.id.cut_original_audio_check
            val cutOriginalAudioCheck =
                rootView.findViewById<CheckBox>(R.id.cut_original_audio_check) ?: return@run
            missingId = R.id.thumbnail_icon
            val thumbnailIcon = rootView.findViewById<ImageView>(R.id.thumbnail_icon) ?: return@run
            missingId = R.id.thumbnails
            val thumbnails = rootView.findViewById<VideoThumbnails>(R.id.thumbnails) ?: return@run
            missingId = R.id.toolbar
            if (rootView.findViewById<BackToolbar>(R.id.toolbar) == null) return@run
            missingId = R.id.amount_text
            val amountText = rootView.findViewById<TextView>(R.id.amount_text) ?: return@run
            missingId = R.id.preview_texture
            val previewTextureView =
                rootView.findViewById<TextureView>(R.id.preview_texture) ?: return@run

            // The cast requires the layout root to be a ConstraintLayout, which the holder keeps
            // with the other views.
            val contentView = rootView as ConstraintLayout

            val holder = CutterHolder(
                contentView,
                cutterView,
                playButton,
                cutOriginalAudioCheck,
                thumbnailIcon,
                thumbnails,
                amountText,
                previewTextureView,
            )

            // The content is set only after every view is confirmed and the holder is built.
            setContentView(contentView)

            val uri = viewModel.data.uri
            val entity = viewModel.data
            // Files inside the temp directory may change, so their thumbnails get special caching
            val isTempFile = entity.path?.startsWith(StoragePaths.tempDir.absolutePath, true) ?: false

            val request = Glide.with(this).asBitmap().load(uri)
            if (isTempFile) {
                // Temp files skip both the memory and disk caches, so a rewritten temp file is
                // decoded again rather than served from an old cache entry.
                request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            val thumbnailRequest = request.fitCenter()
            val transitionOptions = BitmapTransitionOptions.withCrossFade()
            // fitCenter scales the bitmap to fit inside the icon, and the result cross-fades in.
            thumbnailRequest.transition(transitionOptions).into(thumbnailIcon)

            // The player receives the thumbnail view and audio checkbox along with the texture
            // view and uri.
            val videoPlayer = VideoPreviewPlayer(
                previewTextureView,
                thumbnailIcon,
                cutOriginalAudioCheck,
                uri,
            )

            // Observing with the activity as owner ties the subscription to its lifecycle, so
            // EditorAction receives updates only while this screen is alive.
            viewModel.state.observe(
                this, FunctionObserver(
                    EditorAction(
                        this,
                        holder,
                        videoPlayer,
                        0
                    ),
                    0
                )
            )
            return
        }
        // This is reached only when a lookup failed; the message names the first missing view.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    companion object {
        @JvmStatic
        suspend fun checkAndOpenEditor(
            activity: Mp4EditorActivity,
            file: MediaEntity,
            offsetInMillis: Long,
            lengthInMillis: Long,
        ) {
            // The with block brings showDialogAndAwait into scope. It suspends until the
            // extraction lambda, invoked through ExtractFramesStarter's invoke, finishes behind a
            // progress dialog.
            val result = with(ProgressDialogs) {
                activity.showDialogAndAwait(R.string.extracting_frames) { ExtractFramesStarter(file, offsetInMillis, lengthInMillis)() }
            }
            // Comparing with true treats both null and false as failure.
            if (result == true) {
                val intent = Intent(activity, ObbeMexActivity::class.java)
                intent.putExtra("key_data", file)
                activity.startActivity(intent)
                // finish removes this editor, so back from the next screen skips it.
                activity.finish()
            } else {
                // Every non-true result ends with this toast.
                showResourceToast()
            }
        }
    }
}
