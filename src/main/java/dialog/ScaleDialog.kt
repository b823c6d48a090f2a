/*
 * Lets the user pick a scale factor and a quality option for the media in the host's
 * ScaleViewModel, using a seek bar whose range depends on the media's display size. The seek bar
 * listener writes the factor into a FloatRef that the button handler reads, and both buttons pass
 * it, with the checked radio id, to applyScale before dismissing.
 */
package dialog

import android.os.Bundle
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.mimevan.editor.gif.R
import kotlin.jvm.internal.Ref
import app.picker.ui.MediaUtils

public class ScaleDialog public constructor(public val host: FragmentActivity) :
    AppCompatDialog(host, 0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_scale)

        val dialogWindow = window
        if (dialogWindow != null) {
            val model = ViewModelProvider(
                host.viewModelStore,
                host.defaultViewModelProviderFactory,
                host.defaultViewModelCreationExtras
            ).get(ScaleViewModel::class.java)
            val sizeLabel = dialogWindow.findViewById<TextView>(R.id.size)
            val seekBar = dialogWindow.findViewById<SeekBar>(R.id.seek_bar)
            val radioGroup = dialogWindow.findViewById<RadioGroup>(R.id.quality_group)
            val btnOk = dialogWindow.findViewById<TextView>(R.id.confirm)
            val btnCancel = dialogWindow.findViewById<TextView>(R.id.cancel)
            val scale = Ref.FloatRef()
            scale.element = 1.0f
            val (width, height) = MediaUtils.displaySize(model.entity)
            // Max is capped so the shorter side cannot fall below 50 px, and it is never under
            // 500: for 1000×500, max = 1000 - 50/500×1000 = 900, and progress 0 then gives scale
            // 0.1, which is 50 px.
            seekBar.max = maxOf(1000.0f / 2, 1000.0f - 50f / minOf(width, height) * 1000.0f).toInt()

            seekBar.setOnSeekBarChangeListener(
                ProgressChangeListener(scale, seekBar, width, height, sizeLabel, dialogWindow)
            )
            // Starting at max gives scale 1.0 and, since the listener is already set, fills the
            // size label.
            seekBar.progress = seekBar.max

            // Applies the chosen scale for the clicked button and closes the dialog
            val onButtonClick = { button: Int ->
                model.applyScale(button, radioGroup.checkedRadioButtonId, scale.element)
                dismiss()
            }

            btnOk.setOnClickListener { onButtonClick(0) }
            btnCancel.setOnClickListener { onButtonClick(1) }
        }

        setCanceledOnTouchOutside(false)
    }

    public companion object {
        public const val defaultTheme: Int = 0
    }
}
