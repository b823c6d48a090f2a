/*
 * Holds two limits, defaulting to 640 and 400, read and written through SharedPrefDelegate.
 */
package app.settings

import app.gallery.SharedPrefDelegate

object LimitSettings {
    var maxFrameSize by SharedPrefDelegate(640)

    var maxVideoFrameCount by SharedPrefDelegate(400)
}
