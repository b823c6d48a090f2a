/*
 * Dispatches on kind to one of four callbacks: filling the video detail screen, handling a
 * permission request result, previewing GIF frame reduction, or opening a saved video. The fields
 * target, holder and extra are untyped and are cast differently in each branch, as is the result
 * argument. Each construction must therefore pass the objects its branch expects, or invoke fails
 * with a ClassCastException. Every branch returns Unit, so callers get no value back.
 */
package app.editor

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import binding.CutterHolder
import app.common.appContext
import app.cutter.ui.CutterLayoutListener
import app.cutter.ui.CutterSegment
import app.gallery.DeferredAction
import app.gallery.PickerUtils
import app.gallery.dipToPixels
import app.gallery.logDebug
import app.gallery.showResourceToast
import obbemex.GifDrawable2
import obbemex.RichTextStyle
import databinding.ActivityGifEditorBinding
import app.picker.ui.EntityCreator
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUtils
import app.result.ResultCallback
import app.ui.RichText
import app.resources.ResourceHelper as UiResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.library.ad.IndexedSupplier
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.video.Mp4EditorActivity
import com.mimevan.editor.gif.video.cutter.VideoThumbnails
import java.io.File
import kotlin.math.roundToInt

class EditorAction(
    val target: Any?,
    val holder: Any?,
    val extra: Any?,
    val kind: Int // 0 = bind video details, 1 = permission result, 2 = frame reduction preview, else = open a saved video
) : (Any?) -> Any {

    /**
     * The Any return type only satisfies the function interface; no branch returns anything other
     * than Unit.
     */
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                // bind the video details
                val media = result as MediaEntity
                val activity = target as Mp4EditorActivity
                val (width, height) = MediaUtils.displaySize(media)
                // The label is the formatted size, two spaces, then width×height from displaySize,
                // for example "<size>  1920×1080".
                val text = MediaUtils.formatSize(media) + "  " + width + "×" + height
                val detail = holder as CutterHolder
                detail.label.text = text

                val thumbnails = detail.thumbnails
                val itemWidth = VideoThumbnails.thumbWidth
                val itemHeight = VideoThumbnails.thumbHeight
                val layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)

                val requestCount = 8
                // For example, a duration of 16000 gives a step of 2000, so thumbnails come from
                // 0, 2000, …, 14000, and the last stretch of the clip is never sampled.
                val step = media.duration / requestCount
                for (i in 0 until requestCount) {
                    val thumbnailView = ImageView(thumbnails.context)
                    thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
                    thumbnails.addView(thumbnailView, layoutParams)

                    // TARGET_FRAME is in microseconds, hence the factor of 1000 on the millisecond
                    // step.
                    val request = RequestOptions()
                        .set(VideoDecoder.TARGET_FRAME, i * step * 1000)
                        .set(VideoDecoder.FRAME_OPTION, 2)
                        .skipMemoryCache(true)
                        .override(itemWidth, itemHeight)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                    // Views are added before their loads finish, so child i always holds frame i
                    // even though loads complete asynchronously.
                    Glide.with(thumbnails.context).asDrawable().load(media.uri).apply(request).into(thumbnailView)
                }

                val preview = extra as VideoPreviewPlayer
                // Registering the preview as an observer ties its callbacks to the activity
                // lifecycle.
                activity.lifecycle.addObserver(preview)
                preview.mediaPlayer.setScreenOnWhilePlaying(true)
                logDebug("SimplePlayer", "relayout w=$width h=$height")
                // With an unknown size of zero, the texture view keeps whatever ratio its layout
                // already had.
                if (width > 0 && height > 0) {
                    val containerLp = preview.textureView.layoutParams as? ConstraintLayout.LayoutParams
                    if (containerLp != null) {
                        containerLp.dimensionRatio = "$width:$height"
                    }
                }

                // The !! throws if the drawable resource cannot be loaded.
                val soundDrawable = LayerDrawable(arrayOf<Drawable>(UiResources.getDrawable(R.drawable.icon_checkbox_close)!!))
                val viewSize = dipToPixels(28)
                // The single layer is fixed at 28 dp and centred, so the icon keeps its size
                // whatever size the checkbox background is.
                soundDrawable.setLayerSize(0, viewSize, viewSize)
                soundDrawable.setLayerGravity(0, Gravity.CENTER)
                val soundCheckBox = preview.checkBox
                soundCheckBox.background = soundDrawable

                soundCheckBox.visibility = View.VISIBLE
                soundCheckBox.setOnCheckedChangeListener(PlayCheckListener(preview, 0))

                val cutter = detail.cutter
                // The preview becomes the cutter's listener before the segment is created below.
                cutter.listener = preview
                val duration = media.duration
                // set up the segment now if the view is already laid out, otherwise after its next layout
                if (cutter.isLaidOut && !cutter.isLayoutRequested) {
                    cutter.selection = CutterSegment(cutter, duration)
                    cutter.invalidate()
                } else {
                    cutter.addOnLayoutChangeListener(CutterLayoutListener(cutter, duration))
                }

                val openEditor = CutClickListener(preview, detail, activity, media)

                detail.startEditButton.setOnClickListener(openEditor)
                return Unit
            }
            1 -> {
                // permission request result
                val grantResults = result as Map<String, Boolean>
                // Created before the checks because it serves both as the direct denial path and
                // as the fallback handed to DeferredAction.
                val onDenied = IndexedSupplier(7)
                val onGranted = target as () -> Unit
                // An empty result map also counts as all granted and calls onGranted.
                if (grantResults.all { it.value }) {
                    onGranted()
                } else if (grantResults.any { !(holder as FragmentActivity).shouldShowRequestPermissionRationale(it.key) }) {
                    // a permission was denied permanently: send the user to the app settings
                    val host = holder as FragmentActivity
                    // The requested permission names from extra travel with both callbacks into
                    // the settings launch result.
                    val goToSettings = DeferredAction(extra as Array<String>, onGranted, onDenied, 0)
                    val i = Intent()
                    i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package: URI opens this application's own details page.
                    i.data = Uri.parse("package:" + appContext.packageName)
                    PickerUtils.launchIntent(host, i, ResultCallback(goToSettings, 4))
                } else {
                    onDenied()
                }
                return Unit
            }
            2 -> {
                // frame reduction preview
                val progress = result as Int
                // Each progress step is 5 percent, so a progress of 4 means 20 percent.
                val percentage = 5 * progress
                val gifDrawable = target as GifDrawable2
                val frameCount = gifDrawable.frameCount
                // The skip set is cleared first, so 0 percent keeps every frame.
                val skipFrames = gifDrawable.skipFrames
                skipFrames.clear()
                if (percentage != 0) {
                    // For example, 50 frames at 20 percent gives 10 frames to remove and a step of
                    // 5.0, so the skipped indices are the last of each step: 4, 9, …, 49.
                    val toRemove = (frameCount * percentage / 100.0f).toInt()
                    val step = frameCount.toFloat() / toRemove

                    for (i in 0 until toRemove) {
                        val index = (i * step + step).roundToInt() - 1
                        if (index <= frameCount) {
                            skipFrames.add(index)
                        }
                    }
                }
                val editor = holder as ObbeMexActivity
                // The message shows the frame count before and after, for example "50 → 40".
                val text = editor.getString(
                    R.string.save_preview_text,
                    "$frameCount → ${frameCount - skipFrames.size}"
                )
                // extra must be the editor binding, whose message view receives the styled text.
                RichText.of(text, RichTextStyle(editor, 0)).into((extra as ActivityGifEditorBinding).messageView)
                return Unit
            }
            else -> {
                // open the saved video in the editor
                val success = result as Boolean
                // A false result ends here silently, with no toast.
                if (success) {
                    val outputFile = target as File
                    // A missing or empty output file falls through to the toast.
                    if (outputFile.exists() && outputFile.length() > 0L) {
                        // If no entity can be built from the source Uri, the toast is shown as
                        // well.
                        val media = EntityCreator.fromUri(holder as Uri, 1)
                        if (media != null) {
                            media.path = outputFile.absolutePath
                            val activity = extra as MainActivity
                            val intent = Intent(activity, Mp4EditorActivity::class.java)
                            // The entity, with its path pointing at the output file, is passed to
                            // the editor under "key_data".
                            intent.putExtra("key_data", media)
                            activity.startActivity(intent)
                            return Unit
                        }
                    }
                    showResourceToast()
                }
                return Unit
            }
        }
    }
}
