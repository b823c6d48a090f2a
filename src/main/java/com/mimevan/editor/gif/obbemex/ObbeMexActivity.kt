/*
 * An editor screen that inflates its binding and hands it to EditorBindingCoroutine.bind in a
 * coroutine that runs once the lifecycle is at least created. The view model is exposed through
 * getViewModel, and setupSeekBar prepares an IndicatorSeekBar for callers.
 */
package com.mimevan.editor.gif.obbemex

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.BaseActivity
import com.mimevan.editor.gif.widgets.IndicatorSeekBar
import compat.SeekBarCompat
import databinding.ActivityGifEditorBinding
import obbemex.EditorBindingCoroutine
import obbemex.EditorViewModel
import editor.SeekBarListener
import obbemex.FunctionAdapter
import app.gallery.logDebug
import seekbar.SeekBarInitializer
import tooltip.SeekBarTooltip
import com.mimevan.editor.gif.R

class ObbeMexActivity : BaseActivity() {
    /**
     * Renames the generated getter so it does not clash on the JVM with the explicit getViewModel
     * below.
     */
    @get:JvmName("editorViewModel")
    private val viewModel by viewModels<EditorViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGifEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launchWhenCreated {
            EditorBindingCoroutine(this@ObbeMexActivity, binding).bind()
        }
    }

    companion object {
        fun setupSeekBar(
            seekBar: IndicatorSeekBar,
            progress: Int,
            max: Int,
            textFormatter: FunctionAdapter,
            progressCallback: (Any?) -> Any?
        ) {
            seekBar.textFormatter = textFormatter
            seekBar.setMax(max)
            logDebug("IndicatorSeekBar", "max=${max}")
            // The tooltip is set only on API 29 and above, and its background drawable is built
            // lazily on first use.
            if (Build.VERSION.SDK_INT > 28) {
                val bgDrawableLazy = lazy(SeekBarInitializer(seekBar, 1))
                SeekBarCompat.setTooltipListener(
                    seekBar,
                    SeekBarTooltip(seekBar, seekBar, bgDrawableLazy)
                )
            }
            seekBar.progressDrawable.setTint(
                seekBar.context.getColor(R.color.colorAccent)
            )
            seekBar.showSegments = true
            // Progress moves to max before the listener is attached, so only the next call
            // reports: with max 100 and progress 40 the callback sees 40, but a progress of 100
            // brings no change to report.
            seekBar.setProgress(max)
            seekBar.setOnSeekBarChangeListener(SeekBarListener(progressCallback))
            seekBar.setProgress(progress)
        }
    }

    fun getViewModel(): EditorViewModel = viewModel
}
