package com.mimevan.editor.gif

import com.mimevan.editor.gif.image.ImagesPickerActivity
import com.mimevan.editor.gif.main.MainActivity
import com.mimevan.editor.gif.obbemex.ObbeMexActivity
import com.mimevan.editor.gif.output.OutputActivity
import com.mimevan.editor.gif.picker.PickerActivity
import com.mimevan.editor.gif.settings.SettingsActivity
import com.mimevan.editor.gif.video.Mp4EditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsToTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.binding.value
        assertEquals(binding.root, activity.findViewById<android.view.View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        for (button in listOf(binding.editImage, binding.editVideo, binding.editLines, binding.record)) {
            assertTrue((button as android.widget.TextView).text.isNotEmpty())
        }
        assertNotNull(binding.toolbar.navigationIcon)
        assertNotNull(binding.toolbar.menu.findItem(R.id.action_output))
        assertNotNull(binding.toolbar.menu.findItem(R.id.action_settings))
    }

    @Test
    fun mainButtonsAndMenuOpenTheirScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.binding.value
        fun next() = shadowOf(activity).nextStartedActivity
        binding.editImage.performClick()
        ShadowLooper.idleMainLooper()
        next().let {
            assertEquals(PickerActivity::class.java.name, it.component!!.className)
            assertEquals(0, it.getIntExtra("key_type", -1))
            assertEquals(ObbeMexActivity::class.java.name, it.getStringExtra("key_data"))
        }
        binding.editVideo.performClick()
        ShadowLooper.idleMainLooper()
        next().let {
            assertEquals(1, it.getIntExtra("key_type", -1))
            assertEquals(Mp4EditorActivity::class.java.name, it.getStringExtra("key_data"))
        }
        binding.editLines.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ImagesPickerActivity::class.java.name, next().component!!.className)
        binding.toolbar.menu.performIdentifierAction(R.id.action_output, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(OutputActivity::class.java.name, next().component!!.className)
        binding.toolbar.menu.performIdentifierAction(R.id.action_settings, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(SettingsActivity::class.java.name, next().component!!.className)
    }
}
