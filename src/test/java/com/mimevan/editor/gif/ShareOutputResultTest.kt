/*
 * Robolectric tests for files shared into the app, the output list and the result screen. They are
 * backed by MediaStoreRows, a ContentProvider registered under MediaStore's authority that keeps
 * rows in a static map from id to File. Activities under test query and delete through it, and
 * deleting a row deletes its file, so tests can check both. The map is shared by every test, which
 * is why `noRows` clears it first. `share` launches OuterActivity with an incoming Intent, waits
 * for it to finish and collects the Intents it started, while `until` polls the main looper for
 * conditions that asynchronous work fulfils.
 */
package com.mimevan.editor.gif

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.picker.ui.EntityAdapter
import app.picker.ui.MediaEntity
import app.storage.StoragePaths
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.outer.OuterActivity
import com.mimevan.editor.gif.output.OutputActivity
import com.mimevan.editor.gif.result.ResultActivity
import com.mimevan.editor.gif.video.Mp4EditorActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** MediaStore's images table as this test needs it: rows by id or by _data; deleting a row deletes its file. */
class MediaStoreRows : ContentProvider() {
    companion object {
        /**
         * Ids are assigned as size + 1 at insert, so after a clear the first file added gets id 1,
         * which resultScreenSharesRemindsAndDeletes relies on.
         */
        val rows = mutableMapOf<Long, File>()
        fun add(file: File): Uri {
            // The provider is registered for MediaStore's authority only when the map is empty,
            // that is, on the first add after each clear.
            if (rows.isEmpty()) Robolectric.setupContentProvider(MediaStoreRows::class.java, MediaStore.AUTHORITY)
            rows[rows.size + 1L] = file
            // Example: the first add stores id 1 and returns EXTERNAL_CONTENT_URI with "1"
            // appended.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size.toString())
        }
    }
    override fun onCreate() = true
    /**
     * Every URI reports the GIF MIME type.
     */
    override fun getType(uri: Uri) = "image/gif"
    /**
     * Inserts and updates change nothing: insert returns null and update reports 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    /**
     * A row matches when the URI's last segment equals its id or when the first selection argument
     * equals its file's absolute path. The selection string itself is ignored, so a query by _data
     * with the path as argument finds the row.
     */
    private fun select(uri: Uri, args: Array<out String>?) = rows.filter { (id, file) ->
        uri.lastPathSegment == id.toString() || args?.firstOrNull() == file.absolutePath }
    /**
     * The cursor has exactly the requested columns; the projection must be non-null, because a
     * null one throws on the !!.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(projection).apply {
            // _id, _data and _display_name map to id, path and file name; any other column gets
            // the file length, so a size column reads the byte count.
            for ((id, file) in select(uri, args)) addRow(projection!!.map { when (it) {
                "_id" -> id; "_data" -> file.absolutePath; "_display_name" -> file.name; else -> file.length() } })
        }
    /**
     * Removes each matching row and deletes its file, returning how many rows went.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
        select(uri, args).keys.onEach { rows.remove(it)!!.delete() }.size
}

/** A file shared in, the output list, the result screen. */
@RunWith(RobolectricTestRunner::class)
class ShareOutputResultTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clearing the rows also makes ids restart at 1 and re-registers the provider on the next add.
     */
    @Before
    fun noRows() = MediaStoreRows.rows.clear()

    /** A 1x1 GIF. */
    private val gifBytes = byteArrayOf(71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, -1, -1, -1, 0, 0, 0,
        33, -7, 4, 1, 0, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59)

    /**
     * Polls for up to 10 seconds. Each pass advances the main looper by 100 ms and sleeps 20 ms of
     * real time so background threads can progress. The final assert checks once more and fails if
     * the condition never held.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /** Shares [intent] in; the screens it started, by class name. */
    private fun share(intent: Intent): Map<String, Intent> {
        // Clears the logs so the failure-log check sees only this share.
        ShadowLog.clear()
        val outer = Robolectric.buildActivity(OuterActivity::class.java, intent).setup().get()
        // OuterActivity finishes itself once it has handed the source on.
        until { outer.isFinishing }
        // generateSequence stops at the first null, which drains every started Intent. Intents are
        // keyed by class name, so a second start of the same class keeps only the last one.
        return generateSequence { shadowOf(outer).nextStartedActivity }.associateBy { it.component!!.className }
    }

