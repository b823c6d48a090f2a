package dialog

/**
 * What a list dialog shows: its title and its items, with the handler that gets the activity and
 * the chosen item's index.
 */
class DialogBuilder {
    /**
     * 0 means no title; Launcher then skips setTitle.
     */
    var titleRes: Int = 0
    /**
     * Null leaves the dialog without a list.
     */
    var items: Pair<Array<String>, (Any?, Any?) -> Unit>? = null
}
