package app.picker.ui

/**
 * What the picker's LiveData carries: the loading marker first, then the loaded media.
 */
sealed interface PickerState

/**
 * Request is a single object carrying no data, so it can be matched by identity.
 */
object ManagedMediaSource {
    /**
     * Emitted while the media are being read.
     */
    object Request : PickerState
}
