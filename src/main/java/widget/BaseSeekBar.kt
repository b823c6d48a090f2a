package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The app's seek bar base: an AppCompat seek bar.
 */
open class BaseSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs)
