package ui

import app.picker.ui.MediaEntity
import app.picker.ui.MediaUtils

/** The media's name and file size, as the editor's info line shows them. */
fun MediaEntity.displayText(): String = name + "  " + MediaUtils.formatSize(this)