    @Test
    fun sharedGifOpensTheEditorOverTheMainScreen() {
        val gif = File(app.cacheDir, "in.gif").apply { writeBytes(gifBytes) }
        val started = share(Intent(Intent.ACTION_SEND).setType("image/gif").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(gif)))
        // Exactly two screens start: the main screen and the GIF editor on top of it.
        assertEquals(setOf(MainActivity::class.java.name, ObbeMexActivity::class.java.name), started.keys)
        val main = started.getValue(MainActivity::class.java.name)
        // With a default of true, false here means the extra was put and set to false.
        assertFalse(main.getBooleanExtra("key_is_user_launch", true))
        val editor = started.getValue(ObbeMexActivity::class.java.name)
        val entity = editor.getParcelableExtra<MediaEntity>("key_data")!!
        // Type 0 is what a GIF gets here; the video test expects 1.
        assertEquals(0, entity.type)
        assertEquals(gif.absolutePath, entity.path)
        // MainActivity must start from the forwarded Intent without failing.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()

        // A MediaStore URI: name, size and path come from its row.
        val uri = MediaStoreRows.add(gif)
        // A VIEW Intent whose data points into MediaStoreRows, so the entity is filled from the
        // row that add created.
        val viewed = share(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/gif")).getValue(ObbeMexActivity::class.java.name)
        viewed.getParcelableExtra<MediaEntity>("key_data")!!.let {
            // The name is "in", without the .gif extension, and the size comes from the length
            // column; fastUri is a file URI built from the _data path.
            assertEquals("in" to gif.length(), it.name to it.size)
            assertEquals(Uri.fromFile(gif), it.fastUri)
        }
        // One with no row: no path, so the editor reads the shared URI itself.
        val unknown = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99")
        // Id 99 has no row, so the provider returns an empty cursor.
        val entity2 = share(Intent(Intent.ACTION_SEND).setType("image/gif").putExtra(Intent.EXTRA_STREAM, unknown))
            .getValue(ObbeMexActivity::class.java.name).getParcelableExtra<MediaEntity>("key_data")!!
        assertEquals(unknown, entity2.fastUri)
    }

