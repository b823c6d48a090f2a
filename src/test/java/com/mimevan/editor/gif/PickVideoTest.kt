/*
 * Drives the picker, the video cutter, the recorder and frame extraction end to end against media
 * the tests build themselves. FakeMediaStore answers MediaStore queries from rows the tests add.
 * video() registers a synthetic clip with the retriever, player, extractor and decoder shadows.
 * The three shadows declared here supply output images, sample timestamps and YUV-to-JPEG
 * encoding. Each frame is a flat grey whose brightness encodes its index, so frameNumber can tell
 * which frames an extraction kept. waitUntil pumps the main looper while background work runs.
 */
package com.mimevan.editor.gif

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.graphics.SurfaceTexture
import android.media.Image
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.burst.FrameCacheUtil
import app.burst.GifFrame
import app.editor.ExtractFramesCoroutine
import app.picker.ui.DirectoryAdapter
import app.picker.ui.MediaEntity
import app.picker.ui.MediaUris
import app.settings.LimitSettings
import app.storage.StoragePaths
import com.library.common.widget.BackToolbar
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.picker.PickerActivity
import com.mimevan.editor.gif.picker.PickerDirView
import com.mimevan.editor.gif.video.Mp4EditorActivity
import com.mimevan.editor.gif.video.cutter.CutterView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import pl.droidsonroids.gif.GifDrawable
import java.io.OutputStream
import java.nio.ByteBuffer
import java.io.File
import java.time.Duration

/** A MediaStore of rows: (collection, id, file, mime type, width, height, duration). */
class FakeMediaStore : ContentProvider() {
    /**
     * Each row maps column names to values, plus "uri" for the collection it belongs to; _id is
     * 1-based in insertion order.
     */
    val rows = mutableListOf<Map<String, Any?>>()
    /**
     * The file really exists under the app's filesDir with non-empty content, so length and path
     * checks in the picker see a real file; the File is returned for the tests to compare paths.
     */
    fun add(collection: Uri, path: String, mime: String, duration: Long = 0) = File(RuntimeEnvironment.getApplication().filesDir, path).also {
        it.parentFile!!.mkdirs()
        it.writeBytes(GIF)
        rows += mapOf("uri" to collection, "_id" to rows.size + 1L, "_data" to it.path, "mime_type" to mime, "width" to 16, "height" to 16, "duration" to duration)
    }
    /**
     * Keeps rows of the queried collection whose mime type equals the first selection argument,
     * and inverts that when the selection contains "!=": with args ["image/gif"], "mime_type=?"
     * returns the GIF rows and "mime_type!=?" the rest. A projected column absent from a row is
     * filled with null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) = MatrixCursor(projection).apply {
        rows.filter { it["uri"] == uri && (it["mime_type"] == args!![0]) != selection!!.contains("!=") }
            .forEach { row -> addRow(projection!!.map { row[it] }) }
    }
    /**
     * Creation succeeds so the provider can be registered; the write methods change nothing.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        val GIF = byteArrayOf(71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, -7, 4, 0, 0, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59)
    }
}

/** The codec's output buffer seen as a YUV_420_888 image of [w] x [h] (planes Y, U, V). */
class YuvFrame(private val w: Int, private val h: Int, bytes: ByteArray) : Image() {
    /**
     * Marks the image valid for the base class's own validity checks.
     */
    init { mIsImageValid = true }
    /**
     * Planar I420 layout: Y at 0 with stride w, U after w*h, V after w*h*5/4, chroma strides
     * halved. For 16x16: Y at 0, U at 256, V at 320, total 384 bytes.
     */
    private val planes = listOf(0 to w, w * h to w / 2, w * h * 5 / 4 to w / 2).map { (at, stride) ->
        object : Plane() {
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            // A new slice on every call, so one reader's position never affects another; each
            // slice runs to the end of the array and readers bound it by stride and height.
            override fun getBuffer() = ByteBuffer.wrap(bytes, at, bytes.size - at).slice()
        }
    }.toTypedArray<Plane>()
    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = w
    override fun getHeight() = h
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes() = planes
    override fun close() {}
}

/** ShadowMediaCodec that also hands out its output buffers as images, as a video decoder does. */
@Implements(MediaCodec::class)
class ImageCodecShadow : ShadowMediaCodec() {
    @Implementation
    protected fun getImage(input: Boolean, index: Int): Image {
        // A duplicate leaves the codec's own position and limit alone; position 0 makes the copy
        // start at the first byte whatever position the decoder left.
        val out = getBuffer(false, index)!!.duplicate().apply { position(0) }
        // Copies exactly w*h*3/2 bytes; get throws BufferUnderflowException if the buffer holds
        // fewer, so size must match the frame size video() registered.
        return YuvFrame(size.first, size.second, ByteArray(size.first * size.second * 3 / 2).also { out.get(it) })
    }
    /**
     * Set by video(); shared by every codec instance, so the most recently registered clip's size
     * applies.
     */
    companion object { var size = 0 to 0 }
}

/** ShadowMediaExtractor whose samples are 100 ms apart (10 frames a second). */
@Implements(MediaExtractor::class)
class TimedExtractorShadow : ShadowMediaExtractor() {
    /**
     * Counts advances per extractor instance, starting at the first sample.
     */
    private var sample = 0
    @Implementation
    override fun advance(): Boolean = super.advance().also { sample++ }
    @Implementation
    protected fun getSampleTime() = sample * 100_000L
}

/** YuvImage's JPEG encoder, which the host's graphics lack here: NV21 (V before U) to RGB, then a JPEG. */
@Implements(YuvImage::class)
class YuvJpegShadow {
    /**
     * Robolectric injects the YuvImage this shadow stands behind.
     */
    @RealObject
    private lateinit var real: YuvImage

