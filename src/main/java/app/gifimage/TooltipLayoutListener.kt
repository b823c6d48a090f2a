/*
 * Holds two one-shot layout listeners for the picker screen. Each one removes itself on its first
 * layout change, so its action runs only once. DetailLayoutListener hides the picker's detail view
 * after that layout. TooltipLayoutListener waits until the anchor has been laid out, then shows an
 * edit tip in a popup half the screen wide, placed below the anchor and pulled up 12 dp.
 */
package app.gifimage

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.common.appContext
import app.common.isDebuggable
import app.resources.ResourceHelper.getString as getResString
import app.gallery.dipToPixels
import app.gallery.dipToPx
import app.gallery.getScreenWidth
import app.databinding.PickerBinding
import app.tip.TipView
import com.mimevan.editor.gif.R
import com.mimevan.editor.gif.image.ImagesPickerActivity

class DetailLayoutListener(activity: ImagesPickerActivity, private val viewModel: PickerBinding) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed before acting so later layouts do not hide the detail view
        // again.
        v.removeOnLayoutChangeListener(this)
        ImagesPickerActivity.setDetailVisible(viewModel, false)
    }
}

class TooltipLayoutListener(private val view: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        val context = view.context
        val tooltip = TipView(
            context, view,
        ).apply {
            text = getResString(R.string.app_edit_tips)
            setTextColor(ContextCompat.getColor(appContext, R.color.textColorBtnPrimary))
            textSize = 14f
            elevation = dipToPx(6.0f)
        }
        // The popup is half the screen wide, for example 540 px on a 1080 px wide screen.
        val displayWidth = getScreenWidth() / 2
        val popupWindow = PopupWindow(tooltip, displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = android.R.style.Animation
        val xOffset = 0
        // A negative offset lifts the drop-down by 12 dp, so it overlaps the bottom edge of the
        // anchor.
        val yOffset = -dipToPixels(12)
        val gravity = Gravity.START or Gravity.BOTTOM
        // A failure to show the popup is rethrown only in debuggable builds and is otherwise
        // ignored, leaving no tip on screen.
        try {
            popupWindow.showAsDropDown(view, xOffset, yOffset, gravity)
        } catch (e: Exception) {
            if (isDebuggable) {
                throw e
            }
        }
    }
}
