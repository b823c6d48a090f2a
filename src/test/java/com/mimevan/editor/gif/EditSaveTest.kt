/*
 * Runs end-to-end Robolectric checks of making a GIF from images or from another GIF. MediaRows
 * stands in for MediaStore: it serves image rows and records inserts. The helpers write JPEG or
 * GIF inputs, open the GIF editor, make the save dialog's choices and decode the written file with
 * Glide's decoder, so each check can compare frame colours, delays and sizes. Background work is
 * awaited with waitFor, which advances the main looper in 10 ms steps while real threads run.
 */
package com.mimevan.editor.gif

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.picker.ui.MediaEntity
import app.rate.MainDialogManager
import app.storage.StoragePaths
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.mimevan.editor.gif.image.ImageEditorActivity
import com.mimevan.editor.gif.image.ImagesPickerActivity
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.result.ResultActivity
import databinding.ActivityGifEditorBinding
import dialog.ProgressDialogs.showDialogAndAwait
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import obbemex.GifDrawable2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * Native graphics mode makes bitmap pixels, JPEG compression and GIF encoding real, which the
 * colour checks depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditSaveTest {
    /** MediaStore as the app queries it: rows of files; saved GIFs are inserted. */
    class MediaRows : ContentProvider() {
        /**
         * Each row is keyed by column name; a query returns only the requested columns, and keys a
         * row lacks give null.
         */
        val rows = mutableListOf<Map<String, Any?>>()
        /**
         * ContentValues of every insert, in order, so a check can read the saved GIF's name and
         * relative path.
         */
        val inserted = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
            MatrixCursor(columns).apply {
                // When where contains no "!=", rows whose mime_type equals the first arg are kept;
                // when it does, the other rows are kept. For example, mime_type!=? with image/gif
                // returns the JPEG rows. Both where and args must be non-null.
                rows.filter { (it["mime_type"] == args!![0]) != where!!.contains("!=") }
                    .forEach { row -> addRow(columns!!.map { row[it] }) }
            }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += values!!
            // The first insert gets ID 101 and each later one the next number, so returned URIs
            // never repeat.
            return ContentUris.withAppendedId(uri, 100L + inserted.size)
        }
        /**
         * Opens the file named by the URI's last segment in the cache folder; for example, an URI
         * ending in 101 opens cacheDir/101.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
        override fun getType(uri: Uri): String? = null
        /**
         * Delete and update change nothing and report zero rows.
         */
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val media = Robolectric.setupContentProvider(MediaRows::class.java, "media")

    /**
     * Runs up to 3000 rounds. Each round advances the main looper by 10 ms, runs the check, then
     * sleeps 5 ms so IO threads can progress. If no round succeeds it fails, naming what it waited
     * for.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out: $what")
    }

    /**
     * Writes a JPEG whose top half is one colour and bottom half another, tags its EXIF
     * orientation and adds a MediaStore row for it. JPEG makes the colours approximate, which
     * hue() tolerates.
     */
    private fun image(name: String, w: Int, h: Int, top: Int, bottom: Int, orientation: Int) {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (y in 0 until h) for (x in 0 until w) bitmap.setPixel(x, y, if (y < h / 2) top else bottom)
        val file = File(Environment.getExternalStorageDirectory(), "$name/$name.jpg").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // The tag is set on the finished file, since Bitmap.compress writes no EXIF;
        // saveAttributes rewrites the file in place.
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$orientation") }.saveAttributes()
        // _id counts up from 1, and width and height are the stored size before any EXIF rotation.
        media.rows += mapOf("_id" to media.rows.size + 1L, "_data" to file.path, "width" to w, "height" to h,
            "mime_type" to "image/jpeg", "date_modified" to 0)
    }

    /** The GIF's frames with their delays in ms, as Glide's decoder reads them. */
    private fun frames(file: File): List<Pair<Bitmap, Int>> {
        val bytes = file.readBytes()
        // The header is parsed from the whole byte array first, so frameCount and the per-frame
        // delays are known.
        val d = StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter()), GifHeaderParser().setData(bytes).parseHeader(), ByteBuffer.wrap(bytes))
        // advance() moves to frame it before nextFrame is read, and each frame is copied to its
        // own immutable ARGB_8888 bitmap before the next advance.
        return (0 until d.frameCount).map { d.advance(); Pair(d.nextFrame!!.copy(Bitmap.Config.ARGB_8888, false), d.getDelay(it)) }
    }

    /**
     * Waits until a row at that adapter position is laid out, since rows appear only after the
     * adapter's data arrives and layout runs.
     */
    private fun RecyclerView.click(position: Int) {
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun imagesBecomeAGif() {
        // Each image in a folder of its own, so each is a directory of the picker.
        image("turned", 100, 100, Color.RED, Color.GREEN, ExifInterface.ORIENTATION_ROTATE_90)
        // One JPEG per folder gives the picker two directories: turned is a square rotated by its
        // tag, and tall is twice as high as wide.
        image("tall", 100, 200, Color.BLUE, Color.YELLOW, ExifInterface.ORIENTATION_NORMAL)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen's lines button opens the images picker; its intent is taken from the
        // shadow and built by hand.
        main.binding.value.editLines.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = Robolectric.buildActivity(ImagesPickerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val dirs = picker.binding.directoryView
        // Directories load in the background, so the check waits for both.
        waitFor("directories") { dirs.adapter?.itemCount == 2 }
        dirs.click(0)
        // The first directory row shows turned.jpg's size, formatted by the platform's file size
        // formatter.
        assertEquals(Formatter.formatFileSize(app, File(Environment.getExternalStorageDirectory(), "turned/turned.jpg").length()),
            dirs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_file_size).text)
        picker.binding.recyclerView.click(0)
        // One picked image is not enough, so Done stays disabled.
        assertFalse(picker.binding.btnDone.isEnabled)
        // Back returns from the image grid to the directory list and keeps the first pick.
        picker.onBackPressedDispatcher.onBackPressed()
        dirs.click(1)
        picker.binding.recyclerView.click(0)
        // With one image from each folder Done is enabled, so a selection can span folders.
        assertTrue(picker.binding.btnDone.isEnabled)
        picker.binding.btnDone.performClick()
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        // Both picked images reach the image editor's list.
        assertEquals(2, editor.findViewById<RecyclerView>(R.id.image_list).adapter!!.itemCount)
        editor.findViewById<View>(R.id.next_button).performClick()
        var next: Intent? = null
        // The next screen is started from background work, so its intent is polled for.
        waitFor("editor opened") { shadowOf(editor).nextStartedActivity?.also { next = it } != null }
        // Image sets also end in the GIF editor, which the save helper then drives.
        assertEquals(ObbeMexActivity::class.java.name, next!!.component!!.className)
        val saved = save(next!!)
        // The square image turned by its EXIF tag (red top to the right), the tall one cut to its middle square.
        assertEquals(listOf(200, 200), saved.map { it.second })
        saved.forEach { (bmp, _) -> assertEquals(100 to 100, bmp.width to bmp.height) }
        // Each frame is sampled at (25,30) on the upper left and (75,70) on the lower right.
        // Turning red-over-green a quarter turn clockwise puts red on the right, so the first
        // frame reads green then red. The tall image's middle square spans rows 50 to 150, so its
        // samples fall at original rows 80 and 120: blue then yellow.
        assertEquals(listOf(Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW),
            saved.flatMap { (bmp, _) -> listOf(bmp.getPixel(25, 30), bmp.getPixel(75, 70)) }.map(::hue))
    }

    @Test
    fun gifIsEditedAndSaved() {
        // Cleared first, so the final check shows that this save set the rating-dialog flag.
        MainDialogManager.shouldShowDialog = null
        // The frames are red, green, blue and yellow at 30, 200, 300 and 400 ms. Speed position 6
        // is 1 + 5 × 0.2 = 2.0x, reduction position 9 is 45 %, and scale position 0 is the
        // smallest scale.
        val saved = save(gif("clip", 40, 30, 30, 200, 300, 400), reverse = true, speed = listOf(6), reduction = listOf(9), scaleProgress = 0, quality = R.id.quality_80)
        // 4 frames, the last dropped by 45 % (1.8 frames, so one), in reverse at 2.0x (at least 20 ms), half size.
        assertEquals("Frames: 4 → 3", preview)
        // Sampled at (10,7), inside every frame, the kept red, green and blue frames come out in
        // reverse.
        assertEquals(listOf(Color.BLUE, Color.GREEN, Color.RED), saved.map { hue(it.first.getPixel(10, 7)) })
        // Each frame keeps its own delay when reversed: 300, 200 and 30 ms halved give 150, 100
        // and 15, and the 15 is raised to 20.
        assertEquals(listOf(150, 100, 20), saved.map { it.second })
        // 40×30 at half size gives 20×15.
        saved.forEach { (bmp, _) -> assertEquals(20 to 15, bmp.width to bmp.height) }
        // The save is inserted into MediaStore exactly once, under Pictures/GifMaker.
        assertEquals("Pictures/GifMaker", media.inserted.single().getAsString("relative_path"))
        // A finished save turns on the rating dialog.
        assertEquals(true, MainDialogManager.shouldShowDialog)
    }

    @Test
    fun playbackFollowsReverseAndReduction() {
        // Four equal 100 ms frames, so playback order alone decides which colour shows.
        val binding = open(gif("play", 20, 20, 100, 100, 100, 100)).second
        binding.checkBox.isChecked = true
        // Reduction position 5 is 25 %, and 25 % of 4 frames drops one frame while the drawable is
        // already playing.
        binding.heightSeekBar.progress = 5
        val drawable = binding.photoView.drawable as GifDrawable2
        var shown = ""
        // Appends the index of each newly shown colour, skipping repeats, until at least eight
        // changes are recorded.
        waitFor("played") {
            "${colors.indexOf(hue(drawable.currentFrame.getPixel(5, 5)))}".let { if (!shown.endsWith(it)) shown += it }
            shown.length > 7
        }
        // Stops the drawable's playback loop so it does not keep running after the check.
        drawable.running = false
        // Past the frames shown around the change: 2, 1, 0 and again, frame 3 dropped.
        assertTrue(shown, "2102102".contains(shown.drop(2)))
    }

    @Test
    fun reductionDropsEvenlyAndItsZeroKeepsEveryFrame() {
        // Ten frames at position 10 (50 %) keep every other one: frames 0, 2, 4, 6 and 8, which
        // are red, blue, red, blue, red.
        val half = save(gif("ten", 20, 20, *IntArray(10) { 100 }), reduction = listOf(10))
        assertEquals(listOf(Color.RED, Color.BLUE, Color.RED, Color.BLUE, Color.RED), half.map { hue(it.first.getPixel(10, 10)) })
        // Moving the bar to 4 and then back to 0 restores all six frames, so 0 means no reduction
        // even after a change.
        assertEquals(6, save(gif("six", 20, 20, *IntArray(6) { 100 }), reduction = listOf(4, 0)).size)
    }

    @Test
    fun aTakenNameGetsASuffix() {
        // A non-GIF file already holds the wanted name, so the save must not overwrite it.
        File(StoragePaths.outputDir, "taken.gif").writeText("taken")
        save(gif("taken", 20, 20, 100, 100))
        assertTrue(File(StoragePaths.outputDir, "taken_2.gif").length() > 0)
        // The MediaStore row carries the suffixed name too.
        assertEquals("taken_2.gif", media.inserted.single().getAsString("_display_name"))
    }

    @Test
    fun aFileThatIsNoGifClosesTheEditorWithAToast() {
        // The intent is built from a real GIF, and then the file is overwritten with text, so the
        // editor's parse fails.
        val intent = gif("broken", 20, 20, 100).also { File(app.filesDir, "broken.gif").writeText("no GIF") }
        val editor = Robolectric.buildActivity(ObbeMexActivity::class.java, intent).setup().get()
        // The parse fails in the background; the editor is expected to finish and show a toast.
        waitFor("closed") { editor.isFinishing }
        assertNotNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aProgressDialogClosesWithItsOwnWorkAlsoWhenThatFails() {
        val editor = open(gif("wait", 20, 20, 100)).first
        val (first, second) = CompletableDeferred<Unit>() to CompletableDeferred<Unit>()
        var secondDone = false
        editor.lifecycleScope.launch { editor.showDialogAndAwait(R.string.processing) { first.await() } }
        // The second call starts while the first is still waiting, so both calls use the progress
        // dialog at once.
        editor.lifecycleScope.launch { editor.showDialogAndAwait(R.string.processing) { second.await() }; secondDone = true }
        first.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        // The first call's work has ended but the second's has not, so the dialog must still be
        // open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        second.complete(Unit)
        waitFor("the second call") { secondDone }
        // Work that throws must still close the dialog; runCatching keeps the error inside this
        // coroutine.
        editor.lifecycleScope.launch { runCatching { editor.showDialogAndAwait(R.string.processing) { error("failed") } } }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Frame colours cycle through these four by index, and hue() maps samples back onto them.
     */
    private val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)

    /**
     * Picks the nearest of the four colours by summed RGB distance, so JPEG and GIF palette shifts
     * still map to the intended colour.
     */
    private fun hue(c: Int) = colors.minBy { Math.abs(Color.red(it) - Color.red(c)) + Math.abs(Color.green(it) - Color.green(c)) + Math.abs(Color.blue(it) - Color.blue(c)) }

    /** A GIF in the app's storage with frames coloured red, green, blue, yellow, ..., handed on as the picker does. */
    private fun gif(name: String, w: Int, h: Int, vararg delays: Int): Intent {
        val file = File(app.filesDir, "$name.gif")
        file.outputStream().use { out ->
            AnimatedGifEncoder().apply {
                // A repeat count of 0 makes the GIF loop forever.
                start(out); setRepeat(0)
                // setDelay comes before each addFrame so that frame gets its own delay; frame i is
                // coloured colors[i % 4].
                delays.forEachIndexed { i, d -> setDelay(d); addFrame(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(colors[i % 4]) }) }
                finish()
            }
        }
        val entity = MediaEntity(Uri.fromFile(file), name, file.length(), 0).apply { path = file.path }
        // Uses the key_data extra that EditorViewModel reads, so the editor gets the entity as it
        // would from the picker.
        return Intent().setComponent(ComponentName.createRelative(app, ObbeMexActivity::class.java.name)).putExtra("key_data", entity)
    }

    /**
     * The reduction label read just before the save is confirmed, for the frame-count checks.
     */
    private var preview = ""

    /** Opens the GIF editor on the intent and waits until all its frames are loaded. */
    private fun open(intent: Intent): Pair<ObbeMexActivity, ActivityGifEditorBinding> {
        val editor = Robolectric.buildActivity(ObbeMexActivity::class.java, intent).setup().get()
        // Binds the editor's existing content view without inflating it again.
        val binding = ActivityGifEditorBinding.bind(editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Loaded means the info line has text and the frame parse's deferred has completed; that
        // deferred must exist.
        waitFor("loaded") { binding.infoText.text.isNotEmpty() && editor.getViewModel().frameParse.task.deferred!!.isCompleted }
        return Pair(editor, binding)
    }

    /** Opens the GIF editor on the intent, makes the choices, saves, and returns the GIF's frames and delays. */
    private fun save(intent: Intent, reverse: Boolean = false, speed: List<Int> = listOf(), reduction: List<Int> = listOf(),
                     scaleProgress: Int? = null, quality: Int = R.id.quality_100): List<Pair<Bitmap, Int>> {
        val (editor, binding) = open(intent)
        binding.checkBox.isChecked = reverse
        // Setting progress from code still reaches the bars' change listeners, and a list allows
        // several moves, such as 4 then 0.
        speed.forEach { binding.widthSeekBar.progress = it }
        reduction.forEach { binding.heightSeekBar.progress = it }
        // The save button opens the scale and quality dialog.
        binding.actionButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(quality).isChecked = true
        // When no scale is given, the dialog's own default scale is kept.
        if (scaleProgress != null) dialog.findViewById<SeekBar>(R.id.seek_bar).progress = scaleProgress
        // Read before confirming, while the editor still shows the frame count for the chosen
        // reduction.
        preview = binding.messageView.text.toString()
        dialog.findViewById<View>(R.id.confirm).performClick()
        var result: Intent? = null
        // Saving ends by starting ResultActivity, which is polled for because encoding runs in the
        // background.
        waitFor("saved") { shadowOf(editor).nextStartedActivity?.also { result = it } != null }
        assertEquals(ResultActivity::class.java.name, result!!.component!!.className)
        val entity = result!!.getParcelableExtra<MediaEntity>("key_data")!!
        // The GIF is read back from the output folder under the name the result intent carries, so
        // a suffixed name is followed.
        return frames(File(StoragePaths.outputDir, entity.name + ".gif"))
    }
}