    @Test
    fun viewedVideoOpensTheVideoEditorAndNoUriFails() {
        // The file holds 8 zero bytes; this test checks only which editor is started.
        val video = File(app.cacheDir, "in.mp4").apply { writeBytes(ByteArray(8)) }
        val started = share(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4"))
        assertEquals(setOf(MainActivity::class.java.name, Mp4EditorActivity::class.java.name), started.keys)
        // Type 1 marks the video entity.
        assertEquals(1, started.getValue(Mp4EditorActivity::class.java.name).getParcelableExtra<MediaEntity>("key_data")!!.type)

        // SEND with a data URI but no stream extra, and VIEW with only a stream extra: no source.
        for (intent in listOf(Intent(Intent.ACTION_SEND).setDataAndType(Uri.fromFile(video), "video/mp4"),
            Intent(Intent.ACTION_VIEW).setType("image/gif").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video)))) {
            // Toasts are reset so the latest toast is the one this share raised.
            ShadowToast.reset()
            // Neither malformed Intent starts any screen, and each both shows the failure toast
            // and logs Receive_Share_Failure.
            assertTrue(share(intent).isEmpty())
            assertEquals(app.getString(R.string.error_failure), ShadowToast.getTextOfLatestToast())
            assertTrue(ShadowLog.getLogs().any { it.msg.contains("Receive_Share_Failure") })
        }
    }

    /** A GIF where the app's save writes it, with its MediaStore row. */
    private fun savedGif(name: String): File =
        File(StoragePaths.outputDir, "$name.gif").apply { writeBytes(gifBytes); MediaStoreRows.add(this) }

    @Test
    fun outputListsSavedGifsAndDropsOneDeletedOnItsResultScreen() {
        // The first file's modified time is set a minute back so that the second one is newer.
        savedGif("first").setLastModified(System.currentTimeMillis() - 60_000); val second = savedGif("second")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.value.toolbar.menu.performIdentifierAction(R.id.action_output, 0)
        ShadowLooper.idleMainLooper()
        val output = Robolectric.buildActivity(OutputActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = output.findViewById<RecyclerView>(R.id.recycler_view)
        // Loading is asynchronous, so this waits for both rows and for position 0 to be bound.
        until { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("second", "first"), (list.adapter as EntityAdapter).data.map { it.name }) // newest first
        // a row that showed a clip's duration shows none for a GIF
        val row = list.findViewHolderForAdapterPosition(1) as BaseViewHolder
        (list.adapter as EntityAdapter).apply { data[0].duration = 5000; onBindViewHolder(row, 0); data[0].duration = 0; onBindViewHolder(row, 1) }
        // After a row is bound with a duration of 5000, rebinding it with a GIF whose duration is
        // 0 must clear the text, so a reused row keeps no old value.
        assertEquals("", row.itemView.findViewById<TextView>(R.id.duration).text.toString())
        // Position 0 is "second"; clicking it starts ResultActivity for a result, flagged as
        // coming from the output list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val toResult = shadowOf(output).nextStartedActivityForResult.intent
        assertTrue(toResult.getBooleanExtra("key_from_output", false))
        val result = Robolectric.buildActivity(ResultActivity::class.java, toResult).setup().get()
        ShadowLooper.idleMainLooper()
        result.findViewById<View>(R.id.action_delete).performClick()
        until { result.isFinishing }
        assertFalse(second.exists())
        // The result screen's code is handed back to OutputActivity as if the result had returned,
        // and the list must then drop the deleted item.
        shadowOf(output).receiveResult(toResult, shadowOf(result).resultCode, null)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("first"), (list.adapter as EntityAdapter).data.map { it.name })
    }

    private fun resultScreen(file: File): ResultActivity {
        // Name without extension, byte size and type 0; the path is set so the screen can find the
        // file on disk.
        val entity = MediaEntity(Uri.fromFile(file), file.nameWithoutExtension, file.length(), 0).apply { path = file.absolutePath }
        val result = Robolectric.buildActivity(ResultActivity::class.java, Intent(app, ResultActivity::class.java)
            .putExtra("key_data", entity).putExtra("key_from_output", false)).setup().get()
        // Waits until the image has been decoded into the view.
        until { result.findViewById<ImageView>(R.id.image_view).drawable != null }
        return result
    }

    @Test
    fun resultScreenSharesRemindsAndDeletes() {
        // This is the first add after the clear, so its row has id 1.
        val gif = savedGif("saved")
        val result = resultScreen(gif)
        result.findViewById<View>(R.id.action_share).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/*", send.action to send.type)
        // The shared stream is the MediaStore content URI of that row, id 1, not a file URI.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        result.findViewById<View>(R.id.action_remind).performClick()
        val remind = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.text_permission_notification_title),
            remind.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the reminder, whose message is the notification permission title, opens the
        // app's notification settings.
        remind.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        result.findViewById<View>(R.id.action_delete).performClick()
        until { result.isFinishing }
        // A successful delete finishes with RESULT_OK and removes both the file and its row.
        assertEquals(Activity.RESULT_OK, shadowOf(result).resultCode)
        assertFalse(gif.exists())
        assertTrue(MediaStoreRows.rows.values.none { it == gif })
    }

    @Test
    fun aFailedDeleteKeepsTheScreenOpen() {
        // This file gets no MediaStore row and is deleted before the delete button is pressed, so
        // the screen's delete has nothing to remove.
        val gif = File(StoragePaths.outputDir, "gone.gif").apply { writeBytes(gifBytes) }
        val result = resultScreen(gif)
        gif.delete()
        ShadowToast.reset()
        result.findViewById<View>(R.id.action_delete).performClick()
        // The delete completes asynchronously, so this waits for its toast.
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.error_failure), ShadowToast.getTextOfLatestToast())
        assertFalse(result.isFinishing)
    }
}
