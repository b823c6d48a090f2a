// Stand-in for a library class that R8 renamed v4.SelectionState: it keeps whether the item checked last is selectable.
package v4

class SelectionState {
    var selected = false
}
