package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of the main screen's layout (activity_main).
 */
class MainBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adContainer: FrameLayout,
    @JvmField val editImage: View,
    @JvmField val editLines: View,
    @JvmField val bottomContainer: FrameLayout,
    @JvmField val editVideo: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val record: View,
)
