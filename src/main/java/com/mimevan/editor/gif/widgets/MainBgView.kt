/*
 * Fills the view white except for a triangle at the top-left, which runs from the origin down to
 * one eighth of the height and across to the top-right corner. That triangle stays unpainted, so
 * whatever is behind shows through. The path is rebuilt on each draw from the current size.
 */
package com.mimevan.editor.gif.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View

class MainBgView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(0f, height / 8f)
        path.lineTo(width.toFloat(), 0f)
        path.close()
        canvas.run {
            save()
            // Fill everything except the top-left triangle
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                clipOutPath(path)
            } else {
                // Older devices lack clipOutPath, so a DIFFERENCE clip gives the same cut-out.
                clipPath(path, Region.Op.DIFFERENCE)
            }
            drawColor(Color.WHITE)
            restore()
        }
    }
}
