/*
 * Picker state that carries the loaded media entries for the directory view.
 */
package app.picker.ui

data class ShowData(val data: List<MediaEntity>) : PickerState
