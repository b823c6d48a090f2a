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
import base.BaseActivity
import binding.CutterHolder
import com.bumptech.glide.Glide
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
    private val viewModel: TempFilesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(2131492899, null, false)
        // Each required view is looked up by id; the first missing one is reported below.
        var missingId = R.id.cutter
        // A null lookup leaves the block and reaches the throw, with missingId naming that view.
        run {
            val cutterView = com.bumptech.glide.d_2.N(R.id.cutter, rootView) as CutterView? ?: return@run
            missingId = 2131296490
            // This is only checked for presence, and the holder below does not take it.
            if (com.bumptech.glide.d_2.N(2131296490, rootView) as Guideline? == null) return@run
            missingId = R.id.play
            val playButton = com.bumptech.glide.d_2.N(R.id.play, rootView) as ImageView? ?: return@run
            missingId = R.id.cut_original_audio_check
            val cutOriginalAudioCheck =
                com.bumptech.glide.d_2.N(R.id.cut_original_audio_check, rootView) as CheckBox? ?: return@run
            missingId = R.id.thumbnail_icon
            val thumbnailIcon = com.bumptech.glide.d_2.N(R.id.thumbnail_icon, rootView) as ImageView? ?: return@run
            missingId = R.id.thumbnails
            val thumbnails = com.bumptech.glide.d_2.N(R.id.thumbnails, rootView) as VideoThumbnails? ?: return@run
            missingId = R.id.toolbar
            if (com.bumptech.glide.d_2.N(R.id.toolbar, rootView) as BackToolbar? == null) return@run
            missingId = R.id.amount_text
            val amountText = com.bumptech.glide.d_2.N(R.id.amount_text, rootView) as TextView? ?: return@run
            missingId = R.id.preview_texture
            val previewTextureView =
                com.bumptech.glide.d_2.N(R.id.preview_texture, rootView) as TextureView? ?: return@run

            // The root must be a ConstraintLayout. Both the holder and setContentView use this
            // cast view.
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

            setContentView(contentView)

            val uri = viewModel.entity.uri()
            // A null path counts as not temp, and the prefix match ignores case.
            val entity = viewModel.entity
            // Files inside the temp directory may change, so their thumbnails get special caching
            val isTempFile = entity.path?.startsWith(StoragePaths.tempDir.absolutePath, true) ?: false

            val request = Glide.with(this).asBitmap().load(uri)
            // Only temp files get the extra request options. Other files load with the plain
            // request.
            if (isTempFile) {
                request.o().d(d1.k_2.c)
            }
            val thumbnailRequest = request.C()
            val transitionOptions = com.bumptech.glide.a_2()
            transitionOptions.a = v1.a_2(u2.a_2())
            thumbnailRequest.D(transitionOptions).into(thumbnailIcon)

            val videoPlayer = VideoPreviewPlayer(
                previewTextureView,
                thumbnailIcon,
                cutOriginalAudioCheck,
                uri,
            )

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
            // This is the normal exit, reached only when every lookup above succeeded.
            return
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0

        /**
         * This runs frame extraction behind a progress dialog. It must be called from a coroutine,
         * and the activity stays open until it completes.
         */
        @JvmStatic
        suspend fun checkAndOpenEditor(
            activity: Mp4EditorActivity,
            file: MediaEntity,
            offsetInMillis: Long,
            lengthInMillis: Long,
        ) {
            val result = ProgressDialogs.runner.run(
                activity,
                2131755225,
                ExtractFramesStarter(file, offsetInMillis, lengthInMillis, null),
            )
            // On success the editor receives the same entity under "key_data", and this activity
            // finishes so it leaves the back stack. On failure it stays open and shows a failure
            // message.
            if (result) {
                val intent = Intent(activity, ObbeMexActivity::class.java)
                intent.putExtra("key_data", file)
                com.bumptech.glide.c_2.Z(activity, intent)
                activity.finish()
            } else {
                showResourceToast()
            }
        }
    }
}
