package app.resources

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.common.appContext

/**
 * Reads the app's resources through the application context, so callers need no Context of their
 * own.
 */
object ResourceHelper {
    /**
     * Formats with args when there are any; without args the text is returned as written, so a
     * literal '%' needs no escaping.
     */
    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String =
        if (args.isEmpty()) appContext.getString(id) else appContext.getString(id, *args)

    /**
     * Same as getString; no other locale is applied.
     */
    @JvmStatic
    fun getLocalizedString(id: Int, vararg args: Any?): String = getString(id, *args)

    /**
     * toString drops any styling spans of the resource text.
     */
    @JvmStatic
    fun getText(id: Int): String = appContext.getText(id).toString()

    @JvmStatic
    fun getStringArray(id: Int): Array<String> = appContext.resources.getStringArray(id)

    /**
     * Resolved with the application context's theme, not an activity's.
     */
    @JvmStatic
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

    /**
     * The id of the app resource with this name and type ("color", "drawable", ...), or 0 when
     * there is none.
     */
    @JvmStatic
    fun getIdentifier(name: String, type: String): Int =
        appContext.resources.getIdentifier(name, type, appContext.packageName)
}
