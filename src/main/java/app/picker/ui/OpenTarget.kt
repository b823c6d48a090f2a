/*
 * Immutable pairing of a PickerActivity host with one MediaEntity, compared by value.
 */
package app.picker.ui

import com.mimevan.editor.gif.picker.PickerActivity

data class OpenTarget(val host: PickerActivity, val entity: MediaEntity)
