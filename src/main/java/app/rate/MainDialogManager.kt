package app.rate

/**
 * Whether the main screen should offer its dialog (the rate guide) when it is next shown; set after
 * a GIF is saved.
 */
object MainDialogManager {
    @JvmStatic
    var shouldShowDialog: Boolean? = null
}
