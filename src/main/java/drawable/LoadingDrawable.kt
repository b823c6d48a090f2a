package drawable

import android.graphics.drawable.GradientDrawable
import app.common.appContext
import app.gallery.dipToPx
import com.mimevan.editor.gif.R

/**
 * The progress dialog's icon: a ring in the accent colour around the percentage text.
 */
class LoadingDrawable : GradientDrawable() {
    init {
        shape = OVAL
        // A 3 dp stroke rounded to whole pixels; no fill is set, so the text shows through.
        setStroke(Math.round(dipToPx(3f)), appContext.getColor(R.color.colorAccent))
    }
}
