/*
 * Launches the manifest's launcher activity at a fixed 360x640dp xhdpi screen, renders its window
 * into a PNG and prints what it shows. The one test method finds the activity class through the
 * launch intent, drives it to visible, draws the decor view into a bitmap, writes the file, then
 * passes the same root view to a recursive text collector.
 */
package com.mimevan.editor.gif

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README: mvn -Prun test): launches the manifest's launcher activity under
 * Robolectric, saves its window as target/screenshots/<Activity>.png and prints what it started.
 * Its name does not end in Test, so the suite leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage gives null when no activity is declared as launcher, and the
        // !! then ends the run with a NullPointerException.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // visible() attaches the window so the decor view has a size; Bitmap.createBitmap throws
        // if width or height is zero.
        val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Native graphics mode is what makes draw produce real pixels here.
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${type.simpleName}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Application: ${app.javaClass.name}")
        println("Started: ${type.name}")
        println("Shows: " + texts(root).joinToString(", "))
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Depth-first in child order: a TextView with text ends the descent there, and empty TextViews
     * and other leaf views add nothing, so a layout of a title and a button yields those two
     * texts.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