    /**
     * Encodes only the pixels inside rect, so the JPEG is rect's size, not the image's.
     */
    @Implementation
    fun compressToJpeg(rect: Rect, quality: Int, stream: OutputStream): Boolean {
        val (w, yuv) = real.width to real.yuvData
        val pixels = IntArray(rect.width() * rect.height()) { i ->
            val (x, y) = rect.left + i % rect.width() to rect.top + i / rect.width()
            // Offset of the interleaved chroma pair: chroma starts after w*height luma bytes, one
            // row of w bytes per two luma rows, one pair per two columns. For w=16, height 16,
            // x=5, y=3: 256 + 16 + 4 = 276, V at 276 and U at 277.
            val c = w * real.height + y / 2 * w + x / 2 * 2
            val (l, v, u) = Triple(yuv[y * w + x].toInt() and 255, (yuv[c].toInt() and 255) - 128, (yuv[c + 1].toInt() and 255) - 128)
            // Full-range YUV to RGB with each channel clamped to 0..255; with u = v = 0 all three
            // channels equal the luma, so a grey frame stays grey.
            Color.rgb((l + 1.402f * v).toInt().coerceIn(0, 255), (l - 0.344f * u - 0.714f * v).toInt().coerceIn(0, 255), (l + 1.772f * u).toInt().coerceIn(0, 255))
        }
        // The quality is passed through and the result of compress is returned.
        return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream)
    }
}

