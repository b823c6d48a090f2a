/*
 * Base dialog whose window setup comes from overridable hooks that are read once, while the object
 * is constructed. The init block sizes, places and styles the window from those hooks. show() then
 * registers the dialog as its own dismiss listener and calls onShow for subclass work.
 */
package app.common

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.PixelFormat
import android.view.Gravity
import app.gallery.getScreenWidth
import com.mimevan.editor.gif.R

abstract class BaseDialog(context: Activity) : Dialog(context, R.style.BaseDialog),
    DialogInterface.OnDismissListener {
    abstract fun canFinishOnTouchOutside(): Boolean

    /**
     * These hooks run during construction, before subclass properties are set, so overrides should
     * return fixed values.
     */
    init {
        // Margins apply on both sides, so a 1080 px screen with a margin of 40 gives 1000.
        val screenWidth = getScreenWidth() - (horizontalMargin() shl 1)
        val window = this.window
        if (window != null) {
            // -1 and -2 are the layout values for match parent and wrap content.
            window.setLayout(screenWidth, if (fullScreen()) -1 else -2)
            window.setGravity(gravity())
            window.setFormat(format())
            window.setWindowAnimations(animation())
            window.setDimAmount(dimAmount())
        }
        setCanceledOnTouchOutside(canFinishOnTouchOutside())
    }

    open fun horizontalMargin(): Int {
        return 0
    }

    open fun fullScreen(): Boolean {
        return false
    }

    open fun gravity(): Int {
        return Gravity.CENTER
    }

    open fun format(): Int {
        return PixelFormat.TRANSLUCENT
    }

    open fun animation(): Int {
        return android.R.style.Animation_Dialog
    }

    open fun dimAmount(): Float {
        return 0.6f
    }

    override fun onBackPressed() {
        // If canBack returns false, the back key leaves the dialog open.
        if (canBack()) {
            super.onBackPressed()
        }
    }

    open fun canBack(): Boolean {
        return true
    }

    open fun onShow() {}

    override fun show() {
        super.show()
        setOnDismissListener(this)
        onShow()
    }
}
