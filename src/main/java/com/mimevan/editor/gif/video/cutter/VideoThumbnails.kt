/*
 * A horizontal, centred strip for cutter thumbnails, whose companion sizes each thumbnail so that
 * eight fill the screen width minus CutterView's two side margins.
 */
package com.mimevan.editor.gif.video.cutter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.gallery.dipToPixels
import app.gallery.getScreenWidth
import kotlin.math.roundToInt
import com.mimevan.editor.gif.R
import app.resources.ResourceHelper.getDrawable as loadDrawable
class VideoThumbnails(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        val thumbHeight = dipToPixels(64)
        /**
         * Example: a 1080px screen with a 20px margin gives 1040 / 8 = 130; integer division drops
         * any remainder.
         */
        val thumbWidth =
            (getScreenWidth() - CutterView.sideMargin * 2).roundToInt() / 8
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        loadDrawable(R.drawable.cutter_thumb_background)
    }


}