/**
 * All three shadows apply in every test; each test builds its own activities and media.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ImageCodecShadow::class, TimedExtractorShadow::class, YuvJpegShadow::class])
class PickVideoTest {
    /**
     * Registered at the MediaStore authority, so the picker's queries to MediaStore URIs reach
     * this provider; a fresh one per test instance.
     */
    private val store = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

    /**
     * Up to 1500 rounds, each advancing the main looper clock 20 ms and then sleeping 10 ms of
     * real time so background threads can post results; at most 30 s of looper time and about 15 s
     * of sleep.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        // The condition is checked after each idle, so work posted by the last round is already
        // run.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * RecyclerView binds rows after a layout pass, so the row must exist before it can be clicked.
     */
    private fun RecyclerView.click(position: Int) {
        waitUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A w x h video of [frames] frames at 10 fps behind [uri], for the retriever, the extractor, the decoder and the player. */
    private fun video(uri: Uri, w: Int, h: Int, frames: Int = 10) {
        val context = RuntimeEnvironment.getApplication()
        // Every registration below is keyed on this DataSource, so the code under test must open
        // exactly this uri to find the clip.
        val source = DataSource.toDataSource(context, uri)
        // Duration in milliseconds: 10 frames give 1000 ms.
        mapOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to w, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to h,
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to 0, MediaMetadataRetriever.METADATA_KEY_DURATION to frames * 100)
            .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(source, key, value.toString()) }
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(frames * 100, 0))
        // The track format's duration is in microseconds, matching the extractor's 100 ms sample
        // spacing.
        val format = MediaFormat.createVideoFormat("video/avc", w, h).apply {
            setInteger(MediaFormat.KEY_FRAME_RATE, 10)
            setLong(MediaFormat.KEY_DURATION, frames * 100_000L)
        }
        val size = w * h * 3 / 2
        // Frame k's luma bytes are all 20k+10 and its chroma 128, a neutral grey. For 16x16 (384
        // bytes a frame), byte 400 is in frame 1 at offset 16, luma, so 30. Up to 12 frames the
        // luma stays below 256.
        ShadowMediaExtractor.addTrack(source, format, ByteArray(size * frames) { (if (it % size < w * h) it / size * 20 + 10 else 128).toByte() })
        // The decoder copies each input sample to its output unchanged, with buffers one frame
        // long.
        ShadowMediaCodec.addDecoder("video/avc", ShadowMediaCodec.CodecConfig(size, size) { input, output -> output.put(input) })
        ImageCodecShadow.size = w to h
    }

    /** Runs the video cutter's frame extraction on a w x h clip of 10 frames (one file for each size and rotation); the clip and whether it succeeded. */
    private fun extract(w: Int, h: Int, rotation: Int, fromMs: Long, toMs: Long): Pair<MediaEntity, Boolean> {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "clip${w}x${h}r$rotation.mp4").apply { writeBytes(FakeMediaStore.GIF) }
        val clip = MediaEntity(Uri.fromFile(file), file.name, file.length(), 1).apply { width = w; height = h; this.rotation = rotation }
        video(clip.fastUri, w, h)
        // The extraction runs inside runBlocking with that scope passed in; its Boolean is whether
        // it succeeded.
        return clip to runBlocking { ExtractFramesCoroutine(clip, fromMs, toMs)(this) }
    }

    /** Which frame of the clip this is: frame k is a plain grey of brightness 20 k + 10. */
    private fun frameNumber(frame: GifFrame) = Color.red(frame.bitmap.getPixel(0, 0)) / 20

    /**
     * Reads frames 0 until frameCount back from FrameCacheUtil by the clip's fastUri and index; !!
     * fails the test if any is missing.
     */
    private fun cachedFrames(clip: MediaEntity) =
        (0 until clip.frameCount).map { FrameCacheUtil.getFrame(FrameCacheUtil.md5Key(clip.fastUri, it))!! }

    /** Starts the picker from the main screen's button and returns it. */
    private fun openPicker(button: (MainActivity) -> View): PickerActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        button(main).performClick()
        // Runs the click's posted work so the start of the picker is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity consumes the recorded intent, and the picker is built from it as the
        // system would.
        return Robolectric.buildActivity(PickerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Opens folder [dir] of the picker and picks its item [index]; returns what the picker started. */
    private fun pick(picker: PickerActivity, dir: String, index: Int): Intent {
        val dirs = picker.findViewById<PickerDirView>(R.id.directory_view)
        waitUntil("folders") { (dirs.adapter?.itemCount ?: 0) > 0 }
        // The folder is found by name; a missing name gives index -1, whose row never appears, so
        // the wait times out.
        dirs.click((dirs.adapter as DirectoryAdapter).data.indexOfFirst { it.first == dir })
        picker.findViewById<RecyclerView>(R.id.list).click(index)
        // peek waits without consuming; the intent is consumed only on return.
        waitUntil("the chosen item to open") { shadowOf(picker).peekNextStartedActivity() != null }
        return shadowOf(picker).nextStartedActivity
    }

    @Test
    fun gifButtonListsGifsByFolderAndOpensTheChosenOneInTheEditor() {
        // Three GIFs in two folders and one JPEG, which the GIF picker must leave out of the
        // counts.
        store.add(MediaUris.imageUri, "DCIM/Camera/a.gif", "image/gif")
        store.add(MediaUris.imageUri, "Download/b.gif", "image/gif")
        val c = store.add(MediaUris.imageUri, "Download/c.gif", "image/gif")
        store.add(MediaUris.imageUri, "Download/d.jpg", "image/jpeg")
        val picker = openPicker { it.binding.value.editImage }
        val dirs = picker.findViewById<PickerDirView>(R.id.directory_view)
        waitUntil("folders") { (dirs.adapter?.itemCount ?: 0) > 0 }
        // Each folder entry's first element is its name and its third its items.
        assertEquals(mapOf("Camera" to 1, "Download" to 2), (dirs.adapter as DirectoryAdapter).data.associate { it.first to it.third.size })
        // Item 1 of Download is expected to be c.gif, the second GIF added there.
        val opened = pick(picker, "Download", 1)
        assertEquals(ObbeMexActivity::class.java.name, opened.component!!.className)
        val entity = opened.getParcelableExtra<MediaEntity>("key_data")!!
        assertEquals(c.path, entity.path)
        assertEquals(Uri.fromFile(c), entity.fastUri)
        // the folder's grid: four columns of animated thumbnails, the folder named; back shows the folders again
        val grid = picker.findViewById<RecyclerView>(R.id.list)
        val toolbar = picker.findViewById<BackToolbar>(R.id.toolbar)
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals("Download", toolbar.subtitle)
        // Thumbnails load asynchronously, so this waits until row 1 holds an animated GifDrawable.
        waitUntil("thumbnails") { grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.thumbnail).drawable is GifDrawable }
        picker.onBackPressedDispatcher.onBackPressed()
        // The grid slides down by its own height and the subtitle clears, both animated, hence the
        // wait.
        waitUntil("the folders") { grid.translationY == grid.height.toFloat() && toolbar.subtitle.isNullOrEmpty() }
    }

    @Test
    fun videoButtonCutsTheChosenVideoIntoCachedFramesAndOpensTheEditor() {
        // 1000 ms, the same duration video() registers for 10 frames.
        val file = store.add(MediaUris.videoUri, "Movies/v.mp4", "video/mp4", 1000)
        val opened = pick(openPicker { it.binding.value.editVideo }, "Movies", 0)
        assertEquals(Mp4EditorActivity::class.java.name, opened.component!!.className)
        // Registered under both the entity's uri and the file's uri, so whichever the editor opens
        // finds the clip.
        video(opened.getParcelableExtra<MediaEntity>("key_data")!!.uri, 16, 16)
        video(Uri.fromFile(file), 16, 16)
        val editor = Robolectric.buildActivity(Mp4EditorActivity::class.java, opened).setup().get()
        val cutter = editor.findViewById<CutterView>(R.id.cutter)
        // The cutter's selection is set only once the clip has loaded.
        waitUntil("the cutter") { cutter.selection != null }
        assertTrue(editor.findViewById<TextView>(R.id.amount_text).text.endsWith("16×16"))
        assertEquals(8, editor.findViewById<ViewGroup>(R.id.thumbnails).childCount)
        // the host hands the preview its surface; the play box then plays the muted preview
        editor.findViewById<TextureView>(R.id.preview_texture).surfaceTextureListener!!
            .onSurfaceTextureAvailable(SurfaceTexture(false), 16, 16)
        // The preview starts only after the surface is handed over at the previous line.
        waitUntil("the preview") { cutter.listener!!.started }
        editor.findViewById<CheckBox>(R.id.cut_original_audio_check).isChecked = true
        assertTrue(cutter.listener!!.mediaPlayer.isPlaying)

        editor.findViewById<View>(R.id.play).performClick()
        waitUntil("the GIF editor") { shadowOf(editor).peekNextStartedActivity() != null }
        val next = shadowOf(editor).nextStartedActivity
        assertEquals(ObbeMexActivity::class.java.name, next.component!!.className)
        val clip = next.getParcelableExtra<MediaEntity>("key_data")!!
        assertEquals(10, clip.frameCount)
        // Ten frames at indices 0..9, 16 px wide, each lasting 100 ms, the spacing of the
        // extractor's samples.
        assertEquals(List(10) { Triple(it, 16, 100) }, cachedFrames(clip).map { Triple(it.index, it.bitmap.width, it.delay) })
        // The cutter finishes itself after handing the clip on.
        assertTrue(editor.isFinishing)
    }

    @Test
    fun recordButtonCapturesIntoAProviderFileAndOpensTheVideoCutter() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicks record, checks the capture intent, writes the bytes where the provider uri points
        // as a camera would, then returns RESULT_OK and runs the posted work.
        fun record(video: ByteArray): Uri {
            main.binding.value.record.performClick()
            val camera = shadowOf(main).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.action)
            val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("${main.packageName}.fileprovider", output.authority)
            File(StoragePaths.tempDir, output.lastPathSegment!!).writeBytes(video) // what the camera records
            shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)
            shadowOf(Looper.getMainLooper()).idle()
            return output
        }
        // A leftover recording in the temp directory, expected to be gone after the next
        // recording.
        val old = File(StoragePaths.tempDir, "Gif_1.mp4").apply { writeBytes(FakeMediaStore.GIF) }
        // an empty recording opens nothing
        record(ByteArray(0))
        assertTrue(!old.exists())
        assertEquals(main.getString(R.string.error_failure), ShadowToast.getTextOfLatestToast())
        // Drains every started activity and keeps the editor ones, so each call sees only what was
        // started since the previous call.
        fun editors() = generateSequence { shadowOf(main).nextStartedActivity }.filter { it.component?.className == Mp4EditorActivity::class.java.name }.toList()
        assertEquals(0, editors().size)

        val output = record(FakeMediaStore.GIF)
        // Only the new recording is left in the temp directory.
        assertEquals(1, StoragePaths.tempDir.list()!!.size)
        val opened = editors().single()
        val clip = opened.getParcelableExtra<MediaEntity>("key_data")!!
        assertEquals(output, clip.uri)
        // The editor gets the provider uri as uri and the plain file uri as fastUri.
        assertEquals(Uri.fromFile(File(StoragePaths.tempDir, output.lastPathSegment!!)), clip.fastUri)
        // 32x16 so the size shown below differs from the default 16x16 clips.
        video(clip.fastUri, 32, 16)
        val editor = Robolectric.buildActivity(Mp4EditorActivity::class.java, opened).setup().get()
        waitUntil("the cutter") { editor.findViewById<CutterView>(R.id.cutter).selection != null }
        assertTrue(editor.findViewById<TextView>(R.id.amount_text).text.endsWith("32×16"))
    }

    @Test
    fun cutRangeIsHeldInsideTheClip() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "cut.mp4").apply { writeBytes(FakeMediaStore.GIF) }
        video(Uri.fromFile(file), 16, 16)
        // The editor is started directly with a clip entity instead of through the picker.
        val controller = Robolectric.buildActivity(Mp4EditorActivity::class.java, Intent(RuntimeEnvironment.getApplication(), Mp4EditorActivity::class.java)
            .putExtra("key_data", MediaEntity(Uri.fromFile(file), "cut", file.length(), 1))).setup()
        val editor = controller.get()
        val cutter = editor.findViewById<CutterView>(R.id.cutter)
        waitUntil("the cutter") { cutter.selection != null }
        // the start handle dragged past the end stops at it: an empty cut, which is refused
        val range = cutter.selection!!
        // Every touch is at the cutter's vertical middle; down and event times are 0.
        fun touch(action: Int, x: Float) = cutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, cutter.height / 2f, 0))
        // Half the side margin from the left edge, where the start handle sits.
        touch(MotionEvent.ACTION_DOWN, CutterView.sideMargin / 2)
        // Twice the cutter's width, far past the end handle.
        touch(MotionEvent.ACTION_MOVE, cutter.width * 2f)
        touch(MotionEvent.ACTION_UP, cutter.width * 2f)
        assertEquals(range.end.position, range.start.position)
        editor.findViewById<View>(R.id.play).performClick()
        assertEquals(editor.getString(R.string.error_failure), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(editor).peekNextStartedActivity())
        // leaving before the preview got its surface frees the player, though it cannot stop (which a debug build reports)
        val player = shadowOf(cutter.listener!!.mediaPlayer).apply { invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT }
        runCatching { controller.pause().stop().destroy() }
        // END means the player was released.
        assertEquals(ShadowMediaPlayer.State.END, player.state)

        // frames lie at 0, 100, ... 900 ms: a cut keeps those in [from, to), the end held to the track's;
        // a second cut of the clip has its own frames
        val (clip, ok) = extract(16, 16, 0, 300, 700)
        assertTrue(ok)
        assertEquals(listOf(3, 4, 5, 6), cachedFrames(clip).map(::frameNumber))
        assertEquals(listOf(5, 6, 7, 8, 9), cachedFrames(extract(16, 16, 0, 500, 5000).first).map(::frameNumber))
        assertEquals(false, extract(16, 16, 0, 2000, 3000).second)
    }

    @Test
    fun frameCountLimitSpreadsTheSkippedFramesOverTheCut() {
        // With the default limit all 10 frames of the 1000 ms cut are kept.
        assertEquals(10, extract(16, 16, 0, 0, 1000).first.frameCount)
        LimitSettings.maxVideoFrameCount = 4
        val (clip, ok) = extract(16, 16, 0, 0, 1000)
        assertTrue(ok)
        // 10 frames, 6 skipped evenly: the 1st, 4th, 6th and 9th stay, each lasting until the next
        assertEquals(listOf(0 to 100, 3 to 300, 5 to 200, 8 to 300), cachedFrames(clip).map { frameNumber(it) to it.delay })
    }

    @Test
    fun framesAreScaledToTheMaxFrameSizeThenRotated() {
        // Without a size limit a 32x16 frame keeps its size.
        assertEquals(listOf(32 to 16), extract(32, 16, 0, 0, 100).first.let(::cachedFrames).map { it.bitmap.width to it.bitmap.height })
        // The longer side is cut to 8, so 32x16 becomes 8x4, and rotating by 90 gives 4x8.
        LimitSettings.maxFrameSize = 8
        assertEquals(listOf(4 to 8), extract(32, 16, 90, 0, 100).first.let(::cachedFrames).map { it.bitmap.width to it.bitmap.height })
    }
}
