package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Base of the app's seek bars.
 */
open class BaseSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs)
